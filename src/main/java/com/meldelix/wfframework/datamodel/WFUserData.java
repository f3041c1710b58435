package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.zd;

import java.util.List;
import java.util.Map;

/**
 * This class aggregates the user data and exposes them from an Accessor
 *
 */
public class WFUserData {
  @zd(a="xp")
  private long mXp;

  @zd(a="level")
  private long mLevel;

  @zd(a="coin")
  private long mCoin;

  private List<WFInventoryItem> mInventory;

  @zd(a="extended_data")
  private Map<String, String> mExtendedData;

  @zd(a="recent_opponents")
  private Map<String, String> mRecentOpponents;

  /**
   * Constructor. Captures the basic user data and interfaces and accessor for the extra data
   * @param xp The account xp
   * @param level The account level
   * @param coin The amount of coin currency in the account
   * @param inventory List of inventory items in the account
   * @param extendedData Extended data associated with this user
   * @param recentOpponents Extended data associated with this user's recent opponents
   */
  public WFUserData(long xp, long level, long coin, List<WFInventoryItem> inventory, Map<String, String> extendedData, Map<String, String> recentOpponents) {
    // Keeps the caller's list and maps as given, without copying, so later changes made by the
    // caller show up here.
    mXp = xp;
    mLevel = level;
    mCoin = coin;
    mInventory = inventory;
    mExtendedData = extendedData;
    mRecentOpponents = recentOpponents;
  }

  /**
   * Get xp
   * @return Long value of xp
   */
  public long getXp() {
    return mXp;
  }

  /**
   * Get level
   * @return Long value of level
   */
  public long getLevel() {
    return mLevel;
  }

  /**
   * Get coin amount
   * @return Long value of coin
   */
  public long getCoin() {
    return mCoin;
  }

  /**
   * Sets the user's accumulated XP.
   *
   * @param xp
   */
  public void setXp(long xp) {
    mXp = xp;
  }

  /**
   * Sets the user's level.
   *
   * @param level
   */
  public void setLevel(long level) {
    mLevel = level;
  }

  /**
   * Sets the user's accumulated in-game currency.
   *
   * @param coin
   */
  public void setCoin(long coin) {
    mCoin = coin;
  }

  /**
   * Get inventory
   * @return List of WFInventoryItem Objects
   */
  public List<WFInventoryItem> getInventory() {
    // Returns the stored list itself, so changes made through it change this object. It may be
    // null if null was passed in.
    return mInventory;
  }

  public void setInventory(List<WFInventoryItem> inventory) {
    mInventory = inventory;
  }

  /**
   * Get extended data associated with this user as a Map.
   */
  public Map<String, String> getExtendedData() {
    // Returns the stored map itself. It can only be replaced through the constructor, because no
    // setter exists for it.
    return mExtendedData;
  }

  /**
   * Get recent opponents associated with this user as a Map.
   */
  public Map<String, String> getRecentOpponents() {
    return mRecentOpponents;
  }

  @Override
  public String toString() {
    // A null list or map appears as "null", since StringBuilder.append(Object) writes that for
    // null.
    StringBuilder sb = new StringBuilder();
    sb.append("USER DATA").append(' ');
    sb.append("XP = ").append(mXp).append(' ');
    sb.append("LEVEL = ").append(mLevel).append(' ');
    sb.append("COIN = ").append(mCoin).append(' ');
    sb.append("INVENTORY = ").append(mInventory).append(' ');
    sb.append("EXTENDED DATA = ").append(mExtendedData).append(' ');
    return sb.toString();
  }
}
