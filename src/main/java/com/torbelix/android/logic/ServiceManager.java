/*
 * Starts a service by class or by intent and reports success only when the system returns a
 * component equal to the intent's own; any exception during the start counts as failure.
 */
package com.torbelix.android.logic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class ServiceManager {

    public static boolean startService(Context context, Class clazz) {
        return startService(context, new Intent(context, clazz));
    }

    public static boolean startService(Context context, Intent serviceIntent) {
        boolean success = false;
        try {
            final ComponentName cn = context.startService(serviceIntent);
            success = cn != null && cn.equals(serviceIntent.getComponent());
        } catch (Exception ignore) {}

        return success;
    }


}
