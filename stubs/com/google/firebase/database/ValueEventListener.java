/*
 * Part of the small working replacement of the Firebase Realtime Database client (not served
 * here): the listener of a read, onDataChange(snapshot) with the value, onCancelled(error) when
 * the read failed.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
