/*
 * Declares an empty package-private class with no members.
 */
package com.meldelix.matching;

class Placeholder2 {}
