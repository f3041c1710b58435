package com.meldelix.wfframework.ui.gifts;

import android.os.Bundle;

import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;

/**
 * Hosts the gift inbox (ActivityRegistry's gift inbox screen); the extra "autoPopup" tells that
 * the game list opened it by itself.
 */
public class GiftInboxActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ensureRootFragment();
    }

    @Override
    protected BaseDialogFragment createRootFragment() {
        return FragmentFactory.getInstance().createGiftInboxFragment();
    }
}
