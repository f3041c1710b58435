/*
 * List adapter for the gift inbox. It holds the sorted gift list and a set of selected gifts, and
 * draws each row as a picture, a check mark and two detail lines. New data arrives through
 * setItems, which starts a GiftLoadTask. The task then swaps in the list, drops selections that
 * are no longer present and refreshes the view. Selection changes come from toggleSelection and
 * selectAll, and getSelectedGifts hands callers a copy.
 */
package com.meldelix.matching;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meldelix.wfframework.ui.widget.FacebookImageView;
import com.meldelix.wfframework.ui.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GiftInboxAdapter extends BaseAdapter {
    
    /**
     * The most recent load, kept so that setItems can cancel it before starting the next one.
     */
    private BackgroundTask<Void, List<ScoredWord>> loadTask;
    protected final Context context;
    protected List<ScoredWord> items;
    /**
     * A HashSet, so selection goes by ScoredWord equality and equal gifts count once.
     */
    protected Set<ScoredWord> selected;

    public GiftInboxAdapter(Context context) {
        
        this.items = new ArrayList<ScoredWord>();
        this.selected = new HashSet<ScoredWord>();
        
        this.context = context;
        
    }
    
    /**
     * The list passed in is sorted in place by the task. onLoaded may be null; otherwise it runs
     * after the adapter has taken the new data.
     */
    public void setItems(List<ScoredWord> items, Runnable onLoaded) {
        
        if(this.loadTask != null) this.loadTask.cancel(true);
        
        this.loadTask = new GiftLoadTask(this, items, onLoaded);
        this.loadTask.execute();
        
    }
    
    /**
     * Keeps selected a subset of items after a reload. Matches are gathered into a separate set
     * first because removing from selected while iterating it would fail.
     */
    final void pruneSelection() {
        
        Set<ScoredWord> removed = new HashSet<ScoredWord>();
        
        for(ScoredWord gift : selected) {
            if(!items.contains(gift)) removed.add(gift);
        }
        
        selected.removeAll(removed);
        
    }

    /**
     * Selecting adds every current item; deselecting clears the whole set.
     */
    public void selectAll(boolean select) {
        
        if(select) selected.addAll(items);
        else selected.clear();
        
        notifyDataSetChanged();
        
    }
    
    public List<ScoredWord> getSelectedGifts() {
        return new ArrayList<ScoredWord>(selected);
    }
    
    /**
     * Compares with >=, so an inbox with 0 items and 0 selected counts as all selected.
     */
    public boolean isAllSelected() {
        return selected.size() >= items.size();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getGift(i);
    }

    public ScoredWord getGift(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so an id can point to a different gift after a
        // reload.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        
        // A newly inflated row gets its holder stored as the view tag; a recycled row has its
        // holder read back from the tag below.
        GiftCellHolder holder = null;
        
        if(view == null) {
            
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(getLayoutResId(), parent, false);
            
            holder = createHolder(view);
            view.setTag(holder);
            
        }
        
        if(holder == null) holder = (GiftCellHolder) view.getTag();
        
        ScoredWord gift = getGift(i);
        
        // Checked on every bind because recycled rows must show the current selection, not that of
        // their previous gift.
        boolean isSelected = selected.contains(gift);
        
        bindPicture(gift, holder.picture);
        bindCheckbox(gift, holder.checkbox, isSelected);
        bindDetails(gift, holder.details, holder.details2);
        
        return view;
        
    }
    
    /**
     * createHolder, getLayoutResId and the bind methods are the points a subclass overrides to
     * change the row layout or how each part is drawn.
     */
    protected GiftCellHolder createHolder(View view) {
        return new GiftCellHolder(this, view);
    }

    protected int getLayoutResId() {
        return LayoutIds.gift_inbox_cell;
    }

    protected void bindPicture(ScoredWord gift, FacebookImageView picture) {
        // The picture is set up with gift.getTimestamp() passed as the Facebook id.
        picture.setupForFacebookId(gift.getTimestamp());
    }

    protected void bindCheckbox(ScoredWord gift, ImageView checkbox, boolean isSelected) {
        
        // INVISIBLE rather than GONE keeps the check mark's space, so the row does not shift when
        // its selection changes.
        if(isSelected) checkbox.setVisibility(View.VISIBLE);
        else checkbox.setVisibility(View.INVISIBLE);
        
    }

    protected void bindDetails(ScoredWord gift, TextView details, TextView details2) {
        
        details.setText(gift.getLabel());
        details2.setText(gift.getAvatarUrl());
        
    }

    /**
     * Flips one row's selection without calling notifyDataSetChanged; the caller must refresh the
     * list to show the change.
     */
    public void toggleSelection(int i) {
        
        ScoredWord gift = getGift(i);
        
        if(selected.contains(gift)) selected.remove(gift);
        else selected.add(gift);
        
    }

}
