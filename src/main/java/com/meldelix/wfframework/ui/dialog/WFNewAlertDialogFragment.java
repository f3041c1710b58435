/*
 * Builds alert and progress dialogs from a Builder that the fragment keeps by reference. build()
 * hands the Builder to a new fragment, and onCreateDialog turns it into views only when the dialog
 * is shown. The content is a frame holding a padded message and, when asked for, a progress bar at
 * its end edge. A style set once through setDefaultStyle may customize that frame for every
 * dialog. The many static factories reduce to two shapes: a cancelable indeterminate progress
 * dialog with a message, and an alert with an optional title, a message and an OK button.
 */
package com.meldelix.wfframework.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.matching.AlertDialogStyle;
import com.meldelix.matching.IdentifiedDialogFragment;
import com.meldelix.matching.R;
import com.meldelix.matching.StatusCallback;

/**
 * An alert dialog known by its id. Its buttons report to the StatusCallback that was set, or else
 * to the hosting activity when it is one: positive as onSuccess, negative as onWarning, neutral
 * as onFailure, and a cancel as onStateChanged, each with the dialog id.
 */
public class WFNewAlertDialogFragment extends IdentifiedDialogFragment {

    /**
     * Static, so a style set once applies to every dialog this class builds afterwards, whichever
     * screen shows it.
     */
    private static AlertDialogStyle defaultStyle;

    /**
     * Held only in memory and not written to the fragment's arguments, so it is null when the
     * system recreates the fragment.
     */
    private Builder builder;
    /**
     * Takes precedence over the activity when both could receive the callbacks.
     */
    private StatusCallback listener;

    /**
     * A dialog with a spinning progress bar and the message, that a cancel closes.
     */
    public static WFNewAlertDialogFragment newInstance(Context context, int dialogId, String message) {
        // The Builder's cancelable default stays true, so a back press cancels this dialog and
        // onCancel reports it.
        return new Builder(context, dialogId).setMessage(message).setShowProgress(true).setIndeterminate(true).build();
    }

    /**
     * The progress dialog of newInstance(Context, int, String), under the name the Facebook friends
     * screen uses.
     */
    public static WFNewAlertDialogFragment create(Context context, int dialogId, String message) {
        return newInstance(context, dialogId, message);
    }

    /**
     * An alert with a title (none when null), the message and an OK button.
     */
    public static WFNewAlertDialogFragment newInstance(Context context, int dialogId, String title, String message) {
        // With a null title, the AlertDialog gets no title text; the OK label is resolved through
        // the context, so the context must not be null.
        return new Builder(context, dialogId).setTitle(title).setMessage(message).setPositiveButton(R.string.general_ok).build();
    }

    /** The alert of newInstance(Context, int, String, String), under the names the account screens use. */
    public static WFNewAlertDialogFragment create(Context context, int dialogId, String title, String message) {
        return newInstance(context, dialogId, title, message);
    }

    public static WFNewAlertDialogFragment createAlertDialog(Context context, int dialogId, String title, String message) {
        return newInstance(context, dialogId, title, message);
    }

    public static WFNewAlertDialogFragment newInstanceWithTitle(Context context, int dialogId, String title, String message) {
        return newInstance(context, dialogId, title, message);
    }

    /** The progress dialog of newInstance(Context, int, String). */
    public static WFNewAlertDialogFragment createProgressDialog(Context context, int dialogId, String message) {
        return newInstance(context, dialogId, message);
    }

    public static void setDefaultStyle(AlertDialogStyle style) {
        defaultStyle = style;
    }

    public void setListener(StatusCallback listener) {
        this.listener = listener;
    }

    public void setCallback(StatusCallback callback) {
        setListener(callback);
    }

    private StatusCallback getStatusCallback() {
        if (listener != null) {
            return listener;
        }
        // Falls back to the activity only when it implements StatusCallback; with no listener and
        // a plain activity, clicks and cancels go nowhere.
        return getActivity() instanceof StatusCallback ? (StatusCallback) getActivity() : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (builder == null) {
            // Recreated by the system without its content: nothing to show.
            dismissAllowingStateLoss();
            // The empty Builder lets the rest of this method run without null checks, while the
            // dismiss already requested closes the blank dialog.
            builder = new Builder(getActivity(), getDialogId());
        }
        // Read again each time the dialog is built, and true unless setCancelable(false) was
        // called.
        setCancelable(builder.cancelable);
        FrameLayout container = new FrameLayout(getActivity());
        // A fixed id, so the style's customize hook or other code can find the content container.
        container.setId(R.id.AlertDialogFragment_content_container);
        TextView messageView = new TextView(getActivity());
        // 16 dp in pixels: on a screen with density 2.0 this is 32 pixels on each side, and the
        // cast truncates any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setText(builder.message);
        container.addView(messageView);
        if (builder.showProgress) {
            ProgressBar progress = new ProgressBar(getActivity());
            progress.setIndeterminate(builder.indeterminate);
            // Drawn over the message in the frame, sized to its own content, at the end edge and
            // vertically centered.
            container.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL));
        }
        if (defaultStyle != null && defaultStyle.listener != null) {
            // The hook gets both the container and the Builder, so it can restyle the views
            // knowing the dialog's texts and flags.
            defaultStyle.listener.customize(container, builder);
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity()).setTitle(builder.title).setView(container);
        // One listener serves all three buttons and tells them apart by which.
        DialogInterface.OnClickListener clicks = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                StatusCallback callback = getStatusCallback();
                if (callback == null) {
                    // Nothing to report to; the AlertDialog still closes itself after the click.
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    callback.onSuccess(getDialogId(), null);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    callback.onWarning(getDialogId(), null);
                } else {
                    // Among the buttons set below, only the neutral one reaches this branch.
                    callback.onFailure(getDialogId(), null);
                }
            }
        };
        // Each button is added only when its text was set, so a Builder with no button texts gives
        // a dialog with no buttons.
        if (builder.positiveButton != null) {
            dialog.setPositiveButton(builder.positiveButton, clicks);
        }
        if (builder.negativeButton != null) {
            dialog.setNegativeButton(builder.negativeButton, clicks);
        }
        if (builder.neutralButton != null) {
            dialog.setNeutralButton(builder.neutralButton, clicks);
        }
        return dialog.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, by back press or by touch outside when cancelable, is reported with the dialog
        // id and no button result.
        StatusCallback callback = getStatusCallback();
        if (callback != null) {
            callback.onStateChanged(getDialogId());
        }
    }

    /**
     * Collects a dialog's texts and buttons.
     */
    public static class Builder {
        private final Context context;
        private final int dialogId;
        /**
         * Public, unlike the other fields, so code outside the class can read or replace the title
         * directly.
         */
        public String title;
        private String message;
        private String positiveButton;
        private String negativeButton;
        private String neutralButton;
        /**
         * True by default, so dialogs can be cancelled unless the caller turns this off.
         */
        private boolean cancelable = true;
        private boolean showProgress;
        private boolean indeterminate;

        public Builder(Context context, int dialogId) {
            this.context = context;
            this.dialogId = dialogId;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            // Resolves the resource through the Builder's context when called, not when the dialog
            // is shown.
            return setTitle(context.getString(titleId));
        }

        public Builder setMessage(CharSequence message) {
            // Keeps only plain text: toString drops any styling spans the CharSequence carried.
            this.message = message == null ? null : message.toString();
            return this;
        }

        public Builder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public Builder setIndeterminate(boolean indeterminate) {
            this.indeterminate = indeterminate;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setPositiveButton(int textId) {
            return setPositiveButton(context.getString(textId));
        }

        /**
         * Same as setPositiveButton(int), under another name.
         */
        public Builder setPositiveButtonRes(int textId) {
            return setPositiveButton(textId);
        }

        public Builder setNegativeButton(String text) {
            this.negativeButton = text;
            return this;
        }

        public Builder setNegativeButton(int textId) {
            return setNegativeButton(context.getString(textId));
        }

        public Builder setNeutralButton(String text) {
            this.neutralButton = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public WFNewAlertDialogFragment build() {
            WFNewAlertDialogFragment dialog = new WFNewAlertDialogFragment();
            dialog.setDialogId(dialogId);
            // The fragment keeps this very Builder, so setters called after build and before the
            // dialog is shown still change what appears.
            dialog.builder = this;
            return dialog;
        }

        /**
         * Same as build().
         */
        public WFNewAlertDialogFragment create() {
            return build();
        }
    }
}
