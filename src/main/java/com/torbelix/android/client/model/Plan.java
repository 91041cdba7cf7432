package com.torbelix.android.client.model;

import androidx.annotation.NonNull;

/**
 * Immutable class that represents the Plan.
 */
public class Plan {

	/**
	 * A plan without a subscription: STANDARD and inactive.
	 */
	static Plan empty = new Plan(null);
	static Plan pro = empty;

	/**
	 * See: {@link PlanType} for more details!
	 */
	private byte planType;
	/**
	 * Raw representation of all data available when has been created
	 */
	private Subscription subscription;

	private Plan(final Subscription subscription) {
		// The plan type follows the subscription SKU; with no subscription it is STANDARD (0).
		this.planType = (byte) ((subscription == null) ? 0 : PlanType.Helper.fromSku(subscription.sku));
		this.subscription = subscription;
	}

	/**
	 * Checks only the presence and cancellation of the subscription, not its expiry date.
	 */
	public boolean isActive() {
		return subscription != null && !subscription.cancelled;
	}

	byte getPlanType() {
		return planType;
	}

	Subscription getSubscription() {
		return subscription;
	}

	public static Plan load(String from) {
		Subscription storedSub = Subscription.load(from);
		return new Plan(storedSub);
	}

	@NonNull
	@Override
	public String toString() {
		return PlanType.Helper.name(planType);
	}
}
