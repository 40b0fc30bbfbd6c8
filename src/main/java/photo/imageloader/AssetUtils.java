/*
 * Maps asset images to files under app-specific external storage, with one folder each for frames,
 * backgrounds, stickers and crops, and copies a bundled asset there on demand. resolveAsset reuses
 * a non-empty file already on disk; otherwise it creates the parent folders and streams the asset
 * into the file with FileUtils.copyStream.
 */
package photo.imageloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where asset images live on disk. Bundled assets are copied out of the APK on first use, so the
 * rest of the app can treat every sticker or background as a plain file.
 */
public final class AssetUtils {
    /**
     * Computed once, when the class loads, from the external storage root; every directory below
     * is a subfolder of it, so all asset files share one tree.
     */
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.syneno.layout.collagemaker.photocollage.photogrid.piccollage/files";
    public static final String defaultDir = rootPath + "/frame";
    public static final String backgroundDir = rootPath + "/background";
    public static final String stickerDir = rootPath + "/sticker";
    public static final String cropDir = rootPath + "/crop";

    private AssetUtils() {
    }

    /**
     * Returns the file for assetPath (relative to the APK's assets) under dir, copying it there
     * first when it is not yet on disk. Returns null when the asset cannot be read or written.
     */
    public static File resolveAsset(Context context, String dir, String assetPath) {
        File file = new File(dir, assetPath);
        // A zero-length file is treated as absent and is copied again.
        if (file.exists() && file.length() > 0) {
            return file;
        }
        File parent = file.getParentFile();
        // If mkdirs fails and the folder is still absent, nothing can be written, so no copy is
        // attempted.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(file)) {
            FileUtils.copyStream(in, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file so the next call finds no file and copies afresh;
            // otherwise the length check would return a truncated image.
            file.delete();
            return null;
        }
    }
}
