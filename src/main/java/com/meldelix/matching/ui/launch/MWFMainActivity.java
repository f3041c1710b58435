/*
 * Launch activity that takes all its behavior from the framework's MainActivity and marks itself
 * as an AppActivity.
 */
package com.meldelix.matching.ui.launch;

import android.os.Bundle;

import com.meldelix.matching.AppActivity;
import com.meldelix.wfframework.ui.launch.MainActivity;

public class MWFMainActivity extends MainActivity implements AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
