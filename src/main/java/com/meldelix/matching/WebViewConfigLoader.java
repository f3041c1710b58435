/*
 * Fetches an HTML web view together with its layout settings, which come from X- response headers.
 * readResponseHeaders copies those headers into fields, and parseResult combines the fields with
 * the HTML body into a WFWebViewConfig. createConfig uses whatever the fields hold when it runs. A
 * config built before any headers were read therefore has null strings, zero heights and location,
 * and paid false. An optional referrer is kept for WebViewConfigRequest to put into the URL.
 */
package com.meldelix.matching;

import android.content.Context;

import com.meldelix.wfframework.datamodel.WFWebViewConfig;

import java.net.HttpURLConnection;

public class WebViewConfigLoader extends ApiLoader<WFWebViewConfig>
{
    private static final String LOG_TAG = WebViewConfigLoader.class.getName();

    private String title;
    private int heightMDpi;
    private int heightHDpi;
    private int heightXhDpi;
    private Integer heightXxhDpi;
    private String imageMDpi;
    private String imageHDpi;
    private String imageXhDpi;
    private String imageXxhDpi;
    private int location;
    private String url;
    private String urlLeft;
    private String jumpLeft;
    private String urlRight;
    private String jumpRight;
    private String hideAfter;
    private String jump;
    private boolean paid;

    /**
     * Stays null unless the constructor gets a non-null, non-empty value. WebViewConfigRequest
     * passes it to createUrlWithReferrer.
     */
    String referrer = null;

    public WebViewConfigLoader(Context context, RequestCallback<WFWebViewConfig> result, String referrer)
    {
        super(context, result);
        if (referrer != null && !referrer.equals("")) {
            this.referrer = referrer;
        }
    }

    @Override
    protected ApiRequest createRequest()
    {
        return new WebViewConfigRequest(this);
    }

    @Override
    protected void readResponseHeaders(HttpURLConnection conn)
    {
        // The parent's header handling runs first, and the rest only copies headers into fields.
        super.readResponseHeaders(conn);

        // Each missing string header leaves its field null, while numeric headers default to 0 and
        // X-Paid defaults to false.
        this.title = conn.getHeaderField("X-Title");
        this.url = conn.getHeaderField("X-Url");
        this.urlLeft = conn.getHeaderField("X-Url-Left");
        this.jumpLeft = conn.getHeaderField("X-Jump-Left");
        this.urlRight = conn.getHeaderField("X-Url-Right");
        this.jumpRight = conn.getHeaderField("X-Jump-Right");
        this.hideAfter = conn.getHeaderField("X-Hide-After");
        this.jump = conn.getHeaderField("X-Jump");

        this.imageMDpi = conn.getHeaderField("X-Image-M-DPI");
        this.imageHDpi = conn.getHeaderField("X-Image-H-DPI");
        this.imageXhDpi = conn.getHeaderField("X-Image-Xh-DPI");
        this.imageXxhDpi = conn.getHeaderField("X-Image-Xxh-DPI");

        // Heights fall back to 0 when the header is absent or not an integer. For example, 120
        // gives 120 and 12px gives 0.
        this.heightMDpi = parseIntHeader(conn.getHeaderField("X-Height-M-DPI"), 0);
        this.heightHDpi = parseIntHeader(conn.getHeaderField("X-Height-H-DPI"), 0);
        this.heightXhDpi = parseIntHeader(conn.getHeaderField("X-Height-XH-DPI"), 0);
        // The int result is boxed into the Integer field.
        this.heightXxhDpi = parseIntHeader(conn.getHeaderField("X-Height-XXH-DPI"), 0);

        this.location = parseIntHeader(conn.getHeaderField("X-Location"), 0);

        this.paid = parseBoolHeader(conn.getHeaderField("X-Paid"), false);
    }

    /**
     * Returns the parsed integer, or notFoundValue when the header is null or Integer.parseInt
     * throws, as it does for abc or 3.5.
     */
    private static int parseIntHeader(String headerValue, int notFoundValue)
    {
        int returnValue = notFoundValue;

        if (headerValue != null)
        {
            try
            {
                returnValue = Integer.parseInt(headerValue);
            }
            catch (Exception ex)
            {

            }
        }

        return returnValue;
    }

    /**
     * Returns notFoundValue only for a null header. Any other value is true only for true in any
     * letter case, so yes or 1 gives false.
     */
    private static boolean parseBoolHeader(String headerValue, boolean notFoundValue)
    {
        boolean returnValue = notFoundValue;

        if (headerValue != null)
        {
            try
            {
                returnValue = Boolean.parseBoolean(headerValue);
            }
            catch (Exception ex)
            {

            }
        }

        return returnValue;
    }

    /**
     * Takes the HTML body and pairs it with the stored header fields through createConfig, which
     * subclasses can override.
     */
    @Override
    protected WFWebViewConfig parseResult(String html)
    {
        return createConfig(html);
    }

    protected WFWebViewConfig createConfig(String html)
    {
        return new WFWebViewConfig(html,
                title,
                imageMDpi,
                imageHDpi,
                imageXhDpi,
                imageXxhDpi,
                heightMDpi,
                heightHDpi,
                heightXhDpi,
                heightXxhDpi,
                location,
                url,
                urlLeft,
                jumpLeft,
                urlRight,
                jumpRight,
                hideAfter,
                jump,
                paid);
    }

    /**
     * Lists every header-derived field except paid, under the WFWebViewCommand label.
     */
    @Override
    public String toString()
    {
        return "WFWebViewCommand [mTitle=" + title + ", mHeightMDPI=" + heightMDpi + ", mHeightHDPI=" + heightHDpi + ", mHeightXHDPI=" + heightXhDpi
                + ", mHeightXXHDPI=" + heightXxhDpi + ", mImageMDPI=" + imageMDpi + ", mImageHDPI=" + imageHDpi + ", mImageXHDPI=" + imageXhDpi
                + ", mImageXXHDPI=" + imageXxhDpi + ", mLocation=" + location  + ", mUrl=" + url
                + ", mUrlLeft=" + urlLeft + ", mJumpLeft=" + jumpLeft + ", mUrlRight=" + urlRight + ", mJumpRight=" + jumpRight + ", mHideAfter=" + hideAfter
                + ", mJump=" + jump + "]";
    }

}
