/*
 * Supplies the app's own fragment subclasses when the framework's FragmentFactory asks for its
 * game, chat, game-create or settings screens. Each method builds a new instance on every call, so
 * no two screens share a fragment.
 */
package com.meldelix.matching;

import com.meldelix.matching.ui.chat.MWFChatFragment;
import com.meldelix.matching.ui.game.MWFGameFragment;
import com.meldelix.matching.ui.game.MWFTutorialFragment;
import com.meldelix.matching.ui.gamelist.MWFGameCreateFragment;
import com.meldelix.matching.ui.settings.MWFSettingsFragment;
import com.meldelix.wfframework.ui.chat.ChatFragment;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;
import com.meldelix.wfframework.ui.settings.SettingsFragment;

/**
 * The app's fragments for the framework's screens.
 */
public class GameDataProvider extends FragmentFactory {

    /**
     * The placeholder slot gets the full game fragment, seen by callers only as an
     * AbstractGameFragment.
     */
    @Override
    public AbstractGameFragment createPlaceholderFragment() {
        return new MWFGameFragment();
    }

    @Override
    public ChatFragment createChatFragment() {
        return new MWFChatFragment();
    }

    /**
     * Not marked as an override, so only callers that hold a GameDataProvider reach it.
     */
    public MWFTutorialFragment createTutorialFragment() {
        return new MWFTutorialFragment();
    }

    @Override
    public GameCreateFragment createGameCreateFragment() {
        return new MWFGameCreateFragment();
    }

    @Override
    public SettingsFragment createSettingsFragment() {
        return new MWFSettingsFragment();
    }
}
