package com.torbelix.android.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.provider.Telephony;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.ColorUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import com.torbelix.android.navigation.NavSharedState;

import org.apache.commons.io.IOUtils;

/**
 * Activity utility class
 *
 */
@SuppressWarnings("unused")
public final class ActivityUtils {
	/* Request tags */
	public static final int TAG_STORAGE_REQUEST			= 0x3FEA;
	public static final int TAG_CAMERA_REQUEST			= 0x3FEB;
	public static final int TAG_UPLOAD_CAMERA_REQUEST	= 0x3FEC;

	/* Constants */
	public static final String STARTUP_TIME = "Tenta.Key.LastStartup.Time";
	public static final String KEY_REQ_STORAGE = "Tenta.REQ.StoragePermission";

	private static long volDownTime = 0L;

	/**
	 * Returns true if current Application is running in the main process, false otherwise.
	 *
	 * @param ctx - context
	 * @return true if running in main process, false otherwise
	 */
	public static boolean isMainProcess(Context ctx) {
		int pid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager != null) {
			for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
				// A process name containing ':' marks a secondary process; the main process runs
				// under the bare package name.
				if (processInfo.pid == pid && processInfo.processName.contains(":"))
					return false;
			}
			return true;
		}
		// Without an ActivityManager, the process is reported as not main.
		return false;
	}

	/**
	 * Get Application ABI line
	 *
	 * @return - line
	 */
	public static String getABILine() {
		return "4.2.1" + '<' + 'r' + 2881 + '/'
			+ "tenta/master" + '@' + "83f12102497adc374418262274a54a4b7c4c3114" + '/'
			+ "arm32" + "/goog"
			+ '>';
	}

	/**
	 * Fetch asset content
	 *
	 * @param ctx - context
	 * @param fileName - file name
	 * @return byte array
	 */
	public static byte[] getAssetContent(final Context ctx, final String fileName) {
		byte[] contentBA = null;
		// Any failure, such as a missing asset or a read error, yields null instead of throwing.
		// The 512 is only the starting buffer size, and the buffer grows as needed.
		try(final InputStream is = ctx.getAssets().open(fileName)) {
			try(final ByteArrayOutputStream baos = new ByteArrayOutputStream(512)) {
				IOUtils.copy(is, baos);
				contentBA = baos.toByteArray();
			}
		} catch(final Exception ignore) {}
		return contentBA;
	}

	/**
	 * Request camera permissions
	 *
	 * @param ctx - context
	 * @param tag - custom tag
	 * @return true if permission is granted
	 */
	public static boolean requestCameraPermission(final Context ctx, final int tag) {
		final boolean allowed = ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA)
			== PackageManager.PERMISSION_GRANTED;
		// The request is made only from an Activity; other contexts just get the current state.
		// The answer arrives later with tag as the request code, and the return value reflects the
		// state before asking.
		if(!allowed && ctx instanceof Activity) {
			final Activity activity = (Activity)ctx;
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, tag);
		}
		return allowed;
	}

	private static final String URL_FMT_GOOGLE_PLAY_LOCAL = "market://details?id=%1$s";
	private static final String URL_FMT_GOOGLE_PLAY_WEB = "https://play.google.com/store/apps/details?id=%1$s";

	public static void openEmailApp(final Context ctx) {
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_APP_EMAIL);
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		if(!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(Intent.createChooser(intent, ctx.getString(com.torbelix.android.core.R.string.auth_chooser_title_email)));
	}

	public static void openSmsApp(final Context ctx) {
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		if(!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		final String defaultSmsPkg = Telephony.Sms.getDefaultSmsPackage(ctx);
		// With a default SMS app, its launcher activity opens directly. Otherwise a chooser is
		// shown for the mms-sms type.
		if(defaultSmsPkg != null) {
			intent.setPackage(defaultSmsPkg);
			ctx.startActivity(intent);
		} else {
			intent.setType("vnd.android-dir/mms-sms");
			ctx.startActivity(Intent.createChooser(intent, ctx.getString(com.torbelix.android.core.R.string.auth_chooser_title_sms)));
		}
	}

	/**
	 * Open Google Play
	 *
	 * @param ctx - context
	 * @return null if the store app was opened, the web store URL otherwise
	 */
	public static String openGooglePlay(final Context ctx) {
		final String packageName = ctx.getPackageName();
		try {
			final String uriString = String.format(URL_FMT_GOOGLE_PLAY_LOCAL, packageName);
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriString)));
			return null;
		} catch (final ActivityNotFoundException anf) {
			return String.format(URL_FMT_GOOGLE_PLAY_WEB, packageName);
		}
	}

	/**
	 * Resolve theme color / dimen
	 *
	 * @param ctx      - context
	 * @param attrId   - resource attrId to resolve
	 * @param fallback - fallback resource if unresolved
	 * @return resolved resource or fallback
	 */
	public static int resolveThemedAttribute(final Context ctx, final int attrId, final int fallback) {
		final TypedValue value = new TypedValue();
		// This returns the referenced resource id, not the resolved value.
		return ctx.getTheme().resolveAttribute(attrId, value, true) ? value.resourceId : fallback;
	}

	/**
	 * Set statusbar color based on dynamic color
	 *
	 * @param window       - associated window
	 * @param dummy        - view that is used to extract theme statusbar color from attrs
	 * @param dynamicColor - resolved dynamic color
	 */
	public static void applyThemedStatusBar(final Window window, final View dummy, final int dynamicColor) {

		// default color
		if(dynamicColor == Integer.MIN_VALUE) {
			// Integer.MIN_VALUE means no dynamic color. Reapplying the current color still updates
			// the status bar icon tint.
			colorStatusBar(window, window.getStatusBarColor());
			return;
		}

		// dynamic set
		final int color;
		// Any transparency in the dynamic color falls back to the theme's status bar color.
		if(Color.alpha(dynamicColor) < 255) {
			final Resources.Theme theme = dummy.getContext().getTheme();
			final int id = resolveThemedAttribute(dummy.getContext(),
				com.torbelix.android.core.R.attr.tenta_statusbar_color,
				0);
			color = id != 0 ? theme.getResources().getColor(id) : window.getStatusBarColor();
		} else color = 0xFF000000 | dynamicColor;

		colorStatusBar(window, color);
	}

	/**
	 * Colorize statusbar
	 * Static Handler for status bar coloring and icon tint
	 */
	public static void colorStatusBar(final Window window, final int color) {
		int flags = window.getDecorView().getSystemUiVisibility();
		// Luminance below 0.5 counts as dark and gets light icons; anything brighter gets dark
		// icons. For example, black (0.0) gives light icons and white (1.0) gives dark icons.
		flags = (ColorUtils.calculateLuminance(color) < 0.5) ?
			flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			: flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		window.setStatusBarColor(color);
		window.getDecorView().setSystemUiVisibility(flags);
	}

	/**
	 * Vibrate device for x ms
	 *
	 * @param ctx - context
	 * @param ms  - millis
	 */
	public static void vibrate(final Context ctx, final long ms) {
		// A null context, a missing vibrator or any exception from the service quietly does
		// nothing.
		if(ctx == null) return;
		try {
			final Vibrator v = (Vibrator)ctx.getSystemService(Context.VIBRATOR_SERVICE);
			if(v != null) {
				v.vibrate(ms);
			}
		} catch(final Exception ignored) {
		}
	}

	/**
	 * Toggle screen capture masking
	 *
	 * @param window - target window to apply
	 * @param mask   - true to mask, false to allow screen capture
	 */
	public static void toggleWindowMasking(final Window window, final boolean mask) {
		// FLAG_SECURE blocks screenshots and screen recording of this window.
		if(mask) window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		else window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
	}

	/** Toggle screen capture masking on the activity's window; does nothing without an activity. */
	public static void toggleWindowMasking(final Activity activity, final boolean mask) {
		if (activity != null) toggleWindowMasking(activity.getWindow(), mask);
	}

	private static final String KEY_DEFAULT_BROWSER_STEP = "default_browser.step";

	/** True while another app (or none) handles web links, i.e. this app is not the default browser. */
	public static boolean shouldTriggerDefaultAppIntent(final Context ctx) {
		final Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
		final android.content.pm.ResolveInfo info = ctx.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
		return info == null || info.activityInfo == null || !ctx.getPackageName().equals(info.activityInfo.packageName);
	}

	/**
	 * Asks to become the default browser: first the browser role request (Android 10+), then the
	 * default-apps settings; the call after that ends the attempt without launching anything.
	 */
	public static void toggleDefaultBrowser(final Context ctx, final ActivityResultLauncher<Intent> launcher, final NavSharedState state) {
		if (ctx == null) return;
		final Integer stored = state.get(KEY_DEFAULT_BROWSER_STEP);
		int step = stored == null ? 0 : stored;
		Intent intent = null;
		if (step == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			final RoleManager rm = ctx.getSystemService(RoleManager.class);
			if (rm != null && rm.isRoleAvailable(RoleManager.ROLE_BROWSER) && !rm.isRoleHeld(RoleManager.ROLE_BROWSER))
				intent = rm.createRequestRoleIntent(RoleManager.ROLE_BROWSER);
		}
		if (intent == null && step < 2) {
			intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
			step = 1;
		}
		state.set(KEY_DEFAULT_BROWSER_STEP, intent == null ? 0 : step + 1);
		if (intent == null) return;
		try {
			launcher.launch(intent);
		} catch (ActivityNotFoundException e) {
			state.set(KEY_DEFAULT_BROWSER_STEP, 0);
		}
	}
}
