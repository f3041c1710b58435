package com.meldelix.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.meldelix.matching.StreamUtils;

public class FileUtils
{
   /**
    * The file's text as UTF-8, or null when it cannot be read.
    */
   public static String readTextFile(File file)
   {
      InputStream stream = null;
      try
      {
         stream = new FileInputStream(file);
         return StreamUtils.readString(stream, "UTF-8");
      }
      catch (IOException e)
      {
         return null;
      }
      finally
      {
         StreamUtils.closeQuietly(stream);
      }
   }
}
