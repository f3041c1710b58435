/*
 * Holds the icon and label views of one intent chooser row, looked up once so IntentChooserAdapter
 * can reuse them through the view tag.
 */
package com.meldelix.matching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ChooserCellHolder {
    
    public final ImageView icon;
    public final TextView label;

    public ChooserCellHolder(View container) {
        
        icon = (ImageView) container.findViewById(ResourceIds.cell_icon);
        label = (TextView) container.findViewById(ResourceIds.cell_text);
        
    }

}
