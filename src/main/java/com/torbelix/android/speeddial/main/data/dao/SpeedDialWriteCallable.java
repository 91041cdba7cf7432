/*
 * Runs one write of the speed dial DAO inside a transaction. Variant 18 upserts a single entity
 * and returns its row id; any other variant updates each entity of a list and returns Unit. If the
 * adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
 */
package com.torbelix.android.speeddial.main.data.dao;

import com.torbelix.android.speeddial.main.data.entity.SpeedDialEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** The suspending writes of {@link CardsDao_Impl}: 18 upserts one entity (its row id), 17 replaces a list. */
public final class SpeedDialWriteCallable<R> implements Callable<R> {
  private final int variant;
  private final CardsDao_Impl dao;
  private final Object argument;

  public SpeedDialWriteCallable(final int variant, final CardsDao_Impl dao, final Object argument) {
    this.variant = variant;
    this.dao = dao;
    this.argument = argument;
  }

  @Override
  @SuppressWarnings("unchecked")
  public R call() {
    dao.__db.beginTransaction();
    try {
      final Object result;
      if (variant == 18) {
        result = dao.__upsertionAdapterOfSpeedDialEntity.upsertAndReturnId((SpeedDialEntity) argument);
      } else {
        // For these variants the argument must be a List of SpeedDialEntity, or the cast fails
        // with ClassCastException.
        dao.__updateAdapterOfSpeedDialEntity.handleMultiple((List<SpeedDialEntity>) argument);
        result = Unit.INSTANCE;
      }
      dao.__db.setTransactionSuccessful();
      return (R) result;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
