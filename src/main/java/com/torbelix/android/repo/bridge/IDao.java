package com.torbelix.android.repo.bridge;

/** A data access object that a bridge hands its calls to. */
public interface IDao {
}
