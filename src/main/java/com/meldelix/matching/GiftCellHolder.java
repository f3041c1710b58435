/*
 * Caches the views of one gift inbox row: the picture, the selection check mark and two detail
 * lines. GiftInboxAdapter looks them up once per inflated row and rebinds them each time the row
 * is reused.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.ImageView;

import com.meldelix.wfframework.ui.widget.FacebookImageView;
import com.meldelix.wfframework.ui.widget.TextView;

public class GiftCellHolder {
    
    final GiftInboxAdapter adapter;
    public final FacebookImageView picture;
    public final ImageView checkbox;
    public final TextView details;
    public final TextView details2;
    
    public GiftCellHolder(GiftInboxAdapter adapter, View container) {
        
        this.adapter = adapter;
        
        // Each lookup assumes the row layout holds these ids with these view types; any other view
        // type fails the cast with ClassCastException.
        picture = (FacebookImageView) container.findViewById(ResourceIds.gift_inbox_cell_main_image);
        checkbox = (ImageView) container.findViewById(ResourceIds.gift_inbox_cell_checkbox);
        details = (TextView) container.findViewById(ResourceIds.gift_inbox_cell_details);
        details2 = (TextView) container.findViewById(ResourceIds.gift_inbox_cell_details_2);
        
    }

}
