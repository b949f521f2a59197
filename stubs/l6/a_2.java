/*
 * Part of the small working replacement of the Firebase Realtime Database client (not served
 * here): the error of a read that failed.
 */
package l6;

public class a_2 extends Exception {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
