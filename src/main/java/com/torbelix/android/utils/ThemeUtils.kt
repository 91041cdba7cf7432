package com.torbelix.android.utils

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import com.torbelix.android.ui.R
import java.util.Calendar

/**
 * Stateless helpers that color the system bars and pick icon contrast from the bar color.
 */
object ThemeUtils {

    /**
     * Propagates a new color status bar, based
     * on the given dynamic color.
     *
     * @param window The existing Window instance
     * @param base Where the statusbar handler View instance is
     * @param dynamicColor A dynamic color that will be matched to the current theme
     */
    @JvmStatic
    fun applyThemedStatusBar(
        window: Window, base: View, @ColorInt dynamicColor: Int
    ) {
        // Int.MIN_VALUE keeps the current status bar color. Any other translucent color is swapped
        // for the theme's status bar color.
        val resolved = resolveBarColor(
            window = window,
            base = base,
            color = dynamicColor,
            attr = R.attr.tenta_statusbar_color,
            defaultColor = R.color.surface
        )
        colorStatusBar(window, resolved)
    }

    /**
     * Propagates a new color for both status and navigation bars,
     * based on the given dynamic color.
     *
     * @param window The existing Window instance
     * @param base Where the statusbar handler View instance is
     * @param dynamicColor A dynamic color that will be matched to the current theme
     */
    @JvmStatic
    fun applyThemedSystemBars(
        window: Window, base: View, @ColorInt dynamicColor: Int
    ) {
        val resolved = resolveBarColor(
            window = window,
            base = base,
            color = dynamicColor,
            attr = R.attr.tenta_statusbar_color,
            defaultColor = R.color.surface
        )
        colorStatusBar(window, resolved)
        // Resolved after the status bar is recolored. A sentinel dynamicColor also returns the
        // status bar's color here, so both bars end up matching.
        val navColor = resolveBarColor(
            window = window,
            base = base,
            color = dynamicColor,
            attr = android.R.attr.navigationBarColor,
            defaultColor = R.color.surface
        )
        colorNavBar(window, navColor)
    }

    /**
     * Propagates a new color for the navigation bar,
     * based on the given dynamic color.
     *
     * @param window The existing Window instance
     * @param base Where the navigation bar handler View instance is
     * @param dynamicColor A dynamic color that will be matched to the current theme
     */
    fun applyThemedNavBar(
        window: Window, base: View, @ColorInt dynamicColor: Int
    ) {
        val navColor = resolveBarColor(
            window = window,
            base = base,
            color = dynamicColor,
            attr = android.R.attr.navigationBarColor,
            defaultColor = R.color.surface
        )
        colorNavBar(window, navColor)
    }

    /**
     * Attempts to resolve the dynamic color attribute, when needed
     * (alpha value not opaque).
     *
     * @param window The existing Window instance
     * @param base Where the statusbar handler View instance is
     * @param color The dynamic color to be matched against
     * @param attr The dynamic color's attribute
     * @param defaultColor The default resource to be used, if dynamic grabbing fails
     */
    fun resolveBarColor(
        window: Window,
        base: View,
        @ColorInt color: Int,
        attr: Int,
        defaultColor: Int
    ): Int = when {
        // Sentinel value: keep the current status bar color
        color == Int.MIN_VALUE -> window.statusBarColor
        // Apply resolution chain
        Color.alpha(color) < 0xFF -> {
            // Bar with intentional alpha:
            // Resolve statusbar by theme
            val theme = base.context.theme
            // Any alpha below 0xFF, e.g. 0x80FF0000, is replaced by the theme attribute's color
            // and its RGB is not used. Int.MIN_VALUE is 0x80000000 (alpha 0x80), so the sentinel
            // branch must be checked before this one.
            resolveThemedAttribute(
                context = base.context, attribute = attr, fallback = defaultColor
            ).let { theme.resources.getColor(it, theme) }
        }
        // The color to be used
        else -> 0xFF000000.toInt() or color
    }

    /**
     * Tints the given Window's navigation bar with the given color.
     *
     * @param window An instance of the Window, e.g. a dialog
     * @param color The color to apply
     */
    @Suppress("deprecation")
    fun colorNavBar(window: Window, @ColorInt color: Int) {
        // Setup flags:
        // Force indicators?
        var visibilityFlags = window.decorView.systemUiVisibility
        // Only the light-navigation bit is toggled; all other visibility flags read from the decor
        // view are kept.
        visibilityFlags = if (isColorLight(color)) {
            visibilityFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            visibilityFlags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }

        // Apply tint
        window.navigationBarColor = color
        // No additional contrast over indicators
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Stops the system from drawing a contrast scrim, so the exact color stays visible
            // behind the indicators.
            window.isNavigationBarContrastEnforced = false
        }
        // Matching the divider to the bar color keeps any divider line from standing out.
        window.navigationBarDividerColor = color

        // Written back in one assignment, after the colors are applied.
        window.decorView.systemUiVisibility = visibilityFlags
    }

    /**
     * Applies color to system status bar, based on given ColorInt value.
     *
     * @param window The activity / dialog window instance
     * @param color The color to apply
     */
    @Suppress("deprecation")
    fun colorStatusBar(window: Window, @ColorInt color: Int) {
        // Read-modify-write: only the light-status bit changes, so flags set elsewhere survive.
        var flags = window.decorView.systemUiVisibility
        // Check for color contrast:
        // If light color, use dark indicators
        // else use light indicators
        flags = if (isColorLight(color))
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

        // Apply the coloring
        window.statusBarColor = color
        // And save the current flags
        window.decorView.systemUiVisibility = flags
    }

    /**
     * Colors both the status bar and navigation bar with the given color.
     * Indicator contrast is automatically handled.
     *
     * @param window An instance of the Window, e.g. an activity's window
     * @param color The ColorInt to apply
     */
    @JvmStatic
    fun colorSystemBars(window: Window, @ColorInt color: Int) {
        // Each call rereads systemUiVisibility, so the nav bar update keeps the status bar's light
        // flag.
        colorStatusBar(window, color)
        colorNavBar(window, color)
    }

    /**
     * Checks greeting time, based on hour of day.
     *
     * @return A string resource for greeting
     */
    @JvmStatic
    @get:StringRes
    val greeting: Int
        get() {
            // Hour 0–23 in the device's default time zone. 6–11 is morning, 12–17 is afternoon,
            // and 18–5 (including after midnight) is evening.
            val hour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            return when (hour) {
                in 6 until 12 -> R.string.ssp_greet_morning
                in 12 until 18 -> R.string.ssp_greet_afternoon
                else -> R.string.ssp_greet_evening
            }
        }

    /**
     * Calculates whether the given color is considered `light`.
     */
    @JvmStatic
    fun isColorLight(@ColorInt color: Int): Boolean {
        // Fully transparent counts as dark, so light indicators are used.
        if (color == Color.TRANSPARENT) return false
        // Relative luminance runs from 0.0 (black) to 1.0 (white). Mid grey 0x808080 is about
        // 0.22, so it counts as dark.
        return ColorUtils.calculateLuminance(color) > 0.5
    }

    /**
     * Resolves an attribute from the given theme and, if not found,
     * uses the fallback one.
     *
     * @param context The context whose theme is used
     * @param attribute The theme's attribute to resolve
     * @param fallback The backup resource identifier
     */
    @JvmStatic
    fun resolveThemedAttribute(context: Context, @AttrRes attribute: Int, fallback: Int): Int {
        // Get resolution context
        val typedValue = TypedValue()
        // Returns a resource id, not a color. The fallback is used only when the theme lacks the
        // attribute.
        return if (!context.theme.resolveAttribute(attribute, typedValue, true)) fallback
        else typedValue.resourceId
    }
}
