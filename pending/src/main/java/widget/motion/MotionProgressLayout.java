package widget.motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.Styleable;

public final class MotionProgressLayout extends androidx.constraintlayout.widget.a_2 implements MotionHost.ProgressCallback {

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

    public float progress;

    public boolean enabled;
    public boolean active;

    @Override
    public final void i(AttributeSet attrs) {
        super.i(attrs);
        // With null attrs, enabled and active keep their current values, which start as false.
        if (attrs != null) {
            TypedArray types = getContext().obtainStyledAttributes(attrs, Styleable.MOTION_PROGRESS_LAYOUT);
            int count = types.getIndexCount();
            for (int index = 0; index < count; ++index) {
                int type = types.getIndex(index);
                // Styleable index 1 sets enabled and index 0 sets active. Attributes absent from
                // attrs keep the current field value.
                if (type == 1) {
                    enabled = types.getBoolean(type, enabled);
                } else if (type == 0) {
                    active = types.getBoolean(type, active);
                }
            }
            // The TypedArray is recycled only after every index has been read.
            types.recycle();
        }
    }

    public View[] views;

    public void setProgress(float progress) {
        this.progress = progress;
        if (b > 0) {
            // The parent must be a ConstraintLayout, or this cast throws ClassCastException.
            final ConstraintLayout cl = (ConstraintLayout) getParent();
            // h is reallocated only when its length differs from b, so repeated calls reuse the
            // same array.
            if (h == null || h.length != b) {
                h = new View[b];
            }
            // Resolve the referenced ids to the parent's child views
            for (int index = 0; index < b; index++) {
                int id = a[index];
                View view = cl.a_5.get(id);
                h[index] = view;
            }
            // views and h are the same array, not a copy.
            views = h;
            for (View v: views) {

            }
        } else {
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
