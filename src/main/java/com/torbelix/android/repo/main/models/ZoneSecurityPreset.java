package com.torbelix.android.repo.main.models;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.torbelix.android.repo.main.R;

/**
 * Different Zone security presets with specifications.
 */
public enum ZoneSecurityPreset {
    /**
     * Arguments are id, vpnOn, adBlock, doNotTrack, deleteTabs. The ids are stored in zones and
     * resolved by byId, so they must stay unique and unchanged.
     */
    SECURE(1, false, true, true, false),
    SECURE_PRIVATE(2, true, true, true, true),
    CUSTOM(3, true, true, true, false);

    public enum PresetComp {VPN, ADBLOCK, DNT, DTE, DNS, SE}

    public final int id;
    public final boolean vpnOn;
    public final boolean adBlock;
    public final boolean doNotTrack;
    public final boolean deleteTabs;
    // by default, all presets will have at least some Tenta DNS & SearchEngine:
    public final long dnsId = Dns.DEFAULT_DNS_ID;
    public final long seId = SearchEngine.DEFAULT_SE_ID;

    ZoneSecurityPreset(final int id, final boolean vpnOn, final boolean adBlock,
                       final boolean doNotTrack, final boolean deleteTabs) {
        this.id = id;
        this.vpnOn = vpnOn;
        this.adBlock = adBlock;
        this.doNotTrack = doNotTrack;
        this.deleteTabs = deleteTabs;
    }

    /**
     * Whether the specified security component is allowed to change in current preset.
     *
     * @param component sec specification to explore
     * @return true if specified component can be changed
     */
    public boolean isChangeAllowed(final PresetComp component) {
        // Only DNT and DTE are locked, and only outside CUSTOM. Every other component, VPN
        // included, may change in any preset.
        switch (component) {
            case DNT:
            case DTE:
                return this == CUSTOM;
        }
        return true;
    }

    /**
     * Whether the specified security component change is not advised in current preset.
     *
     * @param component sec component specification
     * @param locSecure whether secure; a secure state is never discouraged
     * @return true to discourage user change
     */
    public boolean isChangeDiscouraged(final PresetComp component, final boolean locSecure) {
        switch (component) {
            case VPN:
            case ADBLOCK:
            case DNS:
            case SE:
                // Outside CUSTOM, changing VPN, ADBLOCK, DNS or SE is discouraged only when
                // locSecure is false. For example, SECURE with locSecure false gives true; CUSTOM
                // always gives false.
                return this != CUSTOM && !locSecure;
        }
        return false;
    }

    /**
     * Unknown ids such as 0 fall back to CUSTOM, so this never returns null.
     */
    public static ZoneSecurityPreset byId(final int id) {
        for (ZoneSecurityPreset preset : values()) {
            if (preset.id == id) return preset;
        }
        return CUSTOM;
    }

    @StringRes
    public int getPresetName() {
        // These resource getters list only SECURE and SECURE_PRIVATE. CUSTOM, and any constant
        // added without its own case, gets the custom resource.
        switch (this) {
            case SECURE:
                return R.string.security_mode_secure;
            case SECURE_PRIVATE:
                return R.string.security_mode_secureprivate;
        }
        return R.string.security_mode_custom;
    }

    @StringRes
    public int getPresetDescription() {
        switch (this) {
            case SECURE:
                return R.string.security_mode_secure_desc;
            case SECURE_PRIVATE:
                return R.string.security_mode_secureprivate_desc;
        }
        return R.string.security_mode_custom_desc;
    }

    @DrawableRes
    public int getPresetIcon() {
        switch (this) {
            case SECURE:
                return R.drawable.ic_mode_secure;
            case SECURE_PRIVATE:
                return R.drawable.ic_mode_secureprivate;
        }
        return R.drawable.ic_mode_custom;
    }

    @ColorRes
    public int getPresetTint() {
        switch (this) {
            case SECURE:
                return R.color.securitymode_tint_secure;
            case SECURE_PRIVATE:
                return R.color.securitymode_tint_secureprivate;
        }
        return R.color.securitymode_tint_custom;
    }

    @ColorRes
    public int getPresetBg() {
        switch (this) {
            case SECURE:
                return R.color.securitymode_bg_secure;
            case SECURE_PRIVATE:
                return R.color.securitymode_bg_secureprivate;
        }
        return R.color.securitymode_bg_custom;
    }

}
