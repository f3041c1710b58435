/*
 * Declares an empty final class: no fields, methods or state to maintain.
 */
package com.meldelix.matching;

public final class Placeholder {
}
