package com.applovin.mediation.nativeAds

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import ads.AdManager
import app.callback.SwitchCallback
import com.inmobi.media.g8_2
import com.inmobi.media.q2_2
import com.inmobi.media.u9_2
import com.karumi.dexter.Dexter
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.GalleryAdapter
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror.MirrorActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor.EditImageActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.FontColorTextActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.FontColorTextForStickerModuleActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MainActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MyAlbumNewActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.PermissionsActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.ShareActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StartActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.AddingBgToRemoverImagesActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.BackgroundAdapter
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.AddTextItemActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.FreeStyleActivity
import dauroi.photoeditor.colorpicker.ColorPickerDialog
import editor.EditorGraphic
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener as EditorListener
import editor.GraphicController
import app.listeners.PermissionsCheckListener
import menus.MenuAdapter
import textfield.ClearTextIconDelegate
import textfield.DropdownIconDelegate
import textfield.PasswordToggleIconDelegate
import tools.ToolAdapter
import utils.ClickThrottle
import viewstate.EditorViewState
import java.util.Stack

/**
 * One click listener shared by many views. `a` picks the branch and `b` must be of the type that
 * branch casts to, or the cast throws ClassCastException. Any code without its own branch,
 * including 1 and anything above 20, falls to the last branch, which expects an EditorGraphic.
 */
class a_2(@JvmField val b: Any, @JvmField val a: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (a) {
            0 -> {
                MaxNativeAdView.b(b as MaxNativeAd, view)
            }
            2 -> {
                val clearTextDelegate: ClearTextIconDelegate = b as ClearTextIconDelegate
                val textView: EditText? = clearTextDelegate.editText
                if (textView != null) {
                    // The icon state is refreshed after clearing so it matches the now-empty
                    // field.
                    textView.text?.clear()
                    clearTextDelegate.refreshIconState()
                }
            }
            3 -> {
                (b as DropdownIconDelegate).toggleDropdown()
            }
            4 -> {
                val passwordDelegate: PasswordToggleIconDelegate = b as PasswordToggleIconDelegate
                val textView: EditText? = passwordDelegate.editText
                if (textView != null) {
                    // Changing the transformation method can move the caret. selectionEnd is read
                    // first so it can be put back, and it is -1 when there is no selection, hence
                    // the guard.
                    val index: Int = textView.selectionEnd
                    if (textView.transformationMethod is PasswordTransformationMethod) {
                        textView.transformationMethod = null
                    } else {
                        textView.transformationMethod = PasswordTransformationMethod.getInstance();
                    }
                    if (index >= 0) {
                        textView.setSelection(index)
                    }
                    passwordDelegate.refreshIconState()
                }
            }
            5 -> {
                g8_2.a(b as g8_2, view)
            }
            6 -> {
                q2_2.a(b as q2_2, view)
            }
            7 -> {
                u9_2.a(b as u9_2, view)
            }
            8 -> {
                val imagePickerActivity: ImagePickerActivity = b as ImagePickerActivity
                imagePickerActivity.selectedCount = 0
                val size: Int = imagePickerActivity.selectedImages!!.size
                if (size > 0) {
                    // Removing index 0 size times empties the same list object without replacing
                    // it, so the adapter given that list below sees it empty.
                    for (i in 0 until size) {
                        imagePickerActivity.selectedImages!!.removeAt(0)
                    }
                    GalleryAdapter.current.notifyDataSetChanged();
                    val selectedAdapter = imagePickerActivity.selectedAdapter!!
                    selectedAdapter.images = imagePickerActivity.selectedImages
                    selectedAdapter.notifyDataSetChanged()
                    // With maxCount 9 this shows the select_up_to string, then "0/9", then the
                    // items string. The count is always 0 here, since it was reset above.
                    imagePickerActivity.countText!!.text = imagePickerActivity.getString(R.string.select_up_to) + imagePickerActivity.selectedCount + "/" + ImagePickerActivity.config.maxCount + imagePickerActivity.getString(R.string.items);
                    if (imagePickerActivity.selectedCount >= 0) {
                        imagePickerActivity.selectedCount = 0
                    }
                }
            }
            9 -> {
                val mirrorActivity: MirrorActivity = (b as MirrorActivity)
                mirrorActivity.onBackPressed()
            }
            10 -> {
                val holder: ToolAdapter.ViewHolder = b as ToolAdapter.ViewHolder
                val toolAdapter: ToolAdapter = holder.adapter
                // layoutPosition chooses the item, so the tool reported is the one currently drawn
                // at that row.
                toolAdapter.listener.onToolSelected((toolAdapter.items.get(holder.layoutPosition) as ToolAdapter.ToolItem).type)
            }
            11 -> {
                val fontColorTextActivity: FontColorTextActivity =
                        b as FontColorTextActivity
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                if (fontColorTextActivity.previewTxt.text.toString() == "") {
                    Toast.makeText(
                        fontColorTextActivity,
                        fontColorTextActivity.getString(R.string.please_enter_some_text),
                        Toast.LENGTH_SHORT
                    ).show()
                    fontColorTextActivity.finish()
                } else if (fontColorTextActivity.from.equals("EditImage", false)) {
                    // With no selected font nothing happens and the screen stays open.
                    if (fontColorTextActivity.selectedFont != null) {
                        fontColorTextActivity.editIntent = Intent(
                            fontColorTextActivity,
                            EditImageActivity::class.java
                        );
                        val obj: String = fontColorTextActivity.previewTxt.text.toString();
                        fontColorTextActivity.editIntent?.putExtra("textOriginal", obj);
                        EditImageActivity();
                        val obj2: String = fontColorTextActivity.previewTxt.text.toString();
                        val currentTextColor: Int = fontColorTextActivity.previewTxt.currentTextColor;
                        val typeface: Typeface? = fontColorTextActivity.typeface
                        // Draw the text onto a bitmap sized to the text plus a fixed margin
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint.textSize = 100.0f
                        paint.color = currentTextColor
                        paint.typeface = typeface
                        paint.textAlign = Paint.Align.LEFT
                        // ascent() is negative, so the baseline sits 40 px below the top of the
                        // tallest glyph. Text is drawn at x = 50, which leaves about 70 px on the
                        // right. The height is descent - ascent + 160.5, truncated. For example,
                        // with ascent -93 and descent 24 the baseline is 133 and the height is
                        // 277. Adding .5 before toInt rounds rather than truncates the measured
                        // sizes.
                        val baseline: Float = -paint.ascent() + 40
                        val createBitmap: Bitmap = Bitmap.createBitmap(
                            (paint.measureText(obj2) + 120.5).toFloat().toInt(),
                            (paint.descent() + baseline + 120.5).toFloat().toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(createBitmap)
                        canvas.drawText(obj2, 50.0f, baseline, paint)
                        // The rendered bitmap is handed over through a static field. The result
                        // intent carries only the raw text.
                        EditImageActivity.textBitmap = createBitmap;
                        Log.d("TextBitmapForEdit", "setTextImageview: " + EditImageActivity.textBitmap);
                        Log.d("TextBitmapForEditOr", "setTextImageviewOrignl: ${fontColorTextActivity.previewTxt.text}");
                        // -1 is Activity.RESULT_OK.
                        fontColorTextActivity.setResult(-1, fontColorTextActivity.editIntent);
                        fontColorTextActivity.finish();
                    }
                } else {
                    val intent2: Intent = Intent();
                    val obj3: String = fontColorTextActivity.previewTxt.text.toString();
                    intent2.putExtra(fontColorTextActivity.textKey, obj3);
                    val currentTextColor2: Int = fontColorTextActivity.previewTxt.currentTextColor;
                    intent2.putExtra(fontColorTextActivity.colorKey, currentTextColor2);
                    val t: String = "assets://" + fontColorTextActivity.fontPath;
                    intent2.putExtra(fontColorTextActivity.fontKey, t);
                    fontColorTextActivity.setResult(-1, intent2);
                    fontColorTextActivity.finish();
                }
            }
            12 -> {
                val fontColorTextActivity2: FontColorTextForStickerModuleActivity =
                        (b as FontColorTextForStickerModuleActivity)
                if (fontColorTextActivity2.previewTxt.text.toString() == "") {
                    Toast.makeText(
                        fontColorTextActivity2,
                        fontColorTextActivity2.getString(R.string.please_enter_some_text),
                        Toast.LENGTH_SHORT
                    ).show()
                    fontColorTextActivity2.finish()
                } else if (fontColorTextActivity2.from.equals("fromTopText", false)) {
                    fontColorTextActivity2.resultIntent = Intent(fontColorTextActivity2, FreeStyleActivity::class.java)
                    fontColorTextActivity2.resultIntent!!.putExtra("fromTop", "fromTopText")
                    fontColorTextActivity2.resultIntent?.putExtra("textColor", fontColorTextActivity2.textColor)
                    val obj4 = fontColorTextActivity2.previewTxt.text.toString()
                    fontColorTextActivity2.resultIntent?.putExtra("textOriginal", obj4)
                    fontColorTextActivity2.resultIntent?.putExtra("textTypeFace", fontColorTextActivity2.textTypeFace)
                    fontColorTextActivity2.resultIntent?.putExtra(
                        "textShadowColor",
                        fontColorTextActivity2.previewTxt.shadowColor
                    )
                    fontColorTextActivity2.resultIntent?.putExtra("textShadowDx", fontColorTextActivity2.previewTxt.shadowDx)
                    fontColorTextActivity2.resultIntent?.putExtra("textShadowDy", fontColorTextActivity2.previewTxt.shadowDy)
                    fontColorTextActivity2.resultIntent?.putExtra(
                        "textShadowRadius",
                        fontColorTextActivity2.previewTxt.shadowRadius
                    )
                    // The text screen closes after launching FreeStyleActivity, so back does not
                    // return to it.
                    fontColorTextActivity2.startActivity(fontColorTextActivity2.resultIntent)
                    fontColorTextActivity2.finish()
                } else {
                    fontColorTextActivity2.resultIntent = Intent()
                    fontColorTextActivity2.resultIntent!!.putExtra("textColor", fontColorTextActivity2.textColor)
                    val obj5 = fontColorTextActivity2.previewTxt.text.toString()
                    fontColorTextActivity2.resultIntent?.putExtra("textOriginal", obj5)
                    fontColorTextActivity2.resultIntent?.putExtra("textTypeFace", fontColorTextActivity2.textTypeFace)
                    fontColorTextActivity2.resultIntent?.putExtra(
                        "textShadowColor",
                        fontColorTextActivity2.previewTxt.shadowColor
                    )
                    fontColorTextActivity2.resultIntent?.putExtra("textShadowDx", fontColorTextActivity2.previewTxt.shadowDx)
                    fontColorTextActivity2.resultIntent?.putExtra("textShadowDy", fontColorTextActivity2.previewTxt.shadowDy)
                    fontColorTextActivity2.resultIntent?.putExtra(
                        "textShadowRadius",
                        fontColorTextActivity2.previewTxt.shadowRadius
                    )
                    fontColorTextActivity2.setResult(-1, fontColorTextActivity2.resultIntent)
                    fontColorTextActivity2.finish()
                }
            }
            13 -> {
                val myAlbumNewActivity: MyAlbumNewActivity = b as MyAlbumNewActivity
                // The album screen finishes after opening MainActivity, so back does not return to
                // it.
                val intent3 = Intent(myAlbumNewActivity, MainActivity::class.java)
                myAlbumNewActivity.startActivity(intent3)
                myAlbumNewActivity.finish()
            }
            14 -> {
                val permissionsActivity = b as PermissionsActivity
                // Dexter requests these permissions. onSameThread delivers the results on the
                // thread that called check().
                Dexter.withContext(permissionsActivity)
                    .withPermissions(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.INTERNET"
                    )
                    .withListener(PermissionsCheckListener(permissionsActivity))
                    .withErrorListener(SwitchCallback(permissionsActivity, 23))
                    .onSameThread()
                    .check()
            }
            15 -> {
                val shareActivity: ShareActivity = b as ShareActivity
                // Assigning flags replaces any flags set earlier. CLEAR_TOP reuses an album screen
                // already in the task and drops the activities above it.
                shareActivity.albumIntent!!.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                AdManager().showAdThenStart(shareActivity, shareActivity.albumIntent!!, true)
            }
            16 -> {
                val startActivity: StartActivity = b as StartActivity
                // StartActivity is not finished here and stays on the back stack.
                AdManager().showSplashAdThenStart(startActivity, Intent(startActivity, MainActivity::class.java))
            }
            17 -> {
                val holder: BackgroundAdapter.BackgroundViewHolder = b as BackgroundAdapter.BackgroundViewHolder
                // -1 is the position RecyclerView reports for a holder that is no longer bound.
                // Such clicks are ignored.
                val adapterPosition: Int = holder.getAdapterPosition()
                val itemClickListener: BackgroundAdapter.BackgroundSelectionListener? = holder.adapter.listener
                if (itemClickListener != null && adapterPosition != -1) {
                    // This assumes the adapter's listener is a SwitchCallback whose target is
                    // AddingBgToRemoverImagesActivity.
                    val callback: SwitchCallback = (itemClickListener as SwitchCallback)
                    val addingBgToRemoverImagesActivity: AddingBgToRemoverImagesActivity =
                            (callback.target as AddingBgToRemoverImagesActivity)
                    val currentTimeMillis: Long = System.currentTimeMillis()
                    // Ignore clicks that come within a second of the previous one
                    val z2: Boolean = if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                        ClickThrottle.lastClickTime = currentTimeMillis
                        true
                    } else {
                        false
                    }
                    if (z2) {
                        addingBgToRemoverImagesActivity.adapter!!.selectedPosition = adapterPosition;
                        addingBgToRemoverImagesActivity.adapter!!.notifyDataSetChanged()
                        // Entries in backgrounds must be drawable resource ids, matching the
                        // adapter position.
                        addingBgToRemoverImagesActivity.frameMain!!.setBackgroundResource(addingBgToRemoverImagesActivity.imageList.get(adapterPosition) as Int)
                    }
                }
            }
            18 -> {
                val addTextItemActivity: AddTextItemActivity =
                        b as AddTextItemActivity;
                val currentTimeMillis2: Long = System.currentTimeMillis()
                // Ignore clicks that come within a second of the previous one
                val z3: Boolean = if (currentTimeMillis2 - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis2
                    true
                } else {
                    false
                }
                if (z3) {
                    // The dialog is created once and reused. Its color is reset from textColor on
                    // every open so it shows the current color.
                    if (addTextItemActivity.colorPicker == null) {
                        addTextItemActivity.colorPicker = ColorPickerDialog(addTextItemActivity, addTextItemActivity.textColor)
                        addTextItemActivity.colorPicker!!.listener = addTextItemActivity
                    }
                    val colorPicker: ColorPickerDialog = addTextItemActivity.colorPicker!!
                    val color: Int = addTextItemActivity.textColor
                    colorPicker.colorPanel.setColor(color)
                    colorPicker.colorPickerView.setColor(color, true)
                    // Skipping show() when the dialog is already visible avoids showing it twice
                    // on a repeated tap.
                    if (!addTextItemActivity.colorPicker!!.isShowing) {
                        addTextItemActivity.colorPicker?.show()
                    }
                }
            }
            19 -> {
                val freeStyleActivity: FreeStyleActivity = b as FreeStyleActivity
                freeStyleActivity.onBackPressed()
            }
            20 -> {
                val holder: MenuAdapter.ViewHolder = b as MenuAdapter.ViewHolder
                val menuAdapter: MenuAdapter = holder.adapter
                menuAdapter.listener.onMenuSelected((menuAdapter.items.get(holder.layoutPosition) as MenuAdapter.MenuItem).type)
            }
            else -> {
                val item: EditorGraphic = b as EditorGraphic
                val container: GraphicController? = item.controller
                if (container != null) {
                    val viewState: EditorViewState = container.viewState
                    val rootView: View = item.rootView
                    // The view is removed only while it is still in addedViews. A second click on
                    // the same view changes nothing and does not push it to the redo stack twice.
                    if ((viewState.addedViews as List<*>).contains(rootView)) {
                        container.editorView.removeView(rootView)
                        (viewState.addedViews as MutableList<Any?>).remove(rootView)
                        (viewState.redoViews as Stack<Any?>).push(rootView)
                        val editorListener: EditorListener? = container.listener
                        if (editorListener != null) {
                            // The listener receives the count after removal.
                            val count: Int = viewState.addedViewsCount()
                            editorListener.onRemoveViewListener(item.viewType, count)
                        }
                    }
                }
            }
        }
    }
}
