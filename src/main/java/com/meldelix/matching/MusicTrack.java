/*
 * Wraps one MediaPlayer, registering itself with its MusicPlayer on construction and deregistering
 * on release, so that pauseAll and resumeAll only reach live tracks.
 */
package com.meldelix.matching;

import android.media.MediaPlayer;

/**
 * One music file in a MediaPlayer; its volume is its own volume times the player's master volume.
 */
public class MusicTrack
{
  private final MusicPlayer player;
  private final MediaPlayer mediaPlayer;
  private float volume = 1.0f;

  MusicTrack(final MusicPlayer player, final MediaPlayer mediaPlayer)
  {
    this.player = player;
    this.mediaPlayer = mediaPlayer;
    player.add(this);
  }

  public void setVolume(final float volume)
  {
    this.volume = volume;
    onMasterVolumeChanged(this.player.getMasterVolume());
  }

  public void onMasterVolumeChanged(final float masterVolume)
  {
    // Both stereo channels get the product; an own volume of 0.5 under a master volume of 0.8
    // gives 0.4.
    final float actual = this.volume * masterVolume;
    this.mediaPlayer.setVolume(actual, actual);
  }

  public void seekTo(final int millis)
  {
    this.mediaPlayer.seekTo(millis);
  }

  public void play()
  {
    this.mediaPlayer.start();
  }

  public boolean isPlaying()
  {
    return this.mediaPlayer.isPlaying();
  }

  public void pause()
  {
    this.mediaPlayer.pause();
  }

  public void stop()
  {
    this.mediaPlayer.stop();
  }

  public void release()
  {
    // Removed from the player's lists first, so no later pauseAll or resumeAll calls a released
    // MediaPlayer.
    this.player.remove(this);
    this.mediaPlayer.release();
  }
}
