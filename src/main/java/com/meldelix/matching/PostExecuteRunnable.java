/*
 * Posted to the UI thread by deliverResult; run hands the stored result to the task's
 * onPostExecute.
 */
package com.meldelix.matching;

class PostExecuteRunnable implements Runnable {
  final BackgroundTask task;
  final Object result;

  PostExecuteRunnable(BackgroundTask task, Object result) {
    this.task = task;
    this.result = result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void run() {
    task.onPostExecute(result);
  }
}
