/*
 * A Map whose storage lives in the base class h_2. The entry, key and value views come from a g_2
 * helper created on first use, whose callbacks read and change this map. The helper reads size
 * from p and entries from array o, and it sends clear, put and removal back to this map.
 */
package m;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map built on the array storage of its base class, with lazily created collection views.
 */
public class ArrayBackedMap extends h_2 implements Map {
    public ArrayBackedMap() {
        super();
    }

    public ArrayBackedMap(int capacity) {
        super(capacity);
    }

    public ArrayBackedMap(h_2 map) {
        super(map);
    }

    g_2 collections;

    // Creates the helper behind entrySet, keySet and values on first use.
    private g_2 getCollections() {
        // Once created, the same helper serves entrySet, keySet and values.
        if (collections == null) {
            collections = new g_2() {
                @Override
                protected void a() {
                    ArrayBackedMap.this.clear();
                }

                @Override
                protected Object b(int i, int i1) {
                    // Keys and values are interleaved in o, and i1 picks one of them. For i = 3,
                    // i1 = 1 reads o[7].
                    return ArrayBackedMap.this.o[(i << 1) + i1];
                }

                @Override
                protected Map c() {
                    return ArrayBackedMap.this;
                }

                @Override
                protected int d() {
                    return ArrayBackedMap.this.p;
                }

                @Override
                protected int e(Object o) {
                    return ArrayBackedMap.this.f(o);
                }

                @Override
                protected int f(Object o) {
                    return ArrayBackedMap.this.h(o);
                }

                @Override
                protected void g(Object k, Object v) {
                    ArrayBackedMap.this.put(k, v);
                }

                @Override
                protected void h(int i) {
                    ArrayBackedMap.this.k(i);
                }

                @Override
                protected Object i(int i, Object o) {
                    return ArrayBackedMap.this.l(i, o);
                }
            };
        }
        return collections;
    }

    @Override
    public Set entrySet() {
        return getCollections().l();
    }

    @Override
    public Set keySet() {
        return getCollections().m();
    }

    public boolean removeAll(Collection collection) {
        // Removal goes through the static g_2.p with this map as the target.
        return g_2.p(this, collection);
    }

    @Override
    public void putAll(Map map) {
        // c is called once with the current size plus the incoming size before the puts. For
        // example, p = 5 and a map of 3 gives c(8).
        c(p + map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection values() {
        return getCollections().n();
    }

}
