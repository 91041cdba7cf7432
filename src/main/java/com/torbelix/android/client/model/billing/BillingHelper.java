/*
 * Defines the abstract billing helper that the rest of the client works through, on top of
 * BillingUtils. A subclass passes the store's own in-app and subscription type strings to the
 * constructor and supplies readiness, price and tier loading, purchase queries and the purchase
 * flow. This class combines both purchase types and hands itself back to ClientUtils.setup
 * whenever the client is invalidated.
 */
package com.torbelix.android.client.model.billing;

import android.app.Activity;
import android.content.Context;

import com.torbelix.android.client.listeners.PurchaseCallback;
import com.torbelix.android.client.model.BillingUtils;
import com.torbelix.android.client.model.ClientUtils;
import com.torbelix.android.client.model.IPurchase;
import com.torbelix.android.client.model.ProductTier;

import java.util.List;

public abstract class BillingHelper extends BillingUtils {

	/**
	 * Set once by the subclass constructor and passed as the type argument to the store queries.
	 */
	public final String ITEM_TYPE_INAPP;
	public final String ITEM_TYPE_SUBS;

	/**
	 * Constructor
	 */
	protected BillingHelper( final Context context, final String inApp, final String subs ) {
		super( context );
		ITEM_TYPE_INAPP = inApp;
		ITEM_TYPE_SUBS = subs;
	}

	public Context getContext() { return context; }

	abstract public boolean isReady();

	abstract public boolean subscriptionsSupported();

	abstract public void loadPriceForTier( String type, String sku, OnTierPriceLoadedCallback callback );

	abstract public List<IPurchase> getPurchases( String type );

	abstract public void launchPurchaseFlow( Activity act, String type, String sku, String oldSku, PurchaseCallback callback );

	public List<IPurchase> getPurchases() {
		// Subscriptions come first, then in-app items are appended to that same list, so
		// getPurchases(type) must return a mutable list.
		List<IPurchase> purchases = getPurchases( ITEM_TYPE_SUBS );
		purchases.addAll( getPurchases( ITEM_TYPE_INAPP ));
		return purchases;
	}

	public abstract void loadTierList( List<ProductTier> default_list, OnTierListLoadedCallback callback );

	/**
	 * Re-runs the client setup with this helper.
	 */
	@Override
	protected void invalidateClient() {
		ClientUtils.setup( this );
	}

}
