package com.meldelix.matching;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.meldelix.wfframework.datamodel.WFCustomServerDialog$WFCustomServerDialogButton;
import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.dialog.WFCustomServerDialogFragment;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment;
import com.meldelix.wfframework.ui.dialog.WFNewAlertDialogFragment.Builder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * General logic for an activity that manages multiple fragments.
 */
public abstract class BaseFragmentActivity extends ActionBarFragmentActivity implements Injector, CustomServerDialogListener, StatusCallback {

    private static final String TAG = BaseFragmentActivity.class.getSimpleName();

    /**
     * Static flag shared by every activity. Once set, activities that cannot stay open finish in
     * onCreate and onResume. Nothing here clears it.
     */
    public static boolean deauthorized;

    /**
     * Set at the start of onDestroy and read by onBackPressed.
     */
    protected boolean destroyed;
    protected boolean finishing;

    /**
     * Weak references let detached fragments be collected. Dead entries are pruned in
     * getLiveFragments. All access synchronizes on the list.
     */
    private final List<WeakReference<Fragment>> fragments = new ArrayList<WeakReference<Fragment>>();
    /**
     * Registered in onCreate and unregistered in onDestroy. Keep the two paired: unregistering a
     * receiver that was never registered throws.
     */
    private final BroadcastReceiver deauthReceiver = new DeauthReceiver(this);

    /**
     * Fires when the activity is first created.
     *
     * @param savedInstanceState
     *            Stores an instance of the activity's previous state so that it
     *            can be restored if the instance is killed due to an
     *            out-of-memory error.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // These strings record the last activity for each lifecycle step in crash reports.
        CrashReporter.setString("last-activity-created", getClass().getName());

        // Listen for system-level deauthorization messages.
        registerReceiver(deauthReceiver, new IntentFilter(ServerRequest.getDeauthAction(getApplicationContext())));

        // Finish this activity right away if we're deauthed and we're not supposed to stay open.
        if (!canStayOpen() && deauthorized) {
            // Runs after registration, so onDestroy still has a receiver to unregister.
            finish();
        }
        onAfterCreate();
    }

    /**
     * Runs at the end of onCreate, for a subclass's own setup.
     */
    protected void onAfterCreate() {
    }

    /**
     * Always finish most activities on deauth.
     *
     * @return true if the activity may stay open while deauthorized.
     */
    protected boolean canStayOpen() {
        return false;
    }

    /**
     * Marks this activity as finishing before finishing it.
     */
    @Override
    public void finish() {
        // Set before super.finish() so it is already true in the callbacks that follow.
        finishing = true;
        super.finish();
    }

    /**
     * Checks if the activity has been destroyed.
     *
     * @return true once onDestroy has run.
     */
    public boolean wasDestroyed() {
        return destroyed;
    }

    /**
     * Fires when the activity dies.
     */
    @Override
    protected void onDestroy() {
        // Set first so code running during teardown sees the activity as destroyed.
        destroyed = true;

        unregisterReceiver(deauthReceiver);
        CrashReporter.setString("last-activity-destroyed", getClass().getName());
        super.onDestroy();
    }

    /**
     * Fires when the activity is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        CrashReporter.setString("last-activity-resumed", getClass().getName());
        // Volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Registering/unregistering the activity lifecycle callback.
        if (isLifecycleTracked()) {
            LifecycleTracker.getInstance().activityResumed(this);
        }

        // If this activity should not be able to handle being resumed in a deauthorized state.
        if (!canStayOpen() && deauthorized) {
            // Checked again because the static flag may have been set while this activity was not
            // in front.
            finish();
        }
    }

    /**
     * Fires when this this activity is no longer in focus.
     */
    @Override
    protected void onPause() {
        super.onPause();

        CrashReporter.setString("last-activity-paused", getClass().getName());

        // Registering/unregistering the activity lifecycle callback.
        if (isLifecycleTracked()) {
            LifecycleTracker.getInstance().activityPaused(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses after destruction are ignored.
        if (!wasDestroyed()) {
            // The fragment in the container must be a BaseDialogFragment; the cast in
            // getContentFragment throws otherwise.
            BaseDialogFragment contentFragment = getContentFragment();

            // Give the fragment a chance to handle a back press so we can define close-only buttons.
            if (contentFragment == null || !contentFragment.allowsBackPress()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Synchronized because getLiveFragments and findFragmentByClass read the same list.
        synchronized (fragments) {
            // Add a weak reference to the list of fragments so that we can send
            // events back.
            fragments.add(new WeakReference<Fragment>(fragment));
        }
    }

    /**
	 * Flag that tells if the activity is using the lifecycle compatible system. If true, the
	 * lifecycle callback will be registered for the activity and will keep track of its state.
     *
     * @return True if the lifecycle callback should be used.
     */
    protected boolean isLifecycleTracked() {
        return true;
    }

    /**
     * Gets the current content fragment, whether or not the fragment has been registered with this
     * activity.
     *
     * @return the fragment in the container view, or null.
     */
    protected BaseDialogFragment getContentFragment() {

        // Get the currently set fragment.
        return (BaseDialogFragment) getSupportFragmentManager().findFragmentById(getContainerId());
    }

    /**
     * Searches all fragments for the one that matches type.
     *
     * @param clazz
     * @return the matching fragment, or null.
     */
    protected BaseDialogFragment findFragmentOfType(Class<?> clazz) {

        // Prefers the content fragment, then the first attached fragment of that type. The match
        // must be a BaseDialogFragment because of the casts.
        BaseDialogFragment contentFragment = getContentFragment();
        if (contentFragment == null || !clazz.isInstance(contentFragment)) {

            // Attempt to find the fragment among the attached fragments.
            contentFragment = (BaseDialogFragment) findFragmentByClass(clazz);
        }

        return contentFragment;
    }

    /**
     * Inflate the root fragment if it doesn't already exist.
     */
    protected void ensureRootFragment() {

        // Check if the root fragment already exists.
        if (getRootFragment() == null) {

            // Create a fragment and add it to the activity.
            BaseDialogFragment fragment = createRootFragment();
            // The tag lets getRootFragment find this fragment again. That keeps a recreated
            // activity from adding a second root.
            getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment, getRootFragmentTag()).commit();

            // Ensure that the fragment gets added.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    private String getRootFragmentTag() {
        // For example, an activity class named GameActivity gives "GameActivity-RootFragment".
        return getClass().getSimpleName() + "-RootFragment";
    }

    protected void handleDeauth() {
        // Set before finishing so other activities see it when they are created or resumed.
        deauthorized = true;

        // Track event.
        AppServices.getEventTracker().logEvent("performance", "error", "deauth_user", null, null, "1", null);

        // Every activity with a registered receiver gets the broadcast, so all open ones finish.
        finish();
    }

    /**
     * Forwards a custom server dialog button press to a fragment that handles it.
     *
     * @param fragment
     *            The fragment that triggered the dialog.
     * @param buttonSet
     *            The set of buttons that were clicked.
     */
    @Override
    public void onCustomServerDialogButton(WFCustomServerDialogFragment fragment, WFCustomServerDialog$WFCustomServerDialogButton buttonSet) {

        // Find an attached fragment that handles the button press and forward it.
        CustomServerDialogListener handler = (CustomServerDialogListener) findFragmentOfType(CustomServerDialogListener.class);
        // Dropped when no attached fragment implements the listener.
        if (handler != null) {
            handler.onCustomServerDialogButton(fragment, buttonSet);
        }
    }

    /**
     * Gets the id of the view that holds the root fragment.
     *
     * @return the container view id.
     */
    protected int getContainerId() {
        return android.R.id.content;
    }

    /**
     * Retrieves the root fragment for this activity (if it exists).
     *
     * @return The root fragment (may be null);
     */
    public BaseDialogFragment getRootFragment() {
        return (BaseDialogFragment) getSupportFragmentManager().findFragmentByTag(getRootFragmentTag());
    }

    protected int getLayoutId() {
        return LayoutIds.fragment_container_activity;
    }

    /**
     * Must be overridden to define a root fragment.
     *
     * @return the root fragment to add.
     */
    protected abstract BaseDialogFragment createRootFragment();

    /**
     * No base configuration is provided.
     */
    @Override
    protected BaseConfig getBaseConfig() {
        return null;
    }

    /**
     * Lists all current fragments actively attached to this activity.
     *
     * @return the fragments that are still referenced.
     */
    private List<Fragment> getLiveFragments() {

        // Create a list of the fragments
        List<Fragment> result = new ArrayList<Fragment>();
        // Dead references are collected here and removed after the loop. Removing them while
        // iterating would throw ConcurrentModificationException.
        List<WeakReference<Fragment>> trash = new ArrayList<WeakReference<Fragment>>();

        synchronized (fragments) {
            for (WeakReference<Fragment> weakRef : fragments) {
                Fragment fragment = weakRef.get();
                if (fragment == null) {
                    trash.add(weakRef);
                } else {
                    result.add(fragment);
                }
            }

            // Remove all the dangling references. These would otherwise
            // accumulate and lead to a performance problem.
            fragments.removeAll(trash);
        }

        // Returns a separate list, so callbacks run outside the lock and may attach fragments
        // without disturbing iteration.
        return result;
    }

    /**
     * Returns the first attached fragment that matches the class specified
     * here. Obviously this should only be used for singleton fragments.
     *
     * @param clazz
     * @return the matching fragment, or null.
     */
    protected Fragment findFragmentByClass(Class clazz) {
        // A cleared reference yields null, which isInstance rejects. The first match in attach
        // order wins.
        synchronized(fragments) {
            for (WeakReference<Fragment> ref : fragments) {
                Fragment frag = ref.get();
                if(clazz.isInstance(frag)) {
                    return frag;
                }
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int code, String message) {
        // Each status callback goes to every live fragment that implements StatusCallback; others
        // are skipped.
        for (Fragment frag : getLiveFragments()) {
            if (frag instanceof StatusCallback) {
                ((StatusCallback) frag).onSuccess(code, message);
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        for (Fragment frag : getLiveFragments()) {
            if (frag instanceof StatusCallback) {
                ((StatusCallback) frag).onFailure(code, message);
            }
        }
    }

    @Override
    public void onWarning(int code, String message) {
        for (Fragment frag : getLiveFragments()) {
            if (frag instanceof StatusCallback) {
                ((StatusCallback) frag).onWarning(code, message);
            }
        }
    }

    @Override
    public void onStateChanged(int isBusy) {
        for (Fragment frag : getLiveFragments()) {
            if (frag instanceof StatusCallback) {
                ((StatusCallback) frag).onStateChanged(isBusy);
            }
        }
    }

    /**
     * Sets up a new match with the opponent of the given game. If the game
     * manager reports a count above zero for that opponent, the user is asked
     * to confirm first.
     */
    public void startRematchGame(long gameId, ResultCallback2<WFGame> completionCallback) {
        // A positive count of games with this opponent asks for confirmation through
        // RematchDialogListener instead of starting at once.
        WFGame original = ManagerRegistry.getGameManager().getGame(gameId);
        if (original == null) {
            // A game the manager no longer holds can't be rematched; the callback gets no game,
            // as when the user declines.
            completionCallback.onComplete(null);
            return;
        }
        int count = ManagerRegistry.getGameManager().countGamesWithOpponent(original.getOpponentId());
        if (count > 0) {
            Builder dialogBuilder = new Builder(this, DialogId.GameFragment_Rematch.ordinal());
            String message;
            // Exactly one game uses the singular message. Otherwise the count, for example 3, is
            // the format argument.
            if (count == 1) {
                message = getString(AppStrings.game_rematch_message_single);
            } else {
                message = getString(AppStrings.game_rematch_message_multiple, count);
            }
            dialogBuilder.setMessage(message);
            dialogBuilder.setTitle(getString(AppStrings.game_rematch_title));
            dialogBuilder.setNegativeButton(getString(AppStrings.general_no));
            dialogBuilder.setPositiveButton(getString(AppStrings.general_yes));

            WFNewAlertDialogFragment dialog = dialogBuilder.create();
            dialog.setListener(new RematchDialogListener(this, gameId, completionCallback));

            FragmentTransaction ftrans = getSupportFragmentManager().beginTransaction();
            // The "dialog" + id tag matches the tag BaseDialogFragment uses to find and dismiss
            // dialogs.
            ftrans.add(dialog, "dialog" + dialog.getDialogId());
            // Commits even after state is saved; the dialog may then be missing after a restore.
            ftrans.commitAllowingStateLoss();
        } else {
            // An instabot game gets a new instabot game instead of a rematch.
            final WFGame game = ManagerRegistry.getGameManager().getGame(gameId);
            // With no other games against this opponent, an instabot game leads to a new instabot
            // game. Anything else leads to a direct rematch.
            if (game != null && game.isInstabotCreateType()) {
                ManagerRegistry.getGameManager().createInstabotGame(completionCallback);
            } else {
                ManagerRegistry.getGameManager().createRematchGame(gameId, completionCallback);
            }
        }
    }

    /**
     * Sets up the action bar: no background, custom view only and no title.
     */
    @SuppressLint("NewApi")
    public void configureActionBar() {
        // Any exception is swallowed, which can leave the bar only partly configured.
        try {
            // Native action bar.
            if (Build.VERSION.SDK_INT >= 11) {
                ActionBar bar = getActionBar();
                if (bar == null) {
                    return;
                }

                // Remove the background.
                bar.setBackgroundDrawable(null);

                // Remove stock navigation options.
                bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                bar.setDisplayShowTitleEnabled(false);
            }

            // The support bar is configured on its own, whatever happened to the native one.
            CompatActionBar bar = getSupportActionBar();

            // Any kind of action bar.
            if (bar != null) {

                // Show the action bar.
                bar.show();

                // Remove the background.
                bar.setBackgroundDrawable((Drawable) null);

                // Remove stock navigation options.
                bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                bar.setDisplayShowTitleEnabled(false);

            }
        } catch (Exception e) {
            // noop
        }
    }
}
