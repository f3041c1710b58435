/*
 * Opens an asset by path, passes its byte range to a new MediaPlayer, prepares it synchronously,
 * and wraps it in a MusicTrack, which registers itself with the given MusicPlayer.
 */
package com.meldelix.matching;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Loads a music file from the assets into a MusicTrack of the player.
 */
public class MusicLoader
{
  public static MusicTrack load(final MusicPlayer player, final Context context, final String assetPath) throws IOException
  {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    final AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath);
    try
    {
      // The offset and length are needed because an asset may sit inside the packed APK file
      // rather than as a file of its own.
      mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
    }
    finally
    {
      descriptor.close();
    }
    mediaPlayer.prepare();
    return new MusicTrack(player, mediaPlayer);
  }
}
