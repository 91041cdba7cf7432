package com.torbelix.android.components.widgets.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.components.widgets.HotspotButton;
import com.torbelix.android.core.R;

/**
 * Specific upsell widget.
 *
 * @see SwitchWidget
 */
public class UpgradeWidget extends SettingsWidget<ActionWidget.TextData> {

    /**
     * Inflator ctor.
     *
     * @param context {@link android.content.Context}
     */
    public UpgradeWidget(final Context context) {
        this(context, null);
    }

    /**
     * Layout ctor.
     *
     * @param context {@link android.content.Context} to use
     * @param attrs   {@link android.util.AttributeSet}
     */
    public UpgradeWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.settings_widget_style);
    }

    /**
     * Layout ctor.
     *
     * @param context      {@link android.content.Context} to use
     * @param attrs        {@link android.util.AttributeSet}
     * @param defStyleAttr Default style attributes
     */
    public UpgradeWidget(final Context context,
                         final AttributeSet attrs,
                         final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // No client maps to -1, which shows the login button, and any client hides it. The state
        // is read once here, so later client changes don't update the button.
        final int clientState = ClientVM.getClient() == null ? -1 : ClientVM.getClient().getState();
        findViewById(R.id.btn_login).setVisibility(clientState == -1 ? View.VISIBLE : View.GONE);
    }

    @Override
    int getLayout() {
        return R.layout.settings_widget_upgrade;
    }

    @Override
    int getTitleId() {
        return R.id.menu_upgrade_title;
    }

    public void setSubtitleIcon(@DrawableRes int startIcon, boolean useIconTint) {
        // The description view of this layout must be a HotspotButton, or this cast throws.
        HotspotButton btn = (HotspotButton) descriptionView;
        btn.setUseIconTint(useIconTint);
        btn.setIconResource(startIcon);
    }

    /**
     * Passing null clears the listener.
     */
    public void setLoginClickListener(@Nullable OnClickListener listener) {
        findViewById(R.id.btn_login).setOnClickListener(listener);
    }
}
