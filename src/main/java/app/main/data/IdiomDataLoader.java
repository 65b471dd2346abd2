/*
 * Each load overload reads the server address from resources on the calling thread, starts a new
 * thread that fetches with get and parses the JSON with Gson, then posts the result to the main
 * looper. Both overloads use encode for their query values and get for the HTTP fetch. Every
 * exception between the fetch and the parse is caught and turned into a null result.
 */
package app.main.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.BasicDataBean;
import com.vr9.cv62.tvl.bean.DetailDataBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the online idiom dictionary at the idiom_server_url setting: one idiom's details
 * (/idiom?word=) or one page of the idioms matching a keyword (/search?key=&page=). The request
 * runs on its own thread and the callback runs on the main thread; any failure, an unknown word
 * included, hands the callback nulls.
 */
public class IdiomDataLoader {

    /**
     * Applies separately to connecting and to reading, so a stalled server fails a load after
     * about five seconds at either stage.
     */
    public static final int TIMEOUT_MS = 5000;

    public static void load(Context context, String idiom, DetailLoadCallback callback) {
        // Read before the thread starts, so the context is used only on the calling thread.
        String server = context.getString(R.string.idiom_server_url);
        new Thread(() -> {
            BasicDataBean basic = null;
            DetailDataBean detail = null;
            try {
                String json = get(server + "/idiom?word=" + encode(idiom));
                Gson gson = new Gson();
                // The same JSON is parsed once into each bean, so each bean takes the fields it
                // declares from a single response.
                basic = gson.fromJson(json, BasicDataBean.class);
                detail = gson.fromJson(json, DetailDataBean.class);
            } catch (Exception e) {
                basic = null;
                detail = null;
            }
            // Copied into new locals because the lambda below can capture only effectively final
            // variables.
            BasicDataBean basicDataBean = basic;
            DetailDataBean detailDataBean = detail;
            new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(basicDataBean, detailDataBean));
        }).start();
    }

    public static void load(Context context, String keyword, String page, IdiomLoadCallback callback) {
        String server = context.getString(R.string.idiom_server_url);
        new Thread(() -> {
            List<String> idioms = null;
            try {
                String json = get(server + "/search?key=" + encode(keyword) + "&page=" + encode(page));
                // The response must be a JSON array of strings. Copying it into an ArrayList gives
                // the callback a list it can add to, which the fixed-size Arrays.asList view would
                // not allow.
                idioms = new ArrayList<>(Arrays.asList(new Gson().fromJson(json, String[].class)));
            } catch (Exception e) {
                idioms = null;
            }
            List<String> result = idioms;
            new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(result));
        }).start();
    }

    public static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    public static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // Any status other than 200 becomes an IOException, which the load methods turn into a
            // null result.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the body in 4096-byte chunks until read reports the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Decoded as UTF-8 whatever charset the response declares.
                return out.toString("UTF-8");
            }
        } finally {
            // Runs on every path, including a bad status or a read error, so the connection is
            // always released.
            connection.disconnect();
        }
    }
}
