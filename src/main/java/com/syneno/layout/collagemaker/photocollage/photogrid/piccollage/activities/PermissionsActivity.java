/*
 * Asks for a media permission when the screen opens and wires a grant button. The permission
 * launcher is a field, so it is registered during construction, before the activity starts, as the
 * Activity Result API requires. Its Boolean result goes to ActivityCallbackHub with code 20.
 * onCreate requests only the first array entry, then opens StartActivity when both legacy external
 * storage permissions are granted and hasPermission is true.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import callbacks.ActivityCallbackHub;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

public class PermissionsActivity extends AppCompatActivity {
    public static final int ZERO_CODE = 0;
    public Button grantButton;
    public boolean hasPermission = false;
    public final String[] permissions =  {android.Manifest.permission.READ_MEDIA_AUDIO,
                                   android.Manifest.permission.READ_MEDIA_IMAGES,
                                   android.Manifest.permission.READ_MEDIA_VIDEO };

    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    new ActivityCallbackHub(20));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);

        grantButton = findViewById(R.id.btn_grant);

        // The request runs only when audio access is not yet held.
        if (ContextCompat.checkSelfPermission(this, permissions[ZERO_CODE]) == PackageManager.PERMISSION_DENIED) {
            permissionLauncher.launch(permissions[ZERO_CODE]);
        }

        // Both checks must return GRANTED and hasPermission must also be true; while hasPermission
        // keeps its initial false, this block starts nothing.
        if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (hasPermission) {
                startActivity(new Intent(this, StartActivity.class));
            }
        }

        // The grant button's click handler is built with this activity and code 14.
        grantButton.setOnClickListener(new com.applovin.mediation.nativeAds.SharedClickListener(this, 14));
    }
}
