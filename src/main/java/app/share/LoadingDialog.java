/*
 * A loading dialog with no title. It shows the my_dialog layout on a transparent window background
 * and does not close when the user touches outside it.
 */
package app.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.daldavan.lib_core.R;

import java.util.Objects;

public class LoadingDialog extends Dialog{
    public LoadingDialog(@NonNull Context context) {
        super(context);
        // Called in the constructor so the feature is requested before setContentView runs in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws a NullPointerException if the dialog has no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.my_dialog);
        setCanceledOnTouchOutside(false);
    }
}
