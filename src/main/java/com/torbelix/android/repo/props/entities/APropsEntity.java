/*
 * Immutable value for one props row: the constructor sets all three fields once, and the getters
 * only read them back.
 */
package com.torbelix.android.repo.props.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

/** One named property row (_id, name, value) of a props table. */
public class APropsEntity {
	/**
	 * With autoGenerate, Room treats an id of 0 as unset and assigns a new key on insert.
	 */
	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = "_id")
	protected final long id;

	@NonNull
	@ColumnInfo(name = "name")
	protected final String name;

	@ColumnInfo(name = "value")
	protected final String value;

	public APropsEntity(long id, @NonNull String name, String value) {
		this.id = id;
		this.name = name;
		this.value = value;
	}

	public long getId() { return id; }

	@NonNull
	public String getName() { return name; }

	public String getValue() { return value; }
}
