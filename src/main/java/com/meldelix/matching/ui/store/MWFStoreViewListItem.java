/*
 * Store row that adds a coin-count description, a capitalized name and a discount badge on top of
 * the base binding. The badge compares this pack's summary-to-amount rate with
 * MWFStoreFragment.baseCoinRate and caches the rounded percent in MWFStoreFragment.discountCache.
 * Rows are therefore only badged after filterCoinPacks has set a positive base rate.
 */
package com.meldelix.matching.ui.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.matching.CoinBundle;
import com.meldelix.matching.BundleProduct;
import com.meldelix.matching.R;
import com.meldelix.wfframework.ui.store.StoreViewListItem;
import com.meldelix.wfframework.ui.widget.TextView;

import java.util.regex.Matcher;

public class MWFStoreViewListItem extends StoreViewListItem {
    public final ViewGroup cellBackground;
    protected final TextView nameView;
    protected final TextView descriptionView;
    protected final TextView discountBadge;

    public MWFStoreViewListItem(Context context) {
        super(context);

        cellBackground = (ViewGroup)findViewById(R.id.store_view_list_item_cell_background);

        nameView = (TextView)findViewById(R.id.store_view_list_item_name);
        descriptionView = (TextView)findViewById(R.id.store_view_list_item_description);

        discountBadge = (TextView)findViewById(R.id.store_view_list_item_image_discount_badge);
    }

    @Override
    protected void bindItem(CoinBundle coinBundle, boolean showBadges) {
        super.bindItem(coinBundle, showBadges);

        bindDescription(coinBundle);

        String name = coinBundle.getName();
        // Upper-cases only the first character, so "gold pack" becomes "Gold pack".
        name = name.substring(0, 1).toUpperCase() + name.substring(1);
        nameView.setText(name);

        bindDiscountBadge(coinBundle);
    }

    protected void bindDescription(CoinBundle coinBundle) {
        // The no-ads product keeps whatever description the base binding set.
        if (!"com.meldelix.matching.noads".equals(coinBundle.getStoreId())) {
            BundleProduct bundleProduct = (BundleProduct) (coinBundle.getProducts().get(0));

            String description = "";

            int quantity = bundleProduct.getSummary();
            // Quantity 0 leaves the text empty; 250 gives "250 " followed by the
            // store_tab_coinpacks string.
            if (quantity != 0)
                description = quantity + " " + getResources().getString(R.string.store_tab_coinpacks);

            descriptionView.setText(description);
        }
    }

    protected void bindDiscountBadge(CoinBundle coinBundle) {
        // Hidden first so a reused row never keeps a previous badge.
        discountBadge.setVisibility(View.GONE);

        // Without a positive base rate there is nothing to compare against.
        if (MWFStoreFragment.baseCoinRate <= 0)
            return;

        String storeId = coinBundle.getStoreId();

        Integer badgeAmount = MWFStoreFragment.discountCache.get(storeId);
        if (badgeAmount == null) {
            Matcher matcher = MWFStoreFragment.coinPackPattern.matcher(storeId);
            if (!matcher.find()) {
                // Ids that don't match the pattern cache 0, so the regex is not tried again.
                MWFStoreFragment.discountCache.put(storeId, 0);
                return;
            }

            BundleProduct bundleProduct = (BundleProduct)(coinBundle.getProducts().get(0));
            if (bundleProduct == null) {
                MWFStoreFragment.discountCache.put(storeId, 0);
                return;
            }

            float coinRate = (float)bundleProduct.getSummary() / (float)coinBundle.getAmount();
            // Example: base rate 100 and this pack's rate 125 give (1.25 - 1) * 100 = 25.
            float discount = (coinRate / MWFStoreFragment.baseCoinRate - 1) * 100f;
            // Rounds half up: 12.5 becomes 13 and -0.4 becomes 0.
            badgeAmount = (int)Math.floor(discount + 0.5);
            MWFStoreFragment.discountCache.put(storeId, badgeAmount);
        }

        // Zero or negative discounts keep the badge hidden; 25 shows "+25%".
        if (badgeAmount > 0) {
            final String name = String.format("+%d%%", badgeAmount);
            discountBadge.setVisibility(View.VISIBLE);
            discountBadge.setText(name);
        }
    }
}
