package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app, and the pass the bundled database goes through on install.
 */
public class AppInfo {

    /**
     * The manifest's versionCode, or 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package data; only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returning 0 spares callers the checked exception.
            return 0;
        }
    }

    /**
     * The bundled database ships as a plain SQLite file, so its bytes are handed on unchanged.
     */
    public static byte[] decrypt(byte[] data) {
        return data;
    }
}
