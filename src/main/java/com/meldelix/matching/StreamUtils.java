package com.meldelix.matching;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils
{
   /**
    * Reads the stream to its end as text in the given charset; does not close it.
    */
   public static String readString(InputStream stream, String charsetName)
      throws IOException
   {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int count;
      while ((count = stream.read(buffer)) != -1)
         bytes.write(buffer, 0, count);
      return bytes.toString(charsetName);
   }

   /**
    * Closes the stream if it is not null, ignoring errors.
    */
   public static void closeQuietly(Closeable stream)
   {
      if (stream != null)
      {
         try
         {
            stream.close();
         }
         catch (IOException e)
         {
            // Nothing to do.
         }
      }
   }
}
