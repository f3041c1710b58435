package com.meldelix.core.localstorage.preferences;

import android.content.SharedPreferences;

public class SharedPreferencesCompat
{
   /**
    * Saves the edits without waiting for the disk.
    */
   public static void apply(SharedPreferences.Editor editor)
   {
      editor.apply();
   }
}
