package com.meldelix.matching;

/**
 * Base of the piracy check (PirateReporter); it adds no behaviour of its own.
 */
public abstract class PiracyDetector {
}
