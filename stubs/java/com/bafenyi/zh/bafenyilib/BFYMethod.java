// Stand-in for the Bafenyi SDK's BFYMethod: app state flags, the update check and the app's web
// pages, without the maker's servers. Ads are on and the app is not in review, so the free-times
// gate stays in force.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BFYMethod {

    private static final Pattern SDK_VERSION = Pattern.compile("Android_Bafenyi\\w*:([\\w.\\-]+)");

    private BFYMethod() {
    }

    /**
     * App calls this once at start.
     */
    public static void init(Application application) {
        PreferenceUtil.init(application);
    }

    public static boolean isShowAdState() {
        return true;
    }

    public static boolean isReviewState() {
        return false;
    }

    /**
     * The versions of the Android_Bafenyi* libraries that the dependency lines name, joined by
     * "_", e.g. "3.0.0_3.2.2_2.0.5".
     */
    public static String getRelyVersion(String[] lines) {
        StringBuilder versions = new StringBuilder();
        for (String line : lines) {
            Matcher matcher = SDK_VERSION.matcher(line);
            if (matcher.find()) {
                if (versions.length() > 0) {
                    versions.append('_');
                }
                versions.append(matcher.group(1));
            }
        }
        return versions.toString();
    }

    /**
     * There is no update server, so the answer is always "no update". The flags say how the check
     * was started and change nothing here.
     */
    public static void getUpdateType(boolean auto, boolean manual, UpdateTypeListener listener) {
        listener.onUpdateType(Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    /**
     * There is no update to fetch.
     */
    public static void updateApk(Context context) {
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(type.url)));
    }

    public interface UpdateTypeListener {
        void onUpdateType(Enum.ShowUpdateType type);
    }
}
