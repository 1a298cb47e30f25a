/*
 * Holds app constants (an ads feed URL, the package name and its store page URL) and a
 * connectivity check.
 */
package com.renlevo.videocutter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobyiUtils {

    public static String WEB_URL = "http://203.0.113.10/advt/json/advertiseAll?id=com.renlevo.videocutter&device=p";

    public static final String PACKAGE_NAME = "com.renlevo.videocutter";
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.renlevo.videocutter";

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; with no active network the info is null, which gives false.
     */
    public static boolean isNetworkConnection(Context mContext) {
        ConnectivityManager connMgr = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return ((networkInfo != null) && (networkInfo.isAvailable()) && (networkInfo
                .isConnected()));
    }
}
