/*
 * Lists users given as ids in the "userIds" argument so the host can start games with the checked
 * ones. onCreate makes one entry per id that the account manager knows, with the number of games
 * against that user, and sorts the entries by their natural order. It then gives each sorted
 * position a check state. The adapter reads rows and check states through this fragment as its
 * data source and writes toggles back through onItemChecked, so entries and checkStates must stay
 * index-aligned. close and startGames report to the host listener, cast to UserLapsedListener,
 * only when one is set.
 */
package com.meldelix.wfframework.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldelix.matching.BaseDialogFragment;
import com.meldelix.matching.FadeInRunnable;
import com.meldelix.matching.LapsedUserCheckListener;
import com.meldelix.matching.LapsedUserDataSource;
import com.meldelix.matching.LapsedUserEntry;
import com.meldelix.matching.ManagerRegistry;
import com.meldelix.matching.ModalCloseListener;
import com.meldelix.matching.R;
import com.meldelix.matching.StartGameClickListener;
import com.meldelix.matching.UserCheckState;
import com.meldelix.matching.UserLapsedAdapter;
import com.meldelix.matching.UserLapsedListener;
import com.meldelix.wfframework.datamodel.WFUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists friends who have stopped playing (the users whose ids come in the "userIds" argument),
 * most games together first, all checked, and hands the checked ones to the host to start games
 * with.
 */
public class UserLapsedFragment extends BaseDialogFragment implements LapsedUserDataSource, LapsedUserCheckListener {
    /**
     * Filled only in onCreate; a position indexes both this list and checkStates.
     */
    private final List<LapsedUserEntry> entries = new ArrayList<LapsedUserEntry>();
    private UserCheckState[] checkStates;

    public static UserCheckState[] getCheckStates(UserLapsedFragment fragment) {
        return fragment.checkStates;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments or a missing key leave entries empty, which gives an empty checkStates
        // array and a list with no rows.
        long[] userIds = getArguments() == null ? null : getArguments().getLongArray("userIds");
        if (userIds != null) {
            for (long userId : userIds) {
                WFUser user = ManagerRegistry.getAccountManager().getUser(userId);
                // Ids the account manager does not know are skipped, so there can be fewer rows
                // than ids; a repeated id gives a repeated row.
                if (user != null) {
                    entries.add(new LapsedUserEntry(this, user, ManagerRegistry.getGameManager().countGamesWithOpponent(userId)));
                }
            }
        }
        // Sorting must come before the check states are built, because state i is created for
        // sorted entry i; built earlier, the states would attach to the wrong users.
        Collections.sort(entries);
        checkStates = new UserCheckState[entries.size()];
        for (int i = 0; i < checkStates.length; i++) {
            // Each state records its user's id and its position.
            checkStates[i] = new UserCheckState(this, entries.get(i).user.getUserId(), i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.user_lapsed_fragment, container, false);

        UserLapsedAdapter adapter = new UserLapsedAdapter(getActivity());
        adapter.setDataSource(this);
        adapter.setListener(this);
        ((ListView) root.findViewById(R.id.user_lapsed_list)).setAdapter(adapter);
        root.findViewById(R.id.user_lapsed_start).setOnClickListener(new StartGameClickListener(this));
        root.findViewById(R.id.user_lapsed_close).setOnClickListener(new ModalCloseListener(this));

        // post queues the fade-in to run on the UI thread after this method has returned the root
        // to be attached.
        root.post(new FadeInRunnable(this, root));
        return root;
    }

    @Override
    public WFUser getUser(int position) {
        return entries.get(position).user;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public boolean isChecked(int position) {
        // position must lie in 0..getCount()-1; anything else throws
        // ArrayIndexOutOfBoundsException.
        return checkStates[position].isChecked;
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        checkStates[position].isChecked = isChecked;
        // hasModified records that the user toggled this row, separate from the checked value
        // itself.
        checkStates[position].hasModified = true;
    }

    public void close() {
        // Without a host listener, the close tap has no effect.
        if (getHostListener() != null) {
            ((UserLapsedListener) getHostListener()).onLapsedFragmentClosed(this);
        }
    }

    public void startGames(List<WFUser> users) {
        // The ids keep the order of the list passed in: users with ids 7 and 9 give [7, 9].
        long[] userIds = new long[users.size()];
        for (int i = 0; i < userIds.length; i++) {
            userIds[i] = users.get(i).getUserId();
        }
        if (getHostListener() != null) {
            ((UserLapsedListener) getHostListener()).onLapsedUsersSelected(this, userIds);
        }
    }
}
