/*
 * Turns the text values of a props table into typed values and back. Subclasses supply the raw
 * reads and writes (loadValue, getValue, setString, getAll); this class parses each read with
 * PropType.Helper against the caller's default and the PropType byte, and writes any value as its
 * toString text. Every typed getX reads once and synchronously, and its loadX twin returns
 * LiveData that parses again on each emission.
 */
package com.torbelix.android.repo.props.dao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.torbelix.android.repo.props.entities.APropsEntity;
import com.torbelix.android.repo.props.utils.PropType;

import java.util.HashMap;
import java.util.List;

/** Typed getters and setters over a props table's text values. */
public abstract class APropsDao implements IPropsDao {

	/**
	 * Wraps the raw observed string, so the parse runs each time the table's value is re-emitted,
	 * on the thread Transformations.map delivers on.
	 */
	@Override
	public <T> LiveData<T> get(final String name, final T defaultValue, final byte type) {
		return Transformations.map(loadValue(name), value -> PropType.Helper.Companion.parse(type, value, defaultValue));
	}

	/**
	 * Same parsing as get, but on one blocking read through getValue.
	 */
	@Override
	public <T> T getSync(final String name, final T defaultValue, final byte type) {
		return PropType.Helper.Companion.parse(type, getValue(name), defaultValue);
	}

	/** Stores value's text form; a null value stores NULL. */
	@Override
	public <T> void set(final String name, final T value) {
		// The text form is all that is stored, so a later read must use a PropType that can parse
		// what toString produced.
		setString(name, value == null ? null : value.toString());
	}

	/**
	 * Each typed pair only fixes the PropType byte; the default passes straight through to the
	 * parser.
	 */
	public String getString(final String name, final String defaultValue) { return getSync(name, defaultValue, PropType.STRING); }
	public LiveData<String> loadString(final String name, final String defaultValue) { return get(name, defaultValue, PropType.STRING); }
	public Integer getInt(final String name, final Integer defaultValue) { return getSync(name, defaultValue, PropType.INT); }
	public LiveData<Integer> loadInt(final String name, final Integer defaultValue) { return get(name, defaultValue, PropType.INT); }
	public Long getLong(final String name, final Long defaultValue) { return getSync(name, defaultValue, PropType.LONG); }
	public LiveData<Long> loadLong(final String name, final Long defaultValue) { return get(name, defaultValue, PropType.LONG); }
	public Float getFloat(final String name, final Float defaultValue) { return getSync(name, defaultValue, PropType.FLOAT); }
	public LiveData<Float> loadFloat(final String name, final Float defaultValue) { return get(name, defaultValue, PropType.FLOAT); }
	public Boolean getBool(final String name, final Boolean defaultValue) { return getSync(name, defaultValue, PropType.BOOL); }
	public LiveData<Boolean> loadBool(final String name, final Boolean defaultValue) { return get(name, defaultValue, PropType.BOOL); }

	/** Name to value for the given names that have a row. */
	public HashMap<String, String> getMap(final String... names) {
		// Names with no row add no key, so a caller checks containsKey instead of expecting every
		// name; a null list from getAll leaves the map empty.
		final HashMap<String, String> map = new HashMap<>();
		final List<APropsEntity> all = getAll(names);
		if (all != null) for (APropsEntity e : all) map.put(e.getName(), e.getValue());
		return map;
	}
}
