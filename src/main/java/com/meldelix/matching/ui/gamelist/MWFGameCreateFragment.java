/*
 * Builds the ordered list of game-creation choices shown by the inherited adapter. The list is a
 * header, then four fixed choices, then an SMS option only when the base class reports it
 * available. The adapter then gets the centered tab style, the items and a change notification.
 */
package com.meldelix.matching.ui.gamelist;

import com.meldelix.matching.GameCreateOption;
import com.meldelix.matching.TabMode;
import com.meldelix.wfframework.ui.gamelist.GameCreateFragment;

import java.util.ArrayList;
import java.util.List;

public class MWFGameCreateFragment extends GameCreateFragment {
    @Override
    public void buildSectionList() {
        final List<GameCreateOption> sections = new ArrayList<>();

        sections.add(GameCreateOption.SectionHeader);
        sections.add(GameCreateOption.FacebookFriends);
        sections.add(GameCreateOption.RandomOpponent);
        sections.add(GameCreateOption.UserName);
        sections.add(GameCreateOption.ContactList);
        if (isSmsInviteAvailable())
            sections.add(GameCreateOption.SMSInvite);

        adapter.setTabStyle(TabMode.Center);
        adapter.setItems(sections);
        adapter.notifyDataSetChanged();
    }
}
