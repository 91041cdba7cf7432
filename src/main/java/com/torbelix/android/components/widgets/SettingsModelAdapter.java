/*
 * Settings list adapter on ModelAdapter whose row holders each wrap a new ActionWidget; binding
 * models onto widgets is left to the SettingsItemBinder passed in.
 */
package com.torbelix.android.components.widgets;

import android.view.ViewGroup;

import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.components.widgets.settings.SettingsWidget;
import com.torbelix.android.repo.data.IModel;

public class SettingsModelAdapter<S extends IModel> extends ModelAdapter<S, SettingsWidget<?>> {

    public interface SettingsItemBinder<S extends IModel> extends ModelAdapter.ItemBinder<S, SettingsWidget<?>> {}

    public SettingsModelAdapter(final SettingsItemBinder<S> binder) {
        super(binder);
    }

    @Override
    public ItemHolder<SettingsWidget<?>> onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType is ignored, so every row gets an ActionWidget.
        return new ItemHolder<SettingsWidget<?>>(new ActionWidget(parent.getContext()));
    }
}
