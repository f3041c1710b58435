// Stand-in for the Cocos2d-x engine's edit box (org.cocos2dx.lib.Cocos2dxEditBoxDialog): a dialog with a text
// field that the engine opens when the board asks for text. It shows itself when built, since its caller
// only builds it; with no engine, the text typed goes nowhere.
package org.cocos2dx.lib;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

public class Cocos2dxEditBoxDialog extends Dialog {

    public Cocos2dxEditBoxDialog(Context context, String title, String message, int inputMode, int inputFlag,
            int returnType, int maxLength) {
        super(context);
        setTitle(title);
        EditText input = new EditText(context);
        input.setHint(message);
        if (maxLength > 0) {
            input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        }
        setContentView(input);
        show();
    }
}
