/*
 * Keeps every track created for it, and pauses and later resumes only those that were playing;
 * MusicTrack adds and removes itself through the package-private add and remove.
 */
package com.meldelix.matching;

import java.util.ArrayList;
import java.util.List;

/**
 * The music tracks that are loaded, with the volume they play at; pauses and resumes them all.
 */
public class MusicPlayer
{
  private final List<MusicTrack> tracks = new ArrayList<MusicTrack>();
  private final List<MusicTrack> paused = new ArrayList<MusicTrack>();
  /**
   * Read by MusicTrack.setVolume to scale that track's own volume.
   */
  private float masterVolume = 1.0f;

  void add(final MusicTrack track)
  {
    this.tracks.add(track);
  }

  void remove(final MusicTrack track)
  {
    this.tracks.remove(track);
    this.paused.remove(track);
  }

  public float getMasterVolume()
  {
    return this.masterVolume;
  }

  public void setMasterVolume(final float volume)
  {
    this.masterVolume = volume;
  }

  public void pauseAll()
  {
    for (MusicTrack track : this.tracks)
    {
      if (track.isPlaying())
      {
        track.pause();
        // A track that is not playing is skipped, so calling pauseAll twice never adds a track
        // twice.
        this.paused.add(track);
      }
    }
  }

  public void resumeAll()
  {
    for (MusicTrack track : this.paused)
    {
      track.play();
    }
    // Cleared so that a second resumeAll restarts nothing.
    this.paused.clear();
  }
}
