/*
 * Address bar icon reflecting a page's security state: nothing for UNKNOWN, a lock for SECURE and
 * an alert for INSECURE, with dedicated styles under the DEFAULT app bar theme. setState redraws
 * only on an actual change. Taps reach the outside listener only while the state is known, and the
 * state is carried across instance-state saves through SavedState.
 */
package com.torbelix.android.components.addressbar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;

import com.torbelix.android.components.AppBarTheme;
import com.torbelix.android.core.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SecurityIndicator extends AddressBarWidget implements View.OnClickListener {

    private OnClickListener onClickListener;
    /**
     * Holds one of the State values; init starts it at UNKNOWN.
     */
    private byte state;

    public SecurityIndicator(Context context) {
        super(context);
    }

    public SecurityIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        state = State.UNKNOWN;
        // The view is its own click listener; the override of setOnClickListener only stores the
        // outside listener, which onClick then filters.
        super.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        // A value outside State matches no case and leaves the current drawable as it is.
        switch (state) {
            case State.UNKNOWN:
                setImageDrawable(null);
                break;
            case State.SECURE:
                if (theme == AppBarTheme.DEFAULT) {
                    setThemedDrawable(R.style.AddressBarWidget_Default_SecurityOk, R.drawable.ic_addressbar_ssl_lock);
                } else {
                    setThemedDrawable(R.drawable.ic_addressbar_ssl_lock);
                }
                break;
            case State.INSECURE:
                if (theme == AppBarTheme.DEFAULT) {
                    setThemedDrawable(R.style.AddressBarWidget_Default_SecurityWarning, R.drawable.ic_addressbar_alert_square);
                } else {
                    setThemedDrawable(R.drawable.ic_addressbar_alert_square);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (state != State.UNKNOWN && onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    @State
    public byte getState() {
        return state;
    }

    public void setState(@State byte state) {
        // Equal states return early, so no redraw happens.
        if (this.state == state) return;
        this.state = state;
        refresh();
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), state);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // The saved value is reapplied only when the inherited active flag is set; otherwise it is
        // dropped.
        if (active) setState(ss.state);
    }

    /**
     * Saved instance state holding the security state of the indicator.
     */
    static class SavedState extends BaseSavedState {
        private final byte state;

        SavedState(Parcelable superState, @State byte state) {
            super(superState);
            this.state = state;
        }

        private SavedState(Parcel in) {
            super(in);
            state = in.readByte();
        }

        /**
         * The byte is written after the parent state and read back in the same order by the Parcel
         * constructor; changing one side alone would misread the parcel.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeByte(state);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Source-retained, so only lint checks that callers pass one of these three byte values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({State.UNKNOWN, State.SECURE, State.INSECURE})
    public @interface State {
        byte UNKNOWN = 0;
        byte SECURE = 1;
        byte INSECURE = -1;
    }
}
