package com.meldelix.matching;

/**
 * The app's store data loader (the catalogue of coin products, packs and bundles).
 */
public class ItemCatalog extends StoreDataLoader {
}
