/*
 * Turns the base settings row into an on/off toggle whose title view is a Material switch, so a
 * click anywhere on the row flips it. Three description strings (on, off, disabled) are kept and
 * swapped into the description view whenever the checked or enabled state changes. Programmatic
 * setChecked and toggle raise the updatingUI flag so the registered SwitchListener hears only
 * changes that don't come through them. setData applies the labels before the checked state, then
 * re-runs setEnabled so the shown description matches.
 */
package com.torbelix.android.components.widgets.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;

import androidx.annotation.StringRes;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torbelix.android.core.R;
import com.torbelix.android.logic.exceptions.TodoException;

public class SwitchWidget
        extends SettingsWidget<SwitchWidget.SwitchData>
        implements Checkable {

    public interface SwitchListener<S extends View & Checkable> {
        void onCheckedChanged(S switchWidget, boolean isChecked);
    }

    public SwitchWidget(Context context) {
        this(context, null);
    }

    public SwitchWidget(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.settings_widget_style);
    }

    public SwitchWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // titleView was found by the base constructor through getTitleId, so the layout's
        // menu_switch_title view must be a SwitchMaterial or this cast fails.
        switchView = (SwitchMaterial) titleView;

        // Both the on and off texts start as the styled title, so toggling changes nothing until
        // setTitleOn or setTitleOff is called.
        switchView.setTextOn(getTitle());
        switchView.setTextOff(getTitle());

        // All three start as the styled description, or "" if there was none.
        descOn = descOff = descDisabled = getDescription();

        switchView.setOnCheckedChangeListener(this::onCheckedChanged);
        // Re-applies the current enabled state, so the switch matches the row and the starting
        // description is chosen.
        setEnabled(isEnabled());

        // Clicking anywhere on the widget toggles the switch
        super.setOnClickListener(v -> switchView.toggle());
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        switchView.setEnabled(isEnabled);
        // Disabled always shows descDisabled. Enabled and checked shows descOn, and enabled and
        // unchecked shows descOff.
        setDescription(!isEnabled ? descDisabled : switchView.isChecked() ? descOn : descOff);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The row's own toggling listener was installed through super, so this override keeps
        // callers from replacing it.
        TodoException.throwOne("I'm not doing anything here!");
    }

    @Override
    int getLayout() {
        return R.layout.settings_widget_switch;
    }

    @Override
    int getTitleId() {
        return R.id.menu_switch_title;
    }

    public final SwitchMaterial switchView;

    public void setTitleOn(@StringRes int titleOn) {
        setTitleOn(getContext().getString(titleOn));
    }

    public void setTitleOn(String titleOn) {
        switchView.setTextOn(titleOn);
    }

    public void setTitleOff(@StringRes int titleOff) {
        setTitleOff(getContext().getString(titleOff));
    }

    public void setTitleOff(String titleOff) {
        switchView.setTextOff(titleOff);
    }

    /**
     * The description strings are only stored by their setters; they reach the screen on the next
     * check change or setEnabled call.
     */
    private String descOn;

    private String descOff;

    private String descDisabled;

    public void setDescriptionOn(@StringRes int descOn) {
        setDescriptionOn(getContext().getString(descOn));
    }

    public void setDescriptionOn(String descOn) {
        this.descOn = descOn;
    }

    public void setDescriptionOff(@StringRes int descOff) {
        setDescriptionOff(getContext().getString(descOff));
    }

    public void setDescriptionOff(String descOff) {
        this.descOff = descOff;
    }

    public void setDescriptionDisabled(@StringRes int descDisabled) {
        setDescriptionDisabled(getContext().getString(descDisabled));
    }

    public void setDescriptionDisabled(String descDisabled) {
        this.descDisabled = descDisabled;
    }

    @Override
    public boolean isChecked() {
        return switchView.isChecked();
    }

    /**
     * True only while setChecked runs, so that callback can tell programmatic changes apart from
     * switch toggles.
     */
    private boolean updatingUI;

    @Override
    public void setChecked(boolean isChecked) {
        updatingUI = true;
        // SwitchMaterial calls onCheckedChanged synchronously from here, and only when the state
        // actually changes, while the flag is still set.
        switchView.setChecked(isChecked);
        updatingUI = false;
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so unlike a tap on the row, this toggle doesn't notify the
        // SwitchListener.
        setChecked(!isChecked());
    }

    private void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // While disabled, descDisabled stays in place; setEnabled(true) later picks the on or off
        // text.
        if (isEnabled()) {
            setDescription(isChecked ? descOn : descOff);
        }

        if (!updatingUI && switchListener != null) {
            switchListener.onCheckedChanged(this, isChecked);
        }
    }

    /**
     * The setter accepts listeners for any supertype of SwitchWidget, and the callback always
     * passes this widget.
     */
    private SwitchListener switchListener;

    public void setSwitchListener(SwitchListener<? super SwitchWidget> switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * titleOffRes and descOffRes must be valid ids, since getString fails on 0. The checked state
     * is applied after the strings, so the on/off strings are in place when it fires onCheckedChanged.
     */
    @Override
    public void setData(SwitchData data) {
        super.setData(data);

        setTitleOn(data.titleRes);
        setTitleOff(data.titleOffRes);
        // When descRes is 0, super.setData has already set the description to null, so
        // getDescription returns "" and the on text becomes "". The description is then hidden
        // while checked.
        setDescriptionOn(data.descRes != 0 ? getContext().getString(data.descRes) : getDescription());
        setDescriptionOff(data.descOffRes);
        // A 0 here keeps the previous disabled text instead of failing in getString.
        if (data.descDisabledRes != 0) {
            setDescriptionDisabled(data.descDisabledRes);
        }
        // Goes through setChecked, so loading data never notifies the SwitchListener.
        setChecked(data.isChecked);
        // Re-applies the description in case the checked state didn't change.
        setEnabled(isEnabled());
    }

    public static class SwitchData extends SettingData<SwitchWidget> {

        public final int titleOffRes;
        public final int descOffRes;
        public final int descDisabledRes;
        public final boolean isChecked;

        public SwitchData(int id,
                          int titleOnRes, int descOnRes,
                          int iconRes,
                          int titleOffRes, int descOffRes,
                          int descDisabledRes,
                          boolean isChecked) {
            // The on-state title and description travel as the base fields, so
            // SettingsWidget.setData applies them before the off values are set.
            super(id, titleOnRes, descOnRes, iconRes);

            this.titleOffRes = titleOffRes;
            this.descOffRes = descOffRes;
            this.descDisabledRes = descDisabledRes;
            this.isChecked = isChecked;
        }

        @Override
        public byte getType() {
            return 2;
        }
    }
}
