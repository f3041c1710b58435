/*
 * A checked exception that can wrap an underlying Exception as its cause.
 */
package com.meldelix.matching;

public class LoadException extends Exception {

	public LoadException() {
		super();
	}

	public LoadException(Exception e) {
		super(e);
	}
}
