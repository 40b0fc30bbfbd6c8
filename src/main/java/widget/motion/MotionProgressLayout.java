/*
 * A ConstraintLayout helper that reads two boolean flags from MotionHelper styled attributes and
 * stores a progress value. setProgress records the value and then walks one of two sets of views.
 * If the helper references view ids, it walks those views. Otherwise it walks its parent's
 * children, checking each for a MotionProgressLayout. onStart and onEnd from
 * MotionHost.ProgressCallback do nothing.
 */
package widget.motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class MotionProgressLayout extends ConstraintHelper implements MotionHost.ProgressCallback {

    protected MotionProgressLayout() {
        super(null);
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onEnd() {

    }

    public float getProgress() {
        return progress;
    }

    /**
     * Last value given to setProgress; 0 until the first call.
     */
    public float progress;

    public boolean enabled;
    public boolean active;

    @Override
    public final void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // The TypedArray is recycled once all of its indices have been read.
            TypedArray types = getContext().obtainStyledAttributes(attrs, androidx.constraintlayout.widget.R.styleable.MotionHelper);
            int count = types.getIndexCount();
            // getIndexCount and getIndex cover only the attributes actually set in attrs, so each
            // attribute present is visited once.
            for (int index = 0; index < count; ++index) {
                int type = types.getIndex(index);
                // onHide sets enabled and onShow sets active. Attributes absent from
                // attrs keep the current field value.
                if (type == androidx.constraintlayout.widget.R.styleable.MotionHelper_onHide) {
                    enabled = types.getBoolean(type, enabled);
                } else if (type == androidx.constraintlayout.widget.R.styleable.MotionHelper_onShow) {
                    active = types.getBoolean(type, active);
                }
            }
            types.recycle();
        }
    }

    public View[] views;

    public void setProgress(float progress) {
        this.progress = progress;
        // mCount, inherited from ConstraintHelper, is the number of view ids this helper
        // references.
        if (mCount > 0) {
            // The parent is cast to ConstraintLayout, so a parent of any other type throws
            // ClassCastException.
            final ConstraintLayout cl = (ConstraintLayout) getParent();
            // getViews reallocates its array only when the id count changes, so repeated calls
            // reuse the same array.
            views = getViews(cl);
            for (View v: views) {

            }
        } else {
            // With no referenced ids, every child of the parent is scanned, and that includes this
            // helper itself, since it is a MotionProgressLayout.
            ViewGroup vg = (ViewGroup) getParent();
            final int count = vg.getChildCount();
            for (int index = 0; index < count; ++index) {
                View v = vg.getChildAt(index);
                if (v instanceof MotionProgressLayout) {

                }
            }
        }
    }

}
