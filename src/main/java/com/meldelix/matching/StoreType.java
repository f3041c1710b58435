package com.meldelix.matching;

/**
 * The store this build of the app is made for.
 */
public class StoreType {
    public static AppSkuType current = AppSkuType.GooglePlayStoreFree;
}
