/*
 * Runs on the handler's thread and passes the task's purchase list and the matching results list
 * to the batch listener.
 */
package com.calvoro.fantasycricket.billing;

import java.util.List;

class ConsumeNotifyTask implements Runnable {

  ConsumeNotifyTask(final ConsumeAllTask task, final List results) {
    this.task = task;
    this.results = results;
  }

  public void run() {
    task.batchListener.onBatchConsumed(task.purchases, results);
  }

  final ConsumeAllTask task;
  final List results;

}
