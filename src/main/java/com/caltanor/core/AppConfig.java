package com.caltanor.core;

import config.AppearanceSettings;

/** The shop's configuration, filled from the session at start. */
public final class AppConfig {
    public static final Companion Companion = new Companion();
    private static final AppConfig INSTANCE = new AppConfig();
    public final AppearanceSettings appearance = new AppearanceSettings();

    public static final class Companion {
        public final AppConfig getInstance() {
            return INSTANCE;
        }
    }
}
