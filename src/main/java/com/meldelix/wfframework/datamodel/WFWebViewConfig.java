/*
 * Holds one web cell's settings as public final fields, set once in the constructor and read
 * directly with no getters. Each value is kept as given: strings such as mHideAfter and the jump
 * fields stay unparsed, and the per-density images and heights sit in parallel fields rather than
 * in a lookup.
 */
package com.meldelix.wfframework.datamodel;

/**
 * The promotional web cell of the game list: the page's HTML and what its X-* response headers
 * said (title, per-density images and heights, links, hide delay, whether ad-free users see it).
 */
public class WFWebViewConfig
{
    public final String mWebviewData;
    public final String mTitle;
    public final String mImageMDPI;
    public final String mImageHDPI;
    public final String mImageXHDPI;
    public final String mImageXXHDPI;
    public final int mHeightMDPI;
    public final int mHeightHDPI;
    public final int mHeightXHDPI;
    /**
     * Boxed Integer unlike the other three heights, so it can be null; unboxing it into an int
     * throws NullPointerException in that case.
     */
    public final Integer mHeightXXHDPI;
    public final int mLocation;
    public final String mUrl;
    public final String mUrlLeft;
    public final String mJumpLeft;
    public final String mUrlRight;
    public final String mJumpRight;
    public final String mHideAfter;
    public final String mJump;
    public final boolean mCanShowToNoAdUsers;

    /**
     * Assigns each argument to the field in the same position with no checks. Many neighbouring
     * parameters share a type (urlLeft, jumpLeft, urlRight, jumpRight), so swapped arguments still
     * compile.
     */
    public WFWebViewConfig(String webviewData, String title, String imageMDPI, String imageHDPI, String imageXHDPI,
                           String imageXXHDPI, int heightMDPI, int heightHDPI, int heightXHDPI, Integer heightXXHDPI,
                           int location, String url, String urlLeft, String jumpLeft, String urlRight, String jumpRight,
                           String hideAfter, String jump, boolean canShowToNoAdUsers)
    {
        mWebviewData = webviewData;
        mTitle = title;
        mImageMDPI = imageMDPI;
        mImageHDPI = imageHDPI;
        mImageXHDPI = imageXHDPI;
        mImageXXHDPI = imageXXHDPI;
        mHeightMDPI = heightMDPI;
        mHeightHDPI = heightHDPI;
        mHeightXHDPI = heightXHDPI;
        mHeightXXHDPI = heightXXHDPI;
        mLocation = location;
        mUrl = url;
        mUrlLeft = urlLeft;
        mJumpLeft = jumpLeft;
        mUrlRight = urlRight;
        mJumpRight = jumpRight;
        mHideAfter = hideAfter;
        mJump = jump;
        mCanShowToNoAdUsers = canShowToNoAdUsers;
    }
}
