/*
 * Keeps account, subscription, deal, product-tier and shareable-content data that is persisted
 * under Globals keys, and turns it into LiveData for the UI. Static setters write raw JSON or
 * values to those keys. Each Globals.load* source then re-emits, and a switchMap parses the new
 * value into a Session, Profile, Plan or list. Four of these streams feed a MediatorLiveData that
 * updates one shared Client in place and republishes it only once the client reports itself
 * inited. A single instance is kept statically, made by init or by the factory, and the static
 * accessors that dereference it need it set first.
 */
package com.torbelix.android.client.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.torbelix.android.client.AuthViewModel;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.utils.livedata.ChangesOnlyLiveData;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClientVM extends AndroidViewModel {

	/**
	 * Shared instance, set by init or lazily by ClientVMFactory. getClient and isConfirmedPro
	 * dereference it without a null check.
	 */
	private static ClientVM instance;

	/**
	 * One mutable Client updated in place by the mediator sources, so every emission of
	 * clientLiveData carries this same object.
	 */
	private final Client client = new Client();
	/**
	 * Cache of the last list parsed by activeDeals. The switchMap body only runs while activeDeals
	 * (directly or through getEligibleDeals) has an active observer, so getDealByName sees an
	 * empty list until then.
	 */
	private        List<Deal>   deals = new ArrayList<>();
	private List<ProductTier>       mDefaultProductTiers = new ArrayList<>();
	private List<ShareableContent>  shareableContents    = new ArrayList<>();

	/**
	 * Declared as LiveData but created as a MediatorLiveData so the constructor can cast it back
	 * and attach sources.
	 */
	public final LiveData<Client> clientLiveData                  = new MediatorLiveData<>();
	public final LiveData<Boolean> clientInitedLiveData           = new ChangesOnlyLiveData<>(
			Transformations.switchMap(clientLiveData, client -> {
				MutableLiveData<Boolean> isInitedLiveData = new MutableLiveData<>();
				isInitedLiveData.setValue(client.isInited());
				return isInitedLiveData;
			}));
	/**
	 * Besides emitting isPro, every client emission writes the flag to default SharedPreferences
	 * under "tenta.client.pro", which the constructor reads back on the next start.
	 */
	public final LiveData<Boolean> proLiveData = new ChangesOnlyLiveData<>(
			Transformations.switchMap(clientLiveData, client -> {
				MutableLiveData<Boolean> proLiveData = new MutableLiveData<>();
				boolean isPro = client.isPro();
				proLiveData.setValue(isPro);
				// store the state in preferences
				PreferenceManager
						.getDefaultSharedPreferences(getApplication())
						.edit()
						.putBoolean("tenta.client.pro", isPro)
						.apply();
				return proLiveData;
			}), false);
	public final LiveData<Integer>       state            = new ChangesOnlyLiveData<>(
			Transformations.switchMap(Globals.loadInt("account.auth_state", -1), filePath -> {
				MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();
				stateLiveData.setValue(filePath);
				return stateLiveData;
			}), false);
	public final LiveData<Session>       session          = new ChangesOnlyLiveData<>(
			Transformations.switchMap(Globals.loadString("account.auth_session", null), filePath -> {
				MutableLiveData<Session> sessionLiveData = new MutableLiveData<>();
				sessionLiveData.setValue(Session.load(filePath));
				return sessionLiveData;
			}), true);
	public final LiveData<Profile>       profile          = new ChangesOnlyLiveData<>(
			Transformations.switchMap(Globals.loadString("profile.summary", null), filePath -> {
				MutableLiveData<Profile> summaryLiveData = new MutableLiveData<>();
				summaryLiveData.setValue(Profile.load(filePath));
				return summaryLiveData;
			}), true);
	public final LiveData<Plan>          plan             = new ChangesOnlyLiveData<>(
			Transformations.switchMap(Globals.loadString("account.subscription", null), subJson -> {
				MutableLiveData<Plan> subLiveData = new MutableLiveData<>();
				subLiveData.setValue(Plan.load(subJson));
				return subLiveData;
			}), true);
	/**
	 * Parses every stored deal, replaces the deals cache and emits that same list; an absent value
	 * yields an empty list.
	 */
	public final LiveData<List<Deal>>    activeDeals      = Transformations.switchMap(Globals.loadString("product.deals", null), dealsJson -> {
		MutableLiveData<List<Deal>> dealsLiveData = new MutableLiveData<>();
		deals = Deal.loadActiveDeals(dealsJson);
		dealsLiveData.setValue(deals);
		return dealsLiveData;
	});
	public final LiveData<List<ProductTier>> productTiers     = Transformations.switchMap(Globals.loadString("product.tiers", null), tiersJson -> {
		MutableLiveData<List<ProductTier>> tiersLiveData = new MutableLiveData<>();
		// Tiers parsed from stored JSON serve as defaults. The billing lookup may replace them,
		// and on billing failure they are passed back unchanged.
		mDefaultProductTiers = ProductTier.loadDefaultList(tiersJson);
		ProductTier.loadList(getApplication().getApplicationContext(), mDefaultProductTiers, pTiers -> {
			// Example: monthly prices 10, 7 and 5 give mostExpensive 10 and theCheapest 5. Each
			// tier then gets its struck price and saving relative to 10, and the 5-per-month tier
			// is flagged most popular.
			final float mostExpensive = ProductTier.getDefaultPrice(pTiers);
			final float theCheapest = ProductTier.getMinPrice(pTiers);
			for (ProductTier productTier : pTiers) {
				productTier.setDefaults(mostExpensive, theCheapest);
			}
			// The billing callback may arrive off the main thread, and setValue must run on it, so
			// the list is posted to the main executor. Until then tiersLiveData has no value.
			AppExecutor.mainThread().execute(() -> tiersLiveData.setValue(pTiers));

		});
		return tiersLiveData;
	});
	public final LiveData<List<ShareableContent>> shareables  = Transformations.switchMap(Globals.loadString("profile.shareablecontent", null), shareablesJson -> {
		MutableLiveData<List<ShareableContent>> shareablesLiveData = new MutableLiveData<>();
		shareableContents = ShareableContent.load(shareablesJson);
		shareablesLiveData.setValue(shareableContents);
		return shareablesLiveData;
	});

	/**
	 * Seeds the pro flag from the last stored value so observers get an answer before account data
	 * loads, then wires the four account sources into clientLiveData.
	 */
	public ClientVM(@NonNull Application application) {
		super(application);
		// start from the last stored pro state
		((ChangesOnlyLiveData<Boolean>) proLiveData)
				.setValue(PreferenceManager.getDefaultSharedPreferences(application)
						.getBoolean("tenta.client.pro", false));
		// preprocess value of 'clientLiveData'
		MediatorLiveData<Client> _livaData = (MediatorLiveData<Client>) clientLiveData;
		// Each of the four sources fills one part of the client. The client is republished only
		// when it reports inited, so observers never receive a partially loaded client.
		_livaData.addSource(plan, newPlan -> {
			client.setPlan(newPlan);
			if(client.isInited()) // no point otherwise
				_livaData.setValue(client);
		});
		_livaData.addSource(profile, newProfile -> {
			client.setProfile(newProfile);
			if(client.isInited()) // no point otherwise
				_livaData.setValue(client);
		});
		_livaData.addSource(session, newSession -> {
			client.setSession(newSession);
			if(client.isInited()) // no point otherwise
				_livaData.setValue(client);
		});
		_livaData.addSource(state, newState -> {
			client.setState(newState);
			if(client.isInited()) // no point otherwise
				_livaData.setValue(client);
		});

	}

	public static void init(@NonNull Application application) {
		instance = new ClientVM(application);
	}

	public static ClientVM getInstance() {
		return instance;
	}

	/**
	 * Clears the stored profile, deals, shareables, auth state and session, which makes the
	 * matching LiveData re-emit. The stored subscription and product tiers are left as they are.
	 */
	public static void reset() {
		AuthViewModel.reset();
		setProfile(null);
		updateDeals(null);
		updateShareables(null);
		setState(-1);
		setSession(null);
	}

	public static void setState(final int _state) {
		Globals.set("account.auth_state", _state);
	}

	public static Session getStoredSession() {
		String sessionJson = Globals.getString("account.auth_session", null);
		return Session.load(sessionJson);
	}

	/**
	 * Returns null when no instance exists yet; otherwise returns the session the shared client
	 * currently holds.
	 */
	public static Session getClientSession() {
		return instance == null ? null : getClient().getSession();
	}

	public static void setSession(final String sessionJson) {
		Globals.set("account.auth_session", sessionJson);
	}

	public static void setProfile(final String profileJson) {
		Globals.set("profile.summary", profileJson);
	}

	public static void updateDeals(final String dealsJson) {
		Globals.set("product.deals", dealsJson);
	}

	public static void updateProductTiers(final String productTiersJson) {
		Globals.set("product.tiers", productTiersJson);
	}

	public static void updateShareables(final String shareablesJson) {
		Globals.set("profile.shareablecontent", shareablesJson);
	}

	public static void setSubscription(final String subscription) {
		Globals.set("account.subscription", subscription);
	}

	/* pkg */ static void setSubscription(final Subscription subscription) {
		setSubscription(subscription.toJSON());
	}

	public void updatePlan(IPurchase purchase) {
		if(purchase != null) {
			// The new subscription is built from the purchase together with the subscription the
			// client currently holds, then serialized and stored, which drives the plan and client
			// updates.
			final Subscription subscription = new Subscription(purchase, client.getSubscription());
			setSubscription(subscription);
		} else { // no plan?
			// The cast picks the String overload. Clearing the stored subscription makes plan
			// re-emit a plan without a subscription.
			setSubscription((String) null);
		}
	}

	/**
	 * Builds a fresh chain on every call. It emits only after the client is inited, because an
	 * uninited client yields a LiveData that never gets a value. Requires the instance to be set.
	 */
	public static SingleFireLiveData<Boolean> isConfirmedPro(){
		return new SingleFireLiveData<>(
				new ChangesOnlyLiveData<>(
						Transformations.switchMap(getInstance().clientLiveData, client -> {
							MutableLiveData<Boolean> proLiveData = new MutableLiveData<>();
							if(client.isInited()) {
								boolean isPro = client.isPro();
								proLiveData.setValue(isPro);
							}
							return proLiveData;
						}), false));
	}

	public List<Deal> getActiveDeals() {
		return deals;
	}

	@NonNull
	public LiveData<List<Deal>> getEligibleDeals() {
		// Expiry is compared with the time of each emission, so a deal that expires later stays
		// listed until activeDeals emits again. Example: a deal expiring yesterday, or one already
		// claimed by name, is left out.
		return Transformations.map(activeDeals, deals -> {
			ArrayList<Deal> eligibleDeals = new ArrayList<>();
			Date now = new Date();
			for (Deal deal : deals) {
				final Date expiration = deal.expiresAt;
				if (expiration != null && expiration.after(now) && !client.hasClaimed(deal.name))
					eligibleDeals.add(deal);
			}
			return eligibleDeals;
		});
	}

	/**
	 * Linear search of the cached deals. A null name or no match returns null, and with duplicate
	 * names the first one wins.
	 */
	public Deal getDealByName(final String dealName) {
		if (dealName == null)
			return null;
		for (Deal deal : deals) {
			if (dealName.equals(deal.name))
				return deal;
		}
		return null;
	}

	public static ProductTier getTierById(final int productTierId) {
		if(getInstance() == null) return null;
		// Reads only the last delivered value, so this returns null before the billing lookup has
		// posted a list, or when no tier has the id.
		List<ProductTier> tiers = getInstance().productTiers.getValue();
		if(tiers == null) return null;
		for (ProductTier tier : tiers) {
			if(tier.id == productTierId)
				return tier;
		}
		return null;
	}

	/**
	 * Unlike getEligibleDeals, this checks only that the deal exists and has not been claimed, not
	 * its expiry.
	 */
	public boolean isUserEligible(@NonNull String dealName) {
		Deal deal = getDealByName(dealName);
		return (deal != null && !client.hasClaimed(deal.name));
	}

	public static Client getClient() {
		return getInstance().client;
	}

	/**
	 * Hands out the shared instance for any requested class, creating it with the factory's
	 * application if init has not run.
	 */
	public static class ClientVMFactory implements ViewModelProvider.Factory {
		private final Application application;

		public ClientVMFactory(@NonNull Context context) {
			application = TentaUtils.requireApplication(context);
		}

		@NonNull
		@Override
		public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
			if (instance == null)
				instance = new ClientVM(application);
			return (T)instance;
		}
	}
}
