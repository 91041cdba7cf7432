/*
 * Builds a settings row by inflating a subclass-chosen layout into itself, then finds the title,
 * description and icon views in it. The constructor reads title, description, icon, icon size,
 * scale type and tint from the styled attributes and pushes them through the same setters that
 * setData later uses. A resource id of 0 clears that part: the description and icon are hidden,
 * and the title text is emptied. Subclasses supply the layout and title view id, and they can use
 * the three protected views once the base constructor returns.
 */
package com.torbelix.android.components.widgets.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelix.android.core.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Settings widget base class.
 *
 * @see SwitchWidget
 */
public abstract class SettingsWidget<D extends SettingData<?>>
        extends ConstraintLayout
        implements ISettingsWidget<D> {

    /**
     * Inflator ctor.
     *
     * @param context {@link Context}
     */
    public SettingsWidget(final Context context) {
        // The single-argument constructor falls through the two-argument one to the three-argument
        // one, with no attributes and the shared settings_widget_style default.
        this(context, null);
    }

    /**
     * Layout ctor.
     *
     * @param context {@link Context} to use
     * @param attrs {@link AttributeSet}
     */
    public SettingsWidget(final Context context,
                          final AttributeSet attrs) {
        this(context, attrs, R.attr.settings_widget_style);
    }

    /**
     * Layout ctor.
     *
     * @param context {@link Context} to use
     * @param attrs {@link AttributeSet}
     * @param defStyleAttr Default style attributes
     */
    public SettingsWidget(final Context context,
                          final AttributeSet attrs,
                          final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typed = getContext().obtainStyledAttributes(attrs,
                R.styleable.SettingsWidget,
                defStyleAttr,
                R.style.TentaWidget_Menu_Item);

        // indices into R.styleable.SettingsWidget
        @StringRes
        int titleRes = typed.getResourceId(4, 0);
        @StringRes
        int descRes = typed.getResourceId(1, 0);
        @DrawableRes
        int iconRes =  typed.getResourceId(2, 0);
        int iconSize = typed.getDimensionPixelSize(3, 0);
        int iconType = typed.getInt(0, -1);
        ColorStateList iconTint = typed.getColorStateList(5);
        
        // Every value is copied into locals first, because the TypedArray can't be read after it
        // is recycled.
        typed.recycle();

        // Inflation has to happen before any findViewById call. getLayout and getTitleId run
        // inside this super constructor, before the subclass's own fields are set, so they must
        // return constants.
        inflate(context, getLayout(), this);

        titleView = findViewById(getTitleId());
        descriptionView = findViewById(R.id.menu_description);
        iconView = findViewById(R.id.menu_icon);

        // A size of 0 (the default) keeps whatever size the layout declares for the icon.
        if (iconSize > 0) {
            iconView.getLayoutParams().width = iconSize;
            iconView.getLayoutParams().height = iconSize;
        }

        // The int is used as an index into ImageView.ScaleType.values(). A value of 0 or the
        // default -1 leaves the layout's scale type in place.
        if (iconType > 0) {
            iconView.setScaleType(ImageView.ScaleType.values()[iconType]);
        }

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (iconTint != null) {
            // Only applied when the style gives a tint, so the icon keeps any tint the layout
            // sets.
            iconView.setImageTintList(iconTint);
        }

        // Each setter treats 0 as "none". With no description resource, for example, the
        // description view becomes GONE.
        setTitle(titleRes);
        setDescription(descRes);
        setIcon(iconRes);
    }







    abstract int getLayout();

    abstract int getTitleId();







    protected final TextView titleView;

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(@StringRes final int titleRes) {
        if (titleRes == 0) {
            setTitle((String) null);
        } else {
            setTitle(getContext().getString(titleRes));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTextColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }







    protected final TextView descriptionView;

    public String getDescription() {
        // TextView keeps null text as an empty string, so after setDescription(null) this returns
        // "" rather than null.
        return descriptionView.getText().toString();
    }

    public void setDescription(@StringRes int descRes) {
        if (descRes == 0) {
            setDescription((String) null);
        } else {
            setDescription(getContext().getString(descRes));
        }
    }

    public void setDescription(CharSequence desciption) {
        descriptionView.setText(desciption);
        // StringUtils.isBlank counts null, "" and whitespace-only text as blank, so "  " also
        // hides the view.
        descriptionView.setVisibility(StringUtils.isBlank(desciption) ? View.GONE : View.VISIBLE);
    }





    protected final AppCompatImageView iconView;

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
        // An id of 0 clears the image and hides the view. Any other id shows it.
        iconView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setData(D data) {
        // setData only writes the view id and the three shared resources; subclasses add their own
        // fields after calling this.
        setId(data.id);
        setTitle(data.titleRes);
        setDescription(data.descRes);
        setIcon(data.iconRes);
    }
}
