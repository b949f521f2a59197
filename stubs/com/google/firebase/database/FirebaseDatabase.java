/*
 * Small working replacement of the Firebase Realtime Database client (not served here). It reads
 * a node once through the database's REST form, <base>/<path>.json, where the base URL (http,
 * https or file) is the system property firebase.database.url.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FirebaseDatabase {
    private static final String URL_PROPERTY = "firebase.database.url";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    /**
     * The database instance.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * A reference to the node at path.
     */
    public Reference getReference(String path) {
        return new Reference(path);
    }

    public static class Reference {
        private final String path;

        Reference(String path) {
            this.path = path;
        }

        /**
         * Reads the node once off the main thread and tells the listener on the main thread.
         */
        public void addListenerForSingleValueEvent(ValueEventListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    DataSnapshot snapshot = read();
                    main.post(() -> listener.onDataChange(snapshot));
                } catch (Exception e) {
                    main.post(() -> listener.onCancelled(new DatabaseError("Could not read " + path, e)));
                }
            }).start();
        }

        private DataSnapshot read() throws Exception {
            String base = System.getProperty(URL_PROPERTY);
            if (base == null) {
                throw new IllegalStateException("System property " + URL_PROPERTY + " is not set");
            }
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            String body;
            // The path goes into the URL as given, with no validation or escaping, unlike
            // Firebase, which rejects invalid paths.
            try (InputStream in = new URL(base + "/" + path + ".json").openStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Object json = new JSONTokener(body).nextValue();
            // The root path gives an empty key here, where Firebase gives null.
            String key = path.substring(path.lastIndexOf('/') + 1);
            return new DataSnapshot(key, json);
        }
    }
}
