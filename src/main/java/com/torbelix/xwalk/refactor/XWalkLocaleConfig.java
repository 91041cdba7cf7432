/*
 * Exposes ProductConfig.LOCALES through a static getter. The private constructor prevents
 * instances.
 */
package com.torbelix.xwalk.refactor;

public final class XWalkLocaleConfig {

    private XWalkLocaleConfig() {
        // Never reached.
    }

    public static String[] getXWalkwSupportedPakLocales() {
        return ProductConfig.LOCALES;
    }
}
