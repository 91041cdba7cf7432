/*
 * Serves as the base for the address bar's button widgets. It holds a back-reference to the bar,
 * an active flag and the current theme. setTheme calls the subclass refresh only when the theme
 * really changes. init clears the theme, so the next setTheme always refreshes. setThemedDrawable
 * loads an icon under the style for the current theme and starts it if it is animated.
 */
package com.torbelix.android.components.addressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.appcompat.content.res.AppCompatResources;

import com.torbelix.android.components.AppBarTheme;
import com.torbelix.android.components.BadgedImageButton;

import org.xwalk.core.R;

public abstract class AddressBarWidget extends BadgedImageButton {

    protected AddressBar addressBar;
    protected AppBarTheme theme;
    /**
     * Does not change visibility by itself; AddressBar.setupFor shows the active widgets.
     */
    protected boolean active;


    public AddressBarWidget(Context context) { this(context, null); }

    public AddressBarWidget(final Context context, final AttributeSet attrs) { this(context, attrs, 0); }

    public AddressBarWidget(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        handleDefaultAttributes(context, attrs);
    }

    private void handleDefaultAttributes(final Context context, AttributeSet attrs) {
        // Uses the theme's borderless selectable background as the button background.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{ R.attr.selectableItemBackgroundBorderless });
        setBackground(a.getDrawable(0));
        a.recycle();
    }

    /**
     * Clearing the theme makes the next setTheme call run refresh even if the theme is the same.
     */
    public void init(final Context context) { theme = null; }

    protected void setThemedDrawable(final int resId) {
        // Must be called once a theme is set, since switching on a null theme throws
        // NullPointerException.
        switch(this.theme) {
            case DEFAULT: setThemedDrawable(com.torbelix.android.core.R.style.AddressBarWidget_Default, resId); break;
            case LIGHT: setThemedDrawable(com.torbelix.android.core.R.style.AddressBarWidget_Light, resId); break;
            case DARK: setThemedDrawable(com.torbelix.android.core.R.style.AddressBarWidget_Dark, resId); break;
        }
    }

    protected void setThemedDrawable(final int styleId, final int resId) {
        // Loading through the wrapper makes theme attributes inside the drawable resolve against
        // the given style.
        Context wc = new ContextThemeWrapper(getContext(), styleId);
        Drawable drawable = AppCompatResources.getDrawable(wc, resId);
        setImageDrawable(drawable);
        // Animated icons start playing as soon as they are set.
        if(drawable instanceof Animatable) ((Animatable) drawable).start();
    }

    public AddressBar getAddressBar() { return addressBar; }

    public void setAddressBar(final AddressBar addressBar) { this.addressBar = addressBar; }

    public void setTheme(final AppBarTheme theme) {
        if(this.theme == theme) return;
        this.theme = theme;
        this.refresh();
    }

    protected abstract void refresh();

    public boolean isActive() { return active; }

    public void setActive(final boolean active) { this.active = active; }

    @Override public String toString() { return this.getClass().getSimpleName() + " [theme: " + this.theme + "]"; }
}
