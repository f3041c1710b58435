/*
 * Starts games with the users checked in the lapsed-user list. It collects the user at each
 * checked position from the fragment's check-state array. With none checked it shows a long toast;
 * otherwise it logs an analytics event naming the count and passes the users to startGames.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.Toast;

import com.meldelix.wfframework.datamodel.WFUser;
import com.meldelix.wfframework.ui.user.UserLapsedFragment;

import java.util.ArrayList;
import java.util.List;

public class StartGameClickListener implements View.OnClickListener {
    final UserLapsedFragment fragment;

    public StartGameClickListener(final UserLapsedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final List<WFUser> users = new ArrayList<WFUser>();
        // A null check-state array leaves the list empty, which leads to the no-selection toast.
        if (UserLapsedFragment.getCheckStates(fragment) != null) {
            for (int i = 0; i < UserLapsedFragment.getCheckStates(fragment).length; i++) {
                // Null slots are skipped, so positions without a check state count as unchecked.
                if (UserLapsedFragment.getCheckStates(fragment)[i] != null
                        && UserLapsedFragment.getCheckStates(fragment)[i].isChecked) {
                    users.add(fragment.getUser(i));
                }
            }
        }
        if (users.size() == 0) {
            Toast.makeText(fragment.getContext(),
                    AppStrings.error_message_user_lapsed_game_create_no_selection,
                    Toast.LENGTH_LONG).show();

        } else {
            String action = null;
            // Only counts of one to three get a label; for four or more users the action stays
            // null in the event.
            switch (users.size()) {
            case 1:
                action = "one";
                break;
            case 2:

                action = "two";
                break;
            case 3:

                action = "three";
                break;
            }

            AppServices.getAnalytics().trackEvent("flows", "react_modal_2", "click_start_game",
                    action, null, null, null);

            this.fragment.startGames(users);
        }
    }
}
