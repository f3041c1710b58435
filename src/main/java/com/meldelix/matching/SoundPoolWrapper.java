package com.meldelix.matching;

import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The SoundPool that the sound manager's effects play in, with the volume they all play at.
 */
public class SoundPoolWrapper
{
  private final SoundPool soundPool;
  private float masterVolume = 1.0f;

  @SuppressWarnings("deprecation")
  public SoundPoolWrapper(final int maxStreams)
  {
    this.soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
  }

  public SoundPool getSoundPool()
  {
    return this.soundPool;
  }

  public float getMasterVolume()
  {
    return this.masterVolume;
  }

  public void setMasterVolume(final float volume)
  {
    this.masterVolume = volume;
  }
}
