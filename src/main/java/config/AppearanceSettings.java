package config;

/** The shop's appearance options that the screens read. */
public final class AppearanceSettings {
    public boolean cvvRequired;
}
