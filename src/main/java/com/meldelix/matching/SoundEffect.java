/*
 * Wraps one loaded sound id; play starts a new stream and remembers its id, which stop then uses.
 */
package com.meldelix.matching;

/**
 * One sound loaded into the SoundPoolWrapper; it plays at the pool's master volume.
 */
public class SoundEffect
{
  private final SoundPoolWrapper pool;
  private final int soundId;
  /**
   * Zero until play runs, so stop before any play does nothing; SoundPool.play also returns 0 on
   * failure.
   */
  private int streamId;
  private boolean looping;

  SoundEffect(final SoundPoolWrapper pool, final int soundId)
  {
    this.pool = pool;
    this.soundId = soundId;
  }

  public void setLooping(final boolean looping)
  {
    this.looping = looping;
  }

  public void play()
  {
    final float volume = this.pool.getMasterVolume();
    // Loop -1 repeats until stopped, 0 plays once; priority 1, normal rate.
    this.streamId = this.pool.getSoundPool().play(this.soundId, volume, volume, 1, this.looping ? -1 : 0, 1.0f);
  }

  public void stop()
  {
    if (this.streamId != 0)
    {
      this.pool.getSoundPool().stop(this.streamId);
    }
  }

  public void release()
  {
    this.pool.getSoundPool().unload(this.soundId);
  }
}
