package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.colorpicker.ColorPickerClickListener
import app.colorpicker.ColorPickerDialogHolder
import app.tasks.DispatchRunnable
import app.ui.drawables.CheckerboardDrawable
import app.zalvono.ZalvoNoHolder
import callbacks.ActivityCallbackHub
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.GalleryAdapter
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import dauroi.photoeditor.colorpicker.ColorPickerView
import helpers.DismissDialogListener
import kotlin.jvm.internal.Ref
import ui.click.ActionClickListener

/**
 * Background remover, step 1: shows the chosen photo ("photo_path") in [drawView] over a
 * checkerboard; a drag erases it (CLEAR) or, in brush mode, draws over it in [strokeColor], at
 * [strokeSizePencil]. Done saves what the view shows and goes on to
 * AddingBgToRemoverImagesActivity (DispatchRunnable id 15). Opened from the photo editor
 * ("conditionFromActivity" contains "photo editor"), the finished picture is handed back to the
 * editor.
 */
class BackgraoundRemoverClass : AppCompatActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    var drawView: DrawView? = null
    var strokeColor = Color.BLACK
    var strokeSizePencil = 20f
    var blendMode: PorterDuff.Mode? = PorterDuff.Mode.CLEAR
    var conditionFromActivity: String = ""
    val photoRequestCode = 1201
    var settingsOpened = false
    var settingsLauncher: ActivityResultLauncher<Intent>? = null
    private var canRequestPermissions = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backgraound_remover)
        conditionFromActivity = intent.getStringExtra("conditionFromActivity") ?: ""
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Back from the app settings opened by the permission dialog: ask again.
            if (settingsOpened) {
                settingsOpened = false
                canRequestPermissions = true
                requestPermissions()
            }
        }
        findViewById<View>(R.id.flRemoverCanvas).background = CheckerboardDrawable(CheckerboardDrawable.CheckerboardOptions())
        val image = findViewById<DrawView>(R.id.drawView)
        drawView = image
        image.isDrawingCacheEnabled = true
        image.updateBrush(strokeSizePencil, strokeColor, blendMode)
        val photo: Uri? = intent.getParcelableExtra("photo_path")
        if (photo != null) {
            Glide.with(this).load(GalleryAdapter.loadable(photo)).into(image)
        }
        findViewById<View>(R.id.ivRemoverBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tvRemoverDone).setOnClickListener { DispatchRunnable(this, 15).run() }
        findViewById<View>(R.id.tvRemoverErase).setOnClickListener { setMode(PorterDuff.Mode.CLEAR) }
        findViewById<View>(R.id.tvRemoverDraw).setOnClickListener { setMode(PorterDuff.Mode.SRC_OVER) }
        findViewById<View>(R.id.tvRemoverColor).setOnClickListener { showColorPicker() }
        findViewById<SeekBar>(R.id.sbRemoverSize).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                strokeSizePencil = progress.toFloat()
                drawView!!.updateBrush(strokeSizePencil, strokeColor, blendMode)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun setMode(mode: PorterDuff.Mode) {
        blendMode = mode
        drawView!!.updateBrush(strokeSizePencil, strokeColor, blendMode)
    }

    /** The colour picker; its OK sets the brush colour (ColorPickerClickListener). */
    private fun showColorPicker() {
        val holder = ColorPickerDialogHolder(ColorPickerDialogHolder.Picker(strokeColor, arrayOf<Int?>(strokeColor)))
        val picker = ColorPickerView(this)
        picker.minimumHeight = (280 * resources.displayMetrics.density).toInt()
        picker.setColor(strokeColor, false)
        picker.setOnColorChangedListener { holder.colorPicker.selectedColor = it }
        AlertDialog.Builder(this)
            .setView(picker)
            .setPositiveButton(android.R.string.ok, ColorPickerClickListener(holder, ZalvoNoHolder(this)))
            .show()
    }

    override fun onResume() {
        super.onResume()
        requestPermissions()
    }

    private fun requestPermissions() {
        if (!canRequestPermissions) {
            return
        }
        canRequestPermissions = false
        // From API 33 images are read under READ_MEDIA_IMAGES, before it under the storage permissions.
        val tiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        Dexter.withContext(this)
            .withPermissions(
                if (tiramisu) listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
                else listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // A permanent denial cannot be prompted again, so the settings dialog is offered.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        showPermissionDialog()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    token.continuePermissionRequest()
                }
            })
            .withErrorListener(ActivityCallbackHub(if (tiramisu) 22 else 23))
            .onSameThread()
            .check()
    }

    private fun showPermissionDialog() {
        val dialog = Dialog(this, R.style.CustomAlertDialog)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_dialog_permission)
        dialog.findViewById<TextView>(R.id.btnSettings).setOnClickListener(ActionClickListener(8, this, dialog))
        dialog.show()
    }

    /** Back asks before leaving: "Back now" returns Home (ActionClickListener 7), "Not now" stays. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val dialog = Ref.ObjectRef<Dialog>()
        val view = LayoutInflater.from(this).inflate(R.layout.confirm_back_dialog, null)
        view.findViewById<Button>(R.id.tvDialogNotNow).setOnClickListener(DismissDialogListener(2, dialog))
        view.findViewById<Button>(R.id.tvDialogBackNow).setOnClickListener(ActionClickListener(7, dialog, this))
        dialog.element = AlertDialog.Builder(this, R.style.CustomAlertDialog).setView(view).setCancelable(false).create()
        dialog.element.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == photoRequestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
