package com.torbelix.android.repo;

import java.util.concurrent.Future;

public interface DbDebug {
    // Global debug switch.
    boolean ON = false;

    default void setupForDebug(){};

    Future<String> debugDump(final String sql);

    void peek(); // peek for debug
}
