/*
 * Enumerates three account types: new, existing and merging.
 */
package com.meldelix.matching;

public enum LoginAccountType {
  ACCOUNT_NEW,
  ACCOUNT_EXISTING,
  ACCOUNT_MERGING
}
