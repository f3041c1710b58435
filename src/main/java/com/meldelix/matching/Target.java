package com.meldelix.matching;

/**
 * Something that DelegatingRunnable runs on the thread it is posted to.
 */
interface Target {
    void execute();
}
