/*
 * Declares a class with no fields or methods.
 */
package com.meldelix.matching;

public class EmptyClass {
}
