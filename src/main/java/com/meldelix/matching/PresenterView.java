/*
 * Callbacks a presenter uses to switch its screen between loading, content and error states.
 */
package com.meldelix.matching;

public interface PresenterView {
    
    void showLoading();
    
    void showContent();
    
    void hideLoading();
    
    void onError(String error);

}
