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

import l6.a_2;

public class c_2 {
    private static final String URL_PROPERTY = "firebase.database.url";

    private static c_2 instance;

    private c_2() {
    }

    /**
     * The database instance.
     */
    public static synchronized c_2 b() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /**
     * A reference to the node at path.
     */
    public Reference e(String path) {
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
        public void b(l6.c_2 listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    com.google.firebase.database.a_2 snapshot = read();
                    main.post(() -> listener.a(snapshot));
                } catch (Exception e) {
                    main.post(() -> listener.b(new a_2("Could not read " + path, e)));
                }
            }).start();
        }

        private com.google.firebase.database.a_2 read() throws Exception {
            String base = System.getProperty(URL_PROPERTY);
            if (base == null) {
                throw new IllegalStateException("System property " + URL_PROPERTY + " is not set");
            }
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            String body;
            try (InputStream in = new URL(base + "/" + path + ".json").openStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Object json = new JSONTokener(body).nextValue();
            String key = path.substring(path.lastIndexOf('/') + 1);
            return new com.google.firebase.database.a_2(key, json);
        }
    }
}
