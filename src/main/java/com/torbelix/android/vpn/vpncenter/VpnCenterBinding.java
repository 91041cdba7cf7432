/*
 * Writes entity fields by position into the insert and update statements of the VPN center tables,
 * so the index order must match the column lists kept here. Shared columns 1 to 3 go through
 * bindBase. The returned count tells the update adapter where its WHERE argument starts.
 */
package com.torbelix.android.vpn.vpncenter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.repo.entities.zone.LocationEntity;
import com.torbelix.android.repo.main.IpConverter;
import com.torbelix.android.vpn.entities.MimicEntity;

/** Binds the columns of a locations or mimics row, in table order, from index 1. */
final class VpnCenterBinding {
  static final String LOCATION_COLUMNS = "`_id`,`active`,`cr_time`,`country`,`country_short`,`city`,`flag`,`latency`";
  static final String MIMIC_COLUMNS = "`_id`,`active`,`cr_time`,`location_id`,`ipversion`,`port`,`ipaddress`";

  private VpnCenterBinding() {
  }

  /** Binds the row of a LocationEntity or MimicEntity; returns the number of values bound. */
  static int bind(final SupportSQLiteStatement stmt, final Object entity) {
    // Any object that is not a LocationEntity is cast to MimicEntity, so another type throws
    // ClassCastException.
    if (entity instanceof LocationEntity) {
      final LocationEntity value = (LocationEntity) entity;
      bindBase(stmt, value.getId(), value.getState(), DateConverter.toTimestamp(value.getCreationTime()));
      stmt.bindString(4, value.getCountry());
      stmt.bindString(5, value.getCountryShort());
      stmt.bindString(6, value.getCity());
      stmt.bindString(7, value.getFlag());
      stmt.bindLong(8, value.getLatency());
      return 8;
    }
    final MimicEntity value = (MimicEntity) entity;
    bindBase(stmt, value.getId(), value.getState(), DateConverter.toTimestamp(value.getCreationTime()));
    stmt.bindLong(4, value.getLocationId());
    stmt.bindLong(5, value.getIpVersion());
    stmt.bindLong(6, value.getPort());
    final byte[] ip = IpConverter.toBlob(value.getIpAddress());
    // A null blob from IpConverter leaves ipaddress NULL.
    if (ip == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindBlob(7, ip);
    }
    return 7;
  }

  private static void bindBase(final SupportSQLiteStatement stmt, final long id, final byte state, final Long time) {
    stmt.bindLong(1, id);
    stmt.bindLong(2, state);
    // A null creation time is bound as NULL in cr_time.
    if (time == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, time);
    }
  }
}
