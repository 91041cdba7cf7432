/*
 * Builds the navigation requests for leaving the authentication screen: one goes to the home
 * screen and one to global settings. Each static factory returns a fresh request object. Its
 * setters store values in a private map under fixed string keys and return the object for
 * chaining. When navigation reads getArguments, every key is written into a new Bundle, with a
 * default for any key no setter stored, and getActionId names the action to run. equals, hashCode
 * and toString are built from the same getters, so two requests with the same action and values
 * compare equal.
 */
package com.torbelix.android.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;

import java.io.Serializable;
import java.util.HashMap;

public class AuthFragmentDirections {
    /**
     * Private constructor keeps the class a holder of static factories only.
     */
    private AuthFragmentDirections() {
    }

    @NonNull
    public static ActionAuthToHome actionAuthToHome() {
        // Returns a new request on each call, so values set on one request never carry over into
        // another.
        return new ActionAuthToHome();
    }

    @NonNull
    public static ActionAuthToGlobalsettings actionAuthToGlobalsettings() {
        return new ActionAuthToGlobalsettings();
    }

    public static class ActionAuthToHome implements NavDirections {
        /**
         * Raw map used by the setters, getters and getArguments. A key is present only after its
         * setter ran, which is how getArguments tells an unset value from a set one.
         */
        private final HashMap arguments = new HashMap();

        private ActionAuthToHome() {
        }

        @NonNull
        public ActionAuthToHome setDeepLinkIntent(Intent deepLinkIntent) {
            // A null Intent is stored as a present key with a null value. getArguments writes null
            // for both that and an unset key, but equals still tells them apart through
            // containsKey.
            this.arguments.put("deep_link_intent", deepLinkIntent);
            return this;
        }

        @NonNull
        public ActionAuthToHome setZoneId(long zoneId) {
            // The long is boxed to Long on put, and the getters unbox it back.
            this.arguments.put("zone_id", zoneId);
            return this;
        }

        @NonNull
        public ActionAuthToHome setTabId(long tabId) {
            this.arguments.put("tab_id", tabId);
            return this;
        }

        @NonNull
        public ActionAuthToHome setContentData(String contentData) {
            this.arguments.put("content_data", contentData);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("deep_link_intent")) {
                Intent deepLinkIntent = (Intent) this.arguments.get("deep_link_intent");
                // Intent implements Parcelable, so this first branch is taken and the value goes
                // in as a Parcelable. A null value also lands here, because the null check
                // short-circuits the type test.
                if (Parcelable.class.isAssignableFrom(Intent.class) || deepLinkIntent == null) {
                    bundle.putParcelable("deep_link_intent", Parcelable.class.cast(deepLinkIntent));
                } else if (Serializable.class.isAssignableFrom(Intent.class)) {
                    bundle.putSerializable("deep_link_intent", Serializable.class.cast(deepLinkIntent));
                } else {
                    throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset intent is still written, as null, so the receiving side always finds
                // the key.
                bundle.putSerializable("deep_link_intent", null);
            }
            if (this.arguments.containsKey("zone_id")) {
                bundle.putLong("zone_id", (Long) this.arguments.get("zone_id"));
            } else {
                // -1 is the default when no zone was set. For example,
                // actionAuthToHome().setTabId(3).getArguments() holds zone_id -1 and tab_id 3.
                bundle.putLong("zone_id", -1);
            }
            if (this.arguments.containsKey("tab_id")) {
                bundle.putLong("tab_id", (Long) this.arguments.get("tab_id"));
            } else {
                bundle.putLong("tab_id", -1);
            }
            if (this.arguments.containsKey("content_data")) {
                bundle.putString("content_data", (String) this.arguments.get("content_data"));
            } else {
                // Unset content data is written as a null string, keeping all four keys present in
                // every Bundle.
                bundle.putString("content_data", null);
            }
            return bundle;
        }

        @SuppressWarnings("unchecked")
        public Intent getDeepLinkIntent() {
            return (Intent) this.arguments.get("deep_link_intent");
        }

        @SuppressWarnings("unchecked")
        public long getZoneId() {
            return (Long) this.arguments.get("zone_id");
        }

        @SuppressWarnings("unchecked")
        public long getTabId() {
            return (Long) this.arguments.get("tab_id");
        }

        @SuppressWarnings("unchecked")
        public String getContentData() {
            return (String) this.arguments.get("content_data");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAuthToHome that = (ActionAuthToHome) object;
            // Two requests are equal only if each key is set on both or on neither, the set values
            // match (null-aware for the intent and the string), and both use the same action id.
            return this.arguments.containsKey("deep_link_intent") == that.arguments.containsKey("deep_link_intent") && (getDeepLinkIntent() != null ? getDeepLinkIntent().equals(that.getDeepLinkIntent()) : that.getDeepLinkIntent() == null) && this.arguments.containsKey("zone_id") == that.arguments.containsKey("zone_id") && getZoneId() == that.getZoneId() && this.arguments.containsKey("tab_id") == that.arguments.containsKey("tab_id") && getTabId() == that.getTabId() && this.arguments.containsKey("content_data") == that.arguments.containsKey("content_data") && (getContentData() != null ? getContentData().equals(that.getContentData()) : that.getContentData() == null) && getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getDeepLinkIntent() != null ? getDeepLinkIntent().hashCode() : 0);
            // Folds the 64-bit long into an int by XOR of its high and low halves, as
            // Long.hashCode does. For a zoneId of -1 the halves are all ones and the folded value
            // is 0.
            result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
            result = 31 * result + (int) (getTabId() ^ (getTabId() >>> 32));
            result = 31 * result + (getContentData() != null ? getContentData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionAuthToHome(actionId=" + getActionId() + "){" + "deepLinkIntent=" + getDeepLinkIntent() + ", zoneId=" + getZoneId() + ", tabId=" + getTabId() + ", contentData=" + getContentData() + "}";
        }

        @Override
        public int getActionId() {
            // Identifies the navigation action to perform, and the Bundle from getArguments is
            // handed to its destination.
            return R.id.action_auth_to_home;
        }
    }

    public static class ActionAuthToGlobalsettings implements NavDirections {
        /**
         * Same keyed-map scheme as the home request, here for the page name and the item to focus.
         */
        private final HashMap arguments = new HashMap();

        private ActionAuthToGlobalsettings() {
        }

        @NonNull
        public ActionAuthToGlobalsettings setPage(String page) {
            this.arguments.put("page", page);
            return this;
        }

        @NonNull
        public ActionAuthToGlobalsettings setFocusedItemId(int focusedItemId) {
            this.arguments.put("focused_item_id", focusedItemId);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("page")) {
                bundle.putString("page", (String) this.arguments.get("page"));
            } else {
                // An unset page is written as null and an unset focused item as 0, so both keys
                // always appear in the Bundle.
                bundle.putString("page", null);
            }
            if (this.arguments.containsKey("focused_item_id")) {
                bundle.putInt("focused_item_id", (Integer) this.arguments.get("focused_item_id"));
            } else {
                bundle.putInt("focused_item_id", 0);
            }
            return bundle;
        }

        @SuppressWarnings("unchecked")
        public String getPage() {
            return (String) this.arguments.get("page");
        }

        @SuppressWarnings("unchecked")
        public int getFocusedItemId() {
            return (Integer) this.arguments.get("focused_item_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAuthToGlobalsettings that = (ActionAuthToGlobalsettings) object;
            // Same rule as the home request: matching key presence, null-aware page equality,
            // equal focused id and equal action id.
            return this.arguments.containsKey("page") == that.arguments.containsKey("page") && (getPage() != null ? getPage().equals(that.getPage()) : that.getPage() == null) && this.arguments.containsKey("focused_item_id") == that.arguments.containsKey("focused_item_id") && getFocusedItemId() == that.getFocusedItemId() && getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
            // The int id is added to the running hash directly, since it needs no folding.
            result = 31 * result + getFocusedItemId();
            return 31 * result + getActionId();
        }

        @Override
        public String toString() {
            return "ActionAuthToGlobalsettings(actionId=" + getActionId() + "){" + "page=" + getPage() + ", focusedItemId=" + getFocusedItemId() + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_auth_to_globalsettings;
        }
    }
}
