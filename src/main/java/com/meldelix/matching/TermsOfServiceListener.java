package com.meldelix.matching;

import com.meldelix.wfframework.ui.common.TermsOfServiceFragment;

/**
 * The host of the terms of service, told whether the user accepted or declined them.
 */
public interface TermsOfServiceListener extends Injector {
    void onTermsAccepted(TermsOfServiceFragment fragment);

    void onTermsDeclined(TermsOfServiceFragment fragment);
}
