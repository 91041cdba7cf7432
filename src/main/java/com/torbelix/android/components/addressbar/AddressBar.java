/*
 * Hosts the address editor and five button widgets, and configures them for the fragment that
 * shows the bar. setupFor must run first: it marks the widgets for the owning fragment as active.
 * Only active widgets are initialized, themed and made visible. setTheme recolours the background
 * and passes the theme to the editor and the active widgets. The bar also listens to the editor,
 * so that in the browser it swaps the security and downloader widgets for scan and microphone
 * while the user edits.
 */
package com.torbelix.android.components.addressbar;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torbelix.android.components.AppBarTheme;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.ATentaFragment;
import com.torbelix.android.fragments.main.BrowserFragment;
import com.torbelix.android.fragments.main.HomeFragment;
import com.torbelix.android.utils.TentaImageUtils;
import com.torbelix.android.utils.TentaUtils;

public class AddressBar extends ConstraintLayout implements AddressBarEditor.Listener {

    /**
     * Set only by setupFor; if the fragment is neither kind it keeps its previous value, or null
     * before any setup, and onEditingChanged then changes nothing.
     */
    public enum Owner {Home, Browser}

    private Owner owner;
    /**
     * Starts at 0, so a first setTheme(0) returns early and leaves the background's own colour.
     */
    private int themeColor;
    private final AddressBarEditor editor;
    /**
     * The assignments inside the array initializer also fill the typed fields, so the array and
     * the fields refer to the same views.
     */
    private final AddressBarWidget[] widgets;
    private SearchEngineWidget searchEngineWidget;
    private SecurityIndicator securityIndicator;
    private DownloaderWidget downloaderWidget;
    private ScanWidget scanWidget;
    private MicrophoneWidget microphoneWidget;

    public AddressBar(final Context context) { this(context, null); }

    public AddressBar(final Context context, final AttributeSet attrs) { this(context, attrs, 0); }

    public AddressBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the findViewById calls below, which look up views from this layout.
        inflate(context, R.layout.addressbar, this);

        setBackgroundResource(R.drawable.addressbar_bg);
        // Clips the children to the background's outline, so widget ripples stay inside its shape.
        setClipToOutline(true);

        editor = findViewById(R.id.editor);
        widgets = new AddressBarWidget[]{
                searchEngineWidget = findViewById(R.id.search_engine),
                securityIndicator = findViewById(R.id.security),
                downloaderWidget = findViewById(R.id.downloader),
                scanWidget = findViewById(R.id.scan),
                microphoneWidget = findViewById(R.id.microphone),
            };
        editor.addListener(this);
        // Gives each widget a back-reference to this bar.
        for(int i = 0, size = widgets.length; i < size; i++) widgets[i].setAddressBar(this);
    }

    /**
     * Requires an attached fragment, because requireContext throws otherwise. Each call also
     * registers an observer that ends editing when the fragment stops.
     */
    public void setupFor(final ATentaFragment fragment) {
        // reset widgets list
        for (AddressBarWidget widget : widgets) {
            // Resetting first keeps widgets from a previous owner hidden and inactive.
            widget.setVisibility(GONE);
            widget.setActive(false);
        }

        // setup widgets based on current fragment
        if(fragment instanceof BrowserFragment) {
            owner = Owner.Browser;
            securityIndicator.setActive(true);
            downloaderWidget.setActive(true);
            scanWidget.setActive(true);
            microphoneWidget.setActive(true);
        }
        else if(fragment instanceof HomeFragment) {
            owner = Owner.Home;
            searchEngineWidget.setActive(true);
            scanWidget.setActive(true);
            microphoneWidget.setActive(true);
        }

        // apply theme and visibility
        AppBarTheme theme = AppBarTheme.forColor(themeColor);
        for (AddressBarWidget widget : widgets) {
            if(widget.isActive()) {
                // The base init sets the widget theme to null, so the following setTheme always
                // passes its equality check and calls refresh.
                widget.init(fragment.requireContext());
                widget.setTheme(theme);
                widget.setVisibility(VISIBLE);
            }
        }
        // Starts the browser in the non-editing layout: security and downloader visible, scan and
        // microphone hidden.
        if(fragment instanceof BrowserFragment) onEditingChanged(false);

        // putting listeners
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStop(LifecycleOwner owner) {
                editor.toggleEditing(false);
            }
        });
    }

    /**
     * Throws for any widget that setupFor did not mark active for the current owner.
     */
    private void verifyWidgetAccess(final AddressBarWidget widget) {
        if(!widget.isActive())
            throw new RuntimeException(String.format("%s is not active and should not be accessed!", widget.getClass().getSimpleName()));
    }

    @Override
    public void onEditingChanged(final boolean started) {
        // For example, started = true makes scan and microphone VISIBLE and security and
        // downloader GONE; false reverses this.
        int editingVisibility = started ? VISIBLE : GONE;
        int appbarVisibility = started ? GONE : VISIBLE;
        // For the Home owner the visibility set in setupFor stays unchanged.
        if(owner == Owner.Browser) {
            securityIndicator.setVisibility(appbarVisibility);
            downloaderWidget.setVisibility(appbarVisibility);
            scanWidget.setVisibility(editingVisibility);
            microphoneWidget.setVisibility(editingVisibility);
        }
    }

    public AddressBarEditor getEditor() { return editor; }

    public SearchEngineWidget getSearchEngineWidget() { return searchEngineWidget; }

    public SecurityIndicator getSecurityIndicator() { return securityIndicator; }

    public DownloaderWidget getDownloaderWidget() { return downloaderWidget; }

    public MicrophoneWidget getMicrophoneWidget() { return microphoneWidget; }

    /**
     * Gives the listener to each widget rather than to the bar itself.
     */
    public void setOnClickListener(final View.OnClickListener listener) {
        for (AddressBarWidget widget : widgets) widget.setOnClickListener(listener);
    }

    public void toggleEditing() {
        if (editor == null) return;

        // Focus is requested with the editor's own bounds. The keyboard is toggled only if focus
        // was taken, and it is posted so the focus change is handled first.
        if (editor.requestFocus(FOCUS_DOWN, new Rect(editor.getLeft(), editor.getTop(), editor.getRight(), editor.getBottom())))
            post(() -> TentaUtils.toggleSoftKeyboard(editor));
    }

    public int getThemeColor() { return this.themeColor; }

    public void setTheme(final int themeColor) {
        if (this.themeColor == themeColor) return;
        this.themeColor = themeColor;
        AppBarTheme theme = AppBarTheme.forColor(themeColor);
        // Passes -0.07 to the luminosity helper for light theme colours and 0.1 for others.
        int bgColor = AppBarTheme.isLight(themeColor)
                ? TentaImageUtils.adjustColorLuminosity(themeColor, -0.07f)
                : TentaImageUtils.adjustColorLuminosity(themeColor, .1f);
        Drawable bg = getBackground();
        // mutate keeps the recolouring from reaching other views that share the same drawable
        // state.
        if(bg != null) bg = bg.mutate();
        // A background of any other drawable type keeps its colour.
        if(bg instanceof GradientDrawable) ((GradientDrawable) bg).setColor(bgColor);
        else if(bg instanceof ShapeDrawable) ((ShapeDrawable) bg).getPaint().setColor(bgColor);
        else if(bg instanceof ColorDrawable) ((ColorDrawable) bg).setColor(bgColor);
        editor.setThemeColor(this.themeColor, theme);
        // Inactive widgets are skipped; setupFor themes them when they become active.
        for(AddressBarWidget widget : widgets) if(widget.isActive()) widget.setTheme(theme);
    }
}
