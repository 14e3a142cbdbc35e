package masks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import utils.StringUtils;

/**
 * Lays the digits of a field into a mask: each character between brackets is a digit slot (written
 * "0", so a format's digits count its slots) and any other character a literal, so "[000].[000]"
 * shows 123456 as "123.456". A literal is added only when a digit follows it, and digits beyond the
 * slots are dropped. Of several formats, the first whose slots hold all the digits is used, else
 * the last.
 */
public final class MaskTextWatcher implements TextWatcher, View.OnFocusChangeListener {
    private final List<String> formats = new ArrayList<>();
    private final EditText field;
    private boolean formatting;

    /** The third argument is kept for the callers' form; no option depends on it. */
    public MaskTextWatcher(String format, List<?> affineFormats, int flags, EditText field) {
        this.formats.add(format);
        for (Object affineFormat : affineFormats) {
            this.formats.add(String.valueOf(affineFormat));
        }
        this.field = field;
    }

    public MaskTextWatcher(List<?> formats, EditText field) {
        this(String.valueOf(formats.get(0)), formats.subList(1, formats.size()), 1, field);
    }

    public static String apply(String format, String digits) {
        StringBuilder masked = new StringBuilder();
        int next = 0;
        boolean slot = false;
        for (char c : format.toCharArray()) {
            if (c == '[' || c == ']') {
                slot = c == '[';
            } else if (next == digits.length()) {
                break;
            } else {
                masked.append(slot ? digits.charAt(next++) : c);
            }
        }
        return masked.toString();
    }

    @Override
    public final void afterTextChanged(Editable text) {
        if (formatting) {
            return;
        }
        String digits = StringUtils.onlyDigits(text.toString());
        String format = formats.get(formats.size() - 1);
        for (String candidate : formats) {
            if (StringUtils.onlyDigits(candidate).length() >= digits.length()) {
                format = candidate;
                break;
            }
        }
        String masked = apply(format, digits);
        if (!masked.contentEquals(text)) {
            formatting = true;
            text.replace(0, text.length(), masked);
            formatting = false;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /** Lays the text out again when the field gains or loses focus. */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        afterTextChanged(field.getText());
    }
}
