/*
 * Runs a task's doInBackground on the executor thread with the stored params, then passes the
 * result to deliverResult.
 */
package com.meldelix.matching;

class BackgroundTaskWorker implements Runnable {
  final BackgroundTask task;
  final Object[] params;

  BackgroundTaskWorker(BackgroundTask task, Object[] params) {
    this.task = task;
    this.params = params;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void run() {
    task.deliverResult(task.doInBackground(params));
  }
}
