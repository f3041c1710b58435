package com.meldelix.matching;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * A fragment activity with an action bar that it sets up once, when it is created: the layout of
 * getActionBarLayoutId() as its custom view, else the header title as its title.
 */
public abstract class ActionBarFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
    }

    /**
     * The action bar of this activity's window, or null when the window has none.
     */
    public CompatActionBar getSupportActionBar() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new CompatActionBar(bar);
    }

    protected void setupActionBar() {
        CompatActionBar bar = getSupportActionBar();
        if (bar == null) {
            return;
        }
        if (getActionBarLayoutId() != 0) {
            bar.setCustomView(getLayoutInflater().inflate(getActionBarLayoutId(), null));
            bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        } else if (getHeaderTitle() != null) {
            bar.setTitle(getHeaderTitle());
        }
    }

    protected abstract BaseConfig getBaseConfig();

    public String getHeaderTitle() {
        return getTitleText();
    }

    public String getTitleText() {
        return null;
    }

    protected int getActionBarLayoutId() {
        return 0;
    }
}
