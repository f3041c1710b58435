/*
 * Selects which login panel ApplyLoginStateRunnable shows, or hides every panel.
 */
package com.meldelix.matching;

public enum LoginViewState {
  OPTIONS,
  PASSWORD_GWF,
  DETAILS_GWF,
  HIDE_ALL
}
