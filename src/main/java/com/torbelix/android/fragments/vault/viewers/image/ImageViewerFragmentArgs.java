/*
 * Holds the viewer's navigation arguments: a single required, non-null String under the key path.
 * fromBundle and Builder both reject a missing or null path, and toBundle writes the path into a
 * new Bundle. Equality and the hash code depend on the path alone. ImageViewerFragment reads these
 * arguments in onViewCreated and rebuilds them with Builder in onPause.
 */
package com.torbelix.android.fragments.vault.viewers.image;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ImageViewerFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ImageViewerFragmentArgs() {
    }

    private ImageViewerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static ImageViewerFragmentArgs fromBundle(Bundle bundle) {
        ImageViewerFragmentArgs __result = new ImageViewerFragmentArgs();
        // The bundle's class loader is set to this class's loader before any value is read.
        bundle.setClassLoader(ImageViewerFragmentArgs.class.getClassLoader());
        // A missing key and a key that holds null both throw IllegalArgumentException.
        if (bundle.containsKey("path")) {
            String path;
            path = bundle.getString("path");
            if (path == null) {
                throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("path", path);
        } else {
            throw new IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getPath() {
        return (String) arguments.get("path");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Every way of creating an instance stores path, so in practice it is always written here.
        if (arguments.containsKey("path")) {
            String path = (String) arguments.get("path");
            __result.putString("path", path);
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
        ImageViewerFragmentArgs that = (ImageViewerFragmentArgs) object;
        // Two instances are equal when both have or both lack the key and their paths are equal or
        // both null.
        if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
            return false;
        }
        if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: starting from 1, the result is 31 + path.hashCode(), or 31 when path is null.
        result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ImageViewerFragmentArgs{"
                + "path=" + getPath()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the other instance's entries, so the Builder starts with the same path.
         */
        public Builder(ImageViewerFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(String path) {
            if (path == null) {
                throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("path", path);
        }

        public ImageViewerFragmentArgs build() {
            // The constructor copies the map with putAll, so later setPath calls on this Builder
            // do not change an instance that was already built.
            ImageViewerFragmentArgs result = new ImageViewerFragmentArgs(arguments);
            return result;
        }

        public Builder setPath(String path) {
            if (path == null) {
                throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("path", path);
            return this;
        }

        public String getPath() {
            return (String) arguments.get("path");
        }
    }
}
