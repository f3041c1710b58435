/*
 * Hosts the store: onCreate sets the layout from getLayoutId, then ensures the root fragment,
 * which comes from createStoreFragment. Subclasses can override that to supply a different
 * StoreFragment.
 */
package com.meldelix.wfframework.ui.store;

import android.os.Bundle;

import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;

/**
 * The store screen: its root fragment is the store fragment.
 */
public class StoreActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ensureRootFragment();
    }

    @Override
    protected BaseDialogFragment createRootFragment() {
        return createStoreFragment();
    }

    protected StoreFragment createStoreFragment() {
        return FragmentFactory.getInstance().createStoreFragment();
    }
}
