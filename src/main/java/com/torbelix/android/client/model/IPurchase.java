/*
 * Common view of a purchase: its identifiers, sku, time, state flags and Store, plus a URL built
 * onto a given Uri.Builder.
 */
package com.torbelix.android.client.model;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IPurchase {

	/**
	 * Source-only marker for the int values that getPurchaseState returns.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface PState {
		int PENDING                      = 2;
		int PURCHASED                    = 1;
		int UNSPECIFIED_STATE            = 0;
	}

	String getDeveloperPayload();

	String getOrderId();

	String getPackageName();

	String getPurchaseToken();

	String getSku();

	long getPurchaseTime();

	@PState
	int getPurchaseState();

	Store getStore();

	@NonNull
	String getUrl(Uri.Builder builder);

	boolean isAcknowledged();

	boolean isAutoRenewing();
}
