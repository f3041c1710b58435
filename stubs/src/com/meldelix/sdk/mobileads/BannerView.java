// Stand-in for the in-house ads SDK (com.meldelix.sdk.mobileads), an ad service that can't be had.
// A banner: once on screen it loads and is displayed when its slot fills, else it fails. It shows no creative.
package com.meldelix.sdk.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    private final String slot;
    private BannerAdDelegate delegate;
    private boolean requested;
    private boolean destroyed;

    BannerView(Context context, String slot) {
        super(context);
        this.slot = slot;
    }

    public void setDelegate(BannerAdDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (requested) {
            return;
        }
        requested = true;
        MeldelixAdsManager.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || delegate == null) {
                    return;
                }
                if (MeldelixAdsManager.fills(slot)) {
                    delegate.onLoadedAd(slot);
                    delegate.onDisplayedAd(slot);
                } else {
                    delegate.onFailedAd(slot);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        delegate = null;
    }
}
