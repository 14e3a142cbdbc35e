package base;

import androidx.fragment.app.FragmentActivity;

/** The app's screens. */
public class BaseActivity extends FragmentActivity {
}
