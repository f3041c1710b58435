/*
 * Dialog customizer that gives the content container the user_lapsed_background drawable when the
 * builder's title is null or empty. Dialogs with a title are left unchanged.
 */
package com.meldelix.matching;

import android.text.TextUtils;
import android.view.View;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

public class UserLapsedDialogStyler implements DialogCustomizer {

    @Override
    public void customize(View dialogContentView, WFNewAlertDialogFragment.Builder builder) {
        if (TextUtils.isEmpty(builder.title)) {
            View contentContainerView =
                    dialogContentView
                            .findViewById(R.id.AlertDialogFragment_content_container);

            contentContainerView
                    .setBackgroundResource(R.drawable.user_lapsed_background);
        }
    }
}
