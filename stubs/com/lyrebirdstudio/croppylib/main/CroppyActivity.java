// Stand-in for Croppy (com.lyrebirdstudio.croppylib): the crop screen; it returns the cropped image's Uri as the result data.
package com.lyrebirdstudio.croppylib.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lyrebirdstudio.croppylib.cropview.CropView;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CroppyActivity extends AppCompatActivity {
    public static final String KEY_CROP_REQUEST = "KEY_CROP_REQUEST";

    private CropRequest cropRequest;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.croppy_activity);
        cropRequest = getIntent().getParcelableExtra(KEY_CROP_REQUEST);
        cropView = findViewById(R.id.cropView);
        Bitmap bitmap = null;
        if (cropRequest != null) {
            try (InputStream in = getContentResolver().openInputStream(cropRequest.getSourceUri())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropView.setBitmap(bitmap);
        if (cropRequest.getCroppyTheme() != null) {
            cropView.setFrameColor(ContextCompat.getColor(this, cropRequest.getCroppyTheme().getAccentColor()));
        }
        findViewById(R.id.imageViewCancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.imageViewApply).setOnClickListener(v -> saveCrop());
    }

    private void saveCrop() {
        boolean cache = !(cropRequest instanceof CropRequest.Auto)
                || ((CropRequest.Auto) cropRequest).getStorageType() == StorageType.CACHE;
        File dir = cache ? getCacheDir() : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "croppy_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
