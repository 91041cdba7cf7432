/*
 * Carries the optional bookmark passed to the bookmark editor, converting between a Bundle and a
 * typed object. fromBundle and toBundle convert in each direction over the single key "bookmark".
 * Builder lets a caller set the bookmark and build an instance, and the built instance copies the
 * Builder's map. A null bookmark is the case the editor treats as creating a new bookmark.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.torbelix.android.repo.main.models.BookmarkModel;

import java.io.Serializable;
import java.util.HashMap;

public class BookmarkEditorFragmentArgs implements NavArgs {
    /**
     * Map keyed by argument name, where containsKey separates "never set" from "set to null".
     */
    private final HashMap arguments = new HashMap();

    private BookmarkEditorFragmentArgs() {
    }

    private BookmarkEditorFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static BookmarkEditorFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BookmarkEditorFragmentArgs __result = new BookmarkEditorFragmentArgs();
        // Sets the class loader so the Bundle can rebuild the BookmarkModel value when it is read.
        bundle.setClassLoader(BookmarkEditorFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("bookmark")) {
            BookmarkModel bookmark;
            // The check is on the class, not the value, so the cast below also runs for a null
            // value and gives null.
            if (Parcelable.class.isAssignableFrom(BookmarkModel.class) || Serializable.class.isAssignableFrom(BookmarkModel.class)) {
                bookmark = (BookmarkModel) bundle.get("bookmark");
            } else {
                throw new UnsupportedOperationException(BookmarkModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("bookmark", bookmark);
        } else {
            // A Bundle without the key still yields a present key with a null value, so
            // getBookmark returns null.
            __result.arguments.put("bookmark", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public BookmarkModel getBookmark() {
        return (BookmarkModel) this.arguments.get("bookmark");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("bookmark")) {
            BookmarkModel bookmark = (BookmarkModel) this.arguments.get("bookmark");
            // A null bookmark is written through putParcelable, because the null check
            // short-circuits the type test.
            if (Parcelable.class.isAssignableFrom(BookmarkModel.class) || bookmark == null) {
                __result.putParcelable("bookmark", Parcelable.class.cast(bookmark));
            } else if (Serializable.class.isAssignableFrom(BookmarkModel.class)) {
                __result.putSerializable("bookmark", Serializable.class.cast(bookmark));
            } else {
                throw new UnsupportedOperationException(BookmarkModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // With no key set, as from a Builder that never called setBookmark, null is still
            // written under the key.
            __result.putSerializable("bookmark", null);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BookmarkEditorFragmentArgs that = (BookmarkEditorFragmentArgs) object;
        // Equal when both have the key or both lack it, and the bookmarks are equal or both null.
        return this.arguments.containsKey("bookmark") == that.arguments.containsKey("bookmark") && (getBookmark() != null ? getBookmark().equals(that.getBookmark()) : that.getBookmark() == null);
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getBookmark() != null ? getBookmark().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BookmarkEditorFragmentArgs{" + "bookmark=" + getBookmark() + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(@NonNull BookmarkEditorFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public BookmarkEditorFragmentArgs build() {
            // The constructor copies the map, so the built args do not change if this Builder is
            // reused.
            BookmarkEditorFragmentArgs result = new BookmarkEditorFragmentArgs(this.arguments);
            return result;
        }

        @NonNull
        public Builder setBookmark(BookmarkModel bookmark) {
            this.arguments.put("bookmark", bookmark);
            return this;
        }

        @SuppressWarnings("unchecked")
        public BookmarkModel getBookmark() {
            return (BookmarkModel) this.arguments.get("bookmark");
        }
    }
}
