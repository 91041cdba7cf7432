/*
 * Concrete NotificationDao whose only state is the Room database handed to its constructor.
 */
package com.torbelix.android.repo.main.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl extends NotificationDao {
  private final RoomDatabase __db;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
