/*
 * Address-bar button whose icon, visibility and enabled state follow a VideoDownloaderState.
 * setState stores a new state and calls refresh, which picks the icon for the current theme, shows
 * or hides the widget, and enables it only when AVAILABLE. setVisibility is overridden so outside
 * callers cannot show it while NOT_AVAILABLE, while refresh calls super.setVisibility directly to
 * bypass that check. The state survives view recreation through SavedState, which stores it as an
 * enum ordinal, and it is reapplied on restore only while the inherited active flag is set.
 */
package com.torbelix.android.components.addressbar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.torbelix.android.core.R;
import com.torbelix.android.vault.videodownloader.VideoDownloaderState;

/**
 * Video downloader address bar widget
 */
public class DownloaderWidget extends AddressBarWidget {

    private VideoDownloaderState state;

    /**
     * C'tor
     *
     * @param context context
     */
    public DownloaderWidget(final Context context) {
        super(context);
    }

    /**
     * C'tor
     *
     * @param context context
     * @param attrs   attributes
     */
    public DownloaderWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * C'tor
     *
     * @param context      context
     * @param attrs        attributes
     * @param defStyleAttr default style
     */
    public DownloaderWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(final Context context) {
        super.init(context);
        // Starts hidden until setState reports another state.
        state = VideoDownloaderState.NOT_AVAILABLE;
    }

    @Override
    protected void refresh() {
        switch (state) {
            case AVAILABLE:
                // Only DEFAULT uses the downloader-specific style; every other theme uses the
                // single-argument themed drawable.
                switch (theme) {
                    default:
                        setThemedDrawable(R.drawable.ic_addressbar_file_download);
                        break;
                    case DEFAULT:
                        setThemedDrawable(R.style.AddressBarWidget_Default_Downloader, R.drawable.ic_addressbar_file_download);
                        break;
                }
                // Calls super directly so the NOT_AVAILABLE check in setVisibility is not
                // involved.
                super.setVisibility(VISIBLE);
                break;
            case LOADING:
                // The spinner gets the style matching the theme; any other theme value leaves the
                // current drawable in place.
                switch (theme) {
                    default:
                        break;
                    case DEFAULT:
                        setThemedDrawable(R.style.AddressBarWidget_Default_Downloader, R.drawable.ic_file_download_spinner);
                        break;
                    case LIGHT:
                        setThemedDrawable(R.style.AddressBarWidget_Light, R.drawable.ic_file_download_spinner);
                        break;
                    case DARK:
                        setThemedDrawable(R.style.AddressBarWidget_Dark, R.drawable.ic_file_download_spinner);
                        break;
                }
                super.setVisibility(VISIBLE);
                break;
            case NOT_AVAILABLE:
                super.setVisibility(GONE);
                break;
        }

        // The spinner shown while LOADING stays disabled, so only AVAILABLE accepts clicks.
        setEnabled(state == VideoDownloaderState.AVAILABLE);
    }

    @Override
    public void setVisibility(final int visibility) {
        // Requests to show the widget are ignored while NOT_AVAILABLE; GONE and INVISIBLE still
        // pass through.
        if (visibility == View.VISIBLE && state == VideoDownloaderState.NOT_AVAILABLE) {
            return;
        }

        super.setVisibility(visibility);
    }

    /**
     * Getter
     */
    public VideoDownloaderState getState() {
        return state;
    }

    /**
     * Setter
     */
    public void setState(final VideoDownloaderState state) {
        // An unchanged state skips refresh.
        if (this.state == state) {
            return;
        }

        this.state = state;
        refresh();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), state);
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // Assumes the parcel came from onSaveInstanceState here; any other Parcelable type makes
        // the cast fail.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // While inactive, the saved state is not applied and the widget keeps its current state.
        if (active) {
            setState(savedState.state);
        }
    }

    static class SavedState extends BaseSavedState {

        private final VideoDownloaderState state;

        /**
         * C'tor
         *
         * @param superState superclass state
         * @param state      video downloader state
         */
        SavedState(final Parcelable superState, final VideoDownloaderState state) {
            super(superState);
            this.state = state;
        }

        /**
         * C'tor
         *
         * @param in parcel
         */
        private SavedState(Parcel in) {
            super(in);

            // -1 marks a null state. Ordinals depend on the declaration order of
            // VideoDownloaderState, so reordering it changes how saved values are read.
            int ordinal = in.readInt();
            state = ordinal >= 0 ? VideoDownloaderState.values()[ordinal] : null;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state != null ? state.ordinal() : -1);
        }

        /**
         * Parcelable requires this CREATOR to rebuild SavedState from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
