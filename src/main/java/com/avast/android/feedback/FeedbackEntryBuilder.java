package com.avast.android.feedback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Builder for the FeedbackEntry class. Provide more customization for your application.
 */
public class FeedbackEntryBuilder {

    // tag used for ratingBooster feedbacks
    public static final String RATING_BOOSTER_TAG = "rating_booster";

    /**
     * The five mandatory values are final and set only through the constructor. build() rejects
     * any of them that is null or empty.
     */
    public final String description;

    public final String email;

    public final String productCode;

    public final String productName;

    public final String productVersion;

    public String guid;

    public String uuid;

    public String language;

    /**
     * By default the device is a phone and the license is free unless the setters change them.
     */
    public Boolean tabletDevice = Boolean.FALSE;

    public String licenseType = LicenseType.LICENSE_FREE;

    public List orderIds;

    public List avastAccountsEmails;

    public String[] deviceGoogleAccounts;

    public String firstName;

    public String lastName;

    public final HashMap<String, String> customEntries;

    public String vpsVersion;

    public String operator;

    public String tags;

    public List activeCampaigns;

    public List featuresSet;

    public String walletKey;

    public String shepherd2ConfigVersion;

    public String machineId;

    public String preciseFlavor;

    /**
     * Create a new builder for given mandatory arguments.
     *
     * @param description    full description of the user's issue
     * @param email          user's email
     * @param productCode    product code
     * @param productName    product name
     * @param productVersion version of the product
     */
    public FeedbackEntryBuilder(String description, String email, String productCode, String productName,
                                String productVersion) {
        this.description = description;
        this.email = email;
        this.productCode = productCode;
        this.productName = productName;
        this.productVersion = productVersion;
        // Created here so addCustomEntry never needs a null check. The same map is handed to every
        // FeedbackEntry built from this builder.
        this.customEntries = new HashMap<>();
    }

    /**
     * Add a custom entry to this feedback entry. When building, it generates a new parameter in the feedback entry with
     * a given key.
     *
     * @param key   key for the entry
     * @param value value for the entry
     */
    @NonNull
    public FeedbackEntryBuilder addCustomEntry(@NonNull String key, String value) {
        // A repeated key replaces the earlier value, so each key appears at most once in the XML.
        customEntries.put(key, value);
        return this;
    }

    /**
     * Adds a tag to the feedback entry. Multiple calls add more tags, joined with ';'.
     *
     * @param tag tag to add
     * @return FeedbackEntryBuilder instance for method chaining.
     */
    public FeedbackEntryBuilder addTag(String tag) {
        // Example: "a" then "b" gives "a;b". A null or empty first tag lets the next one start
        // without a separator, and an empty tag added later leaves a trailing ";".
        if (TextUtils.isEmpty(tags)) {
            this.tags = tag;
        } else {
            this.tags = tags + ";" + tag;
        }
        return this;
    }

    /**
     * Build a feedback entry based on the provided data.
     *
     * @return Feedback entry
     */
    @NonNull
    public FeedbackEntry build() throws IllegalStateException {
        // The checks run in this order, so the exception names only the first missing field.
        // Optional fields are never validated.
        if (TextUtils.isEmpty(productCode)) {
            throw new IllegalStateException("Mandatory parameter Product code is not set.");
        }

        if (TextUtils.isEmpty(productName)) {
            throw new IllegalStateException("Mandatory parameter Product name is not set.");
        }

        if (TextUtils.isEmpty(description)) {
            throw new IllegalStateException("Mandatory parameter Description is not set.");
        }

        if (TextUtils.isEmpty(email)) {
            throw new IllegalStateException("Mandatory parameter Email is not set.");
        }

        if (TextUtils.isEmpty(productVersion)) {
            throw new IllegalStateException("Mandatory parameter Product version is not set.");
        }

        // Can be called more than once; every entry shares this builder's map and lists.
        return new FeedbackEntry(this);
    }

    public List<String> getActiveCampaigns() {
        return activeCampaigns;
    }

    public List<String> getFeaturesSet() {
        return featuresSet;
    }

    public String getShepherd2ConfigVersion() {
        return shepherd2ConfigVersion;
    }

    public String getWalletKey() {
        return walletKey;
    }

    /**
     * Stored without copying, so later changes to the caller's list appear in built entries. The
     * same applies to the other list setters.
     */
    public FeedbackEntryBuilder setActiveCampaigns(List<String> newVal) {
        activeCampaigns = newVal;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setAvastAccountsEmails(List<String> avastAmailsAccount) {
        avastAccountsEmails = avastAmailsAccount;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setDeviceGoogleAccounts(String[] deviceGoogleAccounts) {
        // Stores a copy so later changes to the caller's array do not reach the feedback. A null
        // array throws NullPointerException.
        this.deviceGoogleAccounts = Arrays.copyOf(deviceGoogleAccounts, deviceGoogleAccounts.length);
        return this;
    }

    public FeedbackEntryBuilder setFeaturesSet(List<String> newVal) {
        featuresSet = newVal;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setLanguage(String language) {
        this.language = language;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setLicenseType(@LicenseType String licenseType) {
        this.licenseType = licenseType;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setMachineId(String machineId) {
        this.machineId = machineId;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setOperator(String operator) {
        this.operator = operator;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setPreciseFlavor(String newVal) {
        preciseFlavor = newVal;
        return this;
    }

    public FeedbackEntryBuilder setShepherd2ConfigVersion(String sepherd2ConfigVersion) {
        this.shepherd2ConfigVersion = sepherd2ConfigVersion;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setTabletDevice(Boolean tabletDevice) {
        this.tabletDevice = tabletDevice;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @NonNull
    public FeedbackEntryBuilder setVpsVersion(String vpsVersion) {
        this.vpsVersion = vpsVersion;
        return this;
    }

    public FeedbackEntryBuilder setWalletKey(String walletKey) {
        this.walletKey = walletKey;
        return this;
    }

    /**
     * Defines the LicenceType for the feedback entry.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LicenseType {

        /**
         * Free type of license
         */
        String LICENSE_FREE = "free";

        /**
         * Trial type of license
         */
        String LICENSE_TRIAL = "trial";

        /**
         * Paid type of license
         */
        String LICENSE_PAID = "paid";

    }
}
