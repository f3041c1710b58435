/*
 * Declares no methods; the adapter only stores an instance of it.
 */
package com.meldelix.matching;

public interface GameCreateListListener {
}
