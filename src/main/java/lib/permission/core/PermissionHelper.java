/*
 * Checks the current grant state of a set of permissions and reports it through
 * OnPermissionCallback; it asks the system for nothing. startPermissionActivity is the way to send
 * the user to grant one. A builder made by with collects permissions, and setCallback classifies
 * each one with isGranted and calls back synchronously. A static check mode, shared by all
 * instances, first verifies that every permission is declared in the manifest.
 */
package lib.permission.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限检查：with(context).addPermission(...).setCallback(...) 检查后回调结果
 */
public class PermissionHelper {

    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    // 检查模式：请求清单中未声明的权限时报错
    private static boolean checkMode;

    private final Context context;
    /**
     * Duplicates are kept, so a permission added twice is checked and reported twice; an empty
     * list makes setCallback call neither callback.
     */
    private final List<String> permissions = new ArrayList<>();

    private PermissionHelper(Context context) {
        this.context = context;
    }

    public static PermissionHelper with(Context context) {
        return new PermissionHelper(context);
    }

    /**
     * Static, so enabling it affects every later check in the process.
     */
    public static void setCheckMode(boolean enabled) {
        checkMode = enabled;
    }

    public PermissionHelper addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void setCallback(OnPermissionCallback callback) {
        if (checkMode) {
            checkDeclared();
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        // Both callbacks can fire for one check, with granted first. Example: A granted and B not
        // gives onGranted([A], false) then onDenied([B], false); if all are granted, only
        // onGranted(list, true) runs.
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // never is always false here, since no earlier refusal state is examined.
            callback.onDenied(denied, false);
        }
    }

    private void checkDeclared() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // A package with no requested permissions yields null here; it is handled as an empty
            // list, so any added permission fails the check.
            List<String> declared = info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
            for (String permission : permissions) {
                if (!declared.contains(permission)) {
                    throw new IllegalArgumentException("Permission not declared in the manifest: " + permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isGranted(Context context, String permission) {
        // From API level R, all-files access is not a runtime permission, so its state comes from
        // Environment.isExternalStorageManager; on older releases it is checked as
        // WRITE_EXTERNAL_STORAGE.
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // 打开系统中授予该权限的界面
    public static void startPermissionActivity(Context context, String permission) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        // The all-files access settings page is used only from R onward; older releases and every
        // other permission open the app details page instead.
        String action = MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        Intent intent = new Intent(action, uri);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
