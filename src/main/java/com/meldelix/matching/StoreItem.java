/*
 * Base for items in the coin store: an id, a display name and description, an image URL, flags and
 * a priority that sets the display order. Subclasses supply the badge text, which toString shows
 * when it is not blank. PRIORITY_ORDER sorts items by priority alone.
 */
package com.meldelix.matching;

import java.util.Comparator;

/**
 * Immutable class representing a generic store item.
 */
public abstract class StoreItem {
    /**
     * Lower priority sorts first and null items sort last; items with equal priority compare as 0,
     * so a stable sort keeps their order.
     */
    public static final Comparator<StoreItem> PRIORITY_ORDER = new StoreItemComparator();

    private final String productId; // item identifier or bundle ID
    private final String name;
    private final String description;
    /**
     * The only value PRIORITY_ORDER compares; CoinBundle adds its store id as a tiebreak.
     */
    private int priority; // must use this to compare two coin packs
    private String imageUrl;
    private boolean hot;
    private boolean onSale;
    private boolean hidden;

    protected StoreItem(String id, String url, String name, String description, int priority, boolean hot,
                        boolean onSale, boolean hidden) {
        this.productId = id;
        this.imageUrl = url;
        this.name = name;
        this.description = description;
        this.priority = priority;
        this.hot = hot;
        this.onSale = onSale;
        this.hidden = hidden;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        String badgeText = getBadgeText();
        // Null or whitespace-only badge text is left out; for example, "  " trims to length 0 and
        // adds nothing.
        boolean hasBadge = (badgeText != null && badgeText.trim().length() > 0);

        return "<" + this.getClass().getSimpleName()
                + ": (id:" + productId
                + ", imageUrl:" + imageUrl
                + ", priority:" + priority
                + ", hot:" + hot
                + ", sale:" + onSale
                + ", hidden:" + hidden
                + (hasBadge ?
                ", " + badgeText : "")
                + ")>";
    }

    /**
     * Returns null or blank text when the item shows no badge.
     */
    protected abstract String getBadgeText();
}
