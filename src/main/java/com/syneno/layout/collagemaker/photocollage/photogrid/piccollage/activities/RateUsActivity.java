/*
 * Opens the app's store listing as soon as the screen is created. The launcher is registered in
 * onCreate, before the activity reaches STARTED, and its result is passed to SwitchCallback with
 * code 24.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.callback.SwitchCallback;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

public class RateUsActivity extends AppCompatActivity {
    public static final int ZERO_CODE = 0;
    public ActivityResultLauncher<Intent> marketLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);

        marketLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SwitchCallback(this, 24));

        Intent marketIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()));

        // Throws ActivityNotFoundException if nothing handles market URIs.
        marketLauncher.launch(marketIntent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
