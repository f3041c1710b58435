/*
 * Loads the image for an incentivized-ad offer off the UI thread and puts it in the store view's
 * incentive panel. The bitmap is first looked up in the image cache by product id. On a miss, an
 * ImageDownloader runs on this same background thread, and the cache is read again unless the
 * download reports an error. The image is always installed on the UI thread, and that step is
 * skipped if the view has since switched to another offer.
 */
package com.meldelix.matching;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.meldelix.matching.ui.store.MWFStoreFragment;
import com.meldelix.matching.ui.store.MWFStoreView;
import com.meldelix.sdk.mobileads.IncentivizedAd;

public class StoreImageLoadTask extends BackgroundTask<Void, Void>
{
    final MWFStoreView storeView;
    final String productId;
    final IncentivizedAd ad;
    final String placement;

    public StoreImageLoadTask(MWFStoreView storeView, String productId, IncentivizedAd ad, String placement)
    {
        super();
        this.storeView = storeView;
        this.productId = productId;
        this.ad = ad;
        this.placement = placement;
    }

    @Override
    public Void doInBackground(Void... params)
    {
        Bitmap bitmap = AppServices.getImageCache().getBitmap(productId);

        if (bitmap != null)
        {
            showBitmap(bitmap);
        }
        else
        {
            // run() is called directly instead of starting a new thread, so the download happens
            // on the task's own background thread.
            new ImageDownloader(storeView.getContext(), "0", productId, productId, new DownloadListener()
            {
                @Override
                public void onDownloadFinished(String url, Object ref, DownloadStatus status)
                {
                    if (status != DownloadStatus.DownloadStatusError)
                    {
                        showBitmap(AppServices.getImageCache().getBitmap(productId));
                    }
                }
            }).run();
        }

        return null;
    }

    /**
     * Posts the work to the UI thread because it changes views. It checks offerKey there, at run
     * time, so a result for an old offer cannot replace a newer one.
     */
    private void showBitmap(final Bitmap bitmap)
    {
        UiThread.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // make sure this is still the ad to show
                if (productId.equals(storeView.incentiveViewHolder.offerKey))
                {
                    DrawableCache.setDrawable(storeView.incentiveViewHolder.panelContainer, new BitmapDrawable(storeView.getResources(), bitmap));
                    storeView.incentiveView.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            // The ad is shown first, then the incentive view is hidden so the same
                            // offer cannot be tapped again.
                            ad.show();
                            storeView.hideIncentiveView();

                            // Sets the load time that StoreAdListener subtracts when it reports
                            // display and failure events.
                            MWFStoreFragment.lastLoadTime = System.currentTimeMillis();
                            String adTrackingId = AppSettings.getInstance().getPlacementId();
                            // The attempt event is sent only when a placement id is set.
                            if (!TextUtils.isEmpty(adTrackingId))
                            {
                                AppServices.getEventTracker().trackAdEvent("ad_tracking", "w2eAttempt", "zade", placement, AppServices.getAppContext().getUserId(), adTrackingId, null, "4.0.1", true);
                            }
                        }
                    });
                    storeView.panelContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
