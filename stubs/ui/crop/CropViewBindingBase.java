// Stand-in for Croppy's generated crop-screen binding base (croppylib.databinding.FragmentImageCropBinding): the screen's views and its ui model.
package ui.crop;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.AspectRatioRecyclerView;
import com.lyrebirdstudio.croppylib.cropview.CropView;

import model.CropUiModel;

public abstract class CropViewBindingBase extends ViewDataBinding {
    public final AppCompatTextView heightText;
    public final AppCompatTextView widthText;
    public final CoordinatorLayout rootLayout;
    public final CropView cropView;
    public final AppCompatImageView imageViewApply;
    public final AppCompatImageView imageViewCancel;
    public final AspectRatioRecyclerView recyclerViewAspectRatios;
    protected CropUiModel mUiModel;

    protected CropViewBindingBase(DataBindingComponent bindingComponent, View root, AppCompatTextView heightText,
                                  AppCompatTextView widthText, CoordinatorLayout rootLayout, CropView cropView,
                                  AppCompatImageView imageViewApply, AppCompatImageView imageViewCancel,
                                  AspectRatioRecyclerView recyclerViewAspectRatios) {
        super(bindingComponent, root, 0);
        this.heightText = heightText;
        this.widthText = widthText;
        this.rootLayout = rootLayout;
        this.cropView = cropView;
        this.imageViewApply = imageViewApply;
        this.imageViewCancel = imageViewCancel;
        this.recyclerViewAspectRatios = recyclerViewAspectRatios;
    }

    public abstract void setUiModel(CropUiModel uiModel);

    /** Hook for observers of the ui model; this binding registers none. */
    protected void notifyUiModelChanged() {
    }
}
