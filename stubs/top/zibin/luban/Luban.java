/*
 * Mimics Luban's builder chain: with() and load() store the context and path that get() reads, so
 * load() must come first.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Luban image compressor: get() decodes the image, scales it so that its longer
 * side is at most 1280 px and writes it as a JPEG of quality 60 into the cache dir, on the
 * calling thread.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context mContext;
    private String mPath;

    private Luban(Context context) {
        mContext = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        mPath = path;
        return this;
    }

    /**
     * This stub re-encodes every image, whatever its size, while Luban by default returns files
     * under 100 KB unchanged.
     */
    public List<File> get() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPath, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = longest > 0 ? BitmapFactory.decodeFile(mPath, options) : null;
        if (bitmap == null) {
            throw new IOException("cannot decode image " + mPath);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = MAX_SIDE / (float) side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File file = new File(mContext.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        bitmap.recycle();
        List<File> files = new ArrayList<>();
        files.add(file);
        return files;
    }
}
