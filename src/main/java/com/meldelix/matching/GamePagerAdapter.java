/*
 * Supplies the three tabs of the game list screen, each built by FragmentFactory: settings at
 * position 0, game list at 1 and game creation at 2. getPageIconResId returns icons in the same
 * position order.
 */
package com.meldelix.matching;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meldelix.matching.ui.gamelist.MWFGameListActivity;

public class GamePagerAdapter extends FragmentPagerAdapter implements TabIconProvider {

  final MWFGameListActivity activity;

  public GamePagerAdapter(MWFGameListActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  @Override
  public Fragment getItem(int position) {
    // Positions outside 0 to 2 return null; a getCount of 3 keeps the pager from asking for them.
    return position == 1 ? FragmentFactory.getInstance().createGameListFragment() :
           position == 0 ? FragmentFactory.getInstance().createSettingsFragment() :
           position == 2 ? FragmentFactory.getInstance().createGameCreateFragment() : null;
  }

  @Override
  public int getCount() {
    return 3;
  }

  @Override
  public int getPageIconResId(int position) {
    // Returns 0 for any position other than 0 to 2.
    return position == 1 ? R.drawable.game_list_header_logo :
           position == 2 ? R.drawable.game_list_create_game_tab :
           position == 0 ? R.drawable.game_list_tab_settings : 0;
  }
}
