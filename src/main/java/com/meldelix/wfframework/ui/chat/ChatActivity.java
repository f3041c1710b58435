package com.meldelix.wfframework.ui.chat;

import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.FragmentFactory;
import com.meldelix.matching.WebActivity;

/**
 * The chat screen of the open game, which the board opens (onShowChat); back returns to the game.
 */
public class ChatActivity extends WebActivity {
    @Override
    protected BaseDialogFragment createRootFragment() {
        return FragmentFactory.getInstance().createChatFragment();
    }
}
