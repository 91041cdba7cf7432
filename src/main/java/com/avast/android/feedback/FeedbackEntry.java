/*
 * Turns the values gathered by FeedbackEntryBuilder into an XML feedback ticket. The constructor
 * takes each builder field as is, sharing the same list, map and array references, and
 * generateFeedback writes them as child elements of a ticket root in a fixed order, replacing
 * missing optional values with N/A or a fixed message. getFeedbackInByte runs generation twice:
 * once with personal fields masked as *** for the debug log, and once unmasked for the returned
 * UTF-8 bytes. Serializer errors are logged, and whatever text was written up to that point is
 * returned.
 */
package com.avast.android.feedback;

import android.os.Build;
import android.text.TextUtils;

import com.avast.android.feedback.util.LogHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class FeedbackEntry {

    public final String productName;

    public final String productCode;

    public final String productVersion;

    public final String description;

    public final String email;

    public final String guid;

    public final String uuid;

    public final String language;

    public final String licenceType;

    /**
     * Holds the builder's own HashMap, so entries added to the builder after build() also appear
     * here; each key becomes an element name in the output.
     */
    public final HashMap<String, String> customEntries;

    public final List avastAccountsEmails;

    /**
     * Rendered with Arrays.toString, e.g. [a@x, b@y]; null or zero length yields a fixed
     * explanatory message instead.
     */
    public final String[] deviceGoogleAccounts;

    public final List orderIds;

    public final String firstName;

    public final String lastName;

    public final List activeCampaigns;

    public final String vpsVersion;

    public final String machineId;

    public final List featuresSet;

    public final String walletKey;

    public final String shepherd2ConfigVersion;

    public final String operator;

    /**
     * Boxed, yet generateFeedback unboxes it, so it must be non-null; the builder defaults it to
     * FALSE, which renders as phone.
     */
    public final Boolean tabletDevice;

    /**
     * Semicolon-joined string from the builder's addTag; when it is empty or null, the tags
     * element is left out entirely.
     */
    public final String tags;

    public final String preciseFlavor;

    /**
     * Avoids repeating the manufacturer: with manufacturer Maker and model Maker X1 it returns
     * Maker X1, and with model X1 it also returns Maker X1. The prefix check is case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /**
     * Performs no validation; FeedbackEntryBuilder.build() is where product code, name and
     * version, description and email are required to be non-empty before this runs.
     */
    public FeedbackEntry(FeedbackEntryBuilder builder) {
        description = builder.description;
        email = builder.email;
        productCode = builder.productCode;
        productName = builder.productName;
        productVersion = builder.productVersion;
        guid = builder.guid;
        uuid = builder.uuid;
        language = builder.language;
        licenceType = builder.licenseType;
        orderIds = builder.orderIds;
        avastAccountsEmails = builder.avastAccountsEmails;
        deviceGoogleAccounts = builder.deviceGoogleAccounts;
        customEntries = builder.customEntries;
        firstName = builder.firstName;
        lastName = builder.lastName;
        activeCampaigns = builder.getActiveCampaigns();
        vpsVersion = builder.vpsVersion;
        operator = builder.operator;
        tabletDevice = builder.tabletDevice;
        tags = builder.tags;
        featuresSet = builder.getFeaturesSet();
        walletKey = builder.getWalletKey();
        shepherd2ConfigVersion = builder.getShepherd2ConfigVersion();
        machineId = builder.machineId;
        preciseFlavor = builder.preciseFlavor;
    }

    /**
     * Get the xml formatted feedback entry
     *
     * @return feedback entry as UTF-8 encoded bytes
     */
    public byte[] getFeedbackInByte() {
        // Two passes over the same data: this unmasked one is returned, and the masked one below
        // only goes to the log, so masked personal values stay out of the log.
        String feedback = generateFeedback(false);
        String feedbackForLog = generateFeedback(true);
        LogHolder.getFEEDBACK().d(feedbackForLog);
        // Encoded as UTF-8 to match the encoding declared by startDocument; if generation failed,
        // the bytes hold only the partial or empty output.
        return feedback.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Method generating the feedback entry.
     *
     * @return generated feedback entry.
     */
    public String generateFeedback(boolean obfuscateFeedback) {
        final String uuid = this.uuid;
        final String guid = this.guid;
        final String vpsVersion = this.vpsVersion;
        final String language = this.language;

        // Collects output in memory; the catch below leaves it as is, so a failure partway through
        // still returns the text written up to that point.
        StringWriter writer = new StringWriter();
        try {
            XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
            serializer.setOutput(writer);
            // The second argument adds standalone="yes" to the XML declaration.
            serializer.startDocument("UTF-8", true); // mark we use UTF-8
            serializer.startTag("", "ticket");

            serializer.startTag("", "type_of_issue");
            serializer.text("Feedback");
            serializer.endTag("", "type_of_issue");

            serializer.startTag("", "language");
            // TextUtils.isEmpty treats null and empty alike, so both become N/A; the same pattern
            // covers vps_version, guid, uuid, operator, machine_id and precise_flavor.
            serializer.text(TextUtils.isEmpty(language) ? "N/A" : language);
            serializer.endTag("", "language");

            serializer.startTag("", "product_name");
            // Written without fallback; build() requires product name, code and version, along
            // with description and email, to be non-empty.
            serializer.text(productName);
            serializer.endTag("", "product_name");

            serializer.startTag("", "product_code");
            serializer.text(productCode);
            serializer.endTag("", "product_code");

            serializer.startTag("", "version");
            serializer.text(productVersion);
            serializer.endTag("", "version");

            serializer.startTag("", "vps_version");
            serializer.text(TextUtils.isEmpty(vpsVersion) ? "N/A" : vpsVersion);
            serializer.endTag("", "vps_version");

            serializer.startTag("", "guid");
            serializer.text(TextUtils.isEmpty(guid) ? "N/A" : guid);
            serializer.endTag("", "guid");

            serializer.startTag("", "uuid");
            serializer.text(TextUtils.isEmpty(uuid) ? "N/A" : uuid);
            serializer.endTag("", "uuid");

            serializer.startTag("", "license");
            serializer.text(licenceType);
            serializer.endTag("", "license");

            serializer.startTag("", "order_id");
            // Null and empty lists are treated alike; e.g. an empty list gives N/A rather than [].
            final boolean noOrderIds = orderIds == null || orderIds.isEmpty();
            serializer.text(noOrderIds ? "N/A" : orderIds.toString());
            serializer.endTag("", "order_id");

            serializer.startTag("", "platform");
            serializer.text("Android");
            serializer.endTag("", "platform");

            serializer.startTag("", "platform_version");
            serializer.text(Build.VERSION.RELEASE);
            serializer.endTag("", "platform_version");

            serializer.startTag("", "platform_build_version");
            serializer.text(Build.VERSION.INCREMENTAL);
            serializer.endTag("", "platform_build_version");

            serializer.startTag("", "device");
            serializer.text(getDeviceName());
            serializer.endTag("", "device");

            serializer.startTag("", "device_type");
            serializer.text(tabletDevice ? "tablet" : "phone");
            serializer.endTag("", "device_type");

            serializer.startTag("", "device_accounts");
            if (deviceGoogleAccounts != null && deviceGoogleAccounts.length != 0) {
                serializer.text(obfuscateFeedback ? "***" : Arrays.toString(deviceGoogleAccounts));
            } else {
                serializer.text("Device with Marshmallow or user has no google accounts");
            }
            serializer.endTag("", "device_accounts");

            serializer.startTag("", "my_avast");
            if (avastAccountsEmails == null || avastAccountsEmails.isEmpty()) {
                serializer.text("Avast account not found");
            } else {
                serializer.text(obfuscateFeedback ? "***" : avastAccountsEmails.toString());
            }
            serializer.endTag("", "my_avast");

            serializer.startTag("", "email");
            // Email is always masked in the log pass, whatever its value.
            serializer.text(obfuscateFeedback ? "***" : email);
            serializer.endTag("", "email");

            serializer.startTag("", "description");
            serializer.text(description);
            serializer.endTag("", "description");

            serializer.startTag("", "operator");
            serializer.text(TextUtils.isEmpty(operator) ? "N/A" : operator);
            serializer.endTag("", "operator");

            // Iterates a HashMap, so custom elements come out in no guaranteed order rather than
            // the order addCustomEntry was called; a repeated key keeps only its last value,
            // because HashMap.put replaces it.
            for (Map.Entry<String, String> entry: customEntries.entrySet()) {
                serializer.startTag("", entry.getKey());
                serializer.text(entry.getValue());
                serializer.endTag("", entry.getKey());
            }

            // Unlike the other elements, tags is optional: nothing is written when tags is null or
            // empty.
            if (!TextUtils.isEmpty(tags)) {
                serializer.startTag("", "tags");
                serializer.text(tags);
                serializer.endTag("", "tags");
            }

            serializer.startTag("", "first_name");
            // Masking wins over the N/A fallback, so the log shows *** even when no first name was
            // set; last_name below works the same way.
            serializer.text(obfuscateFeedback ? "***" : (TextUtils.isEmpty(firstName) ? "N/A" : firstName));
            serializer.endTag("", "first_name");

            serializer.startTag("", "last_name");
            serializer.text(obfuscateFeedback ? "***" : (TextUtils.isEmpty(lastName) ? "N/A" : lastName));
            serializer.endTag("", "last_name");

            serializer.startTag("", "machine_id");
            serializer.text(TextUtils.isEmpty(machineId) ? "N/A" : machineId);
            serializer.endTag("", "machine_id");

            serializer.startTag("", "precise_flavor");
            serializer.text(TextUtils.isEmpty(preciseFlavor) ? "N/A" : preciseFlavor);
            serializer.endTag("", "precise_flavor");

            serializer.startTag("", "features_set");
            if (featuresSet == null || featuresSet.isEmpty()) {
                serializer.text("Features set is empty or was not set.");
            } else {
                serializer.text(featuresSet.toString());
            }
            serializer.endTag("", "features_set");

            serializer.startTag("", "wallet_key");
            // Only null gives the message; an empty key is written as empty text, or as *** in the
            // log pass.
            if (walletKey == null) {
                serializer.text("Wallet key is null.");
            } else {
                serializer.text(obfuscateFeedback ? "***" : walletKey);
            }
            serializer.endTag("", "wallet_key");

            serializer.startTag("", "shepherd_2_config");
            String shepherd2ConfigValue;
            if (TextUtils.isEmpty(shepherd2ConfigVersion)) {
                shepherd2ConfigValue = "N/A";
            } else {
                shepherd2ConfigValue = shepherd2ConfigVersion;
            }
            serializer.text(shepherd2ConfigValue);
            serializer.endTag("", "shepherd_2_config");

            serializer.startTag("", "active_campaigns");
            if (activeCampaigns == null || activeCampaigns.isEmpty()) {
                serializer.text("Active campaigns are empty or was not set.");
            } else {
                serializer.text(activeCampaigns.toString());
            }
            serializer.endTag("", "active_campaigns");

            serializer.endTag("", "ticket");

            // endDocument closes any open tags and flushes to the writer, so the toString() below
            // is complete only after it has run.
            serializer.endDocument();
        } catch (IOException | XmlPullParserException e) {
            // Checked exceptions from creating the serializer and from writing are logged rather
            // than thrown, so callers always get a String back.
            LogHolder.getFEEDBACK().d(e, "Could not generate xml for feedback.");
        }

        return writer.toString();
    }
}
