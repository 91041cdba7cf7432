/*
 * Builds two fixed palettes, one from the light-prefixed color values and one from the
 * dark-prefixed ones, each filling all 26 roles of a single ASBColors. Both are created once, when
 * the file's values are first used, and are reached only through the read-only themeLight and
 * themeDark getters. Each read of a getter returns the same palette object rather than building a
 * new one.
 */
package com.torbelix.android.ui.theme

/**
 * Each role takes the light value of the same name, for example onSurfaceDisabled gets
 * lightOnSurfaceDisabled. The arguments are passed by name, so their order here does not change
 * the result.
 */
private val lightColors =
    ASBColors(
        accent = lightAccent,
        onAccent = lightOnAccent,
        surface = lightSurface,
        onSurface = lightOnSurface,
        onSurfaceSecondary = lightOnSurfaceSecondary,
        onSurfaceLight = lightOnSurfaceLight,
        onSurfaceDisabled = lightOnSurfaceDisabled,
        critical = lightCritical,
        attention = lightAttention,
        onAttention = lightOnAttention,
        background = lightBackground,
        onBackground = lightOnBackground,
        onBackgroundDisabled = lightOnBackgroundDisabled,
        onBackgroundExtraLight = lightOnBackgroundExtraLight,
        onBackgroundLight = lightOnBackgroundLight,
        onBackgroundSecondary = lightOnBackgroundSecondary,
        brand = lightBrand,
        onBrand = lightOnBrand,
        success = lightSuccess,
        onSuccess = lightOnSuccess,
        premium = lightPremium,
        onPremium = lightOnPremium,
        main = lightMain,
        onMain = lightOnMain,
        statusbar = lightStatusbar,
        onStatusbar = lightOnStatusbar
    )

/**
 * Mirrors lightColors role for role with the dark values, so the two palettes differ only in their
 * colors.
 */
private val darkColors =
    ASBColors(
        accent = darkAccent,
        onAccent = darkOnAccent,
        surface = darkSurface,
        onSurface = darkOnSurface,
        onSurfaceSecondary = darkOnSurfaceSecondary,
        onSurfaceLight = darkOnSurfaceLight,
        onSurfaceDisabled = darkOnSurfaceDisabled,
        critical = darkCritical,
        attention = darkAttention,
        onAttention = darkOnAttention,
        background = darkBackground,
        onBackground = darkOnBackground,
        onBackgroundDisabled = darkOnBackgroundDisabled,
        onBackgroundExtraLight = darkOnBackgroundExtraLight,
        onBackgroundLight = darkOnBackgroundLight,
        onBackgroundSecondary = darkOnBackgroundSecondary,
        brand = darkBrand,
        onBrand = darkOnBrand,
        success = darkSuccess,
        onSuccess = darkOnSuccess,
        premium = darkPremium,
        onPremium = darkOnPremium,
        main = darkMain,
        onMain = darkOnMain,
        statusbar = darkStatusbar,
        onStatusbar = darkOnStatusbar
    )

/**
 * Exposed through a getter over the private value, so callers cannot reassign it, and every read
 * yields the lightColors instance.
 */
val themeLight: ASBColors
    get() = lightColors

val themeDark: ASBColors
    get() = darkColors
