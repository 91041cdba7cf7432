/*
 * Converts one value to another with optional extra arguments, plus a default that maps a list
 * element by element.
 */
package com.torbelix.android.repo.data;

import java.util.ArrayList;
import java.util.List;

public interface Mapper<S,T> {
    T map(S s, Object... extras);
    /**
     * Keeps the input order and hands the same extras to every element.
     */
    default List<T> map(List<S> s, Object... extras) {
        List<T> ret = new ArrayList<>();
        for (S source : s) {
            ret.add(map(source, extras));
        }
        return ret;
    }
}
