/*
 * Part of the small working replacement of the Firebase Realtime Database client (not served
 * here): a snapshot of one node, its children, their count, its key and its value.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final String key;
    private final Object value;
    private final List<DataSnapshot> children = new ArrayList<>();

    /**
     * Builds the snapshot of a parsed JSON value: objects and arrays become children, ordered
     * as the database orders keys (integer keys first by number, then the others as strings).
     */
    DataSnapshot(String key, Object json) {
        this.key = key;
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String childKey = keys.next();
                addChild(childKey, object.opt(childKey));
            }
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                addChild(String.valueOf(i), array.opt(i));
            }
        }
        Collections.sort(children, (x, y) -> compareKeys(x.key, y.key));
        if (json instanceof Integer) {
            value = ((Integer) json).longValue();
        } else if (json == null || json == JSONObject.NULL || json instanceof JSONObject || json instanceof JSONArray) {
            // A node with children reads as null in this stub, unlike Firebase, whose getValue
            // gives a Map or List for it.
            value = null;
        } else {
            value = json;
        }
    }

    private void addChild(String childKey, Object json) {
        if (json != null && json != JSONObject.NULL) {
            children.add(new DataSnapshot(childKey, json));
        }
    }

    private static int compareKeys(String x, String y) {
        Integer xi = toInt(x), yi = toInt(y);
        if (xi != null && yi != null) {
            return xi.compareTo(yi);
        }
        if (xi != null || yi != null) {
            return xi != null ? -1 : 1;
        }
        return x.compareTo(y);
    }

    private static Integer toInt(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Iterable<DataSnapshot> getChildren() {
        return children;
    }

    public long getChildrenCount() {
        return children.size();
    }

    public String getKey() {
        return key;
    }

    /**
     * The value of a leaf as String, Long, Double or Boolean; null for a missing node or one
     * with children.
     */
    public Object getValue() {
        return value;
    }
}
