package com.meldelix.matching;

/**
 * The registry's gift manager (ManagerRegistry.getGiftManager()); it holds nothing: the gift inbox
 * (GiftInboxFragment) reads and accepts the gifts through the sync manager.
 */
public class GiftManager {
}
