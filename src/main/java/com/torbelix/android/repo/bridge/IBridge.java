package com.torbelix.android.repo.bridge;

/** Hands calls to a DAO, queueing them until the real DAO is there. */
public interface IBridge {
}
