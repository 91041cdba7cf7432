package com.torbelix.android.utils;

import android.app.Application;

/**
 * Holds the running application for code that has no Context at hand; set by AppManager.init.
 */
public final class App {

    public static Application instance;

    private App() {
    }

    public static Application getInstance() {
        return instance;
    }

    public static void init(Application application) {
        instance = application;
    }
}
