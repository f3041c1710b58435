/*
 * Host contract for showing and hiding the rename dialog of a given fragment.
 */
package com.meldelix.matching;

import com.meldelix.wfframework.ui.facebook.GWFRenameFragment;

public interface RenameFragmentListener extends Injector {
    void showRenameDialog(GWFRenameFragment fragment);
    void hideRenameDialog(GWFRenameFragment fragment);
}
