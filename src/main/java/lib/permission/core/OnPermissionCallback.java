package lib.permission.core;

import java.util.List;

/**
 * 权限检查结果
 */
public interface OnPermissionCallback {

    /**
     * @param permissions 已授予的权限
     * @param all         是否全部授予
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions 未授予的权限
     * @param never       是否不再询问
     */
    void onDenied(List<String> permissions, boolean never);
}
