/*
 * Builds an app bar by inflating a fixed layout of toolbar, tab row and navigation bar into itself
 * under a themed context. It then shows or hides the tabs and navigation bar according to XML
 * attributes. The three child views are looked up once in the constructor and handed out unchanged
 * by the getters. attachToActivity makes the toolbar the activity's support action bar with an up
 * arrow.
 */
package com.torbelix.android.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.utils.NavigationBar;

/**
 * Provides standard toolbar with optional {@link TabLayout} and optional {@link NavigationBar}.
 */
public class VaultAppBar extends AppBarLayout {

    private final MaterialToolbar toolbar;
    private final TabLayout tabLayout;
    private final NavigationBar navigationBar;

    public VaultAppBar(@NonNull Context context) {
        this(context, null);
    }


    @SuppressLint("PrivateResource")
    public VaultAppBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Falls back to the app bar layout style attribute so the three-argument constructor
        // resolves default styling.
        this(context, attrs, R.attr.appBarLayoutStyle);
    }


    public VaultAppBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate with custom theme (with action themes)
        LayoutInflater.from(new ContextThemeWrapper(context, R.style.TentaTheme_Overlay_AppBar_Vault))
                .inflate(R.layout.vault_appbar, this);

        // These lookups must follow inflation, since the children only exist once the layout has
        // been added to this view.
        toolbar = findViewById(R.id.toolbar);
        navigationBar = findViewById(R.id.navigation_bar);
        tabLayout = findViewById(R.id.vault_tabs);

        // Index 0 is read as the tab to select, defaulting to -1, and index 1 as whether to show
        // the navigation bar, defaulting to false; the array is recycled right after reading.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.VaultAppBar, defStyleAttr, 0);
        int tabIndex = attributes.getInt(0, -1);
        boolean includeNavigation = attributes.getBoolean(1, false);
        attributes.recycle();

        // Tabs only if specified
        TabLayout.Tab first = tabLayout.getTabAt(tabIndex);
        // getTabAt returns null for -1 or any index past the tab count, so the tabs are made
        // visible and selected only for a valid index.
        if (first != null) {
            tabLayout.setVisibility(VISIBLE);
            tabLayout.selectTab(first);
        }

        // Unlike the tabs, the navigation bar is always set explicitly, hidden unless the
        // attribute is true.
        navigationBar.setVisibility(includeNavigation ? VISIBLE : GONE);
    }


    /**
     * The toolbar becomes this activity's action bar, and then the home-as-up arrow is enabled on
     * it.
     */
    public void attachToActivity(AppCompatActivity activity) {
        activity.setSupportActionBar(toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar can return null, in which case the display options are skipped.
        if (actionBar != null) {

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    /**
     * Each getter returns the same view found at construction.
     */
    public MaterialToolbar getToolbar() {
        return toolbar;
    }


    public NavigationBar getNavigationBar() {
        return navigationBar;
    }


    public TabLayout getTabLayout() {
        return tabLayout;
    }
}
