package com.torbelix.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbelix.android.repo.props.Prefs;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>A base definition for the application's primary data store. Defines a uniform
 * interface to the persisted application preferences and settings.</p>
 *
 * @see SharedPreferenceManager
 */
public abstract class DataManager {

	/** A deterministic {@link DataManager} factory function.
	 *
	 * @param backing Indicates what backing data provider to source from.
	 * @param context {@link Context}
	 *
	 * @return A freshly assembled {@link DataManager} instance.
	 *
	 * @see PrefLiterals.Backing
	 */
	public static DataManager of(@PrefLiterals.Backing final byte backing, final Context context) {
		// Any unrecognised backing falls back to the database.
		switch (backing) {
			case PrefLiterals.Backing.DATABASE:
				return new DatabaseManager(context);
			case PrefLiterals.Backing.SHAREDPREFS:
				return new SharedPreferenceManager(context);
			default:
				return new DatabaseManager(context);
		}
	}

	/** Context */
	protected final Context context;

	/**
	 * Ctor.
	 *
	 * @param context {@link Context}
	 */
	private DataManager(final Context context) {
		// Private, so only the nested backings can extend this class.
		this.context = context;
	}

	/**
	 * Retrieves a string result as a boolean.
	 *
	 * @param key The name of the arbitrary persisted property to obtain.
	 * @param defaultValue A default String value representation of a boolean to use. Can't be {@code null}.
	 *
	 * @return The native representation of the requested property. If the property wasn't found,
	 * 	will instead return the provided {@code defaultValue}.
	 */
	public boolean getBoolean(final String key, final String defaultValue) {
		String value = getValue(key, defaultValue);
		if (value == null)
			value = defaultValue;
		// Only "true", ignoring case, parses to true. Null and any other text give false.
		return Boolean.parseBoolean(value);
	}

	/**
	 * Retrieves a string result as an integer.
	 *
	 * @param key The name of the arbitrary persisted property to obtain.
	 * @param defaultValue A default String value representation of an int to use. Can't be {@code null}.
	 *
	 * @return The native representation of the requested property. If the property wasn't found,
	 * 	will instead return the provided {@code defaultValue}.
	 */
	public int getInt(final String key, final String defaultValue) {
		String value = getValue(key, defaultValue);
		if (value == null)
			value = defaultValue;
		// Throws NumberFormatException when the stored or default text isn't an integer, including
		// when it is null.
		return Integer.parseInt(value);
	}





	/**
	 * <p>Returns the value of the requested raw property.</p>
	 *
	 * @param key The name of the arbitrary persisted property to obtain.
	 * @param defaultValue A default String value to use. Can be {@code null}, but only in the case of keys
	 * 	that are never supposed to have no initialized value.
	 *
	 * @return The string representation of the requested property. If the property wasn't found,
	 * 	will instead return the provided {@code defaultValue}.
	 */
	public abstract String getValue(String key, String defaultValue);
	public abstract Map<String, String> getValues(Map<String, String> keysAndDefaults);

	/**
	 * <p>Stores a key-value pair to be used as a raw property.</p>
	 *
	 * @param key The key name under which to store this preference.
	 * @param value A stringizeable object to store as the property's value. Ideally user text-safe.
	 * 	If {@code value} is {@code null}, then the property is deleted.
	 *
	 * @return {@code true} if the assignment succeeded, {@code false} otherwise.
	 */
	public abstract boolean setValue(String key, Object value);
	public abstract boolean setValues(Map<String, String> keysAndValues);

	/**
	 * <p>Stores the key of a string array to be used as a list property.</p>
	 *
	 * @param key The key name under which to store this preference.
	 * @param values An ordered list of string values to assign as items of the list property.
	 *
	 * @return {@code true} if the assignment succeeded, {@code false} otherwise.
	 */
	public abstract boolean setList(String key, String ... values);

	/**
	 * <p>Returns the value of the requested list property.</p>
	 *
	 * @param key The key of the {@link java.util.Collection} of string items to return.
	 * @param defaultValues A default ordered list of string values to use. Can be {@code null}, but only in
	 * 	the case of keys that are never supposed to have no initialized value.
	 *
	 * @return A {@link List} containing a copy of all the items of the requested {@link java.util.Collection}.
	 * 	If the property wasn't found, will instead return the provided {@code defaultValues}.
	 */
	public abstract List<String> getList(String key, String ... defaultValues);

	/**
	 * <p>Adds value as a item to the end of the list.</p>
	 *
	 * @param key {@link String} key of a list property.
	 * @param value The value of the item option to be added.
	 *
	 * @return {@code true} if the operation succeeded, {@code false} otherwise.
	 */
	public abstract boolean addItem(String key, String value);
	/**
	 * <p>Removes {@code value} from the item list.</p>
	 *
	 * @param key {@link String} key of a list property.
	 * @param value {@link String} value of the item to delete.
	 *
	 * @return {@code true} if the operation succeeded, {@code false} otherwise.
	 */
	public abstract boolean removeItem(String key, String value);
	public boolean contains(String key) { return false; }
	/**
	 * <p>Wipes clean the backing store.</p>
	 */
	public void wipe() {}



	/**
	 * <p>Annotation to mark pref keys with meta-information like explicitly scoped datatypes.</p>
	 */
	@Documented
	@Retention(RetentionPolicy.SOURCE)
	@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
	public @interface Pref {

		/**
		 * <p>Datatypes a pref can have.</p>
		 */
		@Retention(RetentionPolicy.SOURCE)
		@interface Type {
			byte TEXT		= 0b00000000;
			byte INT		= 0b00000001;
			byte BOOL		= 0b00000010;
			byte LIST		= 0b00000011;
			byte FLOAT		= 0b00000100;
		}

		/** Type of pref for handling */
		@Type byte type() default Type.TEXT;
		@PrefLiterals.Backing byte back();

		String note() default "";

	}



	/**
	 * <p>Redirects pref calls to the {@link Prefs} database store.</p>
	 */
	private static final class DatabaseManager extends DataManager {

		private DatabaseManager(final Context context) {
			super(context);
		}

		// BASICS

		@Override
		public String getValue(final String key, final String defaultValue) {
			return Prefs.getString(key, defaultValue);
		}

		@Override
		public boolean setValue(final String key, final Object value) {
			Prefs.set(key, value == null ? null : value.toString());
			// Always reports success for the database backing.
			return true;
		}

		// COMPLICATED

		// No can do.
		@Override
		public Map<String, String> getValues(Map<String, String> keysAndDefaults) { return null; }
		/**
		 * Batch calls aren't supported here: getValues returns null and setValues returns false,
		 * so callers must handle both.
		 */
		@Override
		public boolean setValues(Map<String, String> keysAndValues) { return false; }

		// LISTS

		private static final String LIST_ITEM_FORMAT = "%1$s.%2$s";

		/**
		 * Nothing is stored and false is returned. Database lists are built item by item with
		 * addItem.
		 */
		@Override
		public boolean setList(final String key, final String ... values) {
			// Nothing can be done here.
			return false;
		}

		@Override
		public List<String> getList(final String key, final String ... defaultValues) {
			// A null list is returned as is. Defaults are appended only when the stored list is
			// empty.
			final List<String> list = Prefs.getList(key);
			if (list == null)
				return null;
			else if (list.isEmpty() && defaultValues != null)
				list.addAll(Arrays.asList(defaultValues));
			return list;
		}

		@Override
		public boolean addItem(final String key, final String value) {
			// Each item is its own row keyed "key.value" with a null value. For example, key
			// "dw.apps" and value "x" give "dw.apps.x". Adding a duplicate writes the same row
			// again.
			Prefs.set(String.format(LIST_ITEM_FORMAT, key, value), (String) null);
			return true;
		}

		@Override
		public boolean removeItem(final String key, final String value) {
			// True only when at least one row was deleted.
			return Prefs.delete(String.format(LIST_ITEM_FORMAT, key, value)) > 0;
		}

		@Override
		public boolean contains(final String key) {
			// A key stored with a null value, such as a list item row, reports false.
			return Prefs.getString(key, null) != null;
		}

	}



	/**
	 * <p>Redirects pref calls to a body of raw {@link SharedPreferences}.</p>
	 */
	private static final class SharedPreferenceManager extends DataManager {

		/** The name of the application's pref store */
		private static final String PREF_NAME = "tprops";


		/**
		 * Ctor.
		 *
		 * @param context {@link Context}
		 */
		private SharedPreferenceManager(final Context context) {
			super(context);
		}

		/**
		 * Returns the canonical {@link SharedPreferences} object.
		 */
		private SharedPreferences prefs() {
			// Mode 0 is MODE_PRIVATE.
			return context.getSharedPreferences(PREF_NAME, 0);
		}




		// TEXT ACCESS

		@Override
		public String getValue(final String key, final String defaultValue) {
			return prefs().getString(key, defaultValue);
		}

		@Override
		public Map<String, String> getValues(Map<String, String> keysAndDefaults) {
			// Fills and returns the caller's map, which must be mutable. Each stored value
			// replaces its default, and absent keys keep their default.
			final SharedPreferences prefs = prefs();
			for (String key : keysAndDefaults.keySet())
				keysAndDefaults.put(key, prefs.getString(key, keysAndDefaults.get(key)));
			return keysAndDefaults;
		}

		@Override
		public boolean setValue(final String key, final Object value) {
			// commit writes synchronously and returns its success. A null value removes the key.
			return prefs().edit().putString(key, value == null ? null : value.toString()).commit();
		}

		@Override
		public boolean setValues(Map<String, String> keysAndValues) {
			final SharedPreferences.Editor editor = prefs().edit();
			for (Map.Entry<String, String> entry : keysAndValues.entrySet())
				editor.putString(entry.getKey(), entry.getValue());
			return editor.commit();
		}





		// LISTED ACCESS

		@SuppressWarnings("Since15")
		@Override
		public List<String> getList(final String key, final String ... defaultValues) {
			// Defaults go into a set, so duplicates collapse and their order is lost.
			Set<String> defaultList;
			if (defaultValues != null && defaultValues.length > 0)
				defaultList = new HashSet<>(Arrays.asList(defaultValues));
			else  defaultList = new HashSet<>();
			Set<String> list = prefs().getStringSet(key, defaultList);
			// Returns a fresh list, so callers can change it without touching the stored set.
			// Order follows set iteration.
			return new ArrayList<>(Arrays.asList(list.toArray(new String[list.size()])));
		}

		@SuppressWarnings("Since15")
		@Override
		public boolean setList(final String key, final String ... values) {
			// Duplicate values are stored once, and order isn't kept.
			final Set<String> valueSet = new HashSet<>(Arrays.asList(values));
			return prefs().edit().putStringSet(key, valueSet).commit();
		}

		@SuppressWarnings("Since15")
		@Override
		public boolean addItem(final String key, final String value) {
			// Copied because the set returned by getStringSet must not be modified. An item that
			// is already present returns true without writing.
			Set<String> list = new HashSet<>(prefs().getStringSet(key, new HashSet<>()));
			return !list.add(value) || prefs().edit().putStringSet(key, list).commit();
		}

		@SuppressWarnings("Since15")
		@Override
		public boolean removeItem(final String key, final String value) {
			Set<String> list = new HashSet<>(prefs().getStringSet(key, new HashSet<>()));
			// An absent item returns true without writing.
			return !list.remove(value) || prefs().edit().putStringSet(key, list).commit();
		}

		@Override
		public void wipe() {
			// Synchronously clears only the keys of this named store.
			prefs().edit().clear().commit();
		}

		@Override
		public boolean contains(final String key) {
			return prefs().contains(key);
		}

	}



}
