package com.meldelix.matching;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Runs doInBackground on an executor and hands the result to onPostExecute on the UI thread.
 */
public abstract class BackgroundTask<Params, Result> {

  private static String tag = BackgroundTask.class.getSimpleName();

  private Future<?> future;

  public void cancel(boolean mayInterruptIfRunning) {
    // Before a submit has happened, cancel does nothing and isCancelled stays false.
    if (future != null) {
      future.cancel(mayInterruptIfRunning);
    }
  }

  public boolean isCancelled() {
    return future != null && future.isCancelled();
  }

  protected abstract Result doInBackground(Params... params);

  protected void onPostExecute(Result result) {
  }

  public void execute(Params... params) {
    executeOn(UiThread.getSimpleExecutorService(), params);
  }

  public void executeOnPool(Params... params) {
    executeOn(UiThread.getPooledExecutorService(), params);
  }

  /**
   * Executes a BackgroundTask
   * @param pThreadPool the executor to submit the task to
   * @param pParams the parameters passed to doInBackground
   */
  
  public void executeOn(final ExecutorService pThreadPool, final Params... pParams) {
    // The task is submitted only once; later calls are ignored.
    if (future == null) {
      // With a null pool nothing is submitted and future stays null, so a later call can still
      // start the task.
      if (pThreadPool != null) {
        this.future = pThreadPool.submit(new BackgroundTaskWorker(this, pParams));
      }
    }
  }

  void deliverResult(Result pResult) {
      // Posted whenever doInBackground returns, even if cancel was called without interruption
      // while it ran.
      UiThread.runOnUiThread(new PostExecuteRunnable(this, pResult));
    }
}
