/*
 * The device's part, under Robolectric: its legacy image decoder has no reading of a picture from a
 * file descriptor in the form that Android 15 calls (as ImageView.setImageURI does for a file or
 * content Uri): the picture is read from it and decoded from its bytes. Named by the tests that
 * show a photo from a file, not in robolectric.properties: the start draws with native graphics,
 * whose decoder this would replace.
 */
package co.melmevo.host;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Replaces only ImageDecoder's file-descriptor constructor; the byte-array path it hands off to
 * stays with the inherited ShadowImageDecoder.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source)
            throws IOException {
        // Reads from the descriptor's current position to the end of the stream, so the given
        // length is never consulted, and preferAnimation is ignored as well.
        byte[] bytes = new FileInputStream(fd).readAllBytes();
        // Passes the whole buffer (offset 0, full length) to the inherited byte-array decoder,
        // with the same Source the caller gave.
        return ImageDecoder_nCreateByteArray(bytes, 0, bytes.length, source);
    }
}
