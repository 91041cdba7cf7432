/*
 * Shows a zone's icon and name on a card. A remote zone also gets its settings button and four
 * on/off summary lines, and any other zone gets the new-zone group instead. The layout and bottom
 * bar are inflated once in the constructor, and setupCardForZone fills the card for each zone.
 * Callers attach click handlers through the setters.
 */
package com.torbelix.android.components.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelix.android.components.BottomBar;
import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.ZoneModel;

public class ZoneCard extends ConstraintLayout {

    private final BottomBar bottomBar;

    public ZoneCard(final Context context) {
        this(context, null);
    }

    /**
     * Falls back to the zoneCardStyle theme attribute and, through the four-argument constructor,
     * to the custom ZoneCard overlay style.
     */
    public ZoneCard(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.zoneCardStyle);
    }

    public ZoneCard(final Context context, final AttributeSet attrs, final int defStyle) {
        this(context, attrs, defStyle, R.style.TentaTheme_Overlay_ZoneCard_Custom);
    }

    public ZoneCard(final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.zone_card, this);

        // Global bottom bar
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setTextual(R.id.nav_tabs, false);
    }

    /**
     * Shows the details of the given zone on the card.
     */
    public void setupCardForZone(final ZoneModel zone) {
        // The icon, name and detail views are looked up inside the empty-list indicator layout,
        // but the settings button is looked up on the whole card.
        final ViewGroup emptyListIndicator = findViewById(R.id.empty_list_indicator_layout);
        final AppCompatImageView modeIcon = emptyListIndicator.findViewById(R.id.icon_mode_empty);
        modeIcon.setImageResource(zone.getPreset().getPresetIcon());
        final TextView zoneName = emptyListIndicator.findViewById(R.id.title_mode_empty);
        zoneName.setText(zone.getDisplayName(getContext()));
        // Each branch sets the settings button and all three groups, so calling this again for a
        // zone of the other kind leaves nothing from the previous zone visible; the go-pro group
        // stays hidden in both.
        if (zone.isRemote()) {
            findViewById(R.id.btn_zonesettings).setVisibility(View.VISIBLE);
            emptyListIndicator.findViewById(R.id.group_zone).setVisibility(View.VISIBLE);
            emptyListIndicator.findViewById(R.id.group_go_pro).setVisibility(View.GONE);
            emptyListIndicator.findViewById(R.id.group_zone_new).setVisibility(View.GONE);
            final TextView bulletHistory = emptyListIndicator.findViewById(R.id.bullet_history);
            // Each bullet picks one of two strings from a zone flag; e.g. deleteTabs true and
            // vpnOn false show the history-on and VPN-off lines.
            bulletHistory.setText(zone.isDeleteTabs() ? R.string.security_mode_bullet_history_on
                : R.string.security_mode_bullet_history_off);
            final TextView bulletVPN = emptyListIndicator.findViewById(R.id.bullet_vpn);
            bulletVPN.setText(zone.isVpnOn() ? R.string.security_mode_bullet_vpn_on
                : R.string.security_mode_bullet_vpn_off);
            final TextView bulletAds = emptyListIndicator.findViewById(R.id.bullet_ads);
            bulletAds.setText(zone.isAdBlock() ? R.string.security_mode_bullet_ads_on : R.string.security_mode_bullet_ads_off);
            final TextView bulletDNT = emptyListIndicator.findViewById(R.id.bullet_dnt);
            bulletDNT.setText(zone.isDoNotTrack() ? R.string.security_mode_bullet_dnt_on
                : R.string.security_mode_bullet_dnt_off);
        } else {
            findViewById(R.id.btn_zonesettings).setVisibility(View.GONE);
            emptyListIndicator.findViewById(R.id.group_zone).setVisibility(View.GONE);
            emptyListIndicator.findViewById(R.id.group_go_pro).setVisibility(View.GONE);
            emptyListIndicator.findViewById(R.id.group_zone_new).setVisibility(View.VISIBLE);
        }
    }

    /**
     * These setters only replace a button's click listener, so they work before or after
     * setupCardForZone, and a hidden button keeps its listener.
     */
    public void setZoneSettingsHandler(final OnClickListener handler) {
        findViewById(R.id.btn_zonesettings).setOnClickListener(handler);
    }

    public void setNewZoneHandler(final OnClickListener handler) {
        findViewById(R.id.btn_new_zone).setOnClickListener(handler);
    }

    public void setLearnMoreHandler(final OnClickListener handler) {
        findViewById(R.id.btn_learnmore).setOnClickListener(handler);
    }

    public void setProButtonHandler(final OnClickListener handler) {
        findViewById(R.id.btn_go_pro).setOnClickListener(handler);
    }
}
