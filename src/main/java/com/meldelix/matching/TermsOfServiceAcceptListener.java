/*
 * Forwards each click on the accept button to the terms of service fragment's acceptTerms, and
 * does nothing else.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.common.TermsOfServiceFragment;

/**
 * The accept button of the terms of service.
 */
public class TermsOfServiceAcceptListener implements View.OnClickListener {
    /**
     * Must not be null, since onClick calls it directly.
     */
    final TermsOfServiceFragment fragment;

    public TermsOfServiceAcceptListener(TermsOfServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View clickedView) {
        fragment.acceptTerms();
    }
}
