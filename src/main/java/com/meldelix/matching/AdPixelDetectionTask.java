package com.meldelix.matching;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

/**
 * A pixel based detection task that will perform the check for an ad in the background and will handle the results back on the UI thread
 */
public final class AdPixelDetectionTask extends AsyncTask {

	private Bitmap bitmap;
	private final WebView webView;
	final AdDetectionScheduler detector;

	public AdPixelDetectionTask(AdDetectionScheduler detector, WebView webView) {
		this.detector = detector;
		this.webView = webView;
	}

	/**
	 * This function will run on a background thread to process the ad.
	 * 
	 * @param unused
	 * @return Returns if an ad was detected or not.
	 */
	protected synchronized Boolean detectAd(Void... unused) {
		// bitmap is set by onPreExecute on the UI thread. Both methods are synchronized on this
		// task.
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		boolean ret = false;
		if (bitmapWidth != 0 && bitmapHeight != 0) {
			int visibleSize = 0;
			// sample every 10th pixel in each direction (about 1% of pixels)
			// and count the non-transparent ones
			for (int x = 0; x < bitmapWidth; x += 10) {
				for (int y = 0; y < bitmapHeight; y += 10) {
					if (bitmap.getPixel(x, y) != 0) {
						++visibleSize;
					}
				}
			}
			// Example: 320x50 gives 32x5 = 160 samples and p = 160. So percentage = visibleSize x
			// 0.625, and more than 16 non-zero samples count as an ad.
			double p = ((double) bitmapWidth * (double) bitmapHeight) / 100f;
			double filled = (double) visibleSize / p;
			double percentage = filled * 100f;
			ret = percentage > 10f;
		}

		return ret;
	}

	/**
	 * This function will run on the UI thread to post any results or statuses back to the listener or schedule another task if one wasn't found.
	 * 
	 * @param result
	 *            If this system was able to determine if there was an ad or not
	 */
	protected void onDetectionResult(Boolean result) {
		// The decrement comes before the check, so a starting count of 50 allows 50 detection
		// runs.
		--detector.attemptsLeft;
		if (result || detector.isStopped() || detector.attemptsLeft <= 0) {
			// adDetected becomes false when stopping or running out of attempts without a hit.
			detector.adDetected = result;
			detector.listener.onLoaded(detector.webView);
		} else {
			if (detector.attemptsLeft > 0) {
				if (Logger.isLoggable(2)) {
					Logger.log("Ad not detected, scheduling another run.");
				}
				detector.handler.postDelayed(detector, detector.retryDelay);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The cast holds because the scheduler always executes with a Void[].
		return this.detectAd((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.onDetectionResult((Boolean) result);
	}

	@Override
	protected synchronized void onPreExecute() {
		// Must run on the UI thread. It lays out the web view at the detector size and draws it
		// into the bitmap that detectAd reads. Bitmap.createBitmap throws if width or height is
		// not positive.
		bitmap = Bitmap.createBitmap(detector.width, detector.height, Bitmap.Config.ARGB_8888);
		webView.setVisibility(View.VISIBLE);
		webView.measure(View.MeasureSpec.makeMeasureSpec(detector.width, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(detector.height, View.MeasureSpec.UNSPECIFIED));
		webView.layout(0, 0, detector.width, detector.height);
		Canvas canvas = new Canvas(bitmap);
		webView.draw(canvas);
		webView.invalidate();
	}
}
