package com.torbelix.android.components.widgets.settings;

/** Interface combining a view and its data binder class. **/

public interface ISettingsWidget <D extends SettingData<?>> {

    /** Update the settings widget content reflecting the values read from the data argument. */
    void setData(final D data);
}
