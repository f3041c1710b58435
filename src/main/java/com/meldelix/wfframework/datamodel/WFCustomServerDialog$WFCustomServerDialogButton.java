/*
 * One button of a server dialog, mapped from JSON. It has a type, a label, an optional URL and two
 * flags.
 */
package com.meldelix.wfframework.datamodel;

import com.meldelix.matching.JsonField;

public class WFCustomServerDialog$WFCustomServerDialogButton
{
    @JsonField(value="button_type")
    private WFCustomServerDialog$WFCustomServerDialogButton$ButtonType mType;

    @JsonField(value="button_text")
    private String mText;

    /**
     * The flags are boxed Booleans, so a missing value stays null instead of false.
     */
    @JsonField(value="remove_from_bar")
    private Boolean mRemoveFromBar;

    @JsonField(value="requires_removal")
    private Boolean mRequiresRemoval;

    @JsonField(value="button_url")
    private String mURL;

    public WFCustomServerDialog$WFCustomServerDialogButton$ButtonType getType()
    {
        return mType;
    }

    public String getText()
    {
        return mText;
    }

    public boolean shouldRemoveFromBar()
    {
        // A null flag is read as false.
        return mRemoveFromBar != null ? mRemoveFromBar.booleanValue() : false;
    }

    public boolean doesRequireRemoval()
    {
        return mRequiresRemoval != null ? mRequiresRemoval.booleanValue() : false;
    }

    public String getURL()
    {
        return mURL;
    }

}
