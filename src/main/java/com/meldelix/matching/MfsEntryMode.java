/*
 * Lists two entry modes, GAME_LIST and FTUE, as plain constants.
 */
package com.meldelix.matching;

public enum MfsEntryMode {
  GAME_LIST,
  FTUE
}
