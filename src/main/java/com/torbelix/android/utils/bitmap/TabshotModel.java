/*
 * Models a tab snapshot as a tid plus a version counter, written as "tid-version". from parses
 * that text, getVersionedPath rebuilds it, and increment returns a new model one version higher.
 * Because equals and hashCode include the version, each version is a distinct model.
 */
package com.torbelix.android.utils.bitmap;

import java.util.Locale;
import java.util.Objects;

public class TabshotModel extends TentaImageModel {
    private static final char SEP = '-';
    private static final String FMT = "%s" + SEP + "%d";

    private final int version;

    public static TabshotModel from(final String versionedPath) {
        TabshotModel result;
        // Parsing splits at the first '-'. For example, "abc-3" gives tid "abc" and version 3.
        // "a-b-2" gives suffix "b-2", so parseInt throws NumberFormatException.
        final int separatorIndex = versionedPath.indexOf(SEP);
        if (separatorIndex >= 0) {
            result = new TabshotModel(versionedPath.substring(0, separatorIndex),
                    Integer.parseInt(versionedPath.substring(separatorIndex + 1)));
        } else {
            // With no separator the version is 0, so "abc" and "abc-0" parse to equal models.
            result = new TabshotModel(versionedPath, 0);
        }
        return result;
    }

    private TabshotModel(final String tid, final int version) {
        super(SupportedType.TABSHOT, tid);
        this.version = version;
    }

    public TabshotModel increment() {
        // Instances are immutable, so bumping the version yields a new model with the same tid.
        return new TabshotModel(path, version + 1);
    }

    public String getVersionedPath() {
        // Locale.US keeps the digits ASCII on every device. Path "abc" with version 3 becomes
        // "abc-3", which from parses back to an equal model.
        return String.format(Locale.US, FMT, path, version);
    }

    public String getPath() {
        return path;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;
        if (!super.equals(o)) {
            return false;
        }
        TabshotModel that = (TabshotModel) o;
        return version == that.version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), version);
    }
}
