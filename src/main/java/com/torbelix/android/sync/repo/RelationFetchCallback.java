/*
 * Passes a relation map unchanged to the SyncDao_Impl loader chosen by variant and returns Unit,
 * so one class can serve as the Kotlin function value for all seven relations.
 */
package com.torbelix.android.sync.repo;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Reloads one chunk of a relation map of {@link SyncDao_Impl} through its loader of that variant. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RelationFetchCallback implements Function1<LongSparseArray, Unit> {
  private final SyncDao_Impl dao;
  private final int variant;

  public RelationFetchCallback(final SyncDao_Impl dao, final int variant) {
    this.dao = dao;
    this.variant = variant;
  }

  @Override
  public Unit invoke(final LongSparseArray map) {
    switch (variant) {
      case 0: dao.loadHistoryItemsForProfiles(map); break;
      case 1: dao.loadNigorisForProfiles(map); break;
      case 2: dao.loadNigorisByEntityIds(map); break;
      case 3: dao.loadProgressMarkersForProfiles(map); break;
      case 4: dao.loadEncryptedEntitiesForProfiles(map); break;
      case 5: dao.loadSyncFlagsForProfiles(map); break;
      // Variant 6, and any variant outside 0..5, loads bookmarks.
      default: dao.loadBookmarksForProfiles(map); break;
    }
    return Unit.INSTANCE;
  }
}
