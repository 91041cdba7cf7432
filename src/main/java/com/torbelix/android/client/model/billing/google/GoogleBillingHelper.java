/*
 * Implements the billing helper with the Play Billing Library's BillingClient, which the
 * constructor builds and starts connecting at once; the setup outcome reaches the listener given
 * to the constructor as a boolean. Price, tier and purchase-flow requests each query SKU details
 * asynchronously and answer through callbacks, and several methods return an empty or failure
 * result while the client is not ready. launchPurchaseFlow stores its callback in
 * onPurchaseDoneCallback, which onPurchasesUpdated later uses to report a failure or, after
 * acknowledging a new purchase, the result.
 */
package com.torbelix.android.client.model.billing.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.torbelix.android.client.listeners.PurchaseCallback;
import com.torbelix.android.client.model.BillingUtils;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.client.model.IPurchase;
import com.torbelix.android.client.model.ProductTier;
import com.torbelix.android.client.model.billing.BillingHelper;
import com.torbelix.android.utils.AppExecutor;

import java.time.Period;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleBillingHelper extends BillingHelper
		implements BillingClientStateListener, PurchasesUpdatedListener {

	private final BillingClient billingClient;
	private final OnBillingSetupFinishedListener setupListener;

	/**
	 * Saved by loadTierList so its asynchronous callback can match returned SKUs to default tiers,
	 * or fall back to the whole list.
	 */
	private List<ProductTier> mDefaultList;

	/**
	 * Constructor
	 */
	public GoogleBillingHelper( Context ctx, final OnBillingSetupFinishedListener setup_listener ) {
		super( ctx, BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS );
		setupListener = setup_listener;
		billingClient = BillingClient.newBuilder( context ).enablePendingPurchases().setListener( this ).build();
		// The connection result arrives later in onBillingSetupFinished, so the client may not be
		// ready yet when the constructor returns.
		ensureConnection();
	}

	private void ensureConnection() {
		if( ! billingClient.isReady() ) billingClient.startConnection( this );
	}

	@Override
	public boolean isReady() {
		// The null check guards calls made while the final field is still unassigned, such as from
		// the superclass constructor.
		return ( billingClient != null ) && billingClient.isReady();
	}

	@Override
	public boolean subscriptionsSupported() {
		if( ! billingClient.isReady() ) return false;
		int responseCode = billingClient.isFeatureSupported( BillingClient.FeatureType.SUBSCRIPTIONS ).getResponseCode();
		return responseCode == BillingClient.BillingResponseCode.OK;
	}

	@Override
	public void loadPriceForTier( String type, String sku, final OnTierPriceLoadedCallback callback ) {
		if( ! billingClient.isReady() ) {
			// A price of 0 is also what a query with no matching SKU yields, so callers cannot
			// tell "not ready" from "not found".
			callback.onTierPriceLoaded( 0 );
			return;
		}
		SkuDetailsParams params = SkuDetailsParams.newBuilder().setType( type ).setSkusList( Collections.singletonList( sku )).build();
		billingClient.querySkuDetailsAsync( params, ( responseCode, list ) -> {
			// The response code is ignored; the original price comes in micros, so 4990000 stands
			// for 4.99 in the store currency.
			long price = ( list == null || list.isEmpty() ) ? 0 : list.get( 0 ).getOriginalPriceAmountMicros();
			callback.onTierPriceLoaded( price );
		});
	}

	@Override
	public List<IPurchase> getPurchases( String type ) {
		if( ! billingClient.isReady() ) return new ArrayList<>(); // empty list actually means we're not sure (b/c billing is not ready :|)
		// GooglePurchase.load returns an empty list when the store returns a null list.
		return GooglePurchase.load( billingClient.queryPurchases( type ).getPurchasesList() );
	}

	@Override
	public void launchPurchaseFlow( final Activity act, String type, final String sku, String old_sku, final PurchaseCallback callback ) {
		if( ! billingClient.isReady() ) {
			// -1 marks "billing not ready", distinct from the store codes used below.
			callback.onPurchaseFailed( -1 );
			return;
		}
		if( sku == null ) {
			callback.onPurchaseFailed( BillingClient.BillingResponseCode.ITEM_UNAVAILABLE );
			return;
		}
		// Stored before the query so onPurchasesUpdated can report to it; it stays until the next
		// purchase flow replaces it.
		onPurchaseDoneCallback = callback;
		SkuDetailsParams params = SkuDetailsParams.newBuilder().setType( type ).setSkusList( Collections.singletonList( sku )).build();
		// If the query returns no details, no callback is called; otherwise the flow is started on
		// the main thread because it opens UI on the given activity.
		billingClient.querySkuDetailsAsync( params, ( responseCode, list ) -> {
			if( list != null && ! list.isEmpty() ) {
				AppExecutor.mainThread().execute( () -> launchPurchaseFlow( act, list.get( 0 ), callback ));
			}
		});
	}

	private void launchPurchaseFlow( final Activity act, final SkuDetails skuDetails, final PurchaseCallback callback ) {

		final BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails( skuDetails ).build();
		act.setIntent( new Intent() );

		int responseCode = billingClient.launchBillingFlow( act, params ).getResponseCode();

		// OK only means the flow started; the outcome arrives through onPurchasesUpdated.
		if( responseCode == BillingClient.BillingResponseCode.OK ) {
			// nothing to do here.
		} else callback.onPurchaseFailed( convertCode( responseCode ));
	}

	@Override
	public void loadTierList( final List<ProductTier> default_list, final OnTierListLoadedCallback callback ) {
		mDefaultList = default_list;

		List<String> skus = new ArrayList<>();
		// Every default tier's SKU is queried, and all of them as subscriptions.
		for( ProductTier tier : mDefaultList ) skus.add( tier.providerSku );

		SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList( skus ).setType( ITEM_TYPE_SUBS ).build();

		billingClient.querySkuDetailsAsync( params, ( billingResult, skuDetailsList ) -> {
			List<ProductTier> tiers;

			if( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ) {
				tiers = new ArrayList<>();

				for( final SkuDetails skuDetails : skuDetailsList ) {
					// Micros to units, e.g. 9990000 / 1E6 = 9.99.
					float price = skuDetails.getPriceAmountMicros() / 1E6F;
					// The period is an ISO 8601 string: "P1Y" gives 12 months and "P3M" gives 3,
					// while weeks and days are dropped, so "P1W" gives 0.
					Period period = Period.parse( skuDetails.getSubscriptionPeriod() );
					int length = period.getYears() * 12 + period.getMonths();
					ProductTier _default = null;
					// Tiers with no SKU are skipped, and if several share a SKU the last one wins.
					for( ProductTier tier : mDefaultList ) {
						if( tier.providerSku != null ) {
							if( tier.providerSku.equals( skuDetails.getSku() ))
								_default = tier;
						}
					}
					// Details with no matching default tier are left out, and the result follows
					// the query's order, not the default list's.
					if( _default != null ) {
						tiers.add( new ProductTier( _default.id, "google.play", _default.providerSku, skuDetails.getType(), _default.payload, price, length, skuDetails.getPriceCurrencyCode() ));
					}
				}
			} else {
				// On any non-OK response the default list is passed back as given.
				tiers = mDefaultList;
			}
			callback.onTierListLoaded( tiers );
		} );
	}

	/**------------------------
	 * Interface Implementations
	 *-------------------------*/

	@Override
	public void onBillingServiceDisconnected() {}

	@Override
	public void onBillingSetupFinished( final BillingResult billingResult ) {
		final boolean success = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
		// true only for an OK response; any other code is reported as false.
		setupListener.onBillingSetupFinished( success );
	}

	@Override
	public void onPurchasesUpdated( final BillingResult billingResult, final List<Purchase> list  ) {

		// An OK result with a null list takes the other branch and is reported as a failure
		// carrying the OK code; user cancellations and errors go there too.
		if( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
			list != null )
		{
			for( final Purchase purchase : list ) handlePurchase( purchase );

		} else if( onPurchaseDoneCallback != null ) {
			onPurchaseDoneCallback.onPurchaseFailed( convertCode( billingResult.getResponseCode() ));
		}
	}

	private void handlePurchase( final Purchase purchase ) {
		// Only purchased, unacknowledged items are handled; pending ones wait for a later update.
		if( purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED ) {
			if( ! purchase.isAcknowledged() ) {
				String developerPayload = null;
				if( onPurchaseDoneCallback != null && onPurchaseDoneCallback.getTier() != null ) {
					developerPayload = onPurchaseDoneCallback.getTier().payload;
				}
				AcknowledgePurchaseParams acknowledgePurchaseParams =
						AcknowledgePurchaseParams.newBuilder()
								.setPurchaseToken( purchase.getPurchaseToken() )
								.build();
				billingClient.acknowledgePurchase( acknowledgePurchaseParams, billingResult -> {
					if( billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ) {

						// After a successful acknowledgment the purchase chosen by
						// findMostRelevantPurchase, not necessarily this one, updates the plan, is
						// registered and is reported; a failed acknowledgment reports nothing.
						IPurchase p = findMostRelevantPurchase();
						ClientVM.getInstance().updatePlan( p );
						registerPurchase( p );
						if( onPurchaseDoneCallback != null ) {
							onPurchaseDoneCallback.onPurchaseDone( p, true );
						}
					}
				});
			}
		}
	}

	/**
	 * Billing response codes are passed on unchanged.
	 */
	private int convertCode( final int code ) {
		return code;
	}
}
