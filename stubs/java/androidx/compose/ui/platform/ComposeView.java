package androidx.compose.ui.platform;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Jetpack Compose's ComposeView. Compose is a renderer and is not rebuilt here: the
 * content is called with this view as its composer, and the text it gives is shown.
 */
public class ComposeView extends TextView {
    public ComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setContent(Function2<? super ComposeView, ? super Integer, Unit> content) {
        content.invoke(this, 0);
    }
}
