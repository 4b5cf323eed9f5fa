package com.torvevo.update.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 应用市场跳转
 */
public class MarketUtil {

    /**
     * 打开应用市场详情页
     *
     * @param appPkg    应用包名
     * @param marketPkg 指定的应用市场包名，空则由系统选择
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        // With no package name there is nothing to show, so it returns without feedback.
        if (TextUtils.isEmpty(appPkg)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            // Setting the package restricts the intent to that market. If that market is not
            // installed, this ends in the Toast below.
            intent.setPackage(marketPkg);
        }
        // FLAG_ACTIVITY_NEW_TASK lets callers pass an Application or Service context, not only an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
