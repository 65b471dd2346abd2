package app.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions. The system's answer comes back through the activity's
 * onRequestPermissionsResult, which hands it to onRequestPermissionsResult here.
 */
public class PermissionHelper {

    /**
     * Hears whether every permission asked for was granted.
     */
    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }

    /**
     * A request waiting for the system's answer; key names it.
     */
    public static class PendingRequest {
        public final String key;
        public final PermissionListener listener;

        public PendingRequest(String key, PermissionListener listener) {
            this.key = key;
            this.listener = listener;
        }
    }

    public static final Map<Integer, PendingRequest> pending = new HashMap<>();

    /**
     * If all permissions are already granted the listener hears so at once. Otherwise the reason
     * is shown and the system asked; context must be an Activity then.
     */
    public static void request(Context context, String key, int requestCode, String reason, String[] permissions, PermissionListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            listener.onGranted();
            return;
        }
        CommonUtil.showToast(context, reason);
        pending.put(requestCode, new PendingRequest(key, listener));
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    /**
     * Passes the system's answer to the request waiting under requestCode, if any.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PendingRequest request = pending.remove(requestCode);
        if (request == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        Log.d("PermissionHelper", request.key + (granted ? " granted" : " refused"));
        if (granted) {
            request.listener.onGranted();
        } else {
            request.listener.onDenied();
        }
    }
}
