/*
 * Callbacks a news view's host receives about loading, link clicks and visibility.
 */
package com.meldelix.matching;

public interface NewsListener
{
    public void onLoadStarted();
    public void onUrlClicked(String url);
    public void onLoadingChanged(boolean isLoading);
    public void onShown();
    public void onHidden();
}
