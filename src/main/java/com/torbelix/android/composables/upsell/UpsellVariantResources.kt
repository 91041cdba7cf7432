/*
 * Holds the fixed page list of each paged upsell variant, each page an UpsellResources entry built
 * from drawable and string resource ids.
 */
package com.torbelix.android.composables.upsell

import com.torbelix.android.ui.R

/** The pages that the paged upsell variants show, in order. */
enum class UpsellVariantResources(val resources: List<UpsellResources>) {
    /**
     * Three pages, each with its own header string.
     */
    V1(
        listOf(
            UpsellResources(R.drawable.ic_upsell_vpn, R.string.pro_header_upgrade_privacy, R.string.pro_trial_vpn, R.string.pro_trial_vpn_descr, null, null),
            UpsellResources(R.drawable.ic_upsell_webshield, R.string.pro_header_upgrade_security, R.string.pro_trial_ws, R.string.pro_trial_ws_descr, null, null),
            UpsellResources(R.drawable.ic_upsell_mediavault, R.string.pro_header_upgrade_speed, R.string.pro_trial_mv, R.string.pro_trial_mv_descr, null, null),
        )
    ),
    /**
     * The same three images, titles and descriptions as V1, but with a null header on every page.
     */
    V4(
        listOf(
            UpsellResources(R.drawable.ic_upsell_vpn, null, R.string.pro_trial_vpn, R.string.pro_trial_vpn_descr, null, null),
            UpsellResources(R.drawable.ic_upsell_webshield, null, R.string.pro_trial_ws, R.string.pro_trial_ws_descr, null, null),
            UpsellResources(R.drawable.ic_upsell_mediavault, null, R.string.pro_trial_mv, R.string.pro_trial_mv_descr, null, null),
        )
    ),
    /**
     * Two pages, a free-trial page and then a VPN page; the last two arguments are null on every
     * page of every variant.
     */
    V6(
        listOf(
            UpsellResources(R.drawable.upsell_v6_trial, null, R.string.pro_upsellv6_try_for_free, R.string.pro_upsellv6_security_all_devices, null, null),
            UpsellResources(R.drawable.ic_upsell_vpn, null, R.string.pro_upsellv6_pro_vpn, R.string.pro_upsellv6_all_apps, null, null),
        )
    );
}
