/*
 * Supplies a request code and a set of permissions, and receives the grant outcome.
 */
package app.permission;

public interface PermissionCallback {

    int getRequestCode();

    String[] getPermissions();

    void onPermissionGranted();

    void onPermissionDenied();
}
