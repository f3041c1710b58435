/*
 * Adapts a Target to Runnable, so each run calls its execute method.
 */
package com.meldelix.matching;

class DelegatingRunnable implements Runnable {
    final Target target;

    DelegatingRunnable(Target target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.execute();
    }
}
