/*
 * Declares what widgets read from and ask of the main app: VPN and browser-VPN state and
 * switching, locations (one returned directly, one as a Flow), speed dials, zone models, generated
 * favicons and status flags. onReposReady lets callers hold off work until the repositories exist.
 */
package com.torbelix.android.widgets.utils

import android.graphics.Bitmap

import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.vpn.Location

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

/**
 * This class acts as a helper to grab elements from the main app for the widgets.
 */
@Singleton
interface WidgetInjectionHelper {
    /** Handle after the repositories are available */
    fun onReposReady(callback: () -> Unit)

    fun browserVpnFeatureAvailable(): Boolean

    fun isBrowserVpnOn(): Boolean

    fun getDescriptionRes(): Int

    /**
     * May return null, so widgets need a case for no location.
     */
    fun getBrowserVpnLocation(): Location?

    fun loadDWLocation(): Flow<Location?>

    fun getGeneratedFavicon(iconChar: String, inverted: Boolean, size: Int): Bitmap

    fun cardsRepoGetSpeedDials(): List<SpeedDial>

    fun getZoneModel(id: Long): ZoneModel?

    fun customModeManagerAvailable(): Boolean

    fun isPro(): Boolean

    fun isVpnOn(): Boolean

    fun isVpnStateConnected(): Boolean

    /**
     * Takes the wanted VPN state and returns a Boolean that callers can check.
     */
    fun setVpn(state: Boolean): Boolean

    fun getVpnPermission(): Boolean

    fun refreshVpn(source: String?)

    fun shouldShowOnboarding(): Boolean

    fun isConnected(): Boolean
}
