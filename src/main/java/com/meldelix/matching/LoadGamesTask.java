/*
 * Loads the list's game groups. doInBackground groups the game manager's games by the sections
 * from the fragment's section provider into a map keyed by string. onPostExecute hands that map to
 * the fragment's onGamesLoaded.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

import java.util.HashMap;
import java.util.List;

public class LoadGamesTask extends BackgroundTask<Void, HashMap<String, List<WFGame>>> {
    final GameListFragment fragment;

    public LoadGamesTask(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    protected HashMap<String, List<WFGame>> doInBackground(Void... voids) {
        // Games and sections are read when the task runs, not when it is constructed.
        return fragment.groupGames(GameManager.getGameManager().getGames(),
                fragment.sectionProvider.getSections());
    }

    @Override
    protected void onPostExecute(HashMap<String, List<WFGame>> games) {
        fragment.onGamesLoaded(games);
    }
}
