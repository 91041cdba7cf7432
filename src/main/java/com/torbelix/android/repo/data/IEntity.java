package com.torbelix.android.repo.data;

/** A database row. */
public interface IEntity {
    long getId();
}
