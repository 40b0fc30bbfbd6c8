/*
 * Lets the user type a text item, pick its colour and font, and returns them to the caller as the
 * content, color and font extras of a RESULT_OK result. onCreate reads any starting text, colour
 * and font from the launching intent. It then lists the fonts under the assets fonts folder on a
 * background task and fills the spinner once they are loaded. The colour picker reports back
 * through onColorChanged, and the spinner listener keeps fontPath in step with the chosen entry,
 * so the done button only has to read the current fields. Leaving through the home button returns
 * empty content instead.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import ads.AdManager;
import utils.ClickThrottle;
import dauroi.photoeditor.colorpicker.ColorPickerDialog;
import photo.imageloader.PreferencesHolder;
import fonts.FontEntry;

import java.util.ArrayList;

public class AddTextItemActivity extends AppCompatActivity implements ColorPickerDialog.ColorPickerListener {
    public static final int defaultValue;
    public TextView doneButton;
    public FrameLayout spinnerContainer;
    public View colorView;
    public Spinner fontSpinner;
    public EditText textInput;
    public ColorPickerDialog colorPicker;
    /**
     * Colour sent back in the color extra; replaced by the launching intent's value and by each
     * colour picked.
     */
    public int textColor = Color.BLACK;
    public String fontPath = "fonts/font1.ttf";

    static {
        defaultValue = 0;
    }

    @Override
    public final void onColorChanged(int color) {
        // Keeps the colour for the result and previews it on the input at once.
        textColor = color;
        textInput.setTextColor(color);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text_item);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Add Text");
        }

        this.doneButton = this.findViewById(R.id.tbSaveOrShare);
        this.spinnerContainer = this.findViewById(R.id.frSpinner);
        doneButton.setText("DONE");
        colorView = this.findViewById(R.id.colorView);

        // Taps on the frame around the spinner open its list; fontSpinner is assigned further
        // down, but before any click can arrive.
        spinnerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontSpinner.performClick();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore clicks that come within a second of the last accepted one
                long currentTimeMillis = System.currentTimeMillis();
                boolean clickValid;
                // ClickThrottle.lastClickTime is static and shared with other screens' buttons: if
                // the last accepted click was at 4000 ms and this one comes at 4600 ms, the gap is
                // 600, below 1000, so the click is dropped and the stored time stays 4000.
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis;
                    clickValid = true;
                } else {
                    clickValid = false;
                }
                if (clickValid) {
                    String text = textInput.getText().toString().trim();
                    Log.i("textData", "the text is : " + text);

                    // The text is trimmed first, so input of only spaces also brings up the toast
                    // and keeps the screen open.
                    if (text.equals("")) {
                        Toast.makeText(AddTextItemActivity.this.getApplication(), "Please Enter Text ...", Toast.LENGTH_SHORT).show();
                        return;

                    }

                    Intent intent = new Intent();
                    intent.putExtra("content", text);
                    intent.putExtra("color", textColor);
                    intent.putExtra("font", fontPath);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });

        colorView.setOnClickListener(new com.applovin.mediation.nativeAds.SharedClickListener(this, 18));

        fontSpinner = findViewById(R.id.spinner);
        textInput = findViewById(R.id.editText);

        Intent intent = getIntent();
        textColor = intent.getIntExtra("color", textColor);
        // When the intent has no font extra this becomes null, and null matches the default font
        // entry, whose path is null.
        fontPath = intent.getStringExtra("font");
        String textContent = intent.getStringExtra("content");
        textInput.setTextColor(textColor);

        new PreferencesHolder(this);

        new AdManager();
        AdManager.loadBanner(this, findViewById(R.id.adViewContainer), null,
                findViewById(R.id.lnBgAdaptiveBanner));

        // Existing text is loaded only when it is non-empty.
        if (textContent != null && textContent.length() > 0) {
            textInput.setText(textContent);
        }

        // Listing assets runs on the thread pool; onPostExecute then builds the spinner on the
        // main thread from fontEntries, which only the background step fills.
        new AsyncTask<Void, Void, Void>() {
            final ArrayList<FontEntry> fontEntries = new ArrayList<FontEntry>();

            @Override
            protected Void doInBackground(Void... params) {

                // Entry 0 is the default font with a null path, so choosing it sends a null font
                // back.
                fontEntries.add(new FontEntry(getString(R.string.default_font), null));
                AssetManager assetManager = getAssets();

                try {
                    String[] fontNames = assetManager.list("fonts");
                    if (fontNames != null) {
                        for (String fontName : fontNames) {
                            fontEntries.add(new FontEntry(fontName.substring(0, fontName.length() - 4),
                                    "assets://" + "fonts" + "/" + fontName));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The spinner lists the font names; the chosen entry's path becomes fontPath.
                ArrayList<String> fontNames = new ArrayList<String>();
                int selected = 0;
                for (FontEntry entry : fontEntries) {
                    // selected is read before the add, so it is the index the matching name is
                    // about to take; with no match it stays 0, the default entry.
                    if (TextUtils.equals(entry.path, fontPath)) selected = fontNames.size();
                    fontNames.add(entry.name);
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddTextItemActivity.this,
                        android.R.layout.simple_spinner_item, fontNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                fontSpinner.setAdapter(adapter);
                fontSpinner.setSelection(selected);
                fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Spinner positions index fontEntries directly because fontNames was built
                        // in the same order.
                        fontPath = fontEntries.get(position).path;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The raw text is tested here without trimming, so spaces alone count as text and
            // bring up the dialog.
            if (textInput.getText().toString().equals("")) {
                Intent intent = new Intent();
                // Both paths leave with RESULT_OK and empty content, along with the current colour
                // and font.
                intent.putExtra("content", "");
                intent.putExtra("color", textColor);
                intent.putExtra("font", fontPath);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Only onConfirm leaves; onCancel keeps the user editing.
                DialogHelper.showRestrictDialog(this, new DialogHelper.RestrictDialogListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        intent.putExtra("content", "");
                        intent.putExtra("color", textColor);
                        intent.putExtra("font", fontPath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i("AddTextSpinner", "textSpinner : " + hasFocus);
    }
}
