package com.caltanor.core;

import android.app.Application;

/** Gives the app's settings their context when the app starts. */
public final class ShopApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.context = this;
    }
}
