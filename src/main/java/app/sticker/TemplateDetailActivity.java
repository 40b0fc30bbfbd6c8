/*
 * Runs the template-based collage editor. onCreate collects the template's existing image paths,
 * shows a one-time guide, and wires the sticker bottom sheet, the text screen and the
 * camera/gallery picker. A picked image reaches the cell or sticker that asked for it through
 * pendingImageView or selectedSticker, which the two show…ChangeDialog methods set before opening
 * the picker. buildCollage fits the template bitmap into collageContainer, builds a CollageView
 * with one masked PhotoImageView per photo item plus frame, progress bar and background layers,
 * and stacks stickerView above it. createCollageBitmap redraws those layers at outputScale into a
 * single bitmap and paints the stickers on top.
 */
package app.sticker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.AddTextItemActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.BaseCollageActivity;

import utils.ClickThrottle;
import photo.editor.BlurImageTask;
import photo.editor.CollageView;
import photo.editor.PhotoImageView;
import photo.editor.PhotoItem;
import photo.editor.ShapeChangeHandler;
import imageutils.MatrixUtils;
import photo.imageloader.FileUtils;
import photo.imageloader.ImageUtils;
import photo.imageloader.PreferencesHolder;
import elements.CollageElement;
import model.ImageItem;
import model.TemplateItem;
import shape.ShapeEditor;
import imagezoom.ZoomState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class TemplateDetailActivity extends BaseCollageActivity implements CollageView.CollageListener, PickerCallback {
    /**
     * Static, so it is shared by every instance of this activity; onItemAdded and onItemSelected
     * redraw it.
     */
    public static ImageGridAdapter imageAdapter;
    public TextView stickerButton;
    public TextView textButton;
    public TextView cameraOption, galleryOption, headerText, belowHeaderText;

    /**
     * Static and shared across instances; onItemSelected replaces entries by position, so it must
     * already be filled far enough.
     */
    public static final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public GridView stickerGrid;
    /**
     * File Uri given to the camera as its output target; onActivityResult reads it back for
     * request code 1.
     */
    public Uri cameraImageUri;
    public PhotoImageView selectedSticker;
    /**
     * Set by showImageChangeDialog and cleared after one use. While it is set it takes priority
     * over selectedSticker for the next picked image.
     */
    public ShapeEditor pendingImageView;
    public Dialog pickerDialog;
    public CollageView collageView;

    public BottomSheetDialog stickerSheet;
    public ProgressBar progressBar;
    public ImageView doneButton;
    /**
     * Static copy of stickerView.elements. onItemSelected loops over this copy, not over
     * stickerView.elements, while it removes stickers.
     */
    public static final ArrayList<CollageElement> mediaItems = new ArrayList<>();
    private final List<String> templatePath = new ArrayList<>();
    private final List<String> imgList = new ArrayList<>();


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stickerButton = findViewById(R.id.btnSticker);
        textButton = findViewById(R.id.btnText);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle("Template");
        }

        // Only photo items with a non-empty imagePath add to imagePaths; empty cells are left out.
        for (final PhotoItem photoItem : collageTemplate.photoItems) {
            if (photoItem.imagePath != null && photoItem.imagePath.length() > 0) {
                imagePaths.add(photoItem.imagePath);
            }
        }

        // The flag defaults to true and is written false with commit, so the guide shows on the
        // first visit only.
        if (prefs.getBoolean("guideCreateTemplate", true)) {
            if (guideView != null) {
                guideView.startAnimation(guideAnimation);
            }
            guideDialog.show();
            prefs.edit().putBoolean("guideCreateTemplate", false).commit();
        }
        stickerButton.setOnClickListener(view -> stickerSheet.show());
        textButton.setOnClickListener(v -> {
            // ignore clicks that come less than a second after the last accepted one
            long now = System.currentTimeMillis();
            // ClickThrottle.lastClickTime is static and shared with the camera and gallery
            // options. A click accepted at 5000 ms blocks any of the three until 6000 ms, because
            // the check is >= 1000.
            if (now - ClickThrottle.lastClickTime >= 1000) {
                ClickThrottle.lastClickTime = now;
                openedFromText = true;
                // Request code 10000 is not matched in onActivityResult here, so its result goes
                // to the base class.
                startActivityForResult(new Intent(TemplateDetailActivity.this, AddTextItemActivity.class), 10000);
            }
        });

        final PreferencesHolder holder = new PreferencesHolder(this);
        final boolean adPlacement = PreferencesHolder.preferences.getBoolean("adPlacementInfo", false);

        pickerDialog = new Dialog(this);
        pickerDialog.setCancelable(true);
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pickerDialog.setContentView(R.layout.camera_gallery_dialog);

        cameraOption = pickerDialog.findViewById(R.id.tvDialogCamera);
        galleryOption = pickerDialog.findViewById(R.id.tvDialogGallery);

        headerText = pickerDialog.findViewById(R.id.tvDialogHeader);
        belowHeaderText = pickerDialog.findViewById(R.id.tvDialogBelowHeader);

        // Passing null selects the default typeface for both header texts.
        headerText.setTypeface(null);
        belowHeaderText.setTypeface(null);

        //bottom sheet
        stickerSheet = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.btm_sheet_sticker, null);
        stickerSheet.setContentView(sheetView);
        stickerGrid = sheetView.findViewById(R.id.gridView);
        progressBar = sheetView.findViewById(R.id.progressBar);
        doneButton = sheetView.findViewById(R.id.ivBtSheetDone);
        // Back and outside touches do not close the sheet; only doneButton dismisses it.
        stickerSheet.setCancelable(false);
        // Stickers load on the shared thread pool while progressBar shows in the sheet.
        new AssetImageLoadTask(TemplateDetailActivity.this, progressBar).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        doneButton.setOnClickListener(view -> {
            if (stickerSheet != null) {
                stickerSheet.dismiss();
            }
        });
        cameraOption.setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            if (now - ClickThrottle.lastClickTime >= 1000) {
                ClickThrottle.lastClickTime = now;
                if (cameraOption != null) {
                    pickerDialog.dismiss();
                }
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/PhotoCollage";
                File outputImage = new File(path);
                outputImage.mkdirs();
                // One fixed file name under Pictures/PhotoCollage, so each capture overwrites the
                // previous one.
                File file = new File(outputImage, "Collage_Edit.png");
                File photoFile = file.getParentFile();
                if (!photoFile.exists()) photoFile.mkdirs();
                cameraImageUri = Uri.fromFile(file);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                Log.i("myPhoto", "" + cameraImageUri);
                // Request code 1 is the case onActivityResult handles itself.
                startActivityForResult(cameraIntent, 1);
            }
        });
        galleryOption.setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            if (now - ClickThrottle.lastClickTime >= 1000) {
                ClickThrottle.lastClickTime = now;
                if (cameraOption != null) {
                    pickerDialog.dismiss();
                }
                openGallery();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        if (collageView != null) {
            // Turns touch back on, since buildCollage turns it off on the view it replaces.
            collageView.setTouchEnabled(true);
        }
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_detail;
    }

    public void showStickerChangeDialog(final PhotoImageView view) {
        Log.i("dialogInfo", "changeAction");
        selectedSticker = view;
        if (dialog != null) {
            // The sticker path hides alterBackgroundView in the base class's dialog;
            // showImageChangeDialog shows it instead.
            dialog.findViewById(R.id.alterBackgroundView).setVisibility(View.GONE);
        }
        // Above Android 11 the picker dialog is skipped and the gallery opens directly, so the
        // camera option is unavailable there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            openGallery();
        } else {
            pickerDialog.show();
        }
    }

    public void showImageChangeDialog(final ShapeEditor shapeEditor) {
        // Unlike selectedSticker, this target is cleared once an image has been applied to it.
        pendingImageView = shapeEditor;
        if (dialog != null) {
            dialog.findViewById(R.id.alterBackgroundView).setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            openGallery();
        } else {
            pickerDialog.show();
        }
    }

    @Override
    public void onItemAdded(int position, String path) {
        imageAdapter.notifyDataSetChanged();
        // The list always holds the single added path, so applyImageUris receives a one-element
        // file Uri array.
        List<String> pickedPaths = new ArrayList<>();
        pickedPaths.add(path);
        Log.i("myAllPaths", "ImageSelected : " + pickedPaths.get(0));
        if (pickedPaths.size() > 0) {
            int count = pickedPaths.size();
            Uri[] images = new Uri[count];
            for (int i = 0; i < count; i++) {
                images[i] = Uri.fromFile(new File(pickedPaths.get(i)));
            }
            Log.i("selectedImageInfo", "" + images);
            applyImageUris(images);
        }
    }

    @Override
    public void setCurrentImageFromUri(final Uri data) {
        // The cell target wins and is cleared after one use. A sticker target stays set, so later
        // picks keep going to the same sticker. The next two methods route images the same way.
        if (pendingImageView != null) {
            pendingImageView.setImagePath(FileUtils.getPathFromUri(this, data));
            pendingImageView = null;
        } else if (selectedSticker != null) {
            selectedSticker.setImagePath(FileUtils.getPathFromUri(this, data));
        }
    }

    @Override
    public void setSelectedImageFromUri(Uri data) {
        if (pendingImageView != null) {
            pendingImageView.setImagePath(FileUtils.getPathFromUri(this, data));
            pendingImageView = null;
        } else if (selectedSticker != null) {
            selectedSticker.setImagePath(FileUtils.getPathFromUri(this, data));
        }
    }

    @Override
    public void onItemSelected(int position, ImageItem item, String path) {
        Log.i("selectedImageInfo", "De selected : " + position);
        // position must lie within the list, or set throws.
        selectedImages.set(position, item);
        // The snapshot is taken after the list update so the loop compares against the stickers
        // present right now.
        mediaItems.clear();
        mediaItems.addAll(stickerView.elements);
        for (int i = 0; i < mediaItems.size(); i++) {
            Log.i("imageAllPath", mediaItems.get(i).uri + " : the path passed : " + path);
            if (mediaItems.get(i).uri.toString().startsWith("file://")) {
                String pathString = mediaItems.get(i).uri.toString().substring(7);
                Log.i("imageAllPath", "substring : " + pathString + " : the path passed : " + path);
                if (pathString.equals(path)) {
                    stickerView.removeSticker(mediaItems.get(i));
                }
            } else {
                if (mediaItems.get(i).uri.toString().equals(path)) {
                    stickerView.removeSticker(mediaItems.get(i));
                }
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCropImage(Uri data) {
        if (pendingImageView != null) {
            pendingImageView.setImagePath(FileUtils.getPathFromUri(this, data));
            pendingImageView = null;
        } else if (selectedSticker != null) {
            selectedSticker.setImagePath(FileUtils.getPathFromUri(this, data));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With EXTRA_OUTPUT set, the photo is read from cameraImageUri rather than from data.
        // Cancelled captures and every other request code go to the base class.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Log.i("myPhoto", "resultant : null");
            setCurrentImageFromUri(cameraImageUri);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void buildCollage(TemplateItem templateItem) {
        Bitmap background = null;
        // The current background bitmap is carried over to the new CollageView, and the old view
        // stops taking touches while it is replaced.
        if (collageView != null) {
            background = collageView.getBackgroundImage();
            collageView.setTouchEnabled(false);
        }

        Bitmap bitmap = ImageUtils.loadBitmap(this, templateItem.imagePath);

        // Fits the template into the container while keeping its aspect ratio; the axis with the
        // larger ratio fills the collageContainer. Example: a 1000x500 bitmap in an 800x800 container
        // gives ratios 1.25 and 0.625, so the size is 800x400.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] newSize = new int[2];
        float widthRatio = (float) width / (float) collageContainer.getWidth();
        float maxAxis = Math.max(widthRatio, (float) height / (float) collageContainer.getHeight());
        // When the two ratios are equal, the width branch is taken.
        if (maxAxis == widthRatio) {
            newSize[0] = collageContainer.getWidth();
            newSize[1] = (int) (height / maxAxis);
        } else {
            newSize[0] = (int) (width / maxAxis);
            newSize[1] = collageContainer.getHeight();
        }

        collageView = new CollageView(TemplateDetailActivity.this, templateItem.photoItems, bitmap);
        collageView.setBackgroundImage(background);
        collageView.setQuickActionClickListener(TemplateDetailActivity.this);

        // lay out the collage cells, frame, progress bar and background for the computed size
        if (newSize[0] >= 1 && newSize[1] >= 1) {
            collageView.viewWidth = newSize[0];
            collageView.viewHeight = newSize[1];
            collageView.outputScale = density;
            collageView.photoImageViews.clear();
            // Scale from template units to view pixels, chosen so the whole template fits.
            // Example: a 1000x1000 template in 800x400 gives max(1.25, 2.5) = 2.5, so the ratio is
            // 0.4.
            collageView.layoutRatio = 1.0f / Math.max((float) collageView.templateWidth / newSize[0], (float) collageView.templateHeight / newSize[1]);
            for (PhotoItem photoItem : collageView.photoItems) {
                float ratio = collageView.layoutRatio;
                float scale = collageView.outputScale;
                PhotoImageView photoImageView;
                // An item without a mask still adds a null entry, so photoImageViews stays
                // index-aligned with photoItems.
                if (photoItem != null && photoItem.maskPath != null) {
                    photoImageView = new PhotoImageView(collageView.getContext(), photoItem);
                    // Cell size is the mask bitmap's size in template units, scaled by
                    // layoutRatio.
                    float cellWidth = photoImageView.getMaskImage().getWidth() * ratio;
                    float cellHeight = photoImageView.getMaskImage().getHeight() * ratio;
                    photoImageView.viewWidth = cellWidth;
                    photoImageView.viewHeight = cellHeight;
                    photoImageView.scale = scale;
                    if (photoImageView.image != null) {
                        // imageMatrix fits the photo to the on-screen cell. scaleMatrix fits it to
                        // the cell enlarged by outputScale, which createCollageBitmap uses.
                        photoImageView.imageMatrix.set(MatrixUtils.createMatrixToFit(cellWidth, cellHeight, photoImageView.image.getWidth(), photoImageView.image.getHeight()));
                        photoImageView.scaleMatrix.set(MatrixUtils.createMatrixToFit(scale * cellWidth, scale * cellHeight, photoImageView.image.getWidth(), photoImageView.image.getHeight()));
                    }
                    if (photoImageView.maskImage != null) {
                        photoImageView.maskMatrix.set(MatrixUtils.createMatrixToFit(cellWidth, cellHeight, photoImageView.maskImage.getWidth(), photoImageView.maskImage.getHeight()));
                        photoImageView.scaleMaskMatrix.set(MatrixUtils.createMatrixToFit(cellWidth * scale, cellHeight * scale, photoImageView.maskImage.getWidth(), photoImageView.maskImage.getHeight()));
                    }
                    photoImageView.photoTransformer = new ZoomState();
                    photoImageView.photoTransformer.setMatrices(photoImageView.imageMatrix, photoImageView.scaleMatrix);
                    photoImageView.photoTransformer.scale = scale;
                    photoImageView.photoTransformer.rotateEnabled = true;
                    photoImageView.invalidate();
                    photoImageView.setOnImageClickListener(collageView);
                    // Dragging between cells is only enabled when there are at least two cells.
                    if (collageView.photoItems.size() > 1) {
                        photoImageView.setOnDragListener(collageView.dragListener);
                    }
                    RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams((int) cellWidth, (int) cellHeight);
                    // Template positions are converted to view pixels with the same layoutRatio as
                    // the cell size.
                    itemParams.leftMargin = (int) (photoItem.posX * ratio);
                    itemParams.topMargin = (int) (ratio * photoItem.posY);
                    photoImageView.setOriginalLayoutParams(itemParams);
                    collageView.addView(photoImageView, itemParams);
                } else {
                    photoImageView = null;
                }
                collageView.photoImageViews.add(photoImageView);
            }
            // The frame is added after the cells, so it draws over them.
            ImageView frameView = new ImageView(collageView.getContext());
            frameView.setBackground(new BitmapDrawable(collageView.getResources(), collageView.templateImage));
            collageView.addView(frameView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            collageView.progressBar = new ProgressBar(collageView.getContext());
            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            collageView.progressBar.setVisibility(View.GONE);
            collageView.addView(collageView.progressBar, progressParams);
            collageView.backgroundImageView = new ShapeEditor(collageView.getContext());
            RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Index 0 places the background beneath the cells, the frame and the progress bar.
            collageView.addView(collageView.backgroundImageView, 0, backgroundParams);
            collageView.backgroundImageView.setOnImageClickListener(new ShapeChangeHandler(collageView));
            Bitmap savedBackground = collageView.backgroundImage;
            // A background carried over from the previous view is reused. Otherwise, if the first
            // photo item has an image, a blurred version of that image is built in the background.
            if (savedBackground != null && !savedBackground.isRecycled()) {
                collageView.backgroundImageView.initImage(collageView.backgroundImage, collageView.viewWidth, collageView.viewHeight, collageView.outputScale);
            } else if (collageView.photoItems.size() > 0 && collageView.photoItems.get(0).imagePath != null && collageView.photoItems.get(0).imagePath.length() > 0) {
                String firstImagePath = collageView.photoItems.get(0).imagePath;
                new BlurImageTask(collageView, firstImagePath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newSize[0], newSize[1]);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Clearing the container and re-adding stickerView after collageView keeps the stickers on
        // top with the same size and centring.
        collageContainer.removeAllViews();
        collageContainer.addView(collageView, params);
        collageContainer.removeView(stickerView);
        collageContainer.addView(stickerView, params);
    }


    @Override
    public Bitmap createCollageBitmap() {
        float scale = collageView.outputScale;
        // Output size is the view size times outputScale; an 800x400 view at scale 2.0 gives
        // 1600x800.
        Bitmap bitmap = Bitmap.createBitmap((int) (collageView.viewWidth * scale), (int) (collageView.viewHeight * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (collageView.backgroundImageView.getImage() != null && !collageView.backgroundImageView.getImage().isRecycled()) {
            canvas.drawBitmap(collageView.backgroundImageView.getImage(), collageView.backgroundImageView.getScaleMatrix(), paint);
        }
        // The outer layer holds the cells and the frame so that each cell's mask composites inside
        // it; the final restore merges it onto the background.
        canvas.saveLayer(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        for (PhotoImageView photoImageView : collageView.photoImageViews) {
            if (photoImageView != null && photoImageView.getImage() != null && !photoImageView.getImage().isRecycled()) {
                int left = (int) (photoImageView.getLeft() * collageView.outputScale);
                int top = (int) (photoImageView.getTop() * collageView.outputScale);
                int w = (int) (photoImageView.getWidth() * collageView.outputScale);
                int h = (int) (photoImageView.getHeight() * collageView.outputScale);
                // Per-cell layer: the photo is drawn clipped to the cell, then the mask is drawn
                // with DST_IN, which keeps photo pixels only where the mask is opaque.
                canvas.saveLayer(left, top, left + w, top + h, paint, Canvas.ALL_SAVE_FLAG);
                canvas.save();
                canvas.translate(left, top);
                canvas.clipRect(0, 0, w, h);
                canvas.drawBitmap(photoImageView.getImage(), photoImageView.getScaleMatrix(), paint);
                canvas.restore();
                canvas.save();
                canvas.translate(left, top);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(photoImageView.getMaskImage(), photoImageView.getScaleMaskMatrix(), paint);
                // The transfer mode is cleared so that the next photo and the frame draw normally.
                paint.setXfermode(null);
                canvas.restore();
                canvas.restore();
            }
        }

        if (collageView.templateImage != null) {
            // The frame is stretched to the full output size, whatever its own aspect ratio.
            canvas.drawBitmap(collageView.templateImage, MatrixUtils.createMatrixToFit(collageView.viewWidth * scale, collageView.viewHeight * scale, collageView.templateImage.getWidth(), collageView.templateImage.getHeight()), paint);
        }

        canvas.restore();

        Log.i("bitmapSticker", "width :" + bitmap.getWidth() + " : height : " + bitmap.getHeight());
        // The collage is copied into a fresh bitmap and the source is recycled. Stickers rendered
        // at density are then drawn over the copy, and the copy is returned to the caller.
        Bitmap tempBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(tempBmp);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        tempCanvas.drawBitmap(bitmap, 0, 0, p);
        bitmap.recycle();

        Bitmap stickerBitmap = stickerView.createBitmap(density);
        tempCanvas.drawBitmap(stickerBitmap, 0, 0, p);
        stickerBitmap.recycle();
        System.gc();

        return tempBmp;

    }
}
