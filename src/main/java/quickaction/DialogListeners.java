/*
 * Builds a white, focusable popup whose content is one horizontal LinearLayout. addActionItem
 * appends a TextView for each ActionItem and records its index, and show places the popup below a
 * view. Each TextView reports its click straight to itemClickListener, which is read at click
 * time, so the listener may be set after items are added.
 */
package quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Quick-action popup shown under a collage cell or element: a row of action items. A tap
 * reports (position, actionId) to itemClickListener; closing reports to dismissListener.
 */
public class DialogListeners implements PopupWindow.OnDismissListener {

    /**
     * Receives the item's index in the order it was added and the actionId it was created with.
     */
    public interface ImageChangeListener {
        void onActionSelected(int position, int actionId);
    }

    public interface MenuDismissListener {
        void onDismiss();
    }

    public final Context context;
    public final PopupWindow popupWindow;
    public final LinearLayout track;
    /**
     * Kept in the same order as track's children, so an item's position is also its child index.
     */
    public final ArrayList<ActionItem> actionItems = new ArrayList<>();
    public ImageChangeListener itemClickListener;
    public MenuDismissListener dismissListener;
    public View anchorView;
    public int selectedPosition = -1;
    /** Set by the caller to say which kind of view the menu was opened for. */
    public int mode;

    public DialogListeners(Context context) {
        this.context = context;
        track = new LinearLayout(context);
        track.setOrientation(LinearLayout.HORIZONTAL);
        track.setBackgroundColor(Color.WHITE);
        // The true argument makes the popup focusable, so it receives key and back events while
        // shown.
        popupWindow = new PopupWindow(track, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Setting a background drawable together with outside touchable lets a touch outside the
        // popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public void addActionItem(final ActionItem item) {
        // The index is taken before the add, so the first item gets 0, the second 1, and so on.
        final int position = actionItems.size();
        actionItems.add(item);
        TextView view = new TextView(context);
        view.setText(item.title);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
        // Converts 8 dp to pixels; at density 2.0 that is 16 px on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onActionSelected(position, item.actionId);
                }
            }
        });
        track.addView(view);
    }

    public void selectActionItem(int position) {
        selectedPosition = position;
    }

    public void show(View anchor) {
        anchorView = anchor;
        // showAsDropDown places the popup below the anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
