package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads bitmaps and turns them into bytes for storage.
 */
public class BitmapEncoder {

    /**
     * The decoded image at the address, or null when it cannot be fetched or decoded.
     */
    public static Bitmap fromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream before the finally block disconnects.
            try (InputStream input = connection.getInputStream()) {
                // decodeStream itself gives null for data it cannot decode.
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, a malformed address or an IO error alike, is logged and turns into
            // null.
            Log.e("BitmapEncoder", "fromUrl - " + e.getMessage());
            return null;
        }
    }

    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }
}
