/*
 * A lazily created singleton over one private SharedPreferences file. It is built from the
 * application context, so callers need no context of their own.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Whole numbers kept under string keys in the app's own preferences file.
 */
public class KeyValueStore {
    public static final String FILE_NAME = "key_value_store";
    public static KeyValueStore instance;

    public final SharedPreferences preferences;

    public KeyValueStore(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads calling at the same moment cannot create two instances.
     */
    public static synchronized KeyValueStore getInstance() {
        if (instance == null) {
            instance = new KeyValueStore(Utils.getApp());
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void put(String key, int value) {
        // apply writes to disk in the background, but a getInt right after still sees the new
        // value in memory.
        preferences.edit().putInt(key, value).apply();
    }
}
