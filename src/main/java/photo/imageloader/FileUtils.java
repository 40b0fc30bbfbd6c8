/*
 * Resolves an image Uri to a readable file path in up to three steps. A file Uri or a Uri with no
 * scheme yields its path directly. A content Uri is first asked for the MediaStore DATA column. If
 * that gives nothing readable, the content is streamed into a new cache file by copyStream, which
 * AssetUtils also uses to write assets.
 */
package photo.imageloader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked image Uri into a file path the bitmap loaders can open.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * file:// gives its path; content:// gives the MediaStore DATA column when there is one,
     * otherwise (and for any other scheme, such as android.resource) a copy of the stream in the
     * cache directory. Null for a null Uri or an unreadable one.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is taken as a bare path: "/sdcard/a.jpg" returns "/sdcard/a.jpg".
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    // The column can hold a path this app cannot read; canRead keeps such a path
                    // from being returned and sends it on to the stream copy instead.
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            } catch (Exception e) {
                // Any query failure is only logged, and the stream copy is tried next.
                e.printStackTrace();
            }
        }
        // The millisecond timestamp gives each copy its own name, so repeated picks do not
        // overwrite one another.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".img");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            copyStream(in, out);
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Copies in to out until the end of in. */
    static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at the end of the stream; a short read writes only the bytes it
        // filled, for example 100 of the 8192.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
