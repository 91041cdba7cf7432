/*
 * Runs the delete of one exclusion as a Callable that returns Unit. call() accepts only variant 8,
 * then deletes through the DAO's deletion adapter inside a database transaction.
 */
package com.torbelix.android.antitrack.data.dao;

import com.torbelix.android.antitrack.data.entity.ExclusionEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

/** The suspending writes of {@link AntiTrackDao_Impl}: 8 delete of one exclusion, in a transaction. */
final class CallableWrapper implements Callable<Unit> {
  private final int variant;
  private final AntiTrackDao_Impl dao;
  private final Object entity;

  CallableWrapper(final int variant, final AntiTrackDao_Impl dao, final Object entity) {
    this.variant = variant;
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Unit call() {
    if (variant != 8) {
      throw new IllegalArgumentException("Unknown callable variant: " + variant);
    }
    dao.__db.beginTransaction();
    try {
      dao.__deleteAdapterOfExclusionEntity.handle((ExclusionEntity) entity);
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // A delete that throws skips setTransactionSuccessful, so ending the transaction here rolls
      // the delete back.
      dao.__db.endTransaction();
    }
  }
}
