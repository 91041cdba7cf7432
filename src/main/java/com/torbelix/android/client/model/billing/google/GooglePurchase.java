/*
 * Adapts a Play Billing Purchase to IPurchase by delegating each getter to the wrapped object,
 * with Google as the store. load is the only way to create instances and turns a store list into
 * IPurchase objects. getUrl appends the purchase's fields as query parameters to a builder the
 * caller supplies.
 */
package com.torbelix.android.client.model.billing.google;

import android.net.Uri;

import com.android.billingclient.api.Purchase;
import com.torbelix.android.client.model.IPurchase;
import com.torbelix.android.client.model.Store;

import java.util.ArrayList;
import java.util.List;

public class GooglePurchase implements IPurchase {

	/**
	 * The constructor is private, so instances come only from load.
	 */
	private final Purchase purchase;

	/**
	 * Constructor
	 */
	private GooglePurchase( final Purchase _purchase ) { purchase = _purchase; }

	@Override
	public Store getStore() { return Store.GOOGLE; }

	@Override
	public String getUrl( Uri.Builder uri_builder ) {
		// Appends to the caller's builder, so it changes that builder; time and state become
		// decimal strings through string concatenation.
		return uri_builder
			.appendQueryParameter( "packageName", getPackageName() )
			.appendQueryParameter( "orderId", getOrderId() )
			.appendQueryParameter( "productId", getSku() )
			.appendQueryParameter( "developerPayload", getDeveloperPayload() )
			.appendQueryParameter( "purchaseTime", "" + getPurchaseTime() )
			.appendQueryParameter( "purchaseToken", getPurchaseToken() )
			.appendQueryParameter( "purchaseState", "" + getPurchaseState() )
			.build().toString();
	}

	/**--------------
	 * I-Purchase I/F
	 *--------------*/

	@Override
	public String getOrderId() { return purchase.getOrderId(); }

	@Override
	public String getPackageName() { return purchase.getPackageName(); }

	@Override
	public String getSku() {
		// Only the first SKU is returned; an empty SKU list or any other exception gives null.
		try {
			return purchase.getSkus().get( 0 );
		} catch( Exception e ) {
			return null;
		}
	}

	@Override
	public long getPurchaseTime() { return purchase.getPurchaseTime(); }

	@Override
	public String getPurchaseToken() { return purchase.getPurchaseToken(); }

	@Override
	public int getPurchaseState() { return convertState( purchase.getPurchaseState() ); }

	@Override
	public String getDeveloperPayload() { return purchase.getDeveloperPayload(); }

	@Override
	public boolean isAcknowledged() { return purchase.isAcknowledged(); }

	@Override
	public boolean isAutoRenewing() { return purchase.isAutoRenewing(); }

	/**
	 * Purchase states are passed on unchanged.
	 */
	private int convertState( final int state ) { return state; }

	/**--------------------------------------------
	 * root object-override & GooglePurchase loader
	 *---------------------------------------------*/

	@Override
	public String toString() { return getClass().getSimpleName() + " " + purchase.toString(); }

	public static ArrayList<IPurchase> load( final List<Purchase> _original ) {
		final ArrayList<IPurchase> result = new ArrayList<>();
		// A null input gives an empty list, and the result is a mutable ArrayList that callers
		// such as BillingHelper.getPurchases append to.
		if( _original == null ) return result;

		for( final Purchase purchase : _original ) {
			result.add( new GooglePurchase( purchase ));
		}
		return result;
	}
}
