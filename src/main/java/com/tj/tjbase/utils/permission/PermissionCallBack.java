/*
 * Results from PermissionManager, given per permission or once per combined request with the names
 * joined.
 */
package com.tj.tjbase.utils.permission;

/**
 * 权限申请结果
 */
public interface PermissionCallBack {
    void onGranted(String permission);

    void onDenied(String permission);

    /* 被拒绝且勾选了不再询问 */
    void onDeniedWithNeverAsk(String permission);
}
