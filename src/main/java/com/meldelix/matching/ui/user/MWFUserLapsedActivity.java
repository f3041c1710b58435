package com.meldelix.matching.ui.user;

import android.content.Intent;
import android.os.Bundle;

import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.UserLapsedListener;
import com.meldelix.wfframework.ui.user.UserLapsedFragment;

/**
 * The lapsed-friends screen. Its caller passes the friends' ids in the "userIds" extra and gets
 * the chosen ones back under the same key (RESULT_OK), or RESULT_CANCELED when it is closed.
 */
public class MWFUserLapsedActivity extends BaseFragmentActivity implements UserLapsedListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ensureRootFragment();
    }

    @Override
    protected UserLapsedFragment createRootFragment() {
        UserLapsedFragment fragment = FragmentFactory.getInstance().createUserLapsedFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public void onLapsedUsersSelected(UserLapsedFragment fragment, long[] userIds) {
        setResult(RESULT_OK, new Intent().putExtra("userIds", userIds));
        finish();
    }

    @Override
    public void onLapsedFragmentClosed(UserLapsedFragment fragment) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
