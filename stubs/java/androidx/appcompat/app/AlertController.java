package androidx.appcompat.app;

/** Stand-in for AppCompat's AlertController: its params keep the title and message. */
public final class AlertController {
    public static final class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
    }
}
