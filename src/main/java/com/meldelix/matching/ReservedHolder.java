package com.meldelix.matching;

/**
 * Empty placeholder class.
 */
public class ReservedHolder {
}
