/*
 * Subclass of SessionHelper that adds no members of its own.
 */
package com.meldelix.matching;

public class MatchingBase extends SessionHelper {
}
