/*
 * A single store row. It inflates the store_view_list_item layout into this frame and keeps its
 * image, name, description and price views. Each setter pair differs only in whether the image
 * comes from a Bitmap or a resource id. Every setter ends in bindText, which writes the item's
 * name and description and a price string chosen by kind: US currency for coin packs, the bare
 * coin cost for coin products unless unlocked, and, through bindItem, US currency for bundles
 * unless unlocked.
 */
package com.meldelix.wfframework.ui.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.matching.CoinBundle;
import com.meldelix.matching.CoinPack;
import com.meldelix.matching.CoinProduct;
import com.meldelix.matching.R;
import com.meldelix.matching.StoreItem;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * One row of the store list: image, name, description and what the item costs (money for coin
 * packs and bundles, coins for coin products, nothing once unlocked).
 */
public class StoreViewListItem extends FrameLayout {
    private final ImageView imageView;
    private final TextView nameText;
    private final TextView descriptionText;
    private final TextView priceText;

    public StoreViewListItem(Context context) {
        super(context);
        // attachToRoot is true, so the layout's views become children of this frame; this must run
        // before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.store_view_list_item, this, true);
        imageView = (ImageView) findViewById(R.id.store_view_list_item_image);
        nameText = (TextView) findViewById(R.id.store_view_list_item_name);
        descriptionText = (TextView) findViewById(R.id.store_view_list_item_description);
        priceText = (TextView) findViewById(R.id.store_view_list_item_price);
    }

    public void setCoinPack(CoinPack pack, Bitmap image) {
        imageView.setImageBitmap(image);
        // A pack amount of 0.99 shows as "$0.99".
        bindText(pack, formatPrice(pack.getAmount()));
    }

    public void setCoinPack(CoinPack pack, int imageResId) {
        imageView.setImageResource(imageResId);
        bindText(pack, formatPrice(pack.getAmount()));
    }

    public void setCoinProduct(CoinProduct product, Bitmap image, boolean unlocked) {
        imageView.setImageBitmap(image);
        // A cost of 150 shows as "150". The empty string for an unlocked product overwrites any
        // price an earlier bind left in this view.
        bindText(product, unlocked ? "" : String.valueOf(product.getCoinCost()));
    }

    public void setCoinProduct(CoinProduct product, int imageResId, boolean unlocked) {
        imageView.setImageResource(imageResId);
        bindText(product, unlocked ? "" : String.valueOf(product.getCoinCost()));
    }

    public void setCoinProductPackage(CoinBundle bundle, Bitmap image, boolean unlocked) {
        imageView.setImageBitmap(image);
        // Inverting unlocked gives showBadges, so an unlocked bundle shows no price.
        bindItem(bundle, !unlocked);
    }

    public void setCoinProductPackage(CoinBundle bundle, int imageResId, boolean unlocked) {
        imageView.setImageResource(imageResId);
        bindItem(bundle, !unlocked);
    }

    /**
     * Binds a bundle's text; its price shows only with the badges (not once it is bought).
     */
    protected void bindItem(CoinBundle bundle, boolean showBadges) {
        bindText(bundle, showBadges ? formatPrice(bundle.getAmount()) : "");
    }

    private void bindText(StoreItem item, String price) {
        nameText.setText(item.getName());
        descriptionText.setText(item.getDescription());
        // All three texts are written on every bind, so no text from a previously bound item
        // remains.
        priceText.setText(price);
    }

    private static String formatPrice(double amount) {
        // The locale is fixed to US whatever the device locale is, so 1234.5 always formats as
        // "$1,234.50".
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }
}
