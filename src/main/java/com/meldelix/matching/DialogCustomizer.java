/*
 * Hook for adjusting a dialog's inflated view together with its alert dialog builder.
 */
package com.meldelix.matching;

import android.view.View;

import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;

public interface DialogCustomizer {

	public void customize(View dialogView, WFNewAlertDialogFragment.Builder builder);
}
