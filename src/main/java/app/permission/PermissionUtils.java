/*
 * Static helpers for runtime permissions that treat everything as granted below Android 6.0 (API
 * 23), where checkSelfPermission and requestPermissions are not called.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

/**
 * 危险权限工具类
 */

public class PermissionUtils {

    /**
     * 检查危险权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // 6.0才用动态权限
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     *
     * @param activity    活动
     * @param permissions 请求的权限
     * @param requestCode 请求码
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below API 23 nothing is requested and no result callback arrives, so the caller must not
        // wait for one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 过滤出没有得到授权的权限
     *
     * @param context     上下文
     * @param permissions 请求的权限
     * @return 未授权的权限数组
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        // Filters in the given order; permissions must be non-null here, since the for-each loop
        // dereferences it on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            // Returns null rather than an empty array when all are granted, matching the pre-M
            // result, so callers test for null as well as length.
            if (deniedPermissions.size() > 0) {
                return deniedPermissions.toArray(new String[deniedPermissions.size()]);
            }
        }
        return null;
    }
}
