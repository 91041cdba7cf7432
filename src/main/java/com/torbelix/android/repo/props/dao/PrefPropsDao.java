package com.torbelix.android.repo.props.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.props.entities.APropsEntity;

import java.util.List;

/**
 * Preference properties DAO
 *
 * @see APropsDao
 */
public abstract class PrefPropsDao extends APropsDao {

	protected abstract void insertInternal(final String name, final String value);

	protected abstract int updateInternal(final String name, final String value);

	/*
	 * Updates the property value, inserts it when no row was updated
	 */
	@Override
	public void setString(final String name, final String value) {
		// An existing name keeps its row and only its value changes; a name with no matching row
		// falls through to the insert. Each call runs in its own transaction, not one shared one.
		int nUpdated = updateInternal(name, value);
		if(nUpdated <= 0) insertInternal(name, value);
	}

	@Override
	public abstract int delete(String name);

	/** Deletes every property named prefix.*; returns the deleted row count. */
	public abstract int deleteListSync(final String prefix);

	public abstract int deleteList(final List<String> names);


	@Override
	public abstract LiveData<String> loadValue(final String name);

	@Override
	public abstract String getValue(final String name);

	@Override
	public abstract List<APropsEntity> getAll(final String... names);

	@Override
	public abstract List<String> getList(final String prefix);
}
