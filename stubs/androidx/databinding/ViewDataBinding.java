// Stand-in for the data-binding runtime (androidx.databinding, not served here): base of a binding class, which maps a layout's views and runs its bindings.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View root;
    private boolean rebindPosted;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public void executePendingBindings() {
        rebindPosted = false;
        if (hasPendingBindings()) executeBindings();
    }

    /** Runs the pending bindings on the root view's next frame. */
    protected void requestRebind() {
        if (rebindPosted) return;
        rebindPosted = true;
        // Posted to the root view's message queue, not to a Choreographer frame callback as in the
        // library.
        root.post(this::executePendingBindings);
    }

    /**
     * The views of a layout by binding index: a view whose id is in viewsWithIds takes that index,
     * a view tagged "binding_N" takes N, and the root takes 0 when it carries a "layout/" tag.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          Object includes, SparseIntArray viewsWithIds) {
        // includes is ignored, so included layouts get no bindings of their own as they do in the
        // library.
        Object[] bindings = new Object[numBindings];
        map(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void map(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String s = (String) tag;
            if (isRoot && s.startsWith("layout")) index = 0;
            else if (s.startsWith("binding_")) {
                try {
                    index = Integer.parseInt(s.substring("binding_".length()));
                } catch (NumberFormatException ignored) {
                    index = -1;
                }
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) index = viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) map(group.getChildAt(i), false, bindings, viewsWithIds);
        }
    }
}
