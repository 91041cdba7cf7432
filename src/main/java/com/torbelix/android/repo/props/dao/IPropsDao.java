package com.torbelix.android.repo.props.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.bridge.IDao;
import com.torbelix.android.repo.props.entities.APropsEntity;

import java.util.List;

/** Key/value access shared by the props DAOs and their stubs; values are stored as text. */
public interface IPropsDao extends IDao {
	LiveData<String> loadValue(final String name);

	String getValue(final String name);

	List<APropsEntity> getAll(final String... names);

	List<String> getList(final String prefix);

	/** Observes a value parsed as the given PropType, defaultValue when absent or unparseable. */
	<T> LiveData<T> get(final String name, final T defaultValue, final byte type);

	void setString(final String name, final String value);

	<T> void set(final String name, final T value);

	int delete(final String name);

	<T> T getSync(final String name, final T defaultValue, final byte type);
}
