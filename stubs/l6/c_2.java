/*
 * Part of the small working replacement of the Firebase Realtime Database client (not served
 * here): the listener of a read, a(snapshot) with the value, b(error) when the read failed.
 */
package l6;

import com.google.firebase.database.a_2;

public interface c_2 {
    void a(a_2 snapshot);

    void b(l6.a_2 error);
}
