/*
 * Single-method listener interfaces for passing text, indexes, flags, status, times, ranges,
 * sizes, progress, file details and result codes. ImageLoadListener groups SeekBar and ImageView
 * events. Only the interfaces are declared here, and their call sites are not shown.
 */
package app.share;

import android.widget.ImageView;
import android.widget.SeekBar;

public class Callbacks {
    public interface TextCallback { void onText(String text); }

    public interface IndexCallback { void onIndex(int index); }

    public interface FlagCallback { void onFlag(boolean ok); }

    public interface StatusCallback { void onStatus(boolean success, String msg); }

    public interface TimeCallback { void onTime(long stamp); }

    public interface RangeCallback { void onRange(long start, long end); }

    public interface SizeCallback { void onSize(int width, int height); }

    /**
     * percent arrives as an already formatted string, next to the raw current and total counts.
     */
    public interface ProgressCallback { void onProgress(int current, int total, String percent); }

    public interface FileInfoCallback {
        void onFileInfo(
                String localPath,
                String serverPath,
                String base64,
                int bytes,
                int status
        );
    }

    public interface ResultCallback { void onResult(int code, String message); }

    /**
     * onFullUpdate hands over the text, both views, progress, maximum and a URL together in one
     * call.
     */
    public interface ImageLoadListener {
        void onSeekBarReady(SeekBar seekBar);

        void onImageReady(ImageView imageView);

        void onFullUpdate(String text, SeekBar seekBar, ImageView imageView, int progress, int max, String url);

        void onImageCleared(ImageView imageView);
    }
}
