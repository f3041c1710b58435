package com.meldelix.matching;

import android.os.Bundle;

/**
 * Activity that shows a single root fragment in the web activity layout.
 */
public abstract class WebActivity extends BaseFragmentActivity implements CloseRequestListener {
    @Override
    protected void setupActionBar() {
        configureActionBar();
    }

    /**
     * Fires when the activity is first created.
     * 
     * @param savedInstanceState
     *            Stores an instance of the activity's previous state so that it
     *            can be restored if the instance is killed due to an
     *            out-of-memory error.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate may already call finish when deauthorized. The layout and root fragment
        // are still set up.
        super.onCreate(savedInstanceState);

        // Must precede ensureRootFragment, because the root goes into web_fragment_root inside
        // this layout.
        setContentView(getLayoutId());

        ensureRootFragment();
    }

    /**
     * Finishes this activity.
     */
    @Override
    public void onRequestClose(CloseRequestEvent e) {
        finish();
    }

    /**
     * Must name a view inside the layout from getLayoutId.
     */
    @Override
    protected int getContainerId() {
        return ViewIds.web_fragment_root;
    }

    /**
     * Gets the id of the layout to inflate for this activity.
     * 
     * @return the layout id.
     */
    @Override
    protected int getLayoutId() {
        return LayoutIds.web_activity;
    }
}
