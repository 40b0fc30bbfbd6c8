/*
 * A Robolectric shadow that extends ShadowImageDecoder and turns ImageDecoder's file-descriptor
 * constructor into its input-stream one.
 */
package host;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * The host's image decoder (Robolectric's legacy graphics) with what it lacks: decoding from a file
 * descriptor, as ImageView.setImageURI does for a file:// or content:// Uri. The descriptor is read
 * as a stream. Registered in robolectric.properties.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoderShadow extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        // length and preferAnimation are ignored. The descriptor is read from its current position
        // as a stream, with a buffer of 16 * 1024 bytes handed to the stream decoder.
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16 * 1024], src);
    }
}
