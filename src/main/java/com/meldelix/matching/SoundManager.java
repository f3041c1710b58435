/*
 * Central registry for sound effects and music tracks, reached through one shared instance.
 * Callers register each clip under an integer ID of their choosing, then play, stop or unload it
 * by that ID, and an unknown ID throws IllegalArgumentException. init must run before loading,
 * since the loaders receive the stored Context. Playback is skipped while the ringer is silent or
 * on vibrate, and the master volumes are held by the effect pool and the music player.
 */
package com.meldelix.matching;

import android.content.Context;
import android.media.AudioManager;
import android.util.SparseArray;

import com.meldelix.core.util.Log;

import java.io.IOException;

public class SoundManager
{
  // ===========================================================
  // Constants
  // ===========================================================

  private static final String tag = SoundManager.class.getSimpleName();

  // ===========================================================
  // Fields
  // ===========================================================

  private Context context;
  /**
   * Null until init runs, and while null isRingerAudible reports audible.
   */
  private AudioManager audioManager;

  // ===========================================================
  // Variables
  // ===========================================================

  private final SoundPoolWrapper soundPool = new SoundPoolWrapper(10);
  /**
   * Writes to this map are made under its own lock; lookups are not.
   */
  private final SoundEffectRegistry soundMap = new SoundEffectRegistry();

  private final MusicPlayer musicPool = new MusicPlayer();
  private final MusicRegistry musicMap = new MusicRegistry();

  // ===========================================================
  // Singleton
  // ===========================================================

  private static final SoundManager instance = new SoundManager();

  public static SoundManager getInstance()
  {
    return instance;
  }

  public void init(final Context context)
  {
    this.context = context;
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  // ===========================================================
  // Getter & Setter
  // ===========================================================

  public void setSoundVolume(final float pVolume)
    {
    // Only the pool's master volume changes; loaded effects are not visited here, unlike music
    // tracks.
    this.soundPool.setMasterVolume(pVolume);
  }

  public void setMusicVolume(final float pVolume)
  {
    this.musicPool.setMasterVolume(pVolume);
    
    // Each loaded track is told the new master volume, walking the SparseArray by index from the
    // end; slots holding a null track are skipped.
    final SparseArray<MusicTrack> data = this.musicMap.getAll();
    if (data != null)
    {
    for (int i = data.size() - 1; i >= 0; i--)
    {
      final MusicTrack musicTrack = data.get(data.keyAt(i));
      if (musicTrack != null)
      {
        musicTrack.onMasterVolumeChanged(pVolume);
      }
    }
  }

    }

  // ===========================================================
  // Methods
  // ===========================================================

  /* SoundEffectPool-Stuff */

  public boolean isSoundLoaded(final int pSoundId)
  {
    return (this.soundMap.get(pSoundId) != null);
  }

  /**
   * IDs must be unique: reusing a loaded ID throws before any file is read, so the existing effect
   * stays intact.
   */
  public SoundEffect loadSound(final int pSoundId, final String pFilePath) throws IOException
  {
    if (this.soundMap.get(pSoundId) != null)
    {
      throw new IllegalArgumentException("pSoundId: '" + pSoundId + "' already used.");
    }
    else
    {
      // Loading happens outside the lock; only the map insert is guarded.
      final SoundEffect sound = SoundEffectLoader.load(this.soundPool, this.context, pFilePath);
      synchronized (this.soundMap)
      {
        this.soundMap.put(pSoundId, sound);
      }
      return sound;
    }
  }

  public SoundEffect loadSound(final int pSoundId, final int pResId)
  {
    if (this.soundMap.get(pSoundId) != null)
    {
      throw new IllegalArgumentException("pSoundId: '" + pSoundId + "' already used.");
    }
    else
    {
      final SoundEffect sound = SoundEffectLoader.load(this.soundPool, this.context, pResId);
      synchronized (this.soundMap)
      {
        this.soundMap.put(pSoundId, sound);
      }
      return sound;
    }
  }

  /**
   * The entry leaves the map before release is called, so later lookups for this ID fail as
   * unknown rather than reaching the released effect.
   */
  public void unloadSound(final int pSoundId)
  {
    final SoundEffect sound = this.soundMap.get(pSoundId);
    if (sound != null)
    {
      synchronized (this.soundMap)
    {
        this.soundMap.remove(pSoundId);
    }
      sound.release();
  }
    else
    {
      throw new IllegalArgumentException("Unexpected pSoundId: '" + pSoundId + "'.");
    }
    
  }

  /* Music-Stuff */

  public boolean isMusicLoaded(final int pMusicId)
  {
    return (this.musicMap.get(pMusicId) != null);
  }

  public MusicTrack loadMusic(final int pMusicId, final String pFilePath) throws IOException
  {
    if (this.musicMap.get(pMusicId) != null)
    {
      throw new IllegalArgumentException("pMusicId: '" + pMusicId + "' already used.");
    }
    else
    {
      final MusicTrack music = MusicLoader.load(this.musicPool, this.context, pFilePath);
      // A new track starts at the player's current master volume, so a track loaded after
      // setMusicVolume matches the others.
      music.setVolume(this.musicPool.getMasterVolume());
      this.musicMap.put(pMusicId, music);
      return music;
    }
  }

  public void unloadMusic(final int pMusicId)
  {
    final MusicTrack music = this.musicMap.get(pMusicId);
    if (music != null)
    {
      this.musicMap.remove(pMusicId);
      music.release();
    }
    else
    {
      throw new IllegalArgumentException("Unexpected pMusicId: '" + pMusicId + "'.");
    }
  }

  /* Sound-Stuff */

  public void playSoundSafely(final int pSoundId)
  {
    // Swallows any exception from playSound, such as an unknown ID, and logs it as a warning
    // instead.
    try
    {
      this.playSound(pSoundId);
    }
    catch (Exception e)
    {
      Log.w(tag, "Exception", e);
    }
  }

  public void playSound(final int pSoundId)
  {
    // One-shot playback: looping is turned off.
    this.playSound(pSoundId, false);
    }

  public void playSound(final int pSoundId, final boolean pLoop)
  {
    // While the ringer is muted, nothing plays and an unknown ID is not reported either.
    if (isRingerAudible())
    {
      final SoundEffect sound = this.soundMap.get(pSoundId);
      if (sound != null)
      {
        // Looping is set on every play, so an earlier looped call does not carry over.
        sound.setLooping(pLoop);
        sound.play();
    }
    else
    {
        throw new IllegalArgumentException("Unexpected pSoundId: '" + pSoundId + "'.");
    }
  }
  }

  public void stopSound(final int pSoundId)
  {
    final SoundEffect sound = this.soundMap.get(pSoundId);
    if (sound != null)
    {
      sound.stop();
    }
    else
    {
      throw new IllegalArgumentException("Unexpected pSoundId: '" + pSoundId + "'.");
    }
  }

  public void pauseSounds()
  {
    // Pauses everything in the effect pool at once rather than a single effect.
    this.soundPool.getSoundPool().autoPause();
  }

  public void resumeSounds()
  {
    this.soundPool.getSoundPool().autoResume();
  }

  /* Music-Stuff */

  public void playMusic(final int pMusicId)
  {
    if (isRingerAudible())
    {
    final MusicTrack music = this.musicMap.get(pMusicId);
    if (music != null)
    {
      // Seeking to 0 first makes each call restart the track from its beginning, even after
      // pauseMusic.
      music.seekTo(0);
      music.play();
    }
    else
    {
      throw new IllegalArgumentException("Unexpected pMusicId: '" + pMusicId + "'.");
    }
  }
  }

  public boolean isMusicPlaying(final int pMusicId)
  {
    final MusicTrack music = this.musicMap.get(pMusicId);
    if (music != null)
    {
      return music.isPlaying();
    }
    else
    {
      throw new IllegalArgumentException("Unexpected pMusicId: '" + pMusicId + "'.");
    }
  }

  public void pauseMusic(final int pMusicId)
  {
    final MusicTrack music = this.musicMap.get(pMusicId);
    if (music != null)
    {
      music.pause();
    }
    else
    {
      throw new IllegalArgumentException("Unexpected pMusicId: '" + pMusicId + "'.");
    }
  }

  public void stopMusic(final int pMusicId)
  {
    final MusicTrack music = this.musicMap.get(pMusicId);
    if (music != null)
    {
      music.stop();
    }
    else
    {
      throw new IllegalArgumentException("Unexpected pMusicId: '" + pMusicId + "'.");
    }
  }

  public void pauseMusicPool()
  {
    // Acts on the music player as a whole, whereas pauseMusic acts on one track.
    this.musicPool.pauseAll();
  }

  public void resumeMusicPool()
  {
    this.musicPool.resumeAll();
  }

  public boolean isRingerAudible()
  {
    if (audioManager != null)
    {
      int ringerMode = audioManager.getRingerMode();
      // Silent and vibrate count as inaudible; any other ringer mode counts as audible.
      if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE)
    {
        return false;
    }
      else
    {
        return true;
      }
    }
    else
    {
      return true;
    }
  }
}
