/*
 * Room entity mapping the preference table onto the shared id/name/value property fields.
 */
package com.torbelix.android.repo.props.entities;

import androidx.room.Entity;

/**
 * Preference properties entity
 *
 */
@Entity(tableName = "preference")
public class PreferencePropsEntity extends APropsEntity {

	public PreferencePropsEntity(long id, String name, String value) {
		super(id, name, value);
	}
}
