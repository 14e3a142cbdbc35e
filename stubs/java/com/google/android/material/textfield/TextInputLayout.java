package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Stand-in for Material's TextInputLayout: a frame around one EditText that shows its hint. */
public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHint(CharSequence hint) {
        if (getChildAt(0) instanceof EditText) {
            ((EditText) getChildAt(0)).setHint(hint);
        }
    }
}
