/*
 * Builds the picker's image list when run: a bundled demo drawable first, then the device's
 * external MediaStore images, newest first, each parsed as a Uri from its file path. The finished
 * list replaces the images of the shared PhotoPicker.galleryAdapter, and the adapter is told to
 * redraw. An exception during the query is printed and leaves the adapter's list unchanged, and
 * the cursor is closed either way.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class GalleryImageLoader implements Runnable {

    public final Context context;

    public GalleryImageLoader(FragmentActivity activity) {
        this.context = activity;
    }

    @Override
    public final void run() {
        ArrayList<Uri> singlePhotoArrayList;
        Cursor cursor = null;
        singlePhotoArrayList = new ArrayList();
        Log.e("GalleryImages", "getImagesFromGallary: " + singlePhotoArrayList);
        // The demo drawable always sits at index 0, ahead of every gallery image.
        singlePhotoArrayList.add(Uri.parse("android.resource://" + this.context.getPackageName() + "/drawable/demo1"));

        try {
            String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.ORIENTATION};
            // Only the file path and orientation columns are fetched; DATE_ADDED DESC puts the
            // newest image right after the demo entry.
            cursor = this.context.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            while (cursor.moveToNext()) {

                singlePhotoArrayList.add(Uri.parse(cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA))));
            }
            PhotoPicker.galleryAdapter.images = singlePhotoArrayList;
            PhotoPicker.galleryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
    }
}
