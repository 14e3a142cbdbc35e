/*
 * Reacts to a spinner pick of period type by recomputing the interval through
 * ReminderKindListener.
 */
package callbacks;

import com.caltanor.core.activities.ProductListReminderConfigActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A new period type changes the other period's interval. */
public final class PeriodTypeSelectedListener extends Lambda implements Function1 {
    public final ProductListReminderConfigActivity activity;

    public PeriodTypeSelectedListener(ProductListReminderConfigActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object position) {
        // Does nothing unless other is the checked period, so changing the type under weekly
        // leaves intervalDays as is; the position is unused.
        ReminderKindListener.recomputeOther(activity);
        return Unit.INSTANCE;
    }
}
