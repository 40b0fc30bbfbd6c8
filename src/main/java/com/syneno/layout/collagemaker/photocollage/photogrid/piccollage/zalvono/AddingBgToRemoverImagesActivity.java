/*
 * Shows a photo as a sticker the user can move and resize, over a background they can change, and
 * then hands off to save or share. onCreate reads an image file name from the launching intent and
 * decodes it from app-private storage; if that fails the screen closes. The picture then becomes
 * the single sticker in stickerView. The background of frameMain is replaced in three ways: by a
 * tap on a gradient or solid-colour swatch through onCLick, by a picked image delivered to
 * onActivityResult, and by actions in the listener objects that receive this activity. canClick
 * gives every tap path here a one-second throttle through the time kept in ClickThrottle.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;
import com.xiaopo.flying.sticker.StickerView;

import ui.click.ActionClickListener;
import ads.AdManager;
import app.callback.SwitchCallback;
import fonts.FontEntry;
import app.zalvono.BgToolbarClickListener;
import photo.imageloader.PreferencesHolder;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import utils.ClickThrottle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Most view fields are public and are filled in onCreate after setContentView; until then, and
 * after the early finish when no picture loads, they stay null.
 */
public class AddingBgToRemoverImagesActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public ImageView closeBgPanel,closeGradientPanel,closeColorPanel,closeColorTypePanel;
    public LinearLayout frameMain,optionsPanel,backgroundBg;
    public StickerView stickerView;
    public LinearLayout colorsBg;
    public Bitmap backgroundBitmap;
    public TextView saveOrShare;
    /**
     * Raw list of Integer drawable ids, built in onCreate and handed to the adapter, so both refer
     * to the same ten entries.
     */
    public ArrayList imageList;
    public BackgroundAdapter adapter;
    public ActionBar actionBar;
    public FrameLayout adContainer;
    public FontEntry fontEntry;
    public LinearLayout galleryButton,gradientPanel,bottomToolbar,solidColorPanel,backgroundPanel,showGradientPanel,showColorPanel;
    /**
     * Index n-1 belongs to the swatch with id ivGn, so ivG1 uses gradients[0] and ivG14 uses
     * gradients[13]; adding a swatch needs both a new entry here and a new case in onCLick.
     */
    public final Integer[] gradients = {R.drawable.gr_1, R.drawable.gr_2, R.drawable.gr_3, R.drawable.gr_4, R.drawable.gr_5,
            R.drawable.gr_6, R.drawable.gr_7, R.drawable.gr_8, R.drawable.gr_9, R.drawable.gr_10, R.drawable.gr_11, R.drawable.gr_12, R.drawable.gr_13, R.drawable.gr_14};
    /**
     * Parsed with Color.parseColor only when a swatch is tapped, so a malformed entry would throw
     * at click time, not at startup; ivS1 to ivS18 map to indexes 0 to 17, and six-digit entries
     * come out fully opaque.
     */
    public final String[] colors = {"#616161", "#D50000", "#000000", "#444444", "#cccccc", "#E8EAF6",
            "#F50057", "#D500F9", "#3D5AFE", "#EC407A", "#9C27B0", "#9575CD", "#4DB6AC", "#1DE9B6", "#827717", "#5D4037",
            "#607D8B", "#00E676"};
    /**
     * Holds the picture while onCreate builds the sticker, and is reused by onActivityResult for
     * an image picked later.
     */
    public Drawable backgroundDrawable = null;
    public FrameLayout footerBg;

    // Lets at most one click through per second; the time of the last accepted click is shared in ClickThrottle
    private static boolean canClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with the last accepted click at 10000 ms, a click at 10999 gives 999 and is
        // refused, while one at 11000 gives exactly 1000 and is accepted and becomes the new
        // reference time.
        if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
            ClickThrottle.lastClickTime = currentTimeMillis;
            return true;
        }
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i("imagesPath",resultCode+"");
        // Only request code 234 is handled; any other result just reaches the superclass.
        if (requestCode == 234) {
            // Every exception in this block is caught with nothing done, so a null intent or a
            // missing keyName extra (new File(null) throws) leaves the background as it was.
            try{
                String keyName = intent.getStringExtra("keyName");
                // keyName is treated as a file-system path and turned into a file Uri, so the
                // content resolver reads the file straight from disk.
                Uri fileUri = Uri.fromFile(new File(keyName));
                try (InputStream stream = getContentResolver().openInputStream(fileUri)) {
                    backgroundDrawable = Drawable.createFromStream(stream, fileUri.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    backgroundDrawable = null;
                }
                // When decoding fails or gives null, backgroundBitmap keeps whatever it held
                // before, and that older bitmap is what the next lines set as the background.
                if (backgroundDrawable != null) {
                    backgroundBitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
                }
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
                // A bitmap background set here replaces any gradient or solid colour chosen
                // earlier through onCLick, and the reverse also holds, since each path calls a
                // setter on frameMain.
                frameMain.setBackground(bitmapDrawable);

            }catch (Exception e){

            }

        }
    }

    // A throttled click falls through to the next case's check
    public void onCLick(View view) {
        int id = view.getId();
        Log.i("myViewId", String.valueOf(id));

        // If canClick refuses, control drops into the next case, and that case calls canClick
        // again; within the same second every later check fails too, so the chain reaches the
        // break after ivS18 without a change, but if the second ends partway along, a later case's
        // background is applied instead.
        switch (id) {
            case R.id.ivG1:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG1 Clicked");
                    frameMain.setBackgroundResource(gradients[0]);
                    return;
                }

            case R.id.ivG2:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG2 Clicked");
                    frameMain.setBackgroundResource(gradients[1]);
                    return;
                }

            case R.id.ivG3:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG3 Clicked");
                    frameMain.setBackgroundResource(gradients[2]);
                    return;
                }

            case R.id.ivG4:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG4 Clicked");
                    frameMain.setBackgroundResource(gradients[3]);
                    return;
                }

            case R.id.ivG5:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG5 Clicked");
                    frameMain.setBackgroundResource(gradients[4]);
                    return;
                }

            case R.id.ivG6:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG6 Clicked");
                    frameMain.setBackgroundResource(gradients[5]);
                    return;
                }

            case R.id.ivG7:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG7 Clicked");
                    frameMain.setBackgroundResource(gradients[6]);
                    return;
                }

            case R.id.ivG8:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG8 Clicked");
                    frameMain.setBackgroundResource(gradients[7]);
                    return;
                }

            case R.id.ivG9:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG9 Clicked");
                    frameMain.setBackgroundResource(gradients[8]);
                    return;
                }

            case R.id.ivG10:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG10 Clicked");
                    frameMain.setBackgroundResource(gradients[9]);
                    return;
                }

            case R.id.ivG11:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG11 Clicked");
                    frameMain.setBackgroundResource(gradients[10]);
                    return;
                }

            case R.id.ivG12:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG12 Clicked");
                    frameMain.setBackgroundResource(gradients[11]);
                    return;
                }

            case R.id.ivG13:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG13 Clicked");
                    frameMain.setBackgroundResource(gradients[12]);
                    return;
                }

            case R.id.ivG14:
                if (canClick()) {
                    Log.i("buttonViewClicked", "ivG14 Clicked");
                    frameMain.setBackgroundResource(gradients[13]);
                    return;
                }

            // Example: tapping ivS2 parses colors[1], "#D50000", and fills frameMain with that
            // opaque colour, replacing any gradient drawable.
            case R.id.ivS1:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[0]));
                    return;
                }

            case R.id.ivS2:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[1]));
                    return;
                }

            case R.id.ivS3:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[2]));
                    return;
                }

            case R.id.ivS4:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[3]));
                    return;
                }


            case R.id.ivS5:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[4]));
                    return;
                }


            case R.id.ivS6:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[5]));
                    return;
                }


            case R.id.ivS7:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[6]));
                    return;
                }


            case R.id.ivS8:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[7]));
                    return;
                }


            case R.id.ivS9:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[8]));
                    return;
                }


            case R.id.ivS10:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[9]));
                    return;
                }


            case R.id.ivS11:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[10]));
                    return;
                }


            case R.id.ivS12:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[11]));
                    return;
                }


            case R.id.ivS13:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[12]));
                    return;
                }


            case R.id.ivS14:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[13]));
                    return;
                }


            case R.id.ivS15:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[14]));
                    return;
                }


            case R.id.ivS16:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[15]));
                    return;
                }


            case R.id.ivS17:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[16]));
                    return;
                }


            case R.id.ivS18:
                if (canClick()) {
                    frameMain.setBackgroundColor(Color.parseColor(colors[17]));
                }
                // The last solid-colour case ends with break instead of return, so it does not
                // fall into default; both simply leave the method.
                break;

            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_background_for_remover_photo);
        fontEntry = new FontEntry("Default", null);
        Log.d("ResourceType", "Resource type: " + getResources().getResourceTypeName(R.drawable.photoeditor));


        new PreferencesHolder(this);
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw its own system bar
        // backgrounds; without it, the status bar color set on the next line has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));

        recyclerView = findViewById(R.id.recyclerView);
        footerBg = findViewById(R.id.lnFooterBg);

        stickerView = findViewById(R.id.sticker_view1);
        frameMain = findViewById(R.id.frameMain);
        optionsPanel = findViewById(R.id.lnBgPanel);
        closeBgPanel = findViewById(R.id.ivCloseBgPanel);
        colorsBg = findViewById(R.id.ivColorsBg);
        backgroundBg = findViewById(R.id.ivBackgroundBg);
        saveOrShare = findViewById(R.id.tbSaveOrShare);
        adContainer = findViewById(R.id.adViewContainer);
        LinearLayout lstBlankLayout = findViewById(R.id.lnAdLoadInfo);
        new AdManager();
        // The banner is loaded into adViewContainer together with the lnBgAdaptiveBanner layout;
        // the null argument is passed on to AdManager as it stands.
        AdManager.loadBanner(
                AddingBgToRemoverImagesActivity.this,
                findViewById(R.id.adViewContainer),null,
                findViewById(R.id.lnBgAdaptiveBanner));

        final Toolbar toolbar = findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);


        actionBar = getSupportActionBar();

        // Horizontal list of background thumbnails fed by imageList through the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ArrayList backgrounds = new ArrayList();
        backgrounds.add(Integer.valueOf(R.drawable.bg_remover_1));
        backgrounds.add(Integer.valueOf(R.drawable.bg_remover_2));
        backgrounds.add(Integer.valueOf(R.drawable.bg_remover_3));
        backgrounds.add(Integer.valueOf(R.drawable.bg_remover_4));
        backgrounds.add(Integer.valueOf(R.drawable.bg_remover_5));
        backgrounds.add(Integer.valueOf(R.drawable.bg_remover_6));
        backgrounds.add(Integer.valueOf(R.drawable.bg_remover_7));
        backgrounds.add(Integer.valueOf(R.drawable.bg_remover_8));
        backgrounds.add(Integer.valueOf(R.drawable.bg_remover_9));
        backgrounds.add(Integer.valueOf(R.drawable.bg_remover_10));
        imageList = backgrounds;
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(AddingBgToRemoverImagesActivity.this, imageList);
        adapter = backgroundAdapter;
        recyclerView.setAdapter(backgroundAdapter);

        // getSupportActionBar can give null, so the up arrow and title are set only when an action
        // bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.bg_remover);
        }
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            // SRC_ATOP keeps the shape of the up icon and paints its visible pixels white.
            navigationIcon.setColorFilter(getResources().getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
        }
        Intent intent = getIntent();
        // imageFilePath names the picture; conditionFromActivity is not read here and is only
        // passed on to the save/share listener.
        String imageFileName = intent.getStringExtra("imageFilePath");
        String conditionFromActivity = intent.getStringExtra("conditionFromActivity");
        Bitmap picture = null;
        try {
            // openFileInput reads from this app's private files directory, so the extra must be a
            // bare file name; a null or missing name throws, is caught, and ends in the finish
            // below.
            FileInputStream input = this.openFileInput(imageFileName);
            picture = BitmapFactory.decodeStream(input);
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a picture there is no sticker to place, so the screen closes.
        if (picture == null) {
            finish();
            return;
        }
        Log.i("imagePath", "The image path : " + imageFileName +
                " : imgUri : " + null);

        closeGradientPanel = findViewById(R.id.ivCloseColorGradientPanel);
        closeColorPanel = findViewById(R.id.ivCloseColorPanel);
        closeColorTypePanel = findViewById(R.id.ivCloseColorTypePanel);

        gradientPanel = findViewById(R.id.lnPanelGradientColorsButton);
        bottomToolbar = findViewById(R.id.lnPanelMainButton);
        solidColorPanel = findViewById(R.id.lnPanelSolidColorButton);
        backgroundPanel = findViewById(R.id.lnPanelSelectColorType);
        showGradientPanel = findViewById(R.id.lnShowGradientPanel);
        showColorPanel = findViewById(R.id.lnShowColorPanel);
        galleryButton = findViewById(R.id.ivGallery);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), picture);
        backgroundDrawable = bitmapDrawable;
        Bitmap bitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
        Log.i("imageInfo", "width : " + backgroundDrawable.getIntrinsicWidth() + " : height : " + backgroundDrawable.getIntrinsicHeight());
        // The factor of 1 keeps the intrinsic size, so an 800 x 600 drawable is scaled to 800 x
        // 600, without filtering since the last argument is false.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(backgroundDrawable.getIntrinsicWidth() * 1f / 1),
                Math.round(backgroundDrawable.getIntrinsicHeight() * 1f / 1), false);
        backgroundDrawable = new BitmapDrawable(getResources(), scaledBitmap);
        stickerView.removeAllStickers();
        stickerView.removeAllStickers();

        Drawable resizeDrawable = ContextCompat.getDrawable(this, R.drawable.resize_sticker);
        BitmapStickerIcon resizeIcon = new BitmapStickerIcon(resizeDrawable, 3);
        resizeIcon.setIconEvent(new com.xiaopo.flying.sticker.ZoomIconEvent());
        // setIcons replaces the library's default sticker icons, so the sticker shows only this
        // zoom handle and has no delete or flip icon.
        stickerView.setIcons(Arrays.asList(resizeIcon));
        // Only one sticker is added, the loaded picture, after all earlier ones were removed.
        stickerView.addSticker(new DrawableSticker(backgroundDrawable));
        stickerView.setLocked(false);
        stickerView.invalidate();
        // Constrained mode keeps the sticker from being dragged outside the view's bounds.
        stickerView.setConstrained(true);
        stickerView.invalidate();

        // Each of these views gets a listener that holds this activity and an integer code; the
        // codes differ per view within BgToolbarClickListener, so the code is what sets them
        // apart.
        frameMain.setOnClickListener(new BgToolbarClickListener(this, 0));
        galleryButton.setOnClickListener(new BgToolbarClickListener(this, 3));
        colorsBg.setOnClickListener(new BgToolbarClickListener(this, 4));
        backgroundBg.setOnClickListener(new BgToolbarClickListener(this, 5));
        // Save/share goes through a separate listener class that also gets the caller condition
        // read from the intent in onCreate.
        saveOrShare.setOnClickListener(new ActionClickListener(6, this, conditionFromActivity));
        closeBgPanel.setOnClickListener(new BgToolbarClickListener(this, 6));
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
        });
        // The adapter's listener is set only after the adapter is attached to the RecyclerView, so
        // it must exist before any thumbnail is tapped.
        adapter.listener = new SwitchCallback(this, 26);
        closeColorTypePanel.setOnClickListener(new BgToolbarClickListener(this, 7));
        closeGradientPanel.setOnClickListener(new BgToolbarClickListener(this, 8));
        closeColorPanel.setOnClickListener(new BgToolbarClickListener(this, 9));
        showGradientPanel.setOnClickListener(new BgToolbarClickListener(this, 1));
        showColorPanel.setOnClickListener(new BgToolbarClickListener(this, 2));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow reports android.R.id.home; it closes the screen only when the
        // shared throttle lets the click through.
        if (menuItem.getItemId() == android.R.id.home) {
            if (canClick()) {
                finish();
            }
            // The event is reported as handled even when the throttle refuses it, so a quick
            // second tap does nothing rather than reaching the superclass.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


}
