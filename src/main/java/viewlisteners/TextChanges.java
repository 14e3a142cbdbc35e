/*
 * Registers a TextWatcher on a TextView that passes the full current text to a Kotlin function
 * after every edit, but only once the text has reached a minimum length.
 */
package viewlisteners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class TextChanges {
    /** After each change, hands the view's text to onChanged once it is at least minLength long. */
    public static void listen(TextView view, int minLength, Function1<? super String, ?> onChanged) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Shorter text is dropped silently, so with minLength 8 an edit that leaves seven
                // characters calls nothing. A minLength of 0 or less passes on every change.
                if (text.length() >= minLength) {
                    onChanged.invoke(text.toString());
                }
            }
        });
    }
}
