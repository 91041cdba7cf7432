/*
 * Price tier offered for purchase, built from stored server JSON, from the public constructor or
 * from a Parcel. The monthly price is fixed at construction. The struck price, saving and
 * most-popular flag are filled later by setDefaults, once the whole list is known. loadDefaultList
 * parses the stored list, and loadList lets the Google billing helper refine it and hands the
 * result to a callback. The static price helpers give the reference values that setDefaults needs.
 */
package com.torbelix.android.client.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.client.model.billing.BillingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductTier implements Parcelable {

	/**
	 * Positional arguments follow toString: type, sku, monthly price, struck price, billing price,
	 * months, saving.
	 */
	private static final String FORMAT = "[%1$s]%2$s: %3$s/mo [~%4$s~ %5$s / %6$s month, saving %7$s] ";

	public final int id;
	public final int billFrequency;
	public final float monthlyPrice;
	public final float billingPrice;
	/**
	 * Filled by setDefaults; neither is compared by equals.
	 */
	public       float saving;
	public       float strikedPrice;

	public final String  provider;
	public final String  providerSku;
	public final String  productType;
	public final String  payload;
	public final String  currencyCode;
	/**
	 * Set by setDefaults and, unlike saving and strikedPrice, compared by equals.
	 */
	public       boolean mostPopular;

	/**
	 * Held statically so the readiness callback in loadList can reach the helper after getHelper
	 * returns.
	 */
	private static BillingHelper mBillingHelper;

	private ProductTier(JSONObject json) throws JSONException {
		id = json.getInt("id");
		provider = json.getString("provider");
		providerSku = json.getString("provider_sku");
		productType = json.getString("product_type");
		payload = json.getString("payload");
		// The integer price is widened to float, so the division below is done in floating point:
		// price 120 over 12 months gives 10.0. A zero period yields Infinity, or NaN for a zero
		// price.
		billingPrice = json.getInt("price");
		billFrequency = json.getInt("period_months");
		monthlyPrice = billingPrice / billFrequency;
		// Tiers parsed from JSON always carry USD; the other constructor takes the currency as
		// given.
		currencyCode = "USD";
	}

	public ProductTier(final int id, final String provider, final String providerSku, final String productType, final String payload, float billingPrice, int billFrequency, final String currencyCode) {
		this.id = id;
		this.provider = provider;
		this.providerSku = providerSku;
		this.productType = productType;
		this.payload = payload;
		this.billingPrice = billingPrice;
		this.billFrequency = billFrequency;
		this.monthlyPrice = billingPrice / billFrequency;
		this.currencyCode = currencyCode;
	}

	private ProductTier(Parcel in) {
		id = in.readInt();
		// Fields must be read in exactly the order writeToParcel writes them, and each nullable
		// string is preceded by a presence byte.
		monthlyPrice = in.readFloat();
		billingPrice = in.readFloat();
		strikedPrice = in.readFloat();
		billFrequency = in.readInt();
		saving = in.readFloat();
		provider = in.readByte() == 1 ? in.readString() : null;
		providerSku = in.readByte() == 1 ? in.readString() : null;
		productType = in.readByte() == 1 ? in.readString() : null;
		payload = in.readByte() == 1 ? in.readString() : null;
		mostPopular = in.readByte() == 1;
		currencyCode = in.readByte() == 1 ? in.readString() : null;
	}

	public void setDefaults(final float defaultAmountPerMonth, final float minAmountPerMonth) {
		// Example: a reference price of 10 per month and a 12-month tier billed 60 give a struck
		// price of 120 and a saving of 100 - 6000 / 120 = 50. mostPopular uses exact float
		// equality, so every tier tied for the lowest monthly price is flagged.
		strikedPrice = billFrequency * defaultAmountPerMonth;
		saving = 100.0F - ((100.0F * billingPrice) / strikedPrice);
		mostPopular = minAmountPerMonth == monthlyPrice;
	}

	@Override
	public boolean equals(@Nullable final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ProductTier that = (ProductTier) o;
		return id == that.id &&
				Float.compare(that.monthlyPrice, monthlyPrice) == 0 &&
				billingPrice == that.billingPrice &&
				billFrequency == that.billFrequency &&
				mostPopular == that.mostPopular &&
				Objects.equals(provider, that.provider) &&
				Objects.equals(providerSku, that.providerSku) &&
				Objects.equals(productType, that.productType) &&
				Objects.equals(payload, that.payload) &&
				Objects.equals(currencyCode, that.currencyCode);
	}

	@Override
	public int hashCode() {
		// Hashes a subset of the fields that equals compares, so equal tiers share a hash.
		return Objects.hash(id, provider, providerSku, productType, payload);
	}

	static ArrayList<ProductTier> loadDefaultList(final String tiersJson) {
		JSONObject productJson;
		ArrayList<ProductTier> tiers = new ArrayList<>();
		// A null input gives an empty list. A parse failure stops the loop and keeps the tiers
		// parsed before it.
		if (tiersJson != null) {
			try {
				JSONArray productsJsonArray = new JSONArray(tiersJson);
				for (int i = 0; i < productsJsonArray.length(); i++) {
					productJson = productsJsonArray.getJSONObject(i);
					if (productJson != null) {
						tiers.add(new ProductTier(productJson));
					}
				}
			} catch (Exception ignored) { }
		}
		return tiers;
	}

	public static void loadList(final Context context, final List<ProductTier> defaultTiers, final BillingUtils.OnTierListLoadedCallback callback) {
		mBillingHelper = Store.GOOGLE.getHelper(context, success -> {
			// On success the helper loads the list from billing, starting from the defaults. On
			// failure the callback gets the default list unchanged.
			if (success)
				mBillingHelper.loadTierList(defaultTiers, callback);
			else
				callback.onTierListLoaded(defaultTiers); // will return the default data
		});
	}

	public static float getDefaultPrice(final List<ProductTier> tiersList) {
		// An empty list gives 0.
		float mostExpensive = 0.0f;
		for (ProductTier tier : tiersList) {
			if (tier.monthlyPrice > mostExpensive) {
				mostExpensive = tier.monthlyPrice;
			}
		}
		return mostExpensive;
	}

	public static float getMinPrice(final List<ProductTier> tiersList) {
		// An empty list gives Float.MAX_VALUE.
		float minPrice = Float.MAX_VALUE;
		for (ProductTier tier : tiersList) {
			if (tier.monthlyPrice < minPrice) {
				minPrice = tier.monthlyPrice;
			}
		}
		return minPrice;
	}

	@NonNull
	@Override
	public String toString() {
		return String.format(Locale.US, FORMAT, productType, providerSku, monthlyPrice, strikedPrice, billingPrice, billFrequency, saving);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeFloat(monthlyPrice);
		dest.writeFloat(billingPrice);
		dest.writeFloat(strikedPrice);
		dest.writeInt(billFrequency);
		dest.writeFloat(saving);
		// Each nullable string is written as a 0 or 1 presence byte, followed by the string only
		// when it is present; the Parcel constructor depends on this layout.
		dest.writeByte((byte) (provider == null ? 0 : 1));
		if (provider != null) {
			dest.writeString(provider);
		}
		dest.writeByte((byte) (providerSku == null ? 0 : 1));
		if (providerSku != null) {
			dest.writeString(providerSku);
		}
		dest.writeByte((byte) (productType == null ? 0 : 1));
		if (productType != null) {
			dest.writeString(productType);
		}
		dest.writeByte((byte) (payload == null ? 0 : 1));
		if (payload != null) {
			dest.writeString(payload);
		}
		dest.writeByte((byte) (mostPopular ? 1 : 0));
		dest.writeByte((byte) (currencyCode == null ? 0 : 1));
		if (currencyCode != null) {
			dest.writeString(currencyCode);
		}
	}

	public static final Creator<ProductTier> CREATOR = new Creator<ProductTier>() {
		@Override
		public ProductTier createFromParcel(Parcel in) {
			return new ProductTier(in);
		}

		@Override
		public ProductTier[] newArray(int size) {
			return new ProductTier[size];
		}
	};
}
