/*
 * Checks a callback's permissions against an activity and either reports success at once or starts
 * a system request, whose result must be fed back through onRequestPermissionsResult.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public class PermissionRequester {

    public Activity activity;
    public PermissionCallback callback;

    public PermissionRequester(@NonNull Activity activity, @NonNull PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Asks only for the permissions still missing; a null result, returned on pre-M devices or
     * when everything is already granted, counts as granted.
     */
    public void checkPermissions() {
        String[] deniedPermissions = PermissionUtils.
                getDeniedPermissions(activity, callback.getPermissions());
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            PermissionUtils.requestPermissions(activity, deniedPermissions, callback.getRequestCode());
        } else {
            callback.onPermissionGranted();
        }
    }

    public PermissionRequester(FragmentActivity activity, View.OnClickListener listener) {
    }

    /**
     * Returns true only when the request code matches the callback's, so callers can tell whether
     * the result was handled here.
     */
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                              @NonNull int[] grantResults) {
        if (requestCode == callback.getRequestCode()) {
            // Starts true only for a non-empty result, so an empty grantResults array reports
            // denial; a single denied entry is enough to deny.
            boolean allGranted = grantResults.length > 0;
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied();
            }
            return true;
        }
        return false;
    }
}
