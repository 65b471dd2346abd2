// Stand-in for the Realm database: a small object store kept in memory, with the
// rows of each bean class in insertion order, saved as JSON to a file in the app's files dir at
// each commit and loaded again by init, so the rows survive a restart.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public static final String FILE_NAME = "default.realm.json";

    private static Realm instance;

    private final File file;
    private final Gson gson = new Gson();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();

    private Realm(File file) {
        this.file = file;
    }

    /**
     * Opens the default store from the app's files dir. App calls this once before any
     * getDefaultInstance().
     */
    public static void init(Context context) {
        Realm realm = new Realm(new File(context.getFilesDir(), FILE_NAME));
        realm.load();
        instance = realm;
    }

    public static Realm getDefaultInstance() {
        if (instance == null) {
            throw new IllegalStateException("Realm.init(context) must be called first");
        }
        return instance;
    }

    /**
     * Changes are kept in memory at once; commitTransaction() saves them.
     */
    public void beginTransaction() {
    }

    /**
     * Saves every row to the file.
     */
    public void commitTransaction() {
        save();
    }

    /**
     * Runs the transaction, then commits.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Stores a copy of the bean, so later changes to the bean itself are not stored.
     */
    public void copyToRealm(RealmObject object) {
        rows(object.getClass()).add(gson.fromJson(gson.toJson(object), object.getClass()));
    }

    /**
     * Stores a new empty row and returns it; changes to it are stored.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            rows(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    /**
     * A query over the rows of the class.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * The rows as a plain list.
     */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> rows) {
        List<E> list = new ArrayList<>();
        for (E row : rows) {
            list.add(row);
        }
        return list;
    }

    /**
     * The stored rows of one class, in insertion order (used by RealmQuery and RealmObject).
     */
    public List<RealmObject> rows(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, key -> new ArrayList<>());
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : json.entrySet()) {
                Class<?> clazz = Class.forName(table.getKey());
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows(clazz).add((RealmObject) gson.fromJson(row, clazz));
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private void save() {
        JsonObject json = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (RealmObject row : table.getValue()) {
                rows.add(gson.toJsonTree(row));
            }
            json.add(table.getKey().getName(), rows);
        }
        try {
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    /**
     * The work that executeTransaction runs before it commits.
     */
    public interface Transaction {
        void execute(Realm realm);
    }
}
