package com.afollestad.vvalidator;

import android.view.View;

/** Stand-in for vvalidator's ValidationContainer: where a form finds the views it validates. */
public abstract class ValidationContainer {
    public abstract View findViewById(int id);
}
