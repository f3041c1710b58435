package com.meldelix.wfframework.ui.contactlist;

import android.os.Bundle;

import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.BaseFragmentActivity;
import com.meldelix.matching.FragmentFactory;

/**
 * The phone's contacts, for a new game where the system has no contact picker.
 */
public class ContactListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ensureRootFragment();
    }

    @Override
    protected BaseDialogFragment createRootFragment() {
        return FragmentFactory.getInstance().createContactListFragment();
    }
}
