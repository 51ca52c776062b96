// Stand-in for the Zentario map SDK (vendor AAR, not served): an id-indexed model list.
package com.zentario.jmapandroidsdk.components;

import java.util.ArrayList;
import java.util.List;

public class ModelCollection<T> {
    final T[] items;

    public ModelCollection(T[] items) {
        this.items = items;
    }

    public T[] getAll() { return items; }

    public T getById(int id) {
        for (T t : items) if (idOf(t) == id) return t;
        return null;
    }

    public T[] getByName(String name) {
        List<T> out = new ArrayList<>();
        for (T t : items) if (t instanceof BaseModel && name != null && name.equalsIgnoreCase(((BaseModel) t).name)) out.add(t);
        return out.toArray(java.util.Arrays.copyOf(items, 0));
    }

    public T[] getByTag(String tag) {
        List<T> out = new ArrayList<>();
        for (T t : items) {
            if (t instanceof Destination) {
                for (String s : ((Destination) t).tags) if (s.equalsIgnoreCase(tag)) { out.add(t); break; }
            }
        }
        return out.toArray(java.util.Arrays.copyOf(items, 0));
    }

    private static int idOf(Object o) {
        return o instanceof Map ? ((Map) o).id : ((BaseModel) o).id;
    }
}
