/*
 * Unlike AndroidX, whose lifecycle walks every state and sends every event, this one stays CREATED
 * until destroyed and only calls DefaultLifecycleObserver.onDestroy.
 */
package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX Fragment's FragmentActivity: an Activity that is a LifecycleOwner and
 * reports ON_DESTROY to the DefaultLifecycleObservers added to its lifecycle.
 */
public class FragmentActivity extends Activity implements LifecycleOwner {
    private final ActivityLifecycle lifecycle = new ActivityLifecycle();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycle.state = Lifecycle.State.DESTROYED;
        for (LifecycleObserver observer : new ArrayList<>(lifecycle.observers)) {
            if (observer instanceof DefaultLifecycleObserver) {
                ((DefaultLifecycleObserver) observer).onDestroy(this);
            }
        }
    }

    private static final class ActivityLifecycle extends Lifecycle {
        final List<LifecycleObserver> observers = new ArrayList<>();
        State state = State.CREATED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    }
}
