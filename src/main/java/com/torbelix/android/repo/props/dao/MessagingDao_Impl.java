/*
 * Backs MessagingDao with a PropsTable on the tentaglobal table, the same table
 * GlobalPropsDao_Impl uses, so the Messaging.* rows sit beside the global properties. Plain
 * key/value calls go straight to the table, and the two setup methods forward the five keys
 * unchanged to its one-row setup query.
 */
package com.torbelix.android.repo.props.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.torbelix.android.repo.props.entities.APropsEntity;
import com.torbelix.android.repo.props.entities.MessengerSetup;

import java.util.List;

/** Room implementation of {@link MessagingDao} over the tentaglobal table. */
public final class MessagingDao_Impl extends MessagingDao {
	/**
	 * Statements are built once per instance and reused by every call.
	 */
	private final PropsTable __table;

	public MessagingDao_Impl(RoomDatabase __db) {
		this.__table = new PropsTable(__db, "tentaglobal");
	}

	@Override
	protected void insertInternal(final String name, final String value) { __table.insert(name, value); }

	/**
	 * Returns the changed-row count that MessagingDao.setString checks before inserting.
	 */
	@Override
	protected int updateInternal(final String name, final String value) { return __table.update(name, value); }

	@Override
	public int delete(final String name) { return __table.delete(name); }

	@Override
	public LiveData<String> loadValue(final String name) { return __table.loadValue(name); }

	@Override
	public String getValue(final String name) { return __table.getValue(name); }

	@Override
	public List<APropsEntity> getAll(final String... names) { return __table.getAll(names); }

	@Override
	public List<String> getList(final String prefix) { return __table.getList(prefix); }

	/**
	 * Blocking read: runs the setup query once and releases the query afterwards.
	 */
	@Override
	protected MessengerSetup getMessengerSetup(final String certIdKey, final String certTastyKey,
			final String encKeyKey, final String pubUserCertKey, final String privRegCertKey) {
		return __table.getMessengerSetup(certIdKey, certTastyKey, encKeyKey, pubUserCertKey, privRegCertKey);
	}

	/**
	 * The LiveData reruns the same setup query whenever tentaglobal changes, including changes
	 * made through GlobalPropsDao_Impl.
	 */
	@Override
	protected LiveData<MessengerSetup> loadMessengerSetup(final String certIdKey, final String certTastyKey,
			final String encKeyKey, final String pubUserCertKey, final String privRegCertKey) {
		return __table.loadMessengerSetup(certIdKey, certTastyKey, encKeyKey, pubUserCertKey, privRegCertKey);
	}
}
