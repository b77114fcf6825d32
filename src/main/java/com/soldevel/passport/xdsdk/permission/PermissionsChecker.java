/*
 * Checks whether runtime permissions are granted, and lists which of two fixed storage permissions
 * the app's manifest requests. The constructor copies NECESSARY_PERMISSIONS into permissionsList.
 * GetPermissionsList reads the requested permissions from PackageManager, keeps those found in
 * that list in a comma-joined buffer, then splits the buffer into an array. lacksPermission and
 * lacksPermissions ask ContextCompat about the stored application context.
 */
package com.soldevel.passport.xdsdk.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.soldevel.passport.xdsdk.utils.LogUtil;

import java.util.ArrayList;

public class PermissionsChecker {

    private final String TAG = "PermissionsChecker";

    private Context mContext;

    // 要确保的权限
    private ArrayList<String> permissionsList = new ArrayList<>();
    private final String[] NECESSARY_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // 返回结果
    private StringBuffer regedPermissionBuffer = new StringBuffer();

    public PermissionsChecker(Context context) {
        // The application context keeps the checker from holding on to the activity or other
        // context that was passed in.
        mContext = context.getApplicationContext();
        for (String permission : NECESSARY_PERMISSIONS) {
            permissionsList.add(permission);
        }
    }

    // 判断权限集合
    public boolean lacksPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        // Stops at the first missing permission; on API 23 and above an empty argument list
        // returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    public boolean lacksPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        // True only for PERMISSION_DENIED, so any other result counts as granted.
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    // 获取权限列表
    public String[] GetPermissionsList() {
        // Stays empty when the manifest requests nothing, when no requested permission is in the
        // list, or when the package lookup fails.
        String[] array = new String[0];
        // Each call starts from an empty buffer, so a second call lists every permission once.
        regedPermissionBuffer.setLength(0);
        try {
            PackageInfo pack = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = pack.requestedPermissions;
            // requestedPermissions is null when the manifest declares no uses-permission entries.
            if (permissions == null || permissions.length == 0) return array;

            for (String permission : permissions) {
                // Order follows the manifest, e.g. requesting INTERNET then READ_EXTERNAL_STORAGE
                // leaves the buffer as "android.permission.READ_EXTERNAL_STORAGE,".
                if (permissionsList.contains(permission)) {
                    regedPermissionBuffer.append(permission).append(",");
                }
                LogUtil.d(TAG, permission);
            }
            LogUtil.d(TAG, "Permissions:" + regedPermissionBuffer);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // split drops the trailing empty piece after the last comma, so that example yields a
        // one-element array.
        if (regedPermissionBuffer.length() > 0) {
            array = regedPermissionBuffer.toString().split(",");
        }
        return array;
    }
}
