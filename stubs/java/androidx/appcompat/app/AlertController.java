package androidx.appcompat.app;

/** Stand-in for AppCompat's AlertController: its params keep the title (d) and message (f). */
public final class AlertController {
    public static final class AlertParams {
        public CharSequence d;
        public CharSequence f;
    }
}
