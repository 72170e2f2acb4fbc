/*
 * Reports whether the app holds every permission in a fixed set: fine and coarse location, read
 * and write external storage, Bluetooth, and reading phone state. Each permission is checked
 * through ContextCompat, and a single missing one makes the result false. REQUEST_CODE is a public
 * constant that is not read here.
 */
package app.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

public final class PermissionChecker {

    @NonNull
    public static final PermissionChecker INSTANCE = new PermissionChecker();
    public static final int REQUEST_CODE = 2229;

    public final boolean hasAllPermissions(Context context) {
        // Location counts as granted only when both fine and coarse location are granted.
        boolean permissionFineAccess = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;

        // Storage likewise counts only when both read and write are granted.
        boolean permissionExternalStorage = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED;

        boolean permissionBluetooth = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH
        ) == PackageManager.PERMISSION_GRANTED;

        boolean permissionPhone = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED;

        // All four groups are checked even after one fails, since the results are combined only
        // here.
        return permissionFineAccess && permissionExternalStorage &&
                permissionBluetooth && permissionPhone;
    }

    /**
     * Gives the same result as hasAllPermissions.
     */
    public boolean hasPermissions(Context context) {
        return hasAllPermissions(context);
    }
}
