/*
 * Part of the small working replacement of the Firebase Realtime Database client (not served
 * here): the error of a read that failed.
 */
package com.google.firebase.database;

/**
 * Is an Exception with no error code in this stub, unlike Firebase's DatabaseError.
 */
public class DatabaseError extends Exception {
    public DatabaseError(String message, Throwable cause) {
        super(message, cause);
    }
}
