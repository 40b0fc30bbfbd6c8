/*
 * Drives the filter panel of an image-processing screen. Items come from an asset catalog, and
 * loadItems can prefix their paths with a folder. Tapping an item only previews it through the
 * activity. finishFilter runs a FilterAsyncTask whose listener builds a bitmap from the selected
 * item, or from item 0 when the static flag J is set. The listener then resets the inherited
 * selection state to the first item and can close the action.
 */
package app.editor.action;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import dauroi.photoeditor.ui.activity.ImageProcessingActivity;

import java.util.List;

import photo.imageloader.AssetUtils;

import shapes.FilterItem;
import shapes.ShapeLoader;

import task.FilterAsyncTask.FilterListener;

import dauroi.com.imageprocessing.a_2;

import task.FilterAsyncTask;

import data.AssetCatalog;

import effectcore.EffectConfig;

public final class FilterAction extends BaseItemAction {
    public FilterAction(ImageProcessingActivity imageProcessingActivity) {
        super(imageProcessingActivity, "filter");
    }

    @Override
    public final void finishFilter( final boolean closeAfter) {
        Log.i("positionFilter","finish");
        ImageProcessingActivity.I = true;
        if (!this.enabled) {
            return;
        }
        FilterListener listener = new FilterListener() {
            @Override
            public final void onFinishFiltering() {
                Log.i("positionFilter"," : onFinishFiltering : "+ ImageProcessingActivity.I);
                // Reset the selection back to the first item
                ((FilterItem) FilterAction.this.items.get(FilterAction.this.selectedIndex)).selected = false;
                FilterAction.this.selectedIndex = 0;
                FilterAction.this.groupId = 0;
                FilterAction.this.groupName = null;
                // Hands a fresh EffectConfig to the activity, so the preview matches the reset
                // selection of item 0.
                EffectConfig model = new EffectConfig();
                FilterAction .this.activity.a(model);
                ((FilterItem) FilterAction.this .items.get(0)).selected = true;
                FilterAction .this.adapter.notifyDataSetChanged();
                FilterAction.this.listView.setSelection(0);
                if (closeAfter) {
                    FilterAction .this .closeAction();
                }
            }

            @Override
            public final Bitmap getBitmap() {
                Log.i("positionFilter"," : applyFilter : "+ ImageProcessingActivity.I);
                Bitmap bitmap =null;
                // J is cleared here, so it forces item 0's effect for one call only and ignores
                // the current selection.
                if (ImageProcessingActivity.J) {
                    ImageProcessingActivity.J  =false;
                    try {
                        EffectConfig model = ((ShapeLoader) FilterAction.this.items.get(0)).buildEffect();
                         // If buildEffect or a_2.a throws, the trace is printed and null is
                         // returned.
                         bitmap = a_2.a(FilterAction .this.activity.e(), model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }
                try {
                    EffectConfig model = ((ShapeLoader) FilterAction.this.items.get(FilterAction.this.selectedIndex)).buildEffect();
                     bitmap = a_2.a(FilterAction .this.activity .e(), model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }
        };
        new FilterAsyncTask(this.activity, listener).execute(new Void[0]);
    }
    @Override
    public final void clearMask() {
        super.clearMask();
        this.activity.attachMaskView(null);
    }

    @Override
    public final String getActionName() {
        return "EffectAction";
    }

    @Override
    public final View createView() {
         // The view is inflated with no parent and is also kept in the inherited view field.
         View actionView = LayoutInflater.from(activity).inflate(R.layout.photo_editor_action_effect, null);
         view = actionView;
         return actionView;
    }

    @Override
    public final void onClose() {
        // Reloads only when the action has a non-empty name, using the stored group; after a
        // finish that group is id 0 and a null name.
        if (this.name != null && this.name.length() > 0) {
            reloadItems(groupId, groupName);
        }
        this.activity.attachMaskView(null);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        super.restoreState(bundle);
    }

    @Override
    public final List<? extends FilterItem> loadItems(long id, String folder) {
        Log.i("positionFilter","loadNormalItems   Called");
        // Returns the catalog list as is, so the folder prefix below changes the same item
        // objects.
        List list = new AssetCatalog(this.activity, 1).getItems(id);
        // A null or empty folder leaves paths unchanged; folder "x" with path "a.png" gives
        // rootPath + "/x/a.png".
        if (folder != null && folder.length() > 0) {
            // Prefix each item's path with the folder it was loaded from
            for (ShapeLoader item : (List<ShapeLoader>) list) {
                item.path = AssetUtils.rootPath.concat("/").concat(folder).concat("/").concat(item.path);
                item.assetFolder = folder;
            }
        }
        return list;
    }

    @Override
    public final void selectItem(int position) {
        Log.i("positionFilter","selectNormalItem  elseCalled");
        // Unlike getBitmap, exceptions from buildEffect or a bad index are not caught here.
        EffectConfig model = ((ShapeLoader) this.items.get(position)).buildEffect();
        this.activity.a(model);
    }
}
