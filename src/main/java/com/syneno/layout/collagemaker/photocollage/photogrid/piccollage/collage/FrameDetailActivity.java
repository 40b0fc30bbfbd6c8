/*
 * Hosts the collage editor. It builds a CollageLayout of photo cells from a TemplateItem, sizes it
 * to the container for the chosen ratio, and lays the sticker view over it at the same size.
 * Bottom tabs switch between the template list, the spacing and corner sliders, the ratio buttons,
 * text, background color, background image and the sticker sheet. The slider, color and background
 * tools write to shared fields such as space, corner, backgroundColor and backgroundBitmap.
 * buildCollage and applyLayoutRatio read those fields when they rebuild, and createCollageBitmap
 * reads them again to draw the final image. onCreate must run first because it finds every view
 * and slider the later calls use, and state saved in onSaveInstanceState waits in savedState until
 * the next build restores it.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.FontColorTextActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MyApp;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.sticker.BackgroundImageAdapter;
import app.sticker.BackgroundSelectListener;
import app.sticker.FrameLoadTask;
import app.sticker.ImageGridAdapter;
import app.sticker.PickerCallback;
import app.sticker.TemplateDetailActivity;

import ads.AdManager;

import model.ImageItem;
import model.TemplateItem;

import elements.CollageElement;

import dauroi.photoeditor.colorpicker.ColorPickerDialog;

import imageutils.MatrixUtils;

import photo.imageloader.BitmapDecoder;
import photo.imageloader.FileUtils;
import photo.imageloader.PreferencesHolder;

import utils.ClickThrottle;

import ui.collage.CollageImageView;
import ui.collage.CollageLayout;

/**
 * Registers itself as the listener for picker results, background-sheet selections, cell quick
 * actions and color picker changes, so those callbacks all land in the methods below.
 */
public class FrameDetailActivity extends BaseCollageActivity
        implements PickerCallback, BackgroundSelectListener, CollageLayout.OnQuickActionClickListener, ColorPickerDialog.ColorPickerListener {

    public ProgressBar stickerProgressBar, backgroundProgressBar;
    public GridView stickerGrid, backgroundGrid;
    /**
     * Static, so every instance shares it. onItemSelected and onItemAdded call
     * notifyDataSetChanged on it, so it must be set before either one runs.
     */
    public static ImageGridAdapter imageAdapter;
    public BottomSheetDialog stickerSheet, backgroundSheet;
    public ImageView stickerDoneButton, backgroundDoneButton;
    public TextView stickerButton, textButton, bgColorButton, bgImageButton, layoutRatioButton, seekControlsButton, collageButton,
            squareButton, fitButton, goldenRatioButton;
    public View stickerIndicator, textIndicator, bgColorIndicator, bgImageIndicator, seekControlsIndicator, layoutRatioIndicator, collageIndicator;
    public TextView cameraTextView, galleryTextView, dialogHeaderText, dialogBelowHeaderText;
    /**
     * Background choices shown in the background sheet. After each selectBackgroundImage call,
     * exactly one entry is marked selected.
     */
    public final ArrayList<ImageItem> backgroundItems = new ArrayList<>();
    public BackgroundImageAdapter backgroundAdapter;
    public Dialog cameraGalleryDialog;
    public LinearLayout layoutRatioPanel, seekBarPanel;
    /**
     * Static list indexed by picker position. onItemSelected replaces the entry at the given index
     * with set, so the list must already hold that index or set throws.
     */
    public static final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Static scratch copy of the sticker view's elements, refilled on each onItemSelected so that
     * removing stickers does not change the list being walked.
     */
    public static final ArrayList<CollageElement> imageItems = new ArrayList<>();
    public RecyclerView templateRecyclerView;
    /**
     * Gap between cells in pixels, from 0 up to spaceUnit. It starts at defaultSpace, and the
     * space slider and a restore in onCreate write it.
     */
    public float space = defaultSpace;
    /**
     * Cell corner radius in pixels, from 0 up to cornerUnit.
     */
    public float corner = 0;
    /**
     * Cell whose image the next gallery or uri result replaces. onImageEditRequested sets it, and
     * the setters below do nothing while it is null.
     */
    public CollageImageView selectedImageView;
    public SeekBar spaceBar, cornerBar;
    public ViewGroup spaceLayout;
    public TemplateItem template;
    public ColorPickerDialog colorPicker;
    /**
     * Decoded background image. When it is null or recycled, every build and the final render fall
     * back to backgroundColor.
     */
    public Bitmap backgroundBitmap;
    /**
     * Kept so onSaveInstanceState can store the background and onCreate can decode it again after
     * a restart.
     */
    public Uri backgroundUri = null;
    public Typeface regularTypeface, semiBoldTypeface;
    public CollageLayout collageView;
    /**
     * Bundle from a restart, held until the next buildCollage or applyLayoutRatio passes it to
     * restoreState and clears it, so cell state is restored only once.
     */
    public Bundle savedState;

    // maximum space between cells: 30dp
    public static final float spaceUnit = 30.0F * MyApp.appContext.getResources().getDisplayMetrics().density;
    // maximum corner radius: 60dp
    public static final float cornerUnit = 60.0F * MyApp.appContext.getResources().getDisplayMetrics().density;
    /**
     * Starting gap of 2dp. With spaceUnit at 30dp, the space slider sits at 20 of 300.
     */
    public static final float defaultSpace = 2.0F * MyApp.appContext.getResources().getDisplayMetrics().density;

    /**
     * Used whenever no background bitmap is held. The color picker and a restart overwrite it.
     */
    public int backgroundColor = Color.WHITE;

    /**
     * Tab number passed to highlightTab: 1 is collage, 3 is text, 4 is background color, 6 is
     * sliders and 7 is layout ratio.
     */
    public int selectedTool = 1;

    public FrameDetailActivity() {
        new ArrayList<>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_frame_detail;
    }

    @Override
    public final void setSelectedImageFromUri(Uri uri) {
        // Resolves the uri to a file path and sets it on the picked cell. With no picked cell the
        // uri is dropped.
        if (selectedImageView != null) {
            selectedImageView.setImagePath(FileUtils.getPathFromUri(this, uri));
        }
    }

    @Override
    public final void setCurrentImageFromUri(Uri uri) {
        // Same work as setSelectedImageFromUri. onActivityResult also calls it with the uri
        // returned for request code 1.
        if (selectedImageView != null) {
            selectedImageView.setImagePath(FileUtils.getPathFromUri(this, uri));
        }
    }

    @Override
    public final void applyBackgroundUri(Uri uri) {
        Log.i("resultbg", "BgUri : " + uri);
        // Frees the old bitmap before decoding the new one, so the two are not held at once. The
        // new drawable replaces the container background in the same call.
        recycleBackground();
        this.backgroundUri = uri;
        // The decoded bitmap stays in backgroundBitmap so later builds and createCollageBitmap
        // reuse it.
        backgroundBitmap = BitmapDecoder.decodeScaled(this, uri);
        collageContainer.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
    }

    @Override
    public final void buildCollage(TemplateItem templateItem) {
        // Stores the template so applyLayoutRatio can rebuild from the same photo items later.
        this.template = templateItem;
        Log.i("buildScreen", "build Screen Called with template size : " + template.photoItems.size());

        // A new CollageLayout is made on every build. The old one leaves the screen when
        // removeAllViews clears the container below.
        collageView = new CollageLayout(this, template.photoItems);
        collageView.setQuickActionClickListener(this);
        // Uses the background image if one is held and not recycled, otherwise the solid color.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            collageContainer.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
            Log.i("bgBuild", "bgImage : " + backgroundBitmap);
        } else collageContainer.setBackgroundColor(backgroundColor);

        // getWidth and getHeight are 0 until the container has been laid out, so this must run
        // after layout to produce a visible collage.
        int width = collageContainer.getWidth();
        int height = collageContainer.getHeight();
        Log.i("mLayoutRatio", "" + layoutRatio);
        // layout only with fixed ratio (0: square, 2: golden ratio)
        if (layoutRatio == 0) {
            // Square uses the shorter side for both dimensions. A 1080 by 1500 container gives
            // 1080 by 1080.
            if (width > height) width = height;
            else height = width;
        } else if (layoutRatio == 2) {
            // Golden ratio keeps the container's orientation and shrinks one side so the long side
            // is 1.618 times the short one. For 1080 by 1500, 1080 times 1.618 is 1747, which is
            // at least 1500, so width becomes 1500 / 1.618 = 927, giving 927 by 1500. For 1080 by
            // 1920, 1747 is below 1920, so height becomes 1747.
            if (width <= height) {
                if (width * 1.61803398875 >= height)
                    width = (int) ((double) height / 1.61803398875);
                else height = (int) ((double) width * 1.61803398875);
            } else if (height <= width) {
                // Landscape case, with the same rule and the sides swapped. For 1920 by 1080, 1080
                // times 1.618 is 1747, which is below 1920, so width becomes 1747.
                if (height * 1.61803398875 >= width)
                    height = (int) ((double) width / 1.61803398875);
                else width = (int) ((double) height * 1.61803398875);
            }
        }
        // computeRatio turns the final size into the ratio field that layoutItems uses here and
        // that createCollageBitmap uses again when rendering stickers.
        ratio = MatrixUtils.computeRatio(width, height);
        // Cells are laid out with the current space and corner, so slider values survive a
        // rebuild.
        collageView.layoutItems(ratio, space, corner, width, height);
        // Applies restored cell state only on the first build after a restart. Clearing savedState
        // stops later builds from applying stale values again.
        if (savedState != null) {
            collageView.restoreState(savedState);
            savedState = null;
            Log.i("imagesScenario", "restoreInstance");
        }
        // centered layout params
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Clears the container, then adds the collage and the sticker view at the same centered
        // size. The sticker view is added last so it draws over the cells and gets touches first.
        collageContainer.removeAllViews();
        collageContainer.addView(collageView, params);
        collageContainer.removeView(stickerView);
        collageContainer.addView(stickerView, params);

        // Moves the sliders to match the current values: the default 2dp gap gives 20 of 300, and
        // a 15dp corner gives 50 of 200. When setProgress changes the value, it calls the slider
        // listeners, which derive space and corner back from the integer progress.
        spaceBar.setProgress((int) (space * 300 / spaceUnit));
        cornerBar.setProgress((int) (corner * 200 / cornerUnit));
        // The camera and gallery listeners are set again on every build, and each new listener
        // replaces the previous one.
        cameraTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                // Shares one static timestamp with every other throttled button in this file, so
                // any tap within 1000 ms of the last accepted tap is ignored.
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis;
                    if (cameraTextView != null) {
                        cameraGalleryDialog.dismiss();
                    }
                    // lets a file:// uri be handed to the camera app
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    // The file name carries the date and the time to the second, so captures taken
                    // in different seconds get different files.
                    String timeStamp = new SimpleDateFormat("dd-MM-yyyy HH.mm.ss").format(new Date());
                    // Photos go to a PhotoCollage folder under the public Pictures directory.
                    // mkdirs creates it when missing and simply returns false when it already
                    // exists.
                    String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                            + "/PhotoCollage";
                    Log.i("ImageSaving", "ImageSaving" + timeStamp.replace(" ", ""));
                    File folder = new File(folderPath);
                    folder.mkdirs();
                    String fileName = "Collage-" + timeStamp + ".png";
                    File imageFile = new File(folder, fileName);
                    File parentFile = imageFile.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    // The capture uri is kept in cameraImageUri so it is still known when the
                    // capture result arrives. The camera writes to the EXTRA_OUTPUT location
                    // instead of returning the image.
                    cameraImageUri = Uri.fromFile(imageFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Both grant flags let the camera app read and write the output uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    Log.i("myPhoto", "" + cameraImageUri);
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
            }
        });
        galleryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis;
                    if (cameraTextView != null) {
                        cameraGalleryDialog.dismiss();
                    }
                    // The gallery choice closes the dialog the same way and then opens the gallery
                    // picker.
                    openGallery();
                }
            }
        });
    }

    /**
     * Called when a cell asks for a new image. Above API level 30 it skips the camera choice and
     * goes straight to the gallery. The cell is remembered in selectedImageView for the result
     * handlers, which run later.
     */
    public final void onImageEditRequested(CollageImageView view) {
        Log.i("infoChange", "Change");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) openGallery();
        else cameraGalleryDialog.show();
        selectedImageView = view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a restart, restores the collage settings first so the build uses them, and keeps the
        // whole bundle for restoreState.
        if (savedInstanceState != null) {
            space = savedInstanceState.getFloat("mSpace");
            corner = savedInstanceState.getFloat("mCorner");
            backgroundColor = savedInstanceState.getInt("mBackgroundColor");
            backgroundUri = savedInstanceState.getParcelable("mBackgroundUri");
            savedState = savedInstanceState;
            if (backgroundUri != null) {
                // The background is decoded again from its uri, since the bundle holds only the
                // uri and not the bitmap.
                backgroundBitmap = BitmapDecoder.decodeScaled(this, backgroundUri);
            }
            Log.i("imagesScenario", "onCreate");
        }

        // needed for setting the status bar color
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Collage");
        }

        Log.i("collInfo", "Collage Loaded");

        // Makes the text divider and both background tool views visible on this screen.
        rootView.findViewById(R.id.dividerTextView).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.alterBackgroundView).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.dividerBackgroundPhotoView).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.alterBackgroundColorView).setVisibility(View.VISIBLE);

        spaceLayout = findViewById(R.id.spaceLayout);
        spaceBar = findViewById(R.id.spaceBar);
        stickerButton = findViewById(R.id.btnSticker);
        bgImageButton = findViewById(R.id.btnBackGroundImage);
        bgColorButton = findViewById(R.id.btnBgColor);
        textButton = findViewById(R.id.btnText);
        templateRecyclerView = findViewById(R.id.templateView);
        // Must follow the lookup of templateRecyclerView on the line above. The intent must carry
        // the templateList extra, because the adapter reads its size for the item count.
        showTemplates(getIntent().getStringArrayListExtra("templateList"));
        seekControlsButton = findViewById(R.id.btnSeekControls);
        layoutRatioButton = findViewById(R.id.btnLayoutRatio);
        fitButton = findViewById(R.id.btnFit);
        squareButton = findViewById(R.id.btnSquare);
        goldenRatioButton = findViewById(R.id.btnGoldenRatio);
        layoutRatioPanel = findViewById(R.id.lnLayoutRatioPanel);
        collageButton = findViewById(R.id.btnCollage);
        seekBarPanel = findViewById(R.id.lnSeekBarPanel);
        stickerIndicator = findViewById(R.id.viewBtnSticker);
        textIndicator = findViewById(R.id.viewBtnText);
        bgColorIndicator = findViewById(R.id.viewBgColor);
        bgImageIndicator = findViewById(R.id.viewBackGroundImage);
        seekControlsIndicator = findViewById(R.id.viewSeekControls);
        layoutRatioIndicator = findViewById(R.id.viewLayoutRatio);
        collageIndicator = findViewById(R.id.viewBtnCollage);
        // selectedTool starts at 1, so the collage tab shows as active.
        highlightTab(selectedTool);

        // load preferences
        new PreferencesHolder(this);
        PreferencesHolder.preferences.getBoolean("adPlacementInfo", false);

        Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf");
        semiBoldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-SemiBold.ttf");

        // One dialog offers the camera or the gallery for a cell, and buildCollage sets its click
        // listeners.
        cameraGalleryDialog = new Dialog(this);
        cameraGalleryDialog.setCancelable(true);
        // requestWindowFeature must come before setContentView, or Android throws.
        cameraGalleryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cameraGalleryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cameraGalleryDialog.setContentView(R.layout.camera_gallery_dialog);

        cameraTextView = cameraGalleryDialog.findViewById(R.id.tvDialogCamera);
        galleryTextView = cameraGalleryDialog.findViewById(R.id.tvDialogGallery);
        dialogHeaderText = cameraGalleryDialog.findViewById(R.id.tvDialogHeader);
        dialogBelowHeaderText = cameraGalleryDialog.findViewById(R.id.tvDialogBelowHeader);

        dialogHeaderText.setTypeface(semiBoldTypeface);
        dialogBelowHeaderText.setTypeface(regularTypeface);

        LinearLayout lnAdLoadInfo = findViewById(R.id.lnAdLoadInfo);

        // The sticker and background sheets are built once here and shown again from their
        // buttons. They cannot be cancelled, so only their done buttons close them.
        stickerSheet = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        @SuppressLint("InflateParams") View bottomStickerView = LayoutInflater.from(this).inflate(R.layout.btm_sheet_sticker, null);
        stickerSheet.setContentView(bottomStickerView);
        stickerGrid = bottomStickerView.findViewById(R.id.gridView);
        stickerProgressBar = bottomStickerView.findViewById(R.id.progressBar);
        stickerDoneButton = bottomStickerView.findViewById(R.id.ivBtSheetDone);
        stickerSheet.setCancelable(false);
        // Each FrameLoadTask runs on the thread pool, so both loads can proceed together. Each
        // task is given its sheet's progress bar and an asset folder name.
        new FrameLoadTask(this, true, stickerProgressBar, "sticker").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        backgroundSheet = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        @SuppressLint("InflateParams") View bottomBackgroundView = LayoutInflater.from(this).inflate(R.layout.btm_sheet_bg, null);
        backgroundSheet.setContentView(bottomBackgroundView);
        backgroundGrid = bottomBackgroundView.findViewById(R.id.gridView);
        backgroundProgressBar = bottomBackgroundView.findViewById(R.id.progressBar);
        backgroundDoneButton = bottomBackgroundView.findViewById(R.id.ivBtSheetDone);
        backgroundSheet.setCancelable(false);
        new FrameLoadTask(this, false, backgroundProgressBar, "background").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        stickerDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (stickerSheet != null) stickerSheet.dismiss();
            }
        });

        backgroundDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (backgroundSheet != null) backgroundSheet.dismiss();
            }
        });

        collageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis;

                    // The collage tab shows the template list.
                    showPanel(2);
                    selectedTool = 1;
                    highlightTab(selectedTool);
                }
            }
        });

        squareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis;
                    // The ratio buttons rebuild the collage through applyLayoutRatio: 0 is square,
                    // 1 fits the container as it is, and 2 is the golden ratio.
                    applyLayoutRatio(0);
                }
            }
        });
        fitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis;
                    applyLayoutRatio(1);
                }
            }
        });
        goldenRatioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis;
                    applyLayoutRatio(2);
                }
            }
        });

        textButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public final void onClick(View view) {
                                              long currentTimeMillis = System.currentTimeMillis();
                                              if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                                                  ClickThrottle.lastClickTime = currentTimeMillis;


                                                  // openedFromText is set before the text screen
                                                  // opens, and its result comes back under
                                                  // REQUEST_TEXT. On return, onResume resets the
                                                  // highlight to the collage tab.
                                                  openedFromText = true;
                                                  startActivityForResult(new Intent(FrameDetailActivity.this, FontColorTextActivity.class), REQUEST_TEXT);
                                                  selectedTool = 3;
                                                  highlightTab(selectedTool);
                                              }
                                          }
                                      }
        );

        layoutRatioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis;
                    showPanel(3);
                    selectedTool = 7;
                    highlightTab(selectedTool);
                }
            }
        });

        bgColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis;

                    // Opens the color picker, and picked colors arrive in onColorChanged.
                    showColorPicker();

                    selectedTool = 4;
                    highlightTab(selectedTool);
                }
            }
        });

        seekControlsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis;
                    showPanel(1);
                    selectedTool = 6;
                    highlightTab(selectedTool);
                }
            }
        });

        bgImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The background image and sticker buttons only show their sheets and leave the
                // tab highlight unchanged.
                backgroundSheet.show();
            }
        });

        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                stickerSheet.show();
            }
        });

        spaceBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 300 maps to the full 30dp and progress 20 maps back to the 2dp
                // default. Every change is applied, as on the corner bar.
                space = spaceUnit * seekBar.getProgress() / 300;
                if (collageView != null) {
                    // Updates each existing cell in place, so slider changes show without a
                    // rebuild. Before the first build, collageView is null and only the field
                    // changes.
                    for (CollageImageView item : collageView.items) {
                        item.setSpaceAndCorner(space, corner);
                    }
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // cornerBar is found here, after the space slider. buildCollage uses both sliders, so a
        // build must come after onCreate.
        cornerBar = findViewById(R.id.cornerBar);
        cornerBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 200 maps to the full 60dp radius and 100 maps to 30dp. Every change is
                // applied.
                corner = cornerUnit * seekBar.getProgress() / 200;
                if (collageView != null) {
                    // Same in-place update as the space slider, passing the current space along
                    // with the new corner.
                    for (CollageImageView item : collageView.items) {
                        item.setSpaceAndCorner(space, corner);
                    }
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The guide shows only on the first open. The flag defaults to true and is set to false at
        // once, and commit writes it synchronously.
        if (prefs.getBoolean("guideCreateFrame", true)) {
            if (guideView != null) guideView.startAnimation(guideAnimation);
            guideDialog.show();
            prefs.edit().putBoolean("guideCreateFrame", false).commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Marks the given tab black, bold and with its indicator visible, and every other tab grey,
     * normal and with its indicator hidden. Tab 2 is stickers and tab 5 is background image.
     * Values outside 1 to 7 change nothing.
     */
    public final void highlightTab(int tabType) {
        if (tabType == 1) {
            collageButton.setTextColor(Color.parseColor("#000000"));
            collageButton.setTypeface(null, Typeface.BOLD);
            collageIndicator.setVisibility(View.VISIBLE);

            stickerButton.setTextColor(Color.parseColor("#979797"));
            stickerButton.setTypeface(null, Typeface.NORMAL);
            stickerIndicator.setVisibility(View.INVISIBLE);

            textButton.setTextColor(Color.parseColor("#979797"));
            textButton.setTypeface(null, Typeface.NORMAL);
            textIndicator.setVisibility(View.INVISIBLE);

            bgColorButton.setTextColor(Color.parseColor("#979797"));
            bgColorButton.setTypeface(null, Typeface.NORMAL);
            bgColorIndicator.setVisibility(View.INVISIBLE);

            bgImageButton.setTextColor(Color.parseColor("#979797"));
            bgImageButton.setTypeface(null, Typeface.NORMAL);
            bgImageIndicator.setVisibility(View.INVISIBLE);

            seekControlsButton.setTextColor(Color.parseColor("#979797"));
            seekControlsButton.setTypeface(null, Typeface.NORMAL);
            seekControlsIndicator.setVisibility(View.INVISIBLE);

            layoutRatioButton.setTextColor(Color.parseColor("#979797"));
            layoutRatioButton.setTypeface(null, Typeface.NORMAL);
            layoutRatioIndicator.setVisibility(View.INVISIBLE);


        } else if (tabType == 2) {
            collageButton.setTextColor(Color.parseColor("#979797"));
            collageButton.setTypeface(null, Typeface.NORMAL);
            collageIndicator.setVisibility(View.INVISIBLE);

            stickerButton.setTextColor(Color.parseColor("#000000"));
            stickerButton.setTypeface(null, Typeface.BOLD);
            stickerIndicator.setVisibility(View.VISIBLE);

            textButton.setTextColor(Color.parseColor("#979797"));
            textButton.setTypeface(null, Typeface.NORMAL);
            textIndicator.setVisibility(View.INVISIBLE);

            bgColorButton.setTextColor(Color.parseColor("#979797"));
            bgColorButton.setTypeface(null, Typeface.NORMAL);
            bgColorIndicator.setVisibility(View.INVISIBLE);

            bgImageButton.setTextColor(Color.parseColor("#979797"));
            bgImageButton.setTypeface(null, Typeface.NORMAL);
            bgImageIndicator.setVisibility(View.INVISIBLE);

            seekControlsButton.setTextColor(Color.parseColor("#979797"));
            seekControlsButton.setTypeface(null, Typeface.NORMAL);
            seekControlsIndicator.setVisibility(View.INVISIBLE);

            layoutRatioButton.setTextColor(Color.parseColor("#979797"));
            layoutRatioButton.setTypeface(null, Typeface.NORMAL);
            layoutRatioIndicator.setVisibility(View.INVISIBLE);

        } else if (tabType == 3) {
            collageButton.setTextColor(Color.parseColor("#979797"));
            collageButton.setTypeface(null, Typeface.NORMAL);
            collageIndicator.setVisibility(View.INVISIBLE);

            stickerButton.setTextColor(Color.parseColor("#979797"));
            stickerButton.setTypeface(null, Typeface.NORMAL);
            stickerIndicator.setVisibility(View.INVISIBLE);

            textButton.setTextColor(Color.parseColor("#000000"));
            textButton.setTypeface(null, Typeface.BOLD);
            textIndicator.setVisibility(View.VISIBLE);

            bgColorButton.setTextColor(Color.parseColor("#979797"));
            bgColorButton.setTypeface(null, Typeface.NORMAL);
            bgColorIndicator.setVisibility(View.INVISIBLE);

            bgImageButton.setTextColor(Color.parseColor("#979797"));
            bgImageButton.setTypeface(null, Typeface.NORMAL);
            bgImageIndicator.setVisibility(View.INVISIBLE);

            seekControlsButton.setTextColor(Color.parseColor("#979797"));
            seekControlsButton.setTypeface(null, Typeface.NORMAL);
            seekControlsIndicator.setVisibility(View.INVISIBLE);

            layoutRatioButton.setTextColor(Color.parseColor("#979797"));
            layoutRatioButton.setTypeface(null, Typeface.NORMAL);
            layoutRatioIndicator.setVisibility(View.INVISIBLE);

        } else if (tabType == 4) {
            collageButton.setTextColor(Color.parseColor("#979797"));
            collageButton.setTypeface(null, Typeface.NORMAL);
            collageIndicator.setVisibility(View.INVISIBLE);

            stickerButton.setTextColor(Color.parseColor("#979797"));
            stickerButton.setTypeface(null, Typeface.NORMAL);
            stickerIndicator.setVisibility(View.INVISIBLE);

            textButton.setTextColor(Color.parseColor("#979797"));
            textButton.setTypeface(null, Typeface.NORMAL);
            textIndicator.setVisibility(View.INVISIBLE);

            bgColorButton.setTextColor(Color.parseColor("#000000"));
            bgColorButton.setTypeface(null, Typeface.BOLD);
            bgColorIndicator.setVisibility(View.VISIBLE);

            bgImageButton.setTextColor(Color.parseColor("#979797"));
            bgImageButton.setTypeface(null, Typeface.NORMAL);
            bgImageIndicator.setVisibility(View.INVISIBLE);

            seekControlsButton.setTextColor(Color.parseColor("#979797"));
            seekControlsButton.setTypeface(null, Typeface.NORMAL);
            seekControlsIndicator.setVisibility(View.INVISIBLE);

            layoutRatioButton.setTextColor(Color.parseColor("#979797"));
            layoutRatioButton.setTypeface(null, Typeface.NORMAL);
            layoutRatioIndicator.setVisibility(View.INVISIBLE);

        } else if (tabType == 5) {
            collageButton.setTextColor(Color.parseColor("#979797"));
            collageButton.setTypeface(null, Typeface.NORMAL);
            collageIndicator.setVisibility(View.INVISIBLE);

            stickerButton.setTextColor(Color.parseColor("#979797"));
            stickerButton.setTypeface(null, Typeface.NORMAL);
            stickerIndicator.setVisibility(View.INVISIBLE);

            textButton.setTextColor(Color.parseColor("#979797"));
            textButton.setTypeface(null, Typeface.NORMAL);
            textIndicator.setVisibility(View.INVISIBLE);

            bgColorButton.setTextColor(Color.parseColor("#979797"));
            bgColorButton.setTypeface(null, Typeface.NORMAL);
            bgColorIndicator.setVisibility(View.INVISIBLE);

            bgImageButton.setTextColor(Color.parseColor("#000000"));
            bgImageButton.setTypeface(null, Typeface.BOLD);
            bgImageIndicator.setVisibility(View.VISIBLE);

            seekControlsButton.setTextColor(Color.parseColor("#979797"));
            seekControlsButton.setTypeface(null, Typeface.NORMAL);
            seekControlsIndicator.setVisibility(View.INVISIBLE);

            layoutRatioButton.setTextColor(Color.parseColor("#979797"));
            layoutRatioButton.setTypeface(null, Typeface.NORMAL);
            layoutRatioIndicator.setVisibility(View.INVISIBLE);

        } else if (tabType == 6) {
            collageButton.setTextColor(Color.parseColor("#979797"));
            collageButton.setTypeface(null, Typeface.NORMAL);
            collageIndicator.setVisibility(View.INVISIBLE);

            stickerButton.setTextColor(Color.parseColor("#979797"));
            stickerButton.setTypeface(null, Typeface.NORMAL);
            stickerIndicator.setVisibility(View.INVISIBLE);

            textButton.setTextColor(Color.parseColor("#979797"));
            textButton.setTypeface(null, Typeface.NORMAL);
            textIndicator.setVisibility(View.INVISIBLE);

            bgColorButton.setTextColor(Color.parseColor("#979797"));
            bgColorButton.setTypeface(null, Typeface.NORMAL);
            bgColorIndicator.setVisibility(View.INVISIBLE);

            bgImageButton.setTextColor(Color.parseColor("#979797"));
            bgImageButton.setTypeface(null, Typeface.NORMAL);
            bgImageIndicator.setVisibility(View.INVISIBLE);

            seekControlsButton.setTextColor(Color.parseColor("#000000"));
            seekControlsButton.setTypeface(null, Typeface.BOLD);
            seekControlsIndicator.setVisibility(View.VISIBLE);

            layoutRatioButton.setTextColor(Color.parseColor("#979797"));
            layoutRatioButton.setTypeface(null, Typeface.NORMAL);
            layoutRatioIndicator.setVisibility(View.INVISIBLE);

        } else if (tabType == 7) {
            collageButton.setTextColor(Color.parseColor("#979797"));
            collageButton.setTypeface(null, Typeface.NORMAL);
            collageIndicator.setVisibility(View.INVISIBLE);

            stickerButton.setTextColor(Color.parseColor("#979797"));
            stickerButton.setTypeface(null, Typeface.NORMAL);
            stickerIndicator.setVisibility(View.INVISIBLE);

            textButton.setTextColor(Color.parseColor("#979797"));
            textButton.setTypeface(null, Typeface.NORMAL);
            textIndicator.setVisibility(View.INVISIBLE);

            bgColorButton.setTextColor(Color.parseColor("#979797"));
            bgColorButton.setTypeface(null, Typeface.NORMAL);
            bgColorIndicator.setVisibility(View.INVISIBLE);

            bgImageButton.setTextColor(Color.parseColor("#979797"));
            bgImageButton.setTypeface(null, Typeface.NORMAL);
            bgImageIndicator.setVisibility(View.INVISIBLE);

            seekControlsButton.setTextColor(Color.parseColor("#979797"));
            seekControlsButton.setTypeface(null, Typeface.NORMAL);
            seekControlsIndicator.setVisibility(View.INVISIBLE);

            layoutRatioButton.setTextColor(Color.parseColor("#000000"));
            layoutRatioButton.setTypeface(null, Typeface.BOLD);
            layoutRatioIndicator.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Frees the background image and nulls the field, so later checks fall back to
     * backgroundColor. Nothing happens when no bitmap is held or it is already recycled.
     * applyBackgroundUri, selectBackgroundImage and onColorChanged replace the container
     * background right after calling it.
     */
    public final void recycleBackground() {
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
            System.gc();
        }
    }

    @Override
    public final void finish() {

        Log.i("imagesScenario", "finishCalled");
        recycleBackground();
        // Frees every cell image and nulls it before the activity closes, after the background is
        // freed above.
        if (collageView != null) {
            for (CollageImageView item : collageView.items) {
                if (item.image != null) {
                    item.image.recycle();
                    item.image = null;
                    System.gc();
                }
            }
            System.gc();
        }
        super.finish();
    }

    /**
     * Rebuilds the collage from the stored template at a new ratio, the same as buildCollage but
     * with the mode passed in. template must be set, so buildCollage must have run first.
     * baseRatio is not written to layoutRatio, so the next buildCollage uses layoutRatio again.
     */
    public final void applyLayoutRatio(int baseRatio) {
        collageView = new CollageLayout(this, template.photoItems);
        collageView.setQuickActionClickListener(this);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            collageContainer.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
        } else {
            collageContainer.setBackgroundColor(backgroundColor);
        }

        // Uses the same container size rule and the same square and golden shapes as buildCollage.
        // Mode 1 keeps the container size as it is.
        int width = collageContainer.getWidth();
        int height = collageContainer.getHeight();
        // 0: square, 1: fit, 2: golden ratio
        if (baseRatio == 0) {
            if (width > height) width = height;
            else height = width;
        } else if (baseRatio == 2) {
            if (width <= height) {
                if (width * 1.61803398875 >= height)
                    width = (int) ((double) height / 1.61803398875);
                else height = (int) ((double) width * 1.61803398875);
            } else if (height <= width) {
                if (height * 1.61803398875 >= width)
                    height = (int) ((double) width / 1.61803398875);
                else width = (int) ((double) height * 1.61803398875);
            }
        }
        ratio = MatrixUtils.computeRatio(width, height);
        collageView.layoutItems(ratio, space, corner, width, height);
        // If a restart bundle is still pending, it is consumed here when this runs before
        // buildCollage.
        if (savedState != null) {
            collageView.restoreState(savedState);
            savedState = null;
        }
        // centered layout params
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        collageContainer.removeAllViews();
        collageContainer.addView(collageView, params);
        collageContainer.removeView(stickerView);
        collageContainer.addView(stickerView, params);

        // Slider positions are synced from space and corner after each rebuild, as in
        // buildCollage.
        spaceBar.setProgress((int) (space * 300 / spaceUnit));
        cornerBar.setProgress((int) (corner * 200 / cornerUnit));
    }

    /**
     * Switches the bottom panel: 1 shows the sliders, 2 the template list and 3 the ratio buttons.
     * INVISIBLE keeps each hidden panel's space, and other values change nothing.
     */
    public final void showPanel(int panelType) {
        if (panelType == 1) {
            seekBarPanel.setVisibility(View.VISIBLE);
            layoutRatioPanel.setVisibility(View.INVISIBLE);
            templateRecyclerView.setVisibility(View.INVISIBLE);
        } else if (panelType == 2) {
            seekBarPanel.setVisibility(View.INVISIBLE);
            layoutRatioPanel.setVisibility(View.INVISIBLE);
            templateRecyclerView.setVisibility(View.VISIBLE);
        } else if (panelType == 3) {
            seekBarPanel.setVisibility(View.INVISIBLE);
            layoutRatioPanel.setVisibility(View.VISIBLE);
            templateRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the Collage tab's list: the grids of 1 to n columns for the n picked photos, which
     * rebuild this collage, then the frames (asset paths), which open the photos under the frame in
     * TemplateDetailActivity.
     */
    public final void showTemplates(final ArrayList<String> frames) {
        // The grid count is fixed when the adapter is made and is at least 1, even with no pending
        // paths. Frames follow the grids. For example, 5 paths and 3 frames give 8 items: grids at
        // positions 0 to 4 and frames at 5 to 7.
        final int grids = Math.max(1, pendingPaths.size());
        templateRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        templateRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // The padding values are in pixels.
                view.setPadding(24, 16, 24, 16);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                TextView view = (TextView) holder.itemView;
                if (position < grids) {
                    // The label is columns by rows. With 5 photos, position 1 shows 2x3 since
                    // ceil(5 / 2) is 3, and position 4 shows 5x1.
                    view.setText((position + 1) + "x" + (int) Math.ceil(grids / (position + 1.0)));
                    // Rebuilds this screen with a grid of position + 1 columns over the pending
                    // photos.
                    view.setOnClickListener(v -> buildCollage(createGridTemplate(pendingPaths, position + 1)));
                } else {
                    // The frame index is shifted past the grids. The label is the file name
                    // without its folder or extension, so frames/heart.png shows heart. Each path
                    // needs a dot after its last slash, or substring throws.
                    String frame = frames.get(position - grids);
                    view.setText(frame.substring(frame.lastIndexOf('/') + 1, frame.lastIndexOf('.')));
                    view.setOnClickListener(v -> startActivity(new Intent(FrameDetailActivity.this, TemplateDetailActivity.class)
                            .putExtra("framePath", "assets://" + frame)));
                }
            }

            @Override
            public int getItemCount() {
                return grids + frames.size();
            }
        });
    }

    /**
     * Sets the background from a sheet pick and marks that entry selected. selectedIndex must be
     * inside backgroundItems, and backgroundAdapter must be set.
     */
    public final void selectBackgroundImage(int selectedIndex, String imagePath) {
        Log.i("bgImageSelection", "Selected");
        recycleBackground();
        // The list always holds this one path, so the branch below always runs.
        ArrayList<String> photoList = new ArrayList<>();
        photoList.add(imagePath);

        if (photoList.size() > 0) {
            // The plain file path becomes a file uri, kept in backgroundUri so a restart can
            // decode it again.
            backgroundUri = Uri.fromFile(new File(photoList.get(0)));
            Log.i("resultbg", "bguri From Dialog : " + backgroundUri);
            backgroundBitmap = BitmapDecoder.decodeScaled(this, backgroundUri);
            collageContainer.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
        }
        // Clears every flag and then sets the picked one, so exactly one entry shows as selected.
        // Each set writes back the same object, so the list order is unchanged.
        for (int i = 0; i < backgroundItems.size(); i++) {
            backgroundItems.get(i).selected = false;
            backgroundItems.set(i, backgroundItems.get(i));
        }
        backgroundItems.get(selectedIndex).selected = true;
        backgroundItems.set(selectedIndex, backgroundItems.get(selectedIndex));

        // Redraws the grid so the new selection shows.
        backgroundAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For a gallery result, only the first returned path is used, and nothing changes when no
        // cell is picked or the list is missing or empty. Any other request code, or a cancelled
        // result, goes to the base class.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            ArrayList<String> imageList = intent.getStringArrayListExtra("selectedImages");
            if (selectedImageView != null && imageList != null && !imageList.isEmpty()) {
                selectedImageView.setImagePath(imageList.get(0));
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // For request code 1, the returned uri becomes the background uri and bitmap, and the
            // same uri is also set on the picked cell.
            Log.i("myPhoto", "resultant : " + intent.getData());
            backgroundUri = intent.getData();
            backgroundBitmap = BitmapDecoder.decodeScaled(this, backgroundUri);
            Log.i("frameDetail", "activityResult backUri : " + backgroundUri);
            setCurrentImageFromUri(backgroundUri);
        } else super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is loaded again into the ad container views on every resume.
        new AdManager();
        AdManager.loadBanner(this, findViewById(R.id.adViewContainer), null,
                findViewById(R.id.lnBgAdaptiveBanner));
        // Resets the highlight to the collage tab on every resume, for example after returning
        // from the text screen. selectedTool itself is not changed.
        highlightTab(1);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        outState.putFloat("mSpace", space);
        outState.putFloat("mCorner", corner);
        outState.putInt("mBackgroundColor", backgroundColor);
        outState.putParcelable("mBackgroundUri", backgroundUri);
        Log.i("imagesScenario", "onSaveInstanceState");
        // Per-item keys are suffixed with the cell's position. onCreate keeps this whole bundle in
        // savedState, so these entries reach collageView.restoreState in the next build.
        if (collageView != null && collageView.items != null) {
            for (CollageImageView item : collageView.items) {
                // indexOf gives the cell's position, so keys read like mImageMatrix_0 and
                // mImageMatrix_1. Each matrix is saved as its 9 values, row by row.
                int index = collageView.items.indexOf(item);
                float[] values;
                values = new float[9];
                item.imageMatrix.getValues(values);
                outState.putFloatArray("mImageMatrix_" + index, values);
                values = new float[9];
                item.scaleMatrix.getValues(values);
                outState.putFloatArray("mScaleMatrix_" + index, values);
                outState.putFloat("mViewWidth_" + index, item.viewWidth);
                outState.putFloat("mViewHeight_" + index, item.viewHeight);
                outState.putFloat("mOutputScale_" + index, item.outputScale);
                outState.putFloat("mCorner_" + index, item.corner);
                outState.putFloat("mSpace_" + index, item.space);
                outState.putInt("mBackgroundColor_" + index, item.backgroundColor);
            }
        }
    }

    @Override
    public final void showColorPicker() {
        // The dialog is made once and reused. Each call loads the current backgroundColor into
        // both its panel and its picker view, and show is skipped when the dialog is already open.
        if (colorPicker == null) {
            colorPicker = new ColorPickerDialog(this, backgroundColor);
            colorPicker.listener = this;
        }
        colorPicker.colorPanel.setColor(backgroundColor);
        colorPicker.colorPickerView.setColor(backgroundColor, true);
        if (!colorPicker.isShowing()) colorPicker.show();
    }

    @Override
    public final void onColorChanged(int color) {
        // A color pick drops the background image, so both the screen and createCollageBitmap use
        // the color. The color is kept for later builds and saved on restart.
        recycleBackground();
        backgroundColor = color;
        collageContainer.setBackgroundColor(backgroundColor);
    }

    public static ArrayList<ImageItem> loadAssetItems(FrameDetailActivity context, String assetImages) {
        Log.i("assetInfo", "assetImages : " + assetImages);
        final ArrayList<ImageItem> imageList = new ArrayList<>();
        if (assetImages != null && assetImages.length() > 0) {
            final AssetManager assets = context.getAssets();
            ImageItem imageItem;
            try {
                final String[] images = assets.list(assetImages);
                if (images != null) {
                    for (final String image : images) {
                        imageItem = new ImageItem();
                        imageItem.path = "assets://" + assetImages + "/" + image;
                        imageItem.selected = false;
                        Log.i("assetFolder", "assetInfo : " + imageItem.path);
                        if (assetImages.equals("sticker")) {
                            imageList.add(imageItem);
                        } else imageList.add(imageItem);
                    }
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return imageList;
    }

    @Override
    public final void onItemSelected(int selectedIndex, ImageItem selectedImage, String imagePath) {
        Log.i("selectedImageInfo", "De selected : " + selectedIndex);
        // Stores the item at its picker position, then removes from the sticker view every sticker
        // placed from imagePath.
        selectedImages.set(selectedIndex, selectedImage);
        // Refills the static copy, so removals from the sticker view do not change the list being
        // walked.
        imageItems.clear();
        imageItems.addAll(stickerView.elements);
        ArrayList<CollageElement> templateImages = imageItems;
        for (int i = 0; i < templateImages.size(); i++) {
            Log.i("imageAllPath", "" + templateImages.get(i).uri + " : " +
                    "the path passed : " + imagePath);
            if (templateImages.get(i).uri.toString().startsWith("file://")) {
                String path = templateImages.get(i).uri.toString().substring(7);
                Log.i("imageAllPath", "substring : " + path + " : " +
                        "the path passed : " + imagePath);
                if (path.equals(imagePath)) {
                    stickerView.removeSticker(templateImages.get(i));
                }
            } else if (templateImages.get(i).uri.toString().equals(imagePath)) {
                stickerView.removeSticker(templateImages.get(i));
            }
        }
        // imageAdapter is static and must be set before this runs.
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemAdded(int selectedIndex, String imagePath) {
        Log.i("selectedImageInfo", "Selected : " + selectedIndex);
        imageAdapter.notifyDataSetChanged();

        ArrayList<String> photoList = new ArrayList<>();
        photoList.add(imagePath);
        Log.i("myAllPaths", "ImageSelected : " + photoList.get(0));
        // Always true, since the list holds the one path.
        if (photoList.size() > 0) {
            Uri[] uris = new Uri[photoList.size()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = Uri.fromFile(new File(photoList.get(i)));
            }
            Log.i("selectedImageInfo", "" + uris);
            applyImageUris(uris);
        }
    }

    @Override
    public final Bitmap createCollageBitmap() throws OutOfMemoryError {
        // Draws the background, then the cells, then the stickers into one ARGB_8888 bitmap the
        // size of the rendered cells, so each later layer covers the earlier ones.
        try {
            Bitmap renderedBitmap = collageView.renderBitmap();
            Bitmap bitmap = Bitmap.createBitmap(renderedBitmap.getWidth(), renderedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                // The background image is stretched over the whole output, so its aspect ratio is
                // lost when it differs from the collage's.
                canvas.drawBitmap(backgroundBitmap, new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight()),
                        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
            } else canvas.drawColor(backgroundColor);
            canvas.drawBitmap(renderedBitmap, 0, 0, paint);
            // Each intermediate bitmap is recycled as soon as it is drawn, so only the output
            // stays alive.
            renderedBitmap.recycle();

            // Stickers are rendered at the ratio from the last build and drawn from the top-left
            // corner.
            Bitmap stickerBitmap = stickerView.createBitmap(ratio);
            canvas.drawBitmap(stickerBitmap, 0, 0, paint);
            stickerBitmap.recycle();

            System.gc();
            return bitmap;
        } catch (OutOfMemoryError e) {
            throw e;
        }
    }
}
