package com.meldelix.matching;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Schedules repeated checks for whether an ad has been rendered in the web
 * view; the checks can be stopped.
 * 
 * The listener is notified once an ad is detected, the checks are stopped or
 * no attempts are left.
 */
public class AdDetectionScheduler implements Runnable {
    final long retryDelay;
    long attemptsLeft;
    final Handler handler;
    protected final com.google.android.gms.internal.dz webView;
    AdLoadListener listener;

    protected boolean stopped;
    protected boolean adDetected;

    final int height;
    final int width;


    public AdDetectionScheduler(AdLoadListener listener, com.google.android.gms.internal.dz webView, int width, int height) 
    {
        // Defaults are 200 ms between checks and at most 50 checks, so roughly 10 seconds before
        // giving up.
        this(listener, webView, width, height, 200, 50);
    }

    public AdDetectionScheduler(AdLoadListener listener, com.google.android.gms.internal.dz webView, int width, int height, long retryDelay,
            long attemptsLeft) 
    {
        this.retryDelay = retryDelay;
        this.attemptsLeft = attemptsLeft;
        // Uses a main-looper handler, so run() and the AsyncTask it executes always start on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper());
        this.webView = webView;
        this.listener = listener;
        stopped = false;
        adDetected = false;
        this.height = height;
        this.width = width;
    }

    public void schedule() 
    {
        // The first check runs only after one retryDelay, not immediately.
        handler.postDelayed(this, retryDelay);
    }

    /**
     * Loads the ad response into the web view with a new web view client.
     * 
     * @param adResponse
     */
    public void loadAd(com.google.android.gms.internal.cz adResponse) 
    {
        AdWebViewClient client = new AdWebViewClient(this, webView, adResponse.e);
        loadAdWithClient(adResponse, client);
    }

    public void loadAdWithClient(com.google.android.gms.internal.cz adResponse, AdWebViewClient client) 
    {
        // The client is set before loading so that it receives callbacks for this load.
        webView.setWebViewClient(client);
        // A null or empty a_2 gives a null base URL. Otherwise a_2 goes through
        // HtmlEncoder.encode.
        webView.loadDataWithBaseURL(TextUtils.isEmpty(adResponse.a_2) ? null : HtmlEncoder.encode(adResponse.a_2), adResponse.b, "text/html",
                "UTF-8", null);
    }

    public synchronized boolean isStopped() 
    {
        return stopped;
    }

    public synchronized void stop() 
    {
        stopped = true;
    }

    public boolean isAdDetected()
    {
        return adDetected;
    }

    @Override
    public void run()
    {
        // No web view or stopped: notify the listener without detecting
        if (webView == null || isStopped())
        {
        	// The listener still gets onLoaded here, and adDetected keeps its previous value.
        	listener.onLoaded(webView);
        	return;
        }

        AdPixelDetectionTask detectAdTask = new AdPixelDetectionTask(this, webView);
        // The Void[] passed here is what makes the cast in doInBackground hold.
        detectAdTask.execute(new Void[0]);
    }
}
