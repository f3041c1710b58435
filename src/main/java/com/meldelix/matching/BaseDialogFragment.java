package com.meldelix.matching;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

/**
 * Base class for a fragment that can present dialogs.
 */
public abstract class BaseDialogFragment extends Fragment implements StatusCallback {

    /**
     * Shared by all instances. It goes up in onStart and down in onStop, so it holds the number of
     * started fragments. Not synchronized.
     */
    public static int startedCount = 0;

    private static final String TAG = BaseDialogFragment.class.getSimpleName();

    /**
     * Set in onAttach only when the activity implements Injector, and cleared in onDetach.
     */
    private Injector hostListener;
    private boolean created = false;

    /**
     * One runnable per fragment, so every post runs the same executePendingTransactions on the
     * current manager.
     */
    private final Runnable pendingTransactionsRunnable = new PendingTransactionsTask(this);

    /**
     * Shows the specified dialog, completing the transaction later on the UI thread.
     * 
     * @param dialog
     *            The dialog to be shown.
     */
    public void showDialog(IdentifiedDialogFragment dialog) {
        // Completes the transaction later on the UI thread.
        showDialogDeferred(dialog, false);
    }
    
    /**
     * Shows the specified dialog, allowing you to specify whether to block until the data is saved.
     * 
     * @param dialog
     *            The dialog to be shown.
     * @param saveImmediate
     *            <code>true</code> to complete the current transaction before returning.
     */
    public void showDialogDeferred(IdentifiedDialogFragment dialog, boolean saveImmediate) {

        // Does nothing when detached, or when a dialog with this id is already present, so one id
        // is never added twice. The "dialog" + id tag is shared with dismissDialogById.
        if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("dialog" + dialog.getDialogId()) == null) {

            // Add the dialog.
            FragmentTransaction ftrans = getFragmentManager().beginTransaction();
            ftrans.add(dialog, "dialog" + dialog.getDialogId());
            // Commits even after state is saved; the dialog may be lost on restore.
            ftrans.commitAllowingStateLoss();
            
            // Optionally complete the current transaction prior to continuing.
            runOnUiOrNow(saveImmediate);
        }
    }

    /**
     * Removes the dialog with the specified ID, if available.
     * 
     * @param dialogId
     *            The ID of the dialog to be removed.
     */
    public void dismissDialog(final int dialogId) {
        
        // If the dialog is not found yet, for example because its add is still pending, one retry
        // is posted to the UI thread.
        if (getFragmentManager() != null && !dismissDialogById(dialogId)) {
            
            // Do the work on the UI thread if the dialog could not be immediately removed.
            UiThread.runOnUiThread(new DismissDialogTask(this, dialogId));
        }
    }
    
    /**
     * Dismisses the dialog with the specified ID, returning a value indicating success.
     * 
     * @param dialogId
     *            The ID of the dialog to be removed.
     * @return <code>true</code> if the specified dialog was dismissed.
     */
    boolean dismissDialogById(int dialogId) {
        
        if (getFragmentManager() != null) {
            
            // Attempt to retrieve the existing dialog.
            Fragment dialog = getFragmentManager().findFragmentByTag("dialog" + dialogId);

            if (dialog != null) {
                
                // Remove the existing dialog, but only if it is attached.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // A found but unattached dialog still counts as dismissed, with an empty commit.
                if(dialog.isAdded()){
                    transaction.remove(dialog);
                }                

                // Commit the removal.
                transaction.commitAllowingStateLoss();

                // Complete the current transaction prior to continuing.
                runOnUiOrNow(false);

                // The fragment has been dismissed.
                return true;
            }
        }

        // The fragment could not be dismissed.
        return false;
    }

    /**
     * Indicates whether this fragment can consume a back button press.
     * 
     * @return <code>true</code> if the fragment is allowed to consume back button presses.
     */
    public boolean allowsBackPress() {
        
        // Do not consume back button presses by default.
        return false;
    }

    /**
     * Gets the current application {@link Context}.
     * 
     * @return the current application {@link Context}.
     */
    public Context getContext() {
        
        // Falls back to the AdConfig instance, used as a Context, when no activity is attached.
        Activity activity = getActivity();
        if(activity != null){
            return activity.getApplicationContext();
        } else {
            return AdConfig.getInstance();
        }
    }
    
    /**
     * Called when the object is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        // Set before super.onCreate so code run from the superclass already sees it.
        created = true;
        super.onCreate(savedInstanceState);
    }

    /**
     * Called when the object is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called when the object is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called when the object is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called when the object is started.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Must stay paired with the decrement in onStop.
        startedCount++;
    }

    /**
     * Called when the object is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();

        startedCount--;
    }

    /**
     * Called when the object is attached to an activity.
     * 
     * @param activity
     *            The activity the object was attached to.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Keep the host if it implements the injector interface.
        if (activity instanceof Injector) {
            // A host that does not implement Injector leaves hostListener null.
            hostListener = (Injector) activity;
        }
    }

    /**
     * Called when the object is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        hostListener = null;
    }

    /**
     * Gets the current host's injector.
     * 
     * @return a {@link Injector}.
     */
    public Injector getHostListener() {
        return hostListener;
    }

    /**
     * Convenience method to get the localized string from a resource ID.
     * 
     * @param id
     *            The id of the localized string to be retrieved.
     * @return The value of the string.
     */
    public String getLocalizedString(int id) {
        
        // Return the string if the host remains available.
        return getContext() == null ? "" : getContext().getString(id);
    }

    /**
     * Convenience method to get the localized string from a resource ID.
     * 
     * @param id
     *            The id of the localized string to be retrieved.
     * @param params
     *            The parameters to be substituted into the string.
     * @return The value of the string.
     */
    public String getFormattedString(int id, Object...params) {

        // Return the string if the host remains available.
        return getContext() == null ? "" : getContext().getString(id, params);
    }

    /**
     * Determines whether to post changes to the UI thread.
     * 
     * @param saveImmediate
     *            <code>true</code> to complete the current transaction.
     */
    protected void runOnUiOrNow(boolean saveImmediate) {
        
        // True runs executePendingTransactions on the calling thread, which then must be the main
        // thread. False posts it to the UI thread.
        if (saveImmediate) {
            
            // Run the post on the current thread.
            pendingTransactionsRunnable.run();
        } else {
            
            // Post dialog work to the UI thread.
            UiThread.runOnUiThread(pendingTransactionsRunnable);
        }
    }
    
    /**
     * Indicates whether this object has been created.
     * 
     * @return <code>true</code> if the object has been created.
     */
    protected boolean isCreated() {
        return created;
    }
    
    /**
     * The result of the referenced dialog, if one was activated from this
     * fragment.
     * 
     * @param code
     * @param userId
     */
    @Override
    public void onSuccess(int code, String userId) {
    }

    /**
     * The result of the referenced dialog, if one was activated from this
     * fragment.
     * 
     * @param code
     * @param userId
     */
    @Override
    public void onFailure(int code, String userId) {
    }

    /**
     * The result of the referenced dialog, if one was activated from this
     * fragment.
     * 
     * @param code
     * @param userId
     */
    @Override
    public void onWarning(int code, String userId) {
    }

    /**
     * The result of the referenced dialog, if one was activated from this
     * fragment.
     * 
     * @param state
     *            The new state of the process.
     */
    @Override
    public void onStateChanged(int state) {
    }
    
    /**
     * Checks if this fragment is active.
     * 
     * @return a boolean indicating if the fragment is active.
     */
    protected boolean isActive() {
        // True only while added, attached and not being removed.
        return isAdded() && !isDetached() && !isRemoving();
    }

}
