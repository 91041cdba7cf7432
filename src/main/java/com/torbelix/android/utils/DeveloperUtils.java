/*
 * Gives callers a single DeveloperUtils instance whose log-recording, log-sharing,
 * repository-debug and query-receiver hooks do nothing in the base class, returning 0 or null. The
 * nested subclass overrides each hook to reach developer classes by reflection, looked up by class
 * name at call time. Any exception from a lookup or call is caught, so the hook quietly does
 * nothing or returns its fallback. The developer button's visibility and the log recording state
 * come from boolean preferences read through DataManager.
 */
package com.torbelix.android.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.torbelix.android.components.widgets.MovingFab;
import com.torbelix.android.core.R;
import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.repo.AppVM;

// singleton to provide all non-public code functionalities
@SuppressWarnings("WeakerAccess, SameReturnValue, unused")
public class DeveloperUtils {

    private static DeveloperUtils instance;

    public void initLogRecorder(Context context) {
    }

    public void toggleLogRecording(boolean enable) {
    }

    public void shareLogs(Context context) {
    }

    public long getLogFilesSize() {
        // Reported size when no recorder is reachable; the subclass also falls back to this value.
        return 0L;
    }

    public void setupRepoDebug(Activity activity) {
    }

    public BroadcastReceiver registerQueryReceiver(final Context context) {
        // Callers must handle null, since the subclass also returns null whenever registration
        // fails.
        return null;
    }

    public static DeveloperUtils getInstance() {
        // Lazily created on the first call and reused by every later call.
        if (instance == null) {
            instance = new DeveloperUtils();
        }
        return instance;
    }

    private static final class DeveloperUtilsAlpha extends DeveloperUtils {
        @Override
        public void initLogRecorder(Context context) {
            try {
                // Reflection lookup by name; if the class is not on the classpath, the
                // ClassNotFoundException lands in the catch and the method does nothing.
                Class clazz = Class.forName("com.torbelix.android.dev.log.LogRecorder");
                // Null receiver because init is invoked as a static method taking a Context.
                clazz.getMethod("init", Context.class).invoke(null, context);
                // Applies the stored preference right after init, going through this subclass's
                // toggleLogRecording override.
                toggleLogRecording(DataManager.of(PrefLiterals.Backing.SHAREDPREFS, context).getBoolean("dev.recordlogs", PrefLiterals.DEV_RECORD_LOGS_DEFAULT));
            }
            catch (Exception e) {
                // do nothing
            }
        }

        @Override
        public long getLogFilesSize() {
            try {
                Class clazz = Class.forName("com.torbelix.android.dev.log.LogRecorder");
                // A null instance from the static getInstance is treated as no recorder, giving 0.
                Object instance = clazz.getMethod("getInstance").invoke(null);
                if (instance != null) {
                    // The reflective result is unboxed to long; a non-Long result throws
                    // ClassCastException, which the catch turns into the base 0L.
                    return (long) clazz.getMethod("getLogFilesSize").invoke(instance);
                }
                else {
                    return 0L;
                }
            }
            catch (Exception e) {
                return super.getLogFilesSize();
            }
        }

        @Override
        public void shareLogs(Context context) {
            try {
                Class clazz = Class.forName("com.torbelix.android.dev.log.LogRecorder");
                Object instance = clazz.getMethod("getInstance").invoke(null);
                // getDeclaredMethod only finds a shareLogs declared on the recorder class itself,
                // not an inherited one.
                if (instance != null)
                    clazz.getDeclaredMethod("shareLogs",  Context.class).invoke(instance, context);
            }
            catch (Exception e) {
                // do nothing
            }
        }

        @Override
        public void toggleLogRecording(boolean enable) {
            try {
                Class clazz = Class.forName("com.torbelix.android.dev.log.LogRecorder");
                Object instance = clazz.getMethod("getInstance").invoke(null);
                // Picks "start" or "stop" by the flag; neither takes arguments.
                if (instance != null)
                    clazz.getDeclaredMethod(enable ? "start" : "stop").invoke(instance);
            }
            catch (Exception e) {
                // do nothing
            }
        }

        @Override
        public void setupRepoDebug(Activity activity) {
            final boolean show = DataManager.of(PrefLiterals.Backing.SHAREDPREFS, activity).getBoolean("dev.showrepopeeker", PrefLiterals.DEV_SHOW_REPOPEEKER_DEFAULT);
            // When the preference is off, any button added earlier is found by its id and
            // detached, so switching the setting off removes it.
            if (!show) {
                View repoPeeker = activity.findViewById(R.id.db_debug_fab);
                if (repoPeeker != null) {
                    ViewParent parent = repoPeeker.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(repoPeeker);
                    }
                }
                return;
            }

            // The nav host container is passed only so the inflater can build layout params;
            // attachToRoot is false because addContentView attaches the button below.
            MovingFab fab = (MovingFab) activity.getLayoutInflater()
                    .inflate(R.layout.moving_fab, (ViewGroup) activity.findViewById(R.id.main_nav_host_fragment), false);
            // This id is what the removal branch above searches for.
            fab.setId(R.id.db_debug_fab);
            fab.setPrefId(R.id.db_debug_fab);
            fab.setImageResource(R.drawable.ic_nav_secure_browser);
            fab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            fab.setElevation(activity.getResources().getDimensionPixelSize(R.dimen.elevation_high));
            fab.setNeedsLongPress(true);
            activity.addContentView(fab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            fab.setOnClickListener(view -> AppVM.peekInMain());
        }

        @Override
        public BroadcastReceiver registerQueryReceiver(final Context context) {
            try {
                // Calls the static register(Context, Class) with the main repository's class and
                // casts the result; any failure gives null.
                return (BroadcastReceiver) Class.forName("com.torbelix.android.dev.repo.RepoPeeker")
                        .getMethod("register", Context.class, Class.class)
                        .invoke(null, context, Class.forName("com.torbelix.android.repo.main.MainRepository"));
            }
            catch (Exception e) {
                return null;
            }
        }
    }
}
