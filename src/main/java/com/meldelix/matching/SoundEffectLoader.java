/*
 * Asks the pool's SoundPool to load a sound and wraps the returned sound id in a SoundEffect;
 * loading may still be in progress when it returns.
 */
package com.meldelix.matching;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

/**
 * Loads a sound effect into the pool from an asset or a raw resource.
 */
public class SoundEffectLoader
{
  public static SoundEffect load(final SoundPoolWrapper pool, final Context context, final String assetPath) throws IOException
  {
    final AssetFileDescriptor afd = context.getAssets().openFd(assetPath);
    try
    {
      return new SoundEffect(pool, pool.getSoundPool().load(afd, 1));
    }
    finally
    {
      // Closed whether or not load succeeds; openFd throws IOException for a missing asset before
      // this point.
      afd.close();
    }
  }

  public static SoundEffect load(final SoundPoolWrapper pool, final Context context, final int resId)
  {
    return new SoundEffect(pool, pool.getSoundPool().load(context, resId, 1));
  }
}
