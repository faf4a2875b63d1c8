/*
 * Static bitmap helpers. They shrink a bitmap by lowering JPEG quality step by step, write the
 * compressed bytes to a file named by timestamp in the external storage root, recycle bitmaps,
 * decode a file path into a bitmap, and turn a content URI into a file-system path through the
 * MediaStore DATA column. saveBitmapAsPng is the only method that calls another: it finishes
 * through recycleBitmaps.
 */
package app.share;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {

    /**
     * Encodes at quality 100, then lowers quality by 10 while the output is over 1000 KB, where KB
     * is the length divided by 1024 with integer division. The loop stops at quality 0 even if the
     * output is still larger than that. The final JPEG bytes are decoded into a new bitmap, and
     * the source is left as it is.
     */
    public static Bitmap compressBitmap(Bitmap source) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        source.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Integer division means the loop goes on only at 1001 × 1024 = 1,025,024 bytes or more.
        while (baos.toByteArray().length / 1024 > 1000 && options > 0) {
            baos.reset();
            options -= 10;
            source.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }

    /**
     * Follows the same quality loop as compressBitmap, but with a 500 KB limit. It keeps the
     * compressed JPEG bytes instead of decoding them.
     */
    public static File saveBitmapAsPng(Bitmap source) {
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 500 && options > 0) {
            baos.reset();
            options -= 10;
            source.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int quality = baos.toByteArray().length / 1024;
        }
        // The name has second resolution, so two saves within the same second target the same file
        // name.
        String photoName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        File imgFileName = new File(Environment.getExternalStorageDirectory(), photoName + ".png");
        try {
            // The finally block closes the stream even when write or flush throws, and the catch
            // blocks below then null the result.
            FileOutputStream out = new FileOutputStream(imgFileName);
            try {
                out.write(baos.toByteArray());
                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            imgFileName = null;
        } catch (IOException e) {
            e.printStackTrace();
            imgFileName = null;
        }
        // A file that could not be written gives null, as decodeFile does for one it cannot read.
        // The source is recycled, so callers must not use it afterwards.
        recycleBitmaps(source);
        return imgFileName;
    }

    /**
     * Skips a null array, null entries and bitmaps that are already recycled. Passing the same
     * bitmap twice recycles it only once.
     */
    public static void recycleBitmaps(Bitmap... bitmaps) {
        if (null == bitmaps) return;
        for (Bitmap bitmap : bitmaps) {
            if (null == bitmap) continue;
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Returns null when the file cannot be opened or read. It also returns null when BitmapFactory
     * cannot decode the stream.
     */
    public static Bitmap decodeFile(String imgPath) {
        Bitmap bitmap=null;
        try {
            FileInputStream in = new FileInputStream(imgPath);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * A URI with no authority, such as a plain file URI, returns its own path without a query.
     * Otherwise the result is read from the MediaStore DATA column.
     */
    public static String getPathFromUri(Uri fileUri, Context context) {
        String file = fileUri.getPath();
        if (!TextUtils.isEmpty(fileUri.getAuthority())) {
            Cursor cursor = context.getContentResolver().query(fileUri,
                    new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            // A null cursor shows a short toast and returns null, so this must run where a Toast
            // can be shown.
            if (cursor == null) {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
                return null;
            } else {
                try {
                    // Cleared first so that an empty cursor, or a missing DATA column, yields null
                    // rather than the URI path.
                    file = null;
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst() && index >= 0) {
                        file = cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return file;
    }
}
