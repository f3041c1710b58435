/*
 * Row that carries the current user's custom server dialog. buildItems places it in the your-move
 * panel and gives it a middle background when rows precede it.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.datamodel.WFCustomServerDialog;

public class CustomDialogItem extends ListItem {
    final GameListBuilder builder;
    public WFCustomServerDialog dialog;

    public CustomDialogItem(GameListBuilder parent, ListItemType type, int backgroundResId, WFCustomServerDialog dialog) {
        super(parent, type, backgroundResId);
        this.builder = parent;
        this.dialog = dialog;
    }
}
