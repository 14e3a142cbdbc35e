package com.afollestad.vvalidator;

import android.content.Context;
import android.view.View;

/** Stand-in for vvalidator's ValidationContainer: where a form finds the views it validates. */
public abstract class ValidationContainer {
    public final Context context;

    public ValidationContainer(Context context) {
        this.context = context;
    }

    public abstract View findViewById(int id);
}
