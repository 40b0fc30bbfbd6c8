/*
 * Immutable value passed to DialogListeners.addActionItem, which shows the title above the icon
 * and reports actionId when the item is tapped.
 */
package quickaction;

import android.graphics.drawable.Drawable;

/**
 * One entry of the quick-action menu: the id reported on a tap, its title and its icon.
 */
public class ActionItem {
    public final int actionId;
    public final String title;
    public final Drawable icon;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }
}
