/*
 * Floating dialog that asks the player to confirm unlocking a coin product. It shows the product's
 * coin cost, the coins in the bank, an optional icon and a description. Its cancel, confirm and
 * get-coins buttons are wired to three listener classes. Each listener holds this dialog and reads
 * its package-private fields, so the fields are set before the listeners are created.
 */
package com.meldelix.matching;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CoinProductUnlockDialog extends Dialog {
    
    public CoinProductUnlockDialog(Context context, CoinProduct product, long bankCoins,
            StoreItemSelectionListener listener) {
        super(context, ResourceStyles.Theme_Dialog_Floating);
        
        // These are stored before the view is built because the cost, balance and icon lookups and
        // the button listeners all read them.
        this.bankCoins = bankCoins;
        this.listener = listener;
        this.product = product;
        
        // The layout is inflated with no parent view; the dialog adopts it through setContentView
        // at the end of the constructor.
        View dialogView = getLayoutInflater().inflate(ResourceLayouts.store_coinproduct_unlock_dialog, null);
        
        ((TextView) dialogView.findViewById(ResourceIds.store_coinproduct_unlock_dialog_unlock_coin_cost_value))
                .setText(String.valueOf(this.product.getCoinCost()));
        ((TextView) dialogView.findViewById(ResourceIds.store_coinproduct_unlock_dialog_bank_coin_value)).setText(String
                .valueOf(this.bankCoins));
        
        ImageView productIcon = (ImageView) dialogView.findViewById(ResourceIds.store_coinproduct_unlock_dialog_product_icon);
        // The icon comes only from the shared image cache. No fetch is started here, so an
        // uncached image leaves the icon hidden.
        Bitmap bitmap = AppServices.getImageCache().getBitmap(this.product.getImageUrl());
        if (bitmap != null) {
            productIcon.setImageBitmap(bitmap);
        } else {
            // Hide the icon if it is missing
            productIcon.setVisibility(View.GONE);
        }
        
        TextView descView = (TextView) dialogView.findViewById(ResourceIds.store_coinproduct_unlock_dialog_product_description);
        // An empty or null product description falls back to a generic unlock description string.
        if (TextUtils.isEmpty(this.product.getDescription())) {
            descView.setText(this.getContext().getString(AppStrings.store_coinproduct_unlock_dialog_description));
        } else {
            descView.setText(this.product.getDescription());
        }
        
        // Each of the three buttons gets a listener that holds this dialog.
        dialogView.findViewById(ResourceIds.store_coinproduct_unlock_dialog_cancel).setOnClickListener(new UnlockDialogCancelListener(this));
        ((Button) dialogView.findViewById(ResourceIds.store_coinproduct_unlock_dialog_ok)).setOnClickListener(new UnlockDialogConfirmListener(this));
        ((Button) dialogView.findViewById(ResourceIds.store_coinproduct_unlock_dialog_get_coins)).setOnClickListener(new UnlockDialogGetCoinsListener(this));
        
        this.setContentView(dialogView);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The current window attributes are copied first so that only the width and height change.
        // The dialog then fills the screen in both directions.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }
    
    /**
     * Package-private so the unlock dialog listeners can read the balance, the callback target and
     * the product.
     */
    final long bankCoins;
    final StoreItemSelectionListener listener;
    final CoinProduct product;
}
