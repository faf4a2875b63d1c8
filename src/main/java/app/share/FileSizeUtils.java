package app.share;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes and deletes files and folders on disk, for the clear-cache item in the settings.
 */
public class FileSizeUtils {

    /**
     * Total size of the file, or of everything under the folder, at path, as text such as "0B",
     * "512B", "1.50KB", "2.25MB" or "1.00GB". A path that does not exist counts as "0B".
     */
    public static String getFormattedFileSize(String path) {
        return formatSize(sizeOf(new File(path)));
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static String formatSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }
}
