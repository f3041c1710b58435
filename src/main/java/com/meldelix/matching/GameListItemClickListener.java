/*
 * Routes taps on game list rows to fragment actions by the row's ListItem type, using the adapter
 * taken from the AdapterView. Most types map to one fragment call. Game cells also check their
 * display state, hide any visible delete button and mark the game selected before recovering or
 * opening it. Rows with no type go to the fragment's onItemClicked.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.AdapterView;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;

public class GameListItemClickListener implements AdapterView.OnItemClickListener
{
	final GameListFragment fragment;

	public GameListItemClickListener(GameListFragment f) {
		fragment= f;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

		GameListAdapter adapter = (GameListAdapter) adapterView.getAdapter();
		// With no adapter attached, the tap is ignored.
		if (adapter != null)
		{

			ListItem listItem = adapter.getListItem(position);

			if (listItem.type != null) {
				switch (listItem.type) {
					case SETTINGS:
						fragment.openSettings();
						break;
					case STORE:
						fragment.openStore();
						break;
					case SPIN:
						fragment.openSpin();
						break;
					case CUSTOM_DIALOG:
						fragment.showCustomDialog(((CustomDialogItem) listItem).dialog);
						break;
					case WELCOME:
					case GAME_CREATE_HEADER:
						fragment.openGameCreate();
						break;
					case INSTABOT:
						fragment.startInstabotGame();
						break;
					// FACEBOOKSMS and FACEBOOK both lead to the same Facebook friend invite.
					case FACEBOOKSMS:
						fragment.inviteFacebookFriends();
						break;
					case FACEBOOK:
						fragment.inviteFacebookFriends();
						break;
					case SMS_INVITE:
						fragment.inviteBySms();
						break;
					case MFS_INVITE:
						fragment.openMfsInvite();
						break;
					case INCENTIVIZED_AD:
						fragment.showIncentivizedAd();
						break;
					case GAME_CELL: {

						WFGame game = ((GameCellItem) listItem).game;
						GameCellState displayState = ((GameCellItem) listItem).displayState;

						// Only the eight listed states act on a tap; any other state reaches the
						// default branch and does nothing.
						switch (displayState) {
							case OUT_OF_SYNC:
							case INVITE_DECLINED_USER:
							case INVITE_DECLINED_OPPONENT:
							case DRAW:
							case MOVE_USER:
							case MOVE_OPPONENT:
							case WON_USER:
							case WON_OPPONENT: {
								// Taps are ignored while the adapter is in editing mode or when
								// the cell carries no game.
								if (!adapter.isEditing() && game != null)
								{
									// Hide a visible delete button before opening the game.
									View delete = view.findViewById(ResourceIds.game_list_item_delete);
									if( delete != null && delete.getVisibility() == View.VISIBLE )
									{
										delete.setVisibility( View.GONE );
										delete.setEnabled( false );
										adapter.setDeletingGameId(-1L);
									}

									adapter.setSelectedGameId(game.getGameId());

									// An out-of-sync game is recovered rather than opened, and the
									// row's tile holder is refreshed when the view's tag provides
									// one.
									if (displayState == GameCellState.OUT_OF_SYNC) {
										fragment.recoverGame(game.getGameId());

										if (view.getTag() != null && view.getTag() instanceof TileHolderProvider) {
											adapter.updateTileHolder(((TileHolderProvider) view.getTag()).getTileHolder(), true);
										}
									} else {
										// Every state except MOVE_USER and MOVE_OPPONENT logs a
										// completed_games view; for example, a WON_USER tap logs
										// it and a MOVE_USER tap does not.
										if (!(displayState == GameCellState.MOVE_USER || displayState == GameCellState.MOVE_OPPONENT)) {
											// Track a view event for the flows_completed_games event flow.
											AppServices.getEventTracker().track("flows", "completed_games", "view", null, null, "1", null);
										}

										fragment.openGame(game, (GameCellItem) listItem);
									}

								}
							}
							default:
								break;
						}
						break;
					}
					case SUGGESTED_FRIEND: {
						fragment.showSuggestedFriend(((SuggestedFriendItem) listItem).friend);
						break;
					}
					case LEADERBOARD_CONTENT:
						fragment.openLeaderboard();
						break;
					case DAILYCHALLENGE: {
						fragment.openDailyChallenge(listItem);
						break;
					}
				}
			} else {
				fragment.onItemClicked(listItem);
			}
		}
	}
}
