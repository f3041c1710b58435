/*
 * Store screen that shows the coin balance in a custom action bar and hosts an MWFStoreFragment.
 * createStoreFragment registers this activity as the fragment's TimeTickListener and passes the
 * launching intent's extras as its arguments. The fragment then calls onTick with the user's coin
 * count, which is written into the action bar text.
 */
package com.meldelix.matching.ui.store;

import android.content.Intent;
import android.os.Bundle;

import com.meldelix.matching.R;
import com.meldelix.matching.TimeTickListener;
import com.meldelix.wfframework.ui.store.StoreActivity;
import com.meldelix.wfframework.ui.widget.TextView;

public class MWFStoreActivity extends StoreActivity implements TimeTickListener {
    protected TextView coinsText;

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.store_title);
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.action_bar_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the custom view or coin text can't be found, the exception is swallowed and coinsText
        // stays null, so onTick does nothing.
        try {
            coinsText = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.num_coins);
        } catch(Exception e) {

        }
    }

    @Override
    protected MWFStoreFragment createStoreFragment() {
        MWFStoreFragment fragment = new MWFStoreFragment();
        fragment.setStoreListener(this);

        Intent currentIntent = getIntent();
        // Without a launching intent the fragment gets no arguments.
        if (currentIntent != null)
            fragment.setArguments(currentIntent.getExtras());

        return fragment;
    }

    @Override
    public void onTick(long balance) {
        if (coinsText != null)
            coinsText.setText(String.valueOf(balance));
    }
}
