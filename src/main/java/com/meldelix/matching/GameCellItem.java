/*
 * Row for one game. buildGameCells fills every public field after construction, and isGameOver can
 * be true only for cells in the game-over section.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFGame;

public class GameCellItem extends ListItem {
    final GameListBuilder builder;

    public GameCellState displayState;
    public WFGame game;
    public boolean isGameOver = false;
    public boolean hasPendingMove = false;
    public boolean isSyncPending = false;
    public String statusText = null;

    public GameCellItem(GameListBuilder parent, ListItemType type, int backgroundResId) {
        super(parent, type, backgroundResId);
        this.builder = parent;
    }
}
