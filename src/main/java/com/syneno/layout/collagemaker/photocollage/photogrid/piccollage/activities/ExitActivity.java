/*
 * Shows the exit confirmation layout, tints the status bar, and hands both buttons to
 * ExitClickListener instances that differ only by an integer code, 0 for OK and 1 for Cancel, so
 * one listener type serves both choices.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.listeners.ExitClickListener;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

public class ExitActivity extends AppCompatActivity {
    public static final int ZERO_CODE = 0;
    public AppCompatButton okButton, cancelButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // Change status bar color
        Window window = getWindow();
        // Without this flag the window does not draw the status bar background, and the color set
        // on the next line has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_color));

        okButton = findViewById(R.id.btnOk);
        cancelButton = findViewById(R.id.btnCancel);

        okButton.setOnClickListener(new ExitClickListener(this, ZERO_CODE));
        cancelButton.setOnClickListener(new ExitClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
