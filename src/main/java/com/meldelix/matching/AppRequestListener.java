/*
 * Empty marker interface that AppRequestResult implements and onPromptDelete receives.
 */
package com.meldelix.matching;

public interface AppRequestListener {
}
