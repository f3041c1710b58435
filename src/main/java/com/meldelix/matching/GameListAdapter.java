package com.meldelix.matching;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldelix.wfframework.datamodel.WFGame;
import com.meldelix.wfframework.datamodel.WFGame.WFGameDisplayState;
import com.meldelix.wfframework.ui.gamelist.GameListFragment;
import com.meldelix.wfframework.ui.general.WebviewWrapperRelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the game list as GameListBuilder made them: each row inflates the layout of its
 * type and binds its view holder. A game row offers a nudge while the opponent has not moved for
 * a day since the last nudge, a rematch once the game is over, and Delete after a long press.
 */
public class GameListAdapter extends BaseAdapter {

    /** The time after a nudge before the opponent can be nudged again. */
    private static final long NUDGE_INTERVAL = 24L * 60 * 60 * 1000;

    protected final Context context;
    private GameListFragment fragment;
    private List<ListItem> items = new ArrayList<ListItem>();
    private boolean editing;
    private long deletingGameId = -1L;
    private long selectedGameId = -1L;
    private int xpromoPosition = -1;

    public GameListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The fragment whose actions the rows' buttons start: nudge, rematch and delete, and the legal row's link and button.
     */
    public void setFragment(GameListFragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** The first row of the type, or -1. */
    public int indexOf(ListItemType type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes the first row of the type out of the list and returns it; null when there is none.
     * The inline cross-promo row's place is kept for getXpromoPosition.
     */
    public ListItem removeItem(ListItemType type) {
        int index = indexOf(type);
        if (index < 0) {
            return null;
        }
        if (type == ListItemType.INLINE_XPROMO) {
            xpromoPosition = index;
        }
        return items.remove(index);
    }

    public void removeItems(ListItemType type) {
        while (removeItem(type) != null) {
        }
    }

    public void insertItem(ListItem item, int position) {
        items.add(Math.min(position, items.size()), item);
    }

    /** Where the inline cross-promo row stands, or stood when it was taken out; -1 if never listed. */
    public int getXpromoPosition() {
        int index = indexOf(ListItemType.INLINE_XPROMO);
        return index >= 0 ? index : xpromoPosition;
    }

    public ListItem getListItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getListItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ListItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getListItem(position).getTypeOrdinal();
    }

    @Override
    public boolean isEnabled(int position) {
        return getListItem(position).isEnabled();
    }

    public boolean isEditing() {
        return editing;
    }

    public void setDeletingGameId(long gameId) {
        deletingGameId = gameId;
    }

    public void setSelectedGameId(long gameId) {
        selectedGameId = gameId;
        notifyDataSetChanged();
    }

    /**
     * Shows the tile's activity indicator while its game loads.
     */
    public void updateTileHolder(TileViewHolder holder, boolean loading) {
        if (holder.activityIndicator != null) {
            holder.activityIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = getListItem(position);
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(item.getLayoutId(), parent, false);
            view.setTag(createHolder(item, view));
            if (item.type == ListItemType.GAME_CREATE_HEADER) {
                bindView(view);
            }
        }
        if (item.backgroundResId != -1) {
            view.setBackgroundResource(item.backgroundResId);
        }
        switch (item.type) {
        case HEADER:
        case HEADER_RIGHT:
            ((TextView) view.findViewById(ResourceIds.game_list_item_title)).setText(((HeaderItem) item).title);
            break;
        case GAME_CELL:
            bindGameCell((GameListViewHolder) view.getTag(), (GameCellItem) item);
            break;
        case SUGGESTED_FRIEND:
            SuggestedFriendViewHolder friendHolder = (SuggestedFriendViewHolder) view.getTag();
            SuggestedFriendItem friendItem = (SuggestedFriendItem) item;
            friendHolder.suggestedFriendTitle.setText(friendItem.friend.getUser().getName());
            friendHolder.suggestedFriendDescription.setText(SuggestedFriendText.getSuggestedFriendDescription(context, friendItem.friend));
            break;
        case LEADERBOARD_CONTENT:
            java.util.Date resetDate = ManagerRegistry.getAuthManager().getLeaderboardResetDate();
            if (resetDate != null) {
                ((TextView) view.findViewById(ResourceIds.game_list_item_title)).setText(context.getString(R.string.game_list_leaderboard_resets,
                        java.text.DateFormat.getDateInstance().format(resetDate)));
            }
            break;
        case CUSTOM_DIALOG:
            CustomDialogViewHolder dialogHolder = (CustomDialogViewHolder) view.getTag();
            dialogHolder.titleView.setText(((CustomDialogItem) item).dialog.getCellHeaderText());
            dialogHolder.detailsView.setText(((CustomDialogItem) item).dialog.getCellDetailText());
            // The dialog's image once it has one; else it is fetched, and the list is redrawn when it arrives.
            boolean fetching = ((CustomDialogItem) item).dialog.fetchImageFromServer(new CustomDialogImageListener(this));
            dialogHolder.progressBar.setVisibility(fetching ? View.VISIBLE : View.GONE);
            dialogHolder.imageView.setImageBitmap(((CustomDialogItem) item).dialog.getImage());
            break;
        case MOVE_WAITING:
            ((WaitingViewHolder) view.getTag()).waitingMessage.setText(R.string.game_list_move_waiting);
            break;
        case LEGAL:
            LegalViewHolder legalHolder = (LegalViewHolder) view.getTag();
            legalHolder.legalText.setOnClickListener(fragment == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.openLegal();
                }
            });
            legalHolder.buildDetailsButton.setOnClickListener(fragment == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.showBuildDetails();
                }
            });
            break;
        case WEB_VIEW_CELL:
            // The config is cleared when the page is to be hidden; the list is then built again without the cell.
            if (ManagerRegistry.getGameManager().getWebViewConfig() != null) {
                ((WebviewWrapperRelativeLayout) view).setConfig(ManagerRegistry.getGameManager().getWebViewConfig());
            }
            break;
        case INCENTIVIZED_AD:
            // The watch-to-earn offer while the ads SDK has one; without one (none yet, or used) the row shows none.
            boolean offer = fragment != null && fragment.canShowIncentivizedAd();
            OfferViewHolder offerHolder = (OfferViewHolder) view.getTag();
            offerHolder.panelContainer.setVisibility(offer ? View.VISIBLE : View.GONE);
            offerHolder.offerText.setText(offer ? GameListFragment.getIncentivizedAd(fragment).getOfferText() : null);
            offerHolder.offerSubtext.setText(offer ? GameListFragment.getIncentivizedAd(fragment).getOfferSubText() : null);
            break;
        default:
            break;
        }
        return view;
    }

    private Object createHolder(ListItem item, View view) {
        switch (item.type) {
        case GAME_CREATE_HEADER:
            return new CreateGameViewHolder(this, view);
        case GAME_CELL:
            return new GameListViewHolder(this, view);
        case SUGGESTED_FRIEND:
            return new SuggestedFriendViewHolder(this, view);
        case CUSTOM_DIALOG:
            return new CustomDialogViewHolder(this, view);
        case MOVE_WAITING:
            return new WaitingViewHolder(this, view);
        case FACEBOOK:
            return new FacebookViewHolder(this, (FacebookItem) item, view);
        case INCENTIVIZED_AD:
            return new OfferViewHolder(view);
        case LEGAL:
            return new LegalViewHolder(this, view);
        default:
            return new PanelViewHolder(this, view);
        }
    }

    /**
     * Binds the create-game header once, when its view is made.
     */
    protected void bindView(View view) {
    }

    private void bindGameCell(GameListViewHolder holder, GameCellItem item) {
        final WFGame game = item.game;
        // A random game that waits for its opponent has none to name yet.
        boolean searching = item.displayState == GameCellState.MOVE_SEARCHING;
        holder.title.setText(searching ? context.getString(R.string.game_create_list_item_random_opponent_title) : game.getDetailString(context));
        holder.detail.setText(searching ? context.getString(R.string.game_create_list_item_random_opponent_description) : getStatusText(item));
        updateTileHolder(holder.tileHolder, item.isSyncPending || game.getGameId() == selectedGameId);
        String name = holder.title.getText().toString();
        holder.tileHolder.tileLetter.setText(name.length() > 0 ? name.substring(0, 1).toUpperCase() : "?");
        holder.moveUserIndicator.setVisibility(item.displayState == GameCellState.MOVE_USER ? View.VISIBLE : View.GONE);
        int unread = game.getNumberOfUnreadChatMessages();
        holder.chatCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.chatCount.setText(String.valueOf(unread));
        boolean deleting = fragment != null && game.getGameId() == deletingGameId;
        holder.delete.setVisibility(deleting ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(deleting ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.deleteGame(game);
            }
        } : null);
        boolean nudgeable = fragment != null && game.getDisplayState() == WFGameDisplayState.MOVE_OPPONENT && isNudgeable(game);
        holder.nudge.setVisibility(nudgeable ? View.VISIBLE : View.GONE);
        holder.nudge.setOnClickListener(nudgeable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.nudgeGame(game);
            }
        } : null);
        boolean rematch = fragment != null && item.isGameOver && game.getOpponentId() > 0;
        holder.rematch.setVisibility(rematch ? View.VISIBLE : View.GONE);
        holder.rematch.setOnClickListener(rematch ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.startRematch(game);
            }
        } : null);
    }

    /**
     * The detail line of a game row: the opponent's name, or whose move it is.
     */
    public String getStatusText(GameCellItem item) {
        if (item.displayState == GameCellState.MOVE_USER && item.hasPendingMove) {
            return context.getString(R.string.game_move_sending);
        }
        return item.game.getDetailString(context);
    }

    public boolean isQuickPlayMode() {
        return false;
    }

    /**
     * A secret game hides who won until it is opened; this list has none.
     */
    public boolean isSecret(WFGame game) {
        return false;
    }

    /**
     * Whether a day has passed since the game's opponent was last nudged (its data's "nudged" time).
     */
    public boolean isNudgeable(WFGame game) {
        String data = game.getGameData();
        if (data == null || data.length() == 0) {
            return true;
        }
        try {
            long nudged = Long.parseLong(new JSONObject(data).optString("nudged", "0"));
            return System.currentTimeMillis() - nudged > NUDGE_INTERVAL;
        } catch (JSONException e) {
            return true;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
