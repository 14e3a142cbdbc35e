/*
 * Each request runs on its own daemon thread. That thread sends the optional JSON body, parses the
 * whole answer and posts one callback to the main looper. A status of 400 or more reads the error
 * stream and takes its error field. A JSON null answer leaves both the value and the error null.
 * The list method turns an answer into JSON objects for callers that expect arrays.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.caltanor.core.AppSettings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls the shop's server at the URL the settings give. The request runs off the main thread, and
 * its result comes back on the main looper: the answer's JSON value, or the error text (the
 * server's, or the connection's message).
 */
public final class Http {
    public interface Callback {
        void done(Object value, String error);
    }

    public static void request(String method, String path, String body, Callback callback) {
        String url = AppSettings.Companion.getServerUrl() + path;
        Thread thread = new Thread(() -> {
            Object value = null;
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // For example, 201 counts as success, while 404 or 500 reads the error stream
                // instead.
                boolean ok = connection.getResponseCode() < 400;
                try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
                    // nextValue parses the first JSON value, which may be an object, an array, a
                    // string, a number, a boolean or JSONObject.NULL.
                    Object answer = new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
                    if (!ok) {
                        // An error answer must be a JSON object; any other value throws, and the
                        // catch below turns that exception's message into the error.
                        error = ((JSONObject) answer).optString("error");
                    } else if (answer != JSONObject.NULL) {
                        value = answer;
                    }
                }
            } catch (Exception e) {
                // Some exceptions carry no message, so toString is used instead to keep the error
                // non-null.
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            // These locals are copied because the posted lambda can only capture effectively final
            // variables, and value and error are reassigned above.
            Object result = value;
            String failure = error;
            new Handler(Looper.getMainLooper()).post(() -> callback.done(result, failure));
        });
        // Being a daemon, the thread does not keep the JVM alive once the other threads end.
        thread.setDaemon(true);
        thread.start();
    }

    /** The objects of a JSON array; anything else gives an empty list. */
    public static List<JSONObject> list(Object value) {
        List<JSONObject> list = new ArrayList<>();
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for an element that is not an object, so the list can
                // hold nulls at those positions.
                list.add(array.optJSONObject(i));
            }
        }
        return list;
    }
}
