/*
 * Maps app music ids to tracks; put replaces any track already under the same id, and get returns
 * null for an unknown id.
 */
package com.meldelix.matching;

import android.util.SparseArray;

/**
 * The loaded music tracks by the app's music id.
 */
public class MusicRegistry
{
  private final SparseArray<MusicTrack> tracks = new SparseArray<MusicTrack>();

  public SparseArray<MusicTrack> getAll()
  {
    // This is the live array, not a copy.
    return this.tracks;
  }

  public MusicTrack get(final int id)
  {
    return this.tracks.get(id);
  }

  public void put(final int id, final MusicTrack track)
  {
    this.tracks.put(id, track);
  }

  public void remove(final int id)
  {
    this.tracks.remove(id);
  }
}
