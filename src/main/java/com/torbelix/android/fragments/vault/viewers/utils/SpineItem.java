package com.torbelix.android.fragments.vault.viewers.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.utils.TentaUtils;

import java.net.URLDecoder;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SpineItem Unit used by SpineItemAdapter
 */
public class SpineItem implements Parcelable {
    /**
     * The SpineItem Label (title).
     */
    public final String label;
    /**
     * The SpineItem href (location).
     */
    public final String href;

    /**
     * Describes the kinds of "special objects" contained in this Parcelable's marshaled representation.
     *
     * @return A representation of the kinds of special objects contained in the marshaled representation of this instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Full Constructor.
     *
     * @param label The title.
     * @param href  The location.
     */
    public SpineItem(@NonNull final String label, @NonNull final String href) {
        // Trims the label, then cuts it to what fits in 2000 px of the default text paint. Longer
        // labels end with "…", which getFirstParagraph strips again.
        this.label = TextUtils.ellipsize(label.trim(), TentaUtils.DEFAULT_TEXT_PAINT, 2000f, TextUtils.TruncateAt.END).toString();
        this.href = href;
    }

    /**
     * SpineItem Constructor from Parcelable (by reading the raw stream and creating the Object).
     *
     * @param in The Parcelable source (raw stream).
     */
    private SpineItem(final Parcel in) {
        // Each field is read as a marker byte plus an optional string, in the same order
        // writeToParcel writes them. A field written as null comes back as "".
        label = in.readByte() == NONNULL ? in.readString() : "";
        href = in.readByte() == NONNULL ? in.readString() : "";
    }

    /**
     * Get the first paragraph from the SpineItem title.
     *
     * @return The first paragraph from the SpineItem title.
     */
    public String getFirstParagraph() {
        try {
            // Drops every "…" and keeps the text before the first CRLF. A label of only "\r\n"
            // splits into an empty array, so the catch returns the label unchanged.
            return label.replaceAll("…", "").split("\r\n")[0].trim();
        } catch (final Exception ignored) {
            return label;
        }
    }

    /**
     * Equality for SpineItem object, based on equality of {@link SpineItem#href} values.
     *
     * @param obj Reference object with which to compare.
     * @return {@code true} if this object is the same as the obj argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(@Nullable final Object obj) {
        try {
            if (obj != null && obj instanceof SpineItem) {
                // Identity is the href alone: two items with the same href but different labels
                // are equal, which matches hashCode.
                return ((SpineItem) obj).href.equals(href);
            }
        } catch (final Exception ignored) {
        }
        return false;
    }

    /**
     * Returns a hash code for SpineItem object.
     * Uses {@link SpineItem#href} hashCode (fallback to {@code super.hashCode()} on exception).
     *
     * @return A hash code for this SpineItem object.
     */
    @Override
    public int hashCode() {
        try {
            return href.hashCode();
        } catch (final Exception ignored) {
            return super.hashCode();
        }
    }

    /**
     * Returns a String representation of SpineItem object: {@code <spine.item.href> --> <spine.item.label>}
     *
     * @return A String representation of SpineItem object.
     */
    @Override
    public String toString() {
        return href + " --> " + label;
    }

    // Flatten this object in to a Parcel (serialize).
    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // Writes label then href, each as a marker byte plus an optional string. The Parcel
        // constructor reads them back in this order.
        dest.writeByte((byte) (label == null ? NULL : NONNULL));
        if (label != null) {
            dest.writeString(label);
        }
        dest.writeByte((byte) (href == null ? NULL : NONNULL));
        if (href != null) {
            dest.writeString(href);
        }
    }

    // Serialization conf fields.
    public static final Parcelable.Creator<SpineItem> CREATOR
            = new Parcelable.Creator<SpineItem>() {
        // Creates an array of SpineItem.
        @NonNull
        @Override
        public SpineItem[] newArray(final int size) {
            return new SpineItem[size];
        }

        // Creates a new instance of the SpineItem Object based on a Parcel source (deserialize).
        @NonNull
        @Override
        public SpineItem createFromParcel(@NonNull final Parcel in) {
            return new SpineItem(in);
        }
    };

    // JSON conf fields.
    private static final String LABEL = "label";
    private static final String HREF = "href";

    /**
     * Export the SpineItem in JSON format.
     *
     * @return The JSON representation of SpineItem object.
     */
    @Nullable
    public JSONObject toJSON() {
        try {
            final JSONObject json = new JSONObject();
            json.put(LABEL, label);
            json.put(HREF, href);
            return json;
        } catch (final JSONException ignored) {
        }
        return null;
    }

    /**
     * Create SpineItem Object from JSON representation.
     *
     * @param json The JSON representation of SpineItem object.
     * @return The SpineItem object created based on the JSON representation. Returns {@code null} on error.
     */
    @Nullable
    public static SpineItem parse(@NonNull final JSONObject json) {
        // A missing or JSON-null href yields null; a missing label becomes "".
        if (json.isNull(HREF)) {
            return null;
        }
        try {
            final String escapedTitle = json.optString(LABEL, "")
                    .replaceAll("%u([0-9]{2,4})", "\\\\u$1")
                    .replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            // Java escapes are resolved before URL decoding, and URLDecoder also turns "+" into a
            // space. Any failure here returns null.
            return new SpineItem(URLDecoder.decode(StringEscapeUtils.unescapeJava(escapedTitle), "utf-8").trim(), json.getString(HREF).trim());
        } catch (final Exception ignored) {
        }
        return null;
    }

    // Parcel markers for null and non-null fields.
    private static byte NULL = 0;
    private static byte NONNULL = 1;
}
