/*
 * A modal ProgressDialog opened in onPreExecute stays up while doInBackground gets the collage
 * bitmap, writes it under a time-based name and registers it with the media scanner. An Exception
 * or OutOfMemoryError in that work leaves the returned File null and keeps the error's message in
 * errorMessage. onPostExecute closes the dialog. On success it passes the ShareActivity intent to
 * AdManager.showAdThenStart and shows a toast; on failure it toasts errorMessage.
 */
package app.sticker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.ShareActivity;
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.BaseCollageActivity;

import ads.AdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Renders the collage to a PNG under Pictures/Photo Collage off the main thread, then opens
 * ShareActivity with the file's Uri.
 */
public final class SaveCollageTask extends AsyncTask<Void, Void, File> {
    public final BaseCollageActivity collage;
    public ProgressDialog progressDialog;
    /**
     * Set on the background thread in doInBackground and read in onPostExecute, which AsyncTask
     * runs after doInBackground returns.
     */
    public String errorMessage;

    public SaveCollageTask(BaseCollageActivity collageActivity) {
        collage = collageActivity;
    }

    @Override
    public final void onPostExecute(File file) {
        super.onPostExecute(file);
        try {
            // An exception from dismiss is printed and does not stop the result handling below.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (file != null) {
            Intent intent = new Intent(collage, ShareActivity.class);
            intent.putExtra("imageUri", Uri.fromFile(file).toString());
            intent.putExtra("conditionFromActivity", "MIRROR");

            AdManager adManager = new AdManager();
            adManager.showAdThenStart(collage, intent, false);
            Toast.makeText(collage, "Image Saved In PhotoCollage Folder", Toast.LENGTH_SHORT).show();

        } else if (errorMessage != null) {
            Toast.makeText(collage, errorMessage, Toast.LENGTH_LONG).show();
        }
        new Bundle();
        if (collage.isShapeMode) {
            String[] shapes = {"square", "fit", "golden"};
            int shapeIndex = collage.shapeIndex;
            if (shapeIndex < 3) {
                String shape = shapes[shapeIndex];
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(collage, collage.getString(R.string.app_name), collage.getString(com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R.string.creating));
    }

    @Override
    public final File doInBackground(Void voids[]) {
        File file = null;
        try {
            Bitmap bitmap = collage.createCollageBitmap();
            // The pattern gives day-month-year followed by hours, minutes and seconds joined by
            // dots, so the name holds no colons. Two saves within the same second produce the same
            // file name.
            String timestamp = (new SimpleDateFormat("dd-MM-yyyy HH.mm.ss")).format(new Date());
            String dirPath = (new StringBuilder()).append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()).append("/Photo Collage").toString();
            Log.i("ImageSaving", (new StringBuilder()).append("ImageSaving").append(timestamp.replace(" ", "")).toString());
            File dir = new File(dirPath);
            // The mkdirs result is not checked; if the folder is missing, FileOutputStream throws
            // and that error is reported.
            dir.mkdirs();

            File imageFile = new File(dir, "Collage-" + timestamp + ".png");

            // try-with-resources closes the stream even when compress or flush throws.
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                Log.i("ImageSaving", "ImageSaving try bitmap");
                // PNG is lossless, so the quality argument 0 does not change the output.
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 0, fileOutputStream);
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write goes on to the outer catch, so no file is returned for it.
                throw e;
            }
            // Registers the file so media apps can list it; the null callback means no scan result
            // is awaited.
            android.media.MediaScannerConnection.scanFile(collage, new String[]{
                    imageFile.getPath()
            }, new String[]{
                    "image/png"
            }, null);
            file = imageFile;
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        } catch (java.lang.OutOfMemoryError error) {
            error.printStackTrace();
            errorMessage = error.getMessage();
        }
        return file;
    }
}
