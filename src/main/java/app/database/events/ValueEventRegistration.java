/*
 * Delivers value events for one query to a Firebase ValueEventListener. b builds a VALUE event
 * whose DataSnapshot comes from the repo, query.e() and change.k(). d hands that snapshot to
 * onDataChange, and c forwards errors to onCancelled.
 */
package app.database.events;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.database.events.g_2;
import app.database.events.l_2;

public class ValueEventRegistration extends g_2 {

    private final l_2 repo;
    private final ValueEventListener listener;
    private final u6.i_2 query;

    public ValueEventRegistration(l_2 repo, ValueEventListener listener, u6.i_2 query) {
        this.repo = repo;
        this.listener = listener;
        this.query = query;
    }

    @Override
    public g_2 a(u6.i_2 query) {
        // Returns a new registration for a different query that keeps the same repo and listener,
        // so the fields can stay final.
        return new ValueEventRegistration(repo, this.listener, query);
    }

    @Override
    public u6.d_2 b(u6.c_2 change, u6.i_2 query) {
      DataSnapshot snapshot = com.google.firebase.database.e_2.a(com.google.firebase.database.e_2.c(this.repo, query.e()), change.k());
      return new u6.d_2(u6.e_2.a_2.VALUE, this, snapshot, null);
    }

    @Override
    public void c(DatabaseError error) {
        listener.onCancelled(error);
    }

    @Override
    public void d(u6.d_2 eventData) {
        // When h() returns true the event is dropped and the listener is not called.
        if (h()) {
            return;
        }
        listener.onDataChange(eventData.c());
    }

    @Override
    public u6.i_2 e() {
        return query;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ValueEventRegistration) {
            ValueEventRegistration other = (ValueEventRegistration) o;
            // Equality needs all three fields to match, and hashCode combines the same three
            // fields, so equal registrations always hash alike.
            return other.listener.equals(listener) && other.repo.equals(repo) && other.query.equals(query);
        }
        return false;
    }

    @Override
    public boolean f(g_2 other) {
        // Unlike equals, f compares only the listener, so the same listener registered on another
        // query or repo still matches here.
        return other instanceof ValueEventRegistration && ((ValueEventRegistration) other).listener.equals(listener);
    }

    @Override
    public int hashCode() {
        int result = listener.hashCode();
        result = 31 * result + repo.hashCode();
        result = 31 * result + query.hashCode();
        return result;
    }

    @Override
    public boolean i(u6.e_2.a_2 eventType) {
        // Only the VALUE event type is accepted.
        return eventType == u6.e_2.a_2.VALUE;
    }

    @Override
    public String toString() {
        return "ValueEventRegistration";
    }
}
