package androidx.fragment.app;

import android.view.LayoutInflater;

/**
 * Stand-in for AndroidX Fragment's Fragment: it knows its host activity, and onStart() is called once
 * it is shown.
 */
public class Fragment {
    FragmentActivity activity;

    public final FragmentActivity getActivity() {
        return activity;
    }

    public LayoutInflater getLayoutInflater() {
        return activity.getLayoutInflater();
    }

    /** Called once the fragment is shown; subclasses wire their views here. */
    public void onStart() {
    }
}
