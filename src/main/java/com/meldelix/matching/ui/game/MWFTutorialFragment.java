/*
 * The tutorial variant of the game fragment builds the same game view with tutorialMode set to
 * true and does not redirect when there is no game. When a game is created, it marks the
 * first-time experience as completed and starts the game list activity.
 */
package com.meldelix.matching.ui.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.matching.ActivityRegistry;
import com.meldelix.matching.ManagerRegistry;

public class MWFTutorialFragment extends MWFGameFragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return this.createGameView(inflater, container, savedInstanceState, true);
   }

   @Override
   protected boolean redirectIfNoGame() {
      return false;
   }

   @Override
   public void onGameCreated() {
      // The parent hook is empty, so only the steps below take effect.
      super.onGameCreated();
      // The tutorial has been played through: the launcher opens the game list from now on.
      ManagerRegistry.getAccountManager().getUserPreferences().setFirstTimeUserExperienceCompleted(true);
      Intent intent = new Intent(this.getActivity(), ActivityRegistry.getInstance().getGameListActivity());
      // Two intent flags are set on the game list intent before it is started.
      intent.addFlags(268435456);
      intent.addFlags(67108864);
      this.startActivity(intent);
   }
}
