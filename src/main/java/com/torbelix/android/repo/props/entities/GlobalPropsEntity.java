/*
 * Room entity mapping the tentaglobal table onto the shared id/name/value property fields, plus
 * one property key.
 */
package com.torbelix.android.repo.props.entities;

import androidx.room.Entity;

/**
 * Global properties entity
 *
 */
@Entity(tableName = "tentaglobal")
public class GlobalPropsEntity extends APropsEntity {
	public static final String GPROP_LAST_ACTIVE_ZONE = "zone.last.active";

	public GlobalPropsEntity(long id, String name, String value) {
		super(id, name, value);
	}
}
