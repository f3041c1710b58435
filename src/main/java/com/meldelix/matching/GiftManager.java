package com.meldelix.matching;

/**
 * The registry's gift manager; the gift inbox step fills it in.
 */
public class GiftManager {
}
