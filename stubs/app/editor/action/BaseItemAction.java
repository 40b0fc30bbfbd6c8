// Stand-in for the dauroi photo editor's base of item-list tool actions (filters and the like).
package app.editor.action;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import dauroi.photoeditor.ui.activity.ImageProcessingActivity;
import shapes.FilterItem;

public abstract class BaseItemAction {
    public final ImageProcessingActivity activity;
    public final String name;
    public boolean enabled = true;
    public List<? extends FilterItem> items = new ArrayList<>();
    public int selectedIndex;
    public long groupId;
    public String groupName;
    public BaseAdapter adapter;
    public ListView listView;
    public View view;

    public BaseItemAction(ImageProcessingActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public abstract void finishFilter(boolean closeAfter);

    public abstract String getActionName();

    public abstract View createView();

    public abstract void onClose();

    public abstract List<? extends FilterItem> loadItems(long id, String folder);

    public abstract void selectItem(int index);

    /** The base holds no mask of its own. */
    public void clearMask() {
    }

    public void restoreState(Bundle bundle) {
        selectedIndex = bundle.getInt(getActionName() + "_selectedIndex", selectedIndex);
    }

    public void closeAction() {
        onClose();
    }

    public void reloadItems(long id, String folder) {
        groupId = id;
        groupName = folder;
        items = loadItems(id, folder);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
