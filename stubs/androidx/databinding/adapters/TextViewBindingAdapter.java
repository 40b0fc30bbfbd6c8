// Stand-in for the data-binding adapters (androidx.databinding, not served here): sets a TextView's text only when it changed.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        // Ignores spans, unlike the library's Spanned comparison.
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) view.setText(text);
    }
}
