package com.vr9.cv62.tvl.application;

import static com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone;

import android.app.Application;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.Utils;

import io.realm.Realm;

/**
 * Starts the libraries once for the whole app and asks whether a newer version exists.
 */
public class App extends Application {
    /**
     * Set from the update check at start; the settings page shows its badge while true.
     */
    public static boolean hasNewVersion;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Realm.init(this);
        BFYMethod.init(this);
        BFYMethod.getUpdateType(false, false, type -> hasNewVersion = type != ShowUpdateTypeNone);
    }
}
