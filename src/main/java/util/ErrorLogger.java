/*
 * Logs caught exceptions at error level under one fixed tag, which tests look up by name.
 */
package util;

import android.util.Log;

/**
 * Reports a caught exception that the app carries on after.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    /**
     * Writes the exception, with its stack trace, to the Android log.
     */
    public static void log(Exception e) {
        // String.valueOf turns a null message into the text "null", so Log.e always gets a string.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
