/*
 * Immutable description of one product inside a coin bundle; JsonKey maps each field to its JSON
 * name. Only the identifier and summary have getters, and CoinBundle takes the first product's
 * identifier as its own product id.
 */
package com.meldelix.matching;

import java.util.Date;

/**
 * Data bean for a product inside a coin bundle.
 */
public class BundleProduct {

    @JsonKey(name = "product_identifier")
    private final String productIdentifier;

    @JsonKey(name = "product_name")
    private final String productName;

    @JsonKey(name = "summary")
    private final int summary;

    @JsonKey(name = "updated_at")
    private final Date updatedAt;

    @JsonKey(name = "product_type")
    private final String productType;

    /**
     * Every field is set once here and cannot change.
     */
    public BundleProduct(final String productIdentifier, final String productName,
                         final int summary, final Date updatedAt, final String productType) {
        this.productIdentifier = productIdentifier;
        this.productName = productName;
        this.summary = summary;
        this.updatedAt = updatedAt;
        this.productType = productType;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public int getSummary() {
        return summary;
    }
}
