/*
 * Bridges PermissionHelper results to ScoreActivity: granted permissions go straight to
 * exportScreenshot, and a denial opens the system settings page for the first denied permission.
 */
package com.game.asdwe.score.activity;

import java.util.List;

import lib.permission.core.OnPermissionCallback;
import lib.permission.core.PermissionHelper;

/**
 * 截图所需的存储权限：授予后截图，拒绝时打开授权界面
 */
public class PermissionCallback implements OnPermissionCallback {

    private final ScoreActivity activity;

    public PermissionCallback(ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        activity.exportScreenshot(permissions, all);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // PermissionHelper.setCallback only calls onDenied with a non-empty list, so index 0
        // exists there.
        PermissionHelper.startPermissionActivity(activity, permissions.get(0));
    }
}
