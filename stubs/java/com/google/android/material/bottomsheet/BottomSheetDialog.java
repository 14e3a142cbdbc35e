package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for Material's BottomSheetDialog: a dialog whose sheet state is kept by its behavior. */
public class BottomSheetDialog extends Dialog {
    private final BottomSheetBehavior behavior = new BottomSheetBehavior();

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    public BottomSheetBehavior getBehavior() {
        return behavior;
    }
}
