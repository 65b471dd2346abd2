package app.main.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.BFYMethod;

public class CommonUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * VIP is offered while ads are shown and the app is not in review.
     */
    public static boolean isVipAvailable() {
        return BFYMethod.isShowAdState() && !BFYMethod.isReviewState();
    }

    /**
     * The versionName of this app's package, or "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
