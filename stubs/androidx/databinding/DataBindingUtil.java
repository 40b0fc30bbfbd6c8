// Stand-in for the data-binding runtime (androidx.databinding, not served here): sets a layout and returns its binding class, <app package>.databinding.<LayoutName>Binding or databinding.<LayoutName>Binding, made by its static bind(View).
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    public static <T> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0), layoutId);
    }

    /**
     * Looks the binding class up by name through reflection. For example, activity_main tries
     * <package>.databinding.ActivityMainBinding, then databinding.ActivityMainBinding. The library
     * instead asks its generated DataBinderMapper.
     */
    @SuppressWarnings("unchecked")
    public static <T> T bind(View root, int layoutId) {
        Context context = root.getContext();
        StringBuilder name = new StringBuilder(context.getPackageName()).append(".databinding.");
        for (String part : context.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        name.append("Binding");
        String simple = name.substring(name.lastIndexOf(".") + 1);
        for (String candidate : new String[]{name.toString(), "databinding." + simple}) {
            try {
                Method bind = Class.forName(candidate).getMethod("bind", View.class);
                return (T) bind.invoke(null, root);
            } catch (ClassNotFoundException e) {
                // not in this package: try the next one
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No binding class " + candidate, e);
            }
        }
        throw new IllegalStateException("No binding class " + name);
    }
}
