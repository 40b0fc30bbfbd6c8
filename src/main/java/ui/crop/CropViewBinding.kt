/*
 * Binds a CropUiModel to the crop screen's height and width labels. Setting the model or
 * invalidating records a pending change and requests a rebind. executeBindings then takes and
 * clears those flags under the lock and rebuilds both texts if either flag was set. Each label is
 * its letter and the rounded size, with the first character in the ratio's color and the middle in
 * white. The companion table gives the binding-array slots that the constructor casts to views.
 */
package ui.crop

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.lyrebirdstudio.aspectratiorecyclerviewlib.aspectratio.AspectRatioRecyclerView
import com.lyrebirdstudio.croppylib.cropview.CropView
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import kotlin.math.roundToInt
import model.CropUiModel

/**
 * Slots 3 to 7 are filled through sViewsWithIds; slot 3 is mapped but never passed to the base
 * class.
 */
class CropViewBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CropViewBindingBase(
    bindingComponent,
    root,
    bindings[2] as AppCompatTextView?,
    bindings[1] as AppCompatTextView?,
    bindings[0] as CoordinatorLayout?,
    bindings[6] as CropView?,
    bindings[5] as AppCompatImageView?,
    bindings[4] as AppCompatImageView?,
    bindings[7] as AspectRatioRecyclerView?
) {
    // Bit 1: ui model changed, bit 2: everything invalidated
    @JvmField
    var mDirtyFlags: Long = -1L

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
    ) {
        heightText.setTag(null)
        widthText.setTag(null)
        rootLayout.setTag(null)
        // Registers this binding on the root view after the lookup tags on the three bound views
        // are cleared.
        root.setTag(R.id.dataBinding, this)
        // Forces a first pass, so both labels are written (as null if no model is set yet).
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Copying and clearing under the lock means a setUiModel arriving mid-pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val uiModel: CropUiModel? = mUiModel
        // Keeps bits 1 and 2: after invalidateAll this is 2, after setUiModel on a clean binding
        // it is 1.
        val changed = dirtyFlags and 3L
        var heightLabel: SpannableString? = null
        var widthLabel: SpannableString? = null
        // With no model both labels stay null but are still written below, which clears the texts.
        if (changed != 0L && uiModel != null) {
            val context = root.context
            val dimensions = uiModel.dimensions
            // A NaN height yields an empty label.
            if (dimensions != null && dimensions.height.isNaN()) {
                heightLabel = SpannableString("")
            } else {
                val label = SpannableString("H " + dimensions?.height?.roundToInt())
                val ratioColor = ContextCompat.getColor(context, uiModel.ratio.colorRes)
                // For "H 121" (length 5), index 0
                // gets the ratio color and indices 1 to 3 get white.
                label.setSpan(ForegroundColorSpan(ratioColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val white = ContextCompat.getColor(context, android.R.color.white)
                // The end index is exclusive, so the last character gets no span and keeps the
                // view's own text color.
                label.setSpan(ForegroundColorSpan(white), 1, label.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                heightLabel = label
            }
            val ratio = uiModel.ratio
            Log.v("TEST", "text:" + ratio.colorRes)
            val widthDimensions = uiModel.dimensions
            if (widthDimensions != null && widthDimensions.width.isNaN()) {
                widthLabel = SpannableString("")
            } else {
                val label = SpannableString("W " + widthDimensions?.width?.roundToInt())
                val ratioColor = ContextCompat.getColor(context, ratio.colorRes)
                label.setSpan(ForegroundColorSpan(ratioColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val white = ContextCompat.getColor(context, android.R.color.white)
                label.setSpan(ForegroundColorSpan(white), 1, label.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                widthLabel = label
            }
        }
        // No dirty bits means the views are left untouched.
        if (changed != 0L) {
            TextViewBindingAdapter.setText(heightText, heightLabel)
            TextViewBindingAdapter.setText(widthText, widthLabel)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Also true for the initial -1 value.
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops a pending 1, which is harmless because 2 also
            // makes executeBindings rebuild both labels.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setUiModel(uiModel: CropUiModel?) {
        mUiModel = uiModel
        synchronized(this) {
            // OR keeps any pending invalidation.
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyUiModelChanged()
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Each id maps to the slot the constructor casts it from; the two text views and root
            // layout are not in this table.
            sViewsWithIds.put(R.id.appBarLayout, 3)
            sViewsWithIds.put(R.id.imageViewCancel, 4)
            sViewsWithIds.put(R.id.imageViewApply, 5)
            sViewsWithIds.put(R.id.cropView, 6)
            sViewsWithIds.put(R.id.recyclerViewAspectRatios, 7)
        }
    }
}
