/*
 * Data binding holder for a text overlay: it keeps the root RelativeLayout and its text view, and
 * subclasses implement setItem to push an aspect-ratio item into those views.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.aspectratio.AspectRatioItemViewState;

public abstract class TextOverlayBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;
    public AspectRatioItemViewState item;

    public TextOverlayBinding(Object _bindingComponent, View _root, RelativeLayout layout, androidx.appcompat.widget.AppCompatTextView textView) {
        // The zero is the count of observable local fields passed to ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.layout = (layout);
        this.textView = (textView);
    }

    public abstract void setItem(@Nullable AspectRatioItemViewState item);
}
