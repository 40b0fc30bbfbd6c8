/*
 * Routes clicks from many unrelated views through one listener class. Whoever creates it passes
 * the object the click acts on and a numeric type, and onClick casts that object and runs the
 * matching action. The actions range from clearing or unmasking text fields and reporting adapter
 * rows, through finishing text screens with results, to navigation, permission prompts and removal
 * of an editor view. Several branches read and write state held by the target activity or adapter.
 * Types 17 and 18 share one global throttle through ClickThrottle.lastClickTime.
 */
package com.applovin.mediation.nativeAds

import android.app.Activity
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
import androidx.recyclerview.widget.RecyclerView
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
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import editor.GraphicController
import app.listeners.PermissionsCheckListener
import menus.MenuAdapter
import textfield.ClearTextIconDelegate
import textfield.DropdownIconDelegate
import textfield.PasswordToggleIconDelegate
import tools.ToolAdapter
import utils.ClickThrottle
import viewstate.EditorViewState

/**
 * One click listener shared by many views. `type` picks the branch and `target` must be of the type that
 * branch casts to, or the cast throws ClassCastException. Any code without its own branch,
 * including 1 and anything above 20, falls to the last branch, which expects an EditorGraphic.
 */
class SharedClickListener(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    /**
     * The clicked view is ignored except by types 0 and 5 to 7, which pass it on, so a null view
     * matters only there.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                MaxNativeAdView.b(target as MaxNativeAd, view)
            }
            2 -> {
                // Type 2 is the clear-text icon; a delegate with no EditText attached makes the
                // click do nothing.
                val clearTextDelegate: ClearTextIconDelegate = target as ClearTextIconDelegate
                val textView: EditText? = clearTextDelegate.editText
                if (textView != null) {
                    // The icon state is refreshed after clearing so it matches the now-empty
                    // field.
                    textView.text?.clear()
                    clearTextDelegate.refreshIconState()
                }
            }
            3 -> {
                (target as DropdownIconDelegate).toggleDropdown()
            }
            4 -> {
                // Type 4 flips the field between masked and plain text; a delegate not yet bound
                // to a field is skipped.
                val passwordDelegate: PasswordToggleIconDelegate = target as PasswordToggleIconDelegate
                val textView: EditText? = passwordDelegate.editText
                if (textView != null) {
                    // Changing the transformation method can move the caret. selectionEnd is read
                    // first so it can be put back, and it is -1 when there is no selection, hence
                    // the guard.
                    val index: Int = textView.selectionEnd
                    if (textView.transformationMethod is PasswordTransformationMethod) {
                        // Null shows plain text; on the next click no PasswordTransformationMethod
                        // is found and the text is masked again.
                        textView.transformationMethod = null
                    } else {
                        textView.transformationMethod = PasswordTransformationMethod.getInstance();
                    }
                    // For example, with the caret after the fifth character, 5 is read before the
                    // switch and put back after it.
                    if (index >= 0) {
                        textView.setSelection(index)
                    }
                    // The icon is refreshed last, so it reflects the new masking.
                    passwordDelegate.refreshIconState()
                }
            }
            5 -> {
                g8_2.a(target as g8_2, view)
            }
            6 -> {
                q2_2.a(target as q2_2, view)
            }
            7 -> {
                u9_2.a(target as u9_2, view)
            }
            8 -> {
                // Type 8 clears the picker's whole selection: the counter, the list, both adapters
                // and the count label.
                val imagePickerActivity: ImagePickerActivity = target as ImagePickerActivity
                imagePickerActivity.selectedCount = 0
                // selectedImages must be non-null or the !! throws; with an empty list only the
                // counter reset above runs and the label keeps its old text.
                val size: Int = imagePickerActivity.selectedImages!!.size
                if (size > 0) {
                    // Removing index 0 size times empties the same list object without replacing
                    // it, so the adapter given that list below sees it empty.
                    for (i in 0 until size) {
                        imagePickerActivity.selectedImages!!.removeAt(0)
                    }
                    // Both the gallery grid and the selected strip are redrawn only after the loop
                    // has emptied the list.
                    GalleryAdapter.current.notifyDataSetChanged();
                    val selectedAdapter = imagePickerActivity.selectedAdapter!!
                    // Assigning the activity's list again keeps the strip's adapter pointing at
                    // that same emptied list.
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
                // Type 9 runs the mirror screen's back handling, so the button behaves like the
                // system back key.
                val mirrorActivity: MirrorActivity = (target as MirrorActivity)
                mirrorActivity.onBackPressed()
            }
            10 -> {
                // Type 10 reports the tool type of the tapped row to the tool adapter's listener.
                val holder: ToolAdapter.ViewHolder = target as ToolAdapter.ViewHolder
                val toolAdapter: ToolAdapter = holder.adapter
                // layoutPosition chooses the item, so the tool reported is the one currently drawn
                // at that row.
                toolAdapter.listener.onToolSelected(toolAdapter.items.get(holder.layoutPosition).type)
            }
            11 -> {
                // Type 11 is the Done button of the text screen, with three outcomes: empty text,
                // text drawn for EditImageActivity, or text returned to any other caller.
                val fontColorTextActivity: FontColorTextActivity =
                        target as FontColorTextActivity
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
                        // editIntent is stored on the activity and becomes the result intent
                        // below; only the raw text is added to it.
                        fontColorTextActivity.editIntent = Intent(
                            fontColorTextActivity,
                            EditImageActivity::class.java
                        );
                        val originalText: String = fontColorTextActivity.previewTxt.text.toString();
                        fontColorTextActivity.editIntent?.putExtra("textOriginal", originalText);
                        EditImageActivity();
                        val text: String = fontColorTextActivity.previewTxt.text.toString();
                        val currentTextColor: Int = fontColorTextActivity.previewTxt.currentTextColor;
                        // A null typeface makes the Paint fall back to its default typeface.
                        val typeface: Typeface? = fontColorTextActivity.typeface
                        // Draw the text onto a bitmap sized to the text plus a fixed margin
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        // The size is a fixed 100 px, independent of the preview's text size, so
                        // the bitmap does not follow the screen density.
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
                        // The width is the measured text width plus 120.5, truncated: text
                        // measuring 300.2 px gives a 420 px wide bitmap.
                        val createBitmap: Bitmap = Bitmap.createBitmap(
                            (paint.measureText(text) + 120.5).toFloat().toInt(),
                            (paint.descent() + baseline + 120.5).toFloat().toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(createBitmap)
                        canvas.drawText(text, 50.0f, baseline, paint)
                        // The rendered bitmap is handed over through a static field. The result
                        // intent carries only the raw text.
                        EditImageActivity.textBitmap = createBitmap;
                        Log.d("TextBitmapForEdit", "setTextImageview: " + EditImageActivity.textBitmap);
                        Log.d("TextBitmapForEditOr", "setTextImageviewOrignl: ${fontColorTextActivity.previewTxt.text}");
                        // setResult comes before finish, so the caller receives RESULT_OK together
                        // with editIntent.
                        fontColorTextActivity.setResult(Activity.RESULT_OK, fontColorTextActivity.editIntent);
                        fontColorTextActivity.finish();
                    }
                } else {
                    // Any other caller gets the text, the color and the font under the key names
                    // held by the activity.
                    val resultIntent: Intent = Intent();
                    val text: String = fontColorTextActivity.previewTxt.text.toString();
                    resultIntent.putExtra(fontColorTextActivity.textKey, text);
                    val currentTextColor: Int = fontColorTextActivity.previewTxt.currentTextColor;
                    resultIntent.putExtra(fontColorTextActivity.colorKey, currentTextColor);
                    val fontAssetPath: String = "assets://" + fontColorTextActivity.fontPath;
                    resultIntent.putExtra(fontColorTextActivity.fontKey, fontAssetPath);
                    fontColorTextActivity.setResult(Activity.RESULT_OK, resultIntent);
                    fontColorTextActivity.finish();
                }
            }
            12 -> {
                // Type 12 is the Done button of the sticker text screen. Empty text closes it, and
                // fromTopText opens FreeStyleActivity directly with the text style. Any other
                // source gets the same extras back as a result.
                val stickerTextActivity: FontColorTextForStickerModuleActivity =
                        (target as FontColorTextForStickerModuleActivity)
                // As in type 11, only an exactly empty preview is rejected, and the screen closes
                // with no result.
                if (stickerTextActivity.previewTxt.text.toString() == "") {
                    Toast.makeText(
                        stickerTextActivity,
                        stickerTextActivity.getString(R.string.please_enter_some_text),
                        Toast.LENGTH_SHORT
                    ).show()
                    stickerTextActivity.finish()
                } else if (stickerTextActivity.from.equals("fromTopText", false)) {
                    // This intent is started, not returned, so the extras go to a new
                    // FreeStyleActivity, and fromTop tells it where the text came from.
                    stickerTextActivity.resultIntent = Intent(stickerTextActivity, FreeStyleActivity::class.java)
                    stickerTextActivity.resultIntent!!.putExtra("fromTop", "fromTopText")
                    stickerTextActivity.resultIntent?.putExtra("textColor", stickerTextActivity.textColor)
                    val text = stickerTextActivity.previewTxt.text.toString()
                    stickerTextActivity.resultIntent?.putExtra("textOriginal", text)
                    stickerTextActivity.resultIntent?.putExtra("textTypeFace", stickerTextActivity.textTypeFace)
                    // The shadow values come from the preview TextView, so the sticker gets the
                    // shadow currently shown.
                    stickerTextActivity.resultIntent?.putExtra(
                        "textShadowColor",
                        stickerTextActivity.previewTxt.shadowColor
                    )
                    stickerTextActivity.resultIntent?.putExtra("textShadowDx", stickerTextActivity.previewTxt.shadowDx)
                    stickerTextActivity.resultIntent?.putExtra("textShadowDy", stickerTextActivity.previewTxt.shadowDy)
                    stickerTextActivity.resultIntent?.putExtra(
                        "textShadowRadius",
                        stickerTextActivity.previewTxt.shadowRadius
                    )
                    // The text screen closes after launching FreeStyleActivity, so back does not
                    // return to it.
                    stickerTextActivity.startActivity(stickerTextActivity.resultIntent)
                    stickerTextActivity.finish()
                } else {
                    // Carries the same extras as the branch above, except fromTop.
                    stickerTextActivity.resultIntent = Intent()
                    stickerTextActivity.resultIntent!!.putExtra("textColor", stickerTextActivity.textColor)
                    val text = stickerTextActivity.previewTxt.text.toString()
                    stickerTextActivity.resultIntent?.putExtra("textOriginal", text)
                    stickerTextActivity.resultIntent?.putExtra("textTypeFace", stickerTextActivity.textTypeFace)
                    stickerTextActivity.resultIntent?.putExtra(
                        "textShadowColor",
                        stickerTextActivity.previewTxt.shadowColor
                    )
                    stickerTextActivity.resultIntent?.putExtra("textShadowDx", stickerTextActivity.previewTxt.shadowDx)
                    stickerTextActivity.resultIntent?.putExtra("textShadowDy", stickerTextActivity.previewTxt.shadowDy)
                    stickerTextActivity.resultIntent?.putExtra(
                        "textShadowRadius",
                        stickerTextActivity.previewTxt.shadowRadius
                    )
                    stickerTextActivity.setResult(Activity.RESULT_OK, stickerTextActivity.resultIntent)
                    stickerTextActivity.finish()
                }
            }
            13 -> {
                val myAlbumNewActivity: MyAlbumNewActivity = target as MyAlbumNewActivity
                // The album screen finishes after opening MainActivity, so back does not return to
                // it.
                val intent = Intent(myAlbumNewActivity, MainActivity::class.java)
                myAlbumNewActivity.startActivity(intent)
                myAlbumNewActivity.finish()
            }
            14 -> {
                // Type 14 asks for the storage and internet permissions from the permission
                // screen. PermissionsCheckListener receives the outcome and SwitchCallback code 23
                // receives Dexter's errors. INTERNET is granted at install, so it raises no
                // prompt.
                val permissionsActivity = target as PermissionsActivity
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
                // Type 15 hands the album intent to AdManager to start; albumIntent must be set
                // before this click, or the !! throws.
                val shareActivity: ShareActivity = target as ShareActivity
                // Assigning flags replaces any flags set earlier. CLEAR_TOP reuses an album screen
                // already in the task and drops the activities above it.
                shareActivity.albumIntent!!.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                AdManager().showAdThenStart(shareActivity, shareActivity.albumIntent!!, true)
            }
            16 -> {
                // Type 16 hands the MainActivity intent to AdManager's splash-ad path.
                val startActivity: StartActivity = target as StartActivity
                // StartActivity is not finished here and stays on the back stack.
                AdManager().showSplashAdThenStart(startActivity, Intent(startActivity, MainActivity::class.java))
            }
            17 -> {
                // Type 17 applies a tapped background to the remover screen's frame and marks it
                // selected in the adapter.
                val holder: BackgroundAdapter.BackgroundViewHolder = target as BackgroundAdapter.BackgroundViewHolder
                // NO_POSITION is what RecyclerView reports for a holder that is no longer bound.
                // Such clicks are ignored.
                val adapterPosition: Int = holder.getAdapterPosition()
                val itemClickListener: BackgroundAdapter.BackgroundSelectionListener? = holder.adapter.listener
                if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    // This assumes the adapter's listener is a SwitchCallback whose target is
                    // AddingBgToRemoverImagesActivity.
                    val callback: SwitchCallback = (itemClickListener as SwitchCallback)
                    val addingBgToRemoverImagesActivity: AddingBgToRemoverImagesActivity =
                            (callback.target as AddingBgToRemoverImagesActivity)
                    // The time is read only after both checks pass, so ignored or unbound clicks
                    // never move lastClickTime.
                    val currentTimeMillis: Long = System.currentTimeMillis()
                    // Ignore clicks that come within a second of the previous one
                    val accepted: Boolean = if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                        ClickThrottle.lastClickTime = currentTimeMillis
                        true
                    } else {
                        false
                    }
                    if (accepted) {
                        // selectedPosition is updated before notifyDataSetChanged, so the
                        // rebinding reads the new selection.
                        addingBgToRemoverImagesActivity.adapter!!.selectedPosition = adapterPosition;
                        addingBgToRemoverImagesActivity.adapter!!.notifyDataSetChanged()
                        // Entries in backgrounds must be drawable resource ids, matching the
                        // adapter position.
                        addingBgToRemoverImagesActivity.frameMain!!.setBackgroundResource(addingBgToRemoverImagesActivity.imageList.get(adapterPosition) as Int)
                    }
                }
            }
            18 -> {
                // Type 18 opens the text color picker, behind the same one-second throttle as type
                // 17.
                val addTextItemActivity: AddTextItemActivity =
                        target as AddTextItemActivity;
                val currentTimeMillis: Long = System.currentTimeMillis()
                // Ignore clicks that come within a second of the previous one
                val accepted: Boolean = if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis
                    true
                } else {
                    false
                }
                if (accepted) {
                    // The dialog is created once and reused. Its color is reset from textColor on
                    // every open so it shows the current color.
                    if (addTextItemActivity.colorPicker == null) {
                        addTextItemActivity.colorPicker = ColorPickerDialog(addTextItemActivity, addTextItemActivity.textColor)
                        // The activity becomes the dialog's listener, so it receives the chosen
                        // color.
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
                val freeStyleActivity: FreeStyleActivity = target as FreeStyleActivity
                // Type 19 runs the free-style screen's back handling, like the system back key.
                freeStyleActivity.onBackPressed()
            }
            20 -> {
                // Type 20 works like type 10 for menu rows: the menu type at the holder's layout
                // position goes to the adapter's listener.
                val holder: MenuAdapter.ViewHolder = target as MenuAdapter.ViewHolder
                val menuAdapter: MenuAdapter = holder.adapter
                menuAdapter.listener.onMenuSelected(menuAdapter.items.get(holder.layoutPosition).type)
            }
            else -> {
                // Types 1 and above 20 remove an editor graphic: its root view leaves the editor,
                // moves from addedViews to the redo stack, and the listener is told.
                val item: EditorGraphic = target as EditorGraphic
                // A graphic with no controller ignores the click.
                val container: GraphicController? = item.controller
                if (container != null) {
                    val viewState: EditorViewState = container.viewState
                    val rootView: View = item.rootView
                    // The view is removed only while it is still in addedViews. A second click on
                    // the same view changes nothing and does not push it to the redo stack twice.
                    if (viewState.addedViews.contains(rootView)) {
                        container.editorView.removeView(rootView)
                        viewState.addedViews.remove(rootView)
                        // The same View object is pushed, so the redo stack holds the removed view
                        // itself.
                        viewState.redoViews.push(rootView)
                        val editorListener: OnPhotoEditorListener? = container.listener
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
