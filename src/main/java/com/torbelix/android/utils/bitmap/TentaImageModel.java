/*
 * Base image model that holds a byte type tag and a path, which the Glide loaders key caches on.
 * forType maps a stored tag and path back to the matching subclass. Equality requires the same
 * runtime class, tag and path.
 */
package com.torbelix.android.utils.bitmap;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public abstract class TentaImageModel {
    @SupportedType
    final byte type;
    final String path;

    public TentaImageModel(@SupportedType byte type, String path) {
        this.type = type;
        this.path = path;
    }

    @NonNull
    @Override
    public String toString() {
        return "TentaImageModel [" + typeString(type) + "] path: '" + path + "'";
    }

    /**
     * TABSHOT parses the path as "tid-version". Any other tag, including unknown ones, becomes a
     * RemoteImageModel, whose tag is always SOMETHING_ELSE_REMOTE. For example, forType(7, "x")
     * yields a model with type 2.
     */
    static TentaImageModel forType(byte type, String path) {
        final TentaImageModel result;
        switch (type) {
            case SupportedType.TABSHOT: {
                result = TabshotModel.from(path);
                break;
            }
            case SupportedType.FACIVON: {
                result = new FaviconModel(path);
                break;
            }
            default: {
                result = new RemoteImageModel(path);
            }
        }
        return result;
    }

    public static String typeString(final byte type) {
        switch (type) {
            case SupportedType.TABSHOT:
                return "TABSHOT";
            case SupportedType.FACIVON:
                return "FAVICON";
            case SupportedType.SOMETHING_ELSE_REMOTE:
                return "REMOTE";
        }
        // Tags outside the three constants fall through to this label instead of throwing.
        return "UNKNOWN TYPE";
    }

    /**
     * With SOURCE retention the annotation exists only for source-level checks. At runtime the
     * values are plain bytes, so nothing stops other values from being passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SupportedType {
        byte TABSHOT = 0;
        byte FACIVON = 1;
        byte SOMETHING_ELSE_REMOTE = 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a RemoteImageModel never equals a TabshotModel, even with the
        // same tag and path.
        if (o == null || this.getClass() != o.getClass()) return false;
        TentaImageModel that = (TentaImageModel) o;
        // path must be non-null here, or this call throws NullPointerException.
        return type == that.type && path.equals(that.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, path);
    }
}
