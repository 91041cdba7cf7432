/*
 * Carries the optional "tier_id" string navigation argument for this page in a map and converts it
 * to and from a Bundle. Instances come only from fromBundle or from Builder.build, because both
 * constructors are private.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ProFragmentArgs implements NavArgs {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ProFragmentArgs() {
        }

        @SuppressWarnings("unchecked")
        private ProFragmentArgs(HashMap argumentsMap) {
            this.arguments.putAll(argumentsMap);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public static ProFragmentArgs fromBundle(@NonNull Bundle bundle) {
            ProFragmentArgs __result = new ProFragmentArgs();
            bundle.setClassLoader(ProFragmentArgs.class.getClassLoader());
            // A missing key is stored as an explicit null, so every instance built by fromBundle
            // has the key present.
            if (bundle.containsKey("tier_id")) {
                String tierId;
                tierId = bundle.getString("tier_id");
                __result.arguments.put("tier_id", tierId);
            }
            else {
                __result.arguments.put("tier_id", null);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getTierId() {
            return (String) arguments.get("tier_id");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle toBundle() {
            Bundle __result = new Bundle();
            // tier_id is always written, as null when absent, so a round trip through fromBundle
            // gives back an instance with the key present.
            if (arguments.containsKey("tier_id")) {
                String tierId = (String) arguments.get("tier_id");
                __result.putString("tier_id", tierId);
            }
            else {
                __result.putString("tier_id", null);
            }
            return __result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ProFragmentArgs that = (ProFragmentArgs) object;
            // Key presence is compared as well as the value. An instance from an empty Builder
            // lacks the key and is unequal to one from fromBundle with a null tier_id, even though
            // both return null from getTierId.
            if (arguments.containsKey("tier_id") != that.arguments.containsKey("tier_id")) {
                return false;
            }
            if (getTierId() != null ? !getTierId().equals(that.getTierId()) : that.getTierId() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Depends only on the value; a null tier_id gives 31 * 1 + 0 = 31.
            result = 31 * result + (getTierId() != null ? getTierId().hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "ProFragmentArgs{"
                    + "tierId=" + getTierId()
                    + "}";
        }

        public static class Builder {
            private final HashMap arguments = new HashMap();

            public Builder() {
            }

            @SuppressWarnings("unchecked")
            public Builder(@NonNull ProFragmentArgs original) {
                this.arguments.putAll(original.arguments);
            }

            @SuppressWarnings("unchecked")
            @NonNull
            public ProFragmentArgs build() {
                ProFragmentArgs result = new ProFragmentArgs(arguments);
                return result;
            }

            @NonNull
            @SuppressWarnings("unchecked")
            public Builder setTierId(@Nullable String tierId) {
                // Passing null still records the key, which affects equals.
                this.arguments.put("tier_id", tierId);
                return this;
            }

            @SuppressWarnings("unchecked")
            @Nullable
            public String getTierId() {
                return (String) arguments.get("tier_id");
            }
        }
    }
