package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Stand-in for AndroidX Fragment's DialogFragment: show(activity) creates the dialog through
 * onCreateDialog, shows it and then calls onStart().
 */
public class DialogFragment extends Fragment {
    private Dialog dialog;

    public int getTheme() {
        return 0;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme());
    }

    public final Dialog getDialog() {
        return dialog;
    }

    public void show(FragmentActivity host) {
        activity = host;
        dialog = onCreateDialog(null);
        dialog.show();
        onStart();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
