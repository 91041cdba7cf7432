package com.torbelix.android.components.addressbar;

import android.content.Context;
import android.util.AttributeSet;

import com.torbelix.android.core.R;

/**
 * QR Code scanner address bar widget
 */
public class ScanWidget extends AddressBarWidget {


    /**
     * C'tor
     *
     * @param context context
     */
    public ScanWidget(final Context context) {
        super(context);
    }

    /**
     * C'tor
     *
     * @param context context
     * @param attrs   attributes
     */
    public ScanWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * C'tor
     *
     * @param context      context
     * @param attrs        attributes
     * @param defStyleAttr default style
     */
    public ScanWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Supplies only the QR icon. Theming is applied by setThemedDrawable.
     */
    @Override
    protected void refresh() {
        setThemedDrawable(R.drawable.ic_addressbar_qr_code);
    }
}
