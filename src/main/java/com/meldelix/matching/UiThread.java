package com.meldelix.matching;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts work to the UI (main looper) thread, and holds the shared background executors.
 */
public class UiThread
{
   private static final Handler handler = new Handler(Looper.getMainLooper());

   private static final ExecutorService simpleExecutor = Executors.newSingleThreadExecutor();

   private static final ExecutorService pooledExecutor = Executors.newCachedThreadPool();

   /**
    * Always posts, even when called on the UI thread.
    */
   public static void runOnUiThread(Runnable runnable)
   {
      handler.post(runnable);
   }

   /**
    * Runs at once when called on the UI thread, else posts.
    */
   public static void runOnUiThreadImmediate(Runnable runnable)
   {
      if (isCallingOnUiThread())
         runnable.run();
      else
         handler.post(runnable);
   }

   public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis)
   {
      handler.postDelayed(runnable, delayMillis);
   }

   public static boolean isCallingOnUiThread()
   {
      return Looper.myLooper() == Looper.getMainLooper();
   }

   /**
    * One background thread: tasks run one after another.
    */
   public static ExecutorService getSimpleExecutorService()
   {
      return simpleExecutor;
   }

   public static ExecutorService getPooledExecutorService()
   {
      return pooledExecutor;
   }
}
