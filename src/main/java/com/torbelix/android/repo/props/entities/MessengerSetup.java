/*
 * Immutable-style holder for a messenger account setup: user id, connection token, expiry, and two
 * channel lists. Each list is parsed from a '|'-separated source string. The raw source strings
 * are kept next to the parsed lists. channelsDiffer and equals compare those raw strings rather
 * than the lists.
 */
package com.torbelix.android.repo.props.entities;

import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Representation of Messenger account setup parameters
 *
 */
public class MessengerSetup {
	final long userId;
	private final String connectionToken;
	private final long expirationTime;
	/**
	 * Filled once in the constructor from publicChannelSrc. The getter returns this same list
	 * object.
	 */
	private final List<String> publicChannels = new ArrayList<>();
	private final String publicChannelSrc;
	private final List<String> privateChannels = new ArrayList<>();
	private final String privateChannelSrc;

	public MessengerSetup(final long userId, final String connectionToken, final long expirationTime, final String publicChannels, final String privateChannels) {
		this.userId = userId;
		this.connectionToken = connectionToken;
		this.expirationTime = expirationTime;
		this.publicChannelSrc = publicChannels;
		this.privateChannelSrc = privateChannels;
		// split takes a regex, so the bar is escaped. For example, "a|b" gives [a, b]. The isEmpty
		// check keeps an empty source as an empty list; split would otherwise give [""]. A null
		// source throws here.
		if(!publicChannels.isEmpty())
			this.publicChannels.addAll(Arrays.asList(publicChannels.split("\\|")));
		if(!privateChannels.isEmpty())
			this.privateChannels.addAll(Arrays.asList(privateChannels.split("\\|")));
	}

	public long getUserId() {
		return userId;
	}

	public String getConnectionToken() {
		return connectionToken;
	}

	public long getExpirationTime() {
		return expirationTime;
	}

	public List<String> getPublicChannels() {
		return publicChannels;
	}

	public String getPublicChannelSrc() {
		return publicChannelSrc;
	}

	public List<String> getPrivateChannels() {
		return privateChannels;
	}

	public String getPrivateChannelSrc() {
		return privateChannelSrc;
	}

	/**
	 * A new list on each call, holding the public channels followed by the private ones.
	 */
	public List<String> getAllChannels() {
		List<String> all = new ArrayList<>(publicChannels);
		all.addAll(privateChannels);
		return all;
	}

	/**
	 * Private access means at least one channel was parsed from the private source.
	 */
	public boolean hasPrivateAccess() {
		return !privateChannels.isEmpty();
	}

	/**
	 * Compares the raw source strings, so "a|b" and "b|a" count as different even though they hold
	 * the same channels.
	 */
	public boolean channelsDiffer(MessengerSetup ms) {
		return !(publicChannelSrc.equals(ms.publicChannelSrc))
				|| !(privateChannelSrc.equals(ms.privateChannelSrc));
	}

	@Override
	public String toString() {
		return "MS " + userId
				+ " expirationTime: " + TentaUtils.DF_LOG.format(new Date(expirationTime))
				+ " publicChannels: " + publicChannels.size() + " " + Arrays.toString(publicChannels.toArray())
				+ " privateChannels: " + privateChannels.size() + " " + Arrays.toString(privateChannels.toArray())
				+ " connectionToken: " + connectionToken;

	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = false;
		if(obj instanceof MessengerSetup) {
			MessengerSetup that = (MessengerSetup)obj;
			// Compares every constructor argument. The channel lists are skipped because they
			// derive from the compared source strings.
			ret = that.userId == userId && that.connectionToken.equals(connectionToken) && that.expirationTime == expirationTime
				&& that.publicChannelSrc.equals(publicChannelSrc) && that.privateChannelSrc.equals(privateChannelSrc);
		}
		return ret;
	}
}
