package com.torbelix.android.repo.data;

/** Stored data with an id; valid once the store has assigned one. */
public interface ITentaData {
    long getId();

    boolean isValid();
}
