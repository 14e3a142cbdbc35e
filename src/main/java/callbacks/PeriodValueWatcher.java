/*
 * Reacts to each edit of the period value field by recomputing the interval through
 * ReminderKindListener.
 */
package callbacks;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A new period value changes the other period's interval. */
public final class PeriodValueWatcher extends Lambda implements Function1 {
    public final ProductListReminderConfigActivity activity;

    public PeriodValueWatcher(ProductListReminderConfigActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object text) {
        // The text passed in is unused; the value is read back from the field, and emptying it
        // sets intervalDays to null.
        ReminderKindListener.recomputeOther(activity);
        return Unit.INSTANCE;
    }
}
