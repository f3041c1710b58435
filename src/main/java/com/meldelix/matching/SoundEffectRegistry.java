package com.meldelix.matching;

import android.util.SparseArray;

/**
 * The loaded sound effects by the app's sound id.
 */
public class SoundEffectRegistry
{
  private final SparseArray<SoundEffect> sounds = new SparseArray<SoundEffect>();

  public SoundEffect get(final int id)
  {
    return this.sounds.get(id);
  }

  public void put(final int id, final SoundEffect sound)
  {
    this.sounds.put(id, sound);
  }

  public void remove(final int id)
  {
    this.sounds.remove(id);
  }
}
