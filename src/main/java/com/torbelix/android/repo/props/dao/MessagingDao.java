/*
 * Keeps the messenger connection setup as five named rows in a props table and reads them back as
 * one MessengerSetup. The no-argument get and load pass the five key constants in a fixed order to
 * the subclass queries, which return each value by its position. Saving writes each field through
 * set, so every field is stored as its toString text.
 */
package com.torbelix.android.repo.props.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.props.entities.MessengerSetup;

/**
 * Messaging properties DAO: the messenger connection setup, kept as Messaging.* properties.
 */
public abstract class MessagingDao extends APropsDao {
	/**
	 * The five keys are listed in the order MessengerSetup's fields are read back: user id, token,
	 * expiration time, public and private channel sources.
	 */
	static final String CLIENT_ID = "Messaging.clientId";
	static final String CONN_TOKEN = "Messaging.connToken";
	static final String EXP_TIME = "Messaging.expTime";
	static final String PUBLICS = "Messaging.publics";
	static final String PRIVATES = "Messaging.privates";

	protected abstract void insertInternal(final String name, final String value);

	protected abstract int updateInternal(final String name, final String value);

	/**
	 * The key order decides which column each value lands in, so the arguments must follow the
	 * constants' order.
	 */
	protected abstract MessengerSetup getMessengerSetup(final String certIdKey, final String certTastyKey,
			final String encKeyKey, final String pubUserCertKey, final String privRegCertKey);

	protected abstract LiveData<MessengerSetup> loadMessengerSetup(final String certIdKey, final String certTastyKey,
			final String encKeyKey, final String pubUserCertKey, final String privRegCertKey);

	public MessengerSetup getMessengerSetup() {
		return getMessengerSetup(CLIENT_ID, CONN_TOKEN, EXP_TIME, PUBLICS, PRIVATES);
	}

	public LiveData<MessengerSetup> loadMessengerSetup() {
		return loadMessengerSetup(CLIENT_ID, CONN_TOKEN, EXP_TIME, PUBLICS, PRIVATES);
	}

	/**
	 * Each set is its own update-or-insert with its own transaction, so a failure partway leaves
	 * the earlier fields already saved.
	 */
	public void saveMessengerSetup(final MessengerSetup setup) {
		set(CLIENT_ID, setup.getUserId());
		set(CONN_TOKEN, setup.getConnectionToken());
		set(EXP_TIME, setup.getExpirationTime());
		set(PUBLICS, setup.getPublicChannelSrc());
		set(PRIVATES, setup.getPrivateChannelSrc());
	}

	/* Updates the property value, inserts it when no row was updated */
	@Override
	public void setString(final String name, final String value) {
		// The update's changed-row count decides the insert: 0 means the name has no row yet.
		if (updateInternal(name, value) <= 0) insertInternal(name, value);
	}
}
