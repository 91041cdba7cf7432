/*
 * Holds the pin screen's navigation arguments in a map and converts them to and from a Bundle.
 * pin_origin defaults to nav_main, action is required and non-null, and reason may be null.
 * fromBundle validates the values and fills in defaults, toBundle writes them back, and Builder
 * either copies an instance's map or starts from an action before building a new instance. equals
 * compares key presence as well as values.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.torbelix.android.core.R;

import java.util.HashMap;

@SuppressWarnings("all")
public class PincodeFragmentArgs implements NavArgs
{
    /**
     * Keyed by the bundle key strings; values are Integer for pin_origin, and String or null for
     * action and reason.
     */
    private final HashMap arguments = new HashMap();

    private PincodeFragmentArgs()
    {
    }

    @SuppressWarnings("unchecked")
    private PincodeFragmentArgs(HashMap argumentsMap)
    {
        // Copying the map means later changes through a builder do not alter instances that were
        // already built.
        this.arguments.putAll(argumentsMap);
    }

    public static PincodeFragmentArgs fromBundle(Bundle bundle)
    {
        PincodeFragmentArgs __result = new PincodeFragmentArgs();
        // The class loader is set before reading so that bundle values unparcel with this app's
        // classes.
        bundle.setClassLoader(PincodeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("pin_origin"))
        {
            int pinOrigin;
            pinOrigin = bundle.getInt("pin_origin");
            __result.arguments.put("pin_origin", pinOrigin);
        } else
        {
            // A missing pin_origin is stored as nav_main, so instances made by fromBundle always
            // contain the key.
            __result.arguments.put("pin_origin", R.id.nav_main);
        }
        if (bundle.containsKey("action"))
        {
            String action;
            action = bundle.getString("action");
            if (action == null)
            {
                // An action key holding null is rejected just like a missing one, so getAction
                // never returns null for instances made here.
                throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("action", action);
        } else
        {
            throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("reason"))
        {
            String reason;
            reason = bundle.getString("reason");
            __result.arguments.put("reason", reason);
        } else
        {
            // Reason is stored explicitly as null, so the key is present whether or not the bundle
            // carried it.
            __result.arguments.put("reason", null);
        }
        return __result;
    }

    public int getPinOrigin()
    {
        // Falls back to nav_main for builder-made instances that never set an origin.
        return this.arguments.containsKey("pin_origin") ? (int) this.arguments.get("pin_origin") : R.id.nav_main;
    }

    public String getAction()
    {
        return (String) this.arguments.get("action");
    }

    @SuppressWarnings("unchecked")
    public String getReason()
    {
        return (String) this.arguments.get("reason");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle()
    {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("pin_origin"))
        {
            int pinOrigin = (int) this.arguments.get("pin_origin");
            __result.putInt("pin_origin", pinOrigin);
        } else
        {
            __result.putInt("pin_origin", R.id.nav_main);
        }
        // Action is written only when present; instances from fromBundle or Builder(String) always
        // have it.
        if (this.arguments.containsKey("action"))
        {
            String action = (String) this.arguments.get("action");
            __result.putString("action", action);
        }
        if (this.arguments.containsKey("reason"))
        {
            String reason = (String) this.arguments.get("reason");
            __result.putString("reason", reason);
        } else
        {
            // Reason is written even when null, so the returned bundle always contains the key.
            __result.putString("reason", null);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        //noinspection SimplifiableIfStatement
        if (object == null || getClass() != object.getClass())
        {
            return false;
        }

        PincodeFragmentArgs that = (PincodeFragmentArgs) object;

        // Key presence is compared, so an instance without a reason key differs from one whose
        // reason is null, although both getters return null and the hash codes match.
        if (this.arguments.containsKey("pin_origin") != that.arguments.containsKey("pin_origin"))
        {
            return false;
        }
        if (getPinOrigin() != that.getPinOrigin())
        {
            return false;
        }
        if (this.arguments.containsKey("action") != that.arguments.containsKey("action"))
        {
            return false;
        }
        if (getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null)
        {
            return false;
        }
        if (this.arguments.containsKey("reason") != that.arguments.containsKey("reason"))
        {
            return false;
        }
        return getReason() != null ? getReason().equals(that.getReason()) : that.getReason() == null;
    }

    @Override
    public int hashCode()
    {
        int result = 1;
        // Example: origin 5 with action and reason null gives 31+5=36, then 36*31=1116, then
        // 1116*31=34596.
        result = 31 * result + getPinOrigin();
        result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
        result = 31 * result + (getReason() != null ? getReason().hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "PincodeFragmentArgs{"
                + "pinOrigin=" + getPinOrigin()
                + ", action=" + getAction()
                + ", reason=" + getReason()
                + "}";
    }

    public static class Builder
    {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(PincodeFragmentArgs original)
        {
            // Copies the original's entries, so setters on the builder leave the original
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        /**
         * Only action is set here; pin_origin and reason stay absent until they are set, and
         * getPinOrigin then reports nav_main.
         */
        public Builder(String action)
        {
            if (action == null)
            {
                throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("action", action);
        }

        public PincodeFragmentArgs build()
        {
            // The constructor copies the map, so the builder can keep changing without affecting
            // the built instance.
            PincodeFragmentArgs result = new PincodeFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setPinOrigin(int pinOrigin)
        {
            this.arguments.put("pin_origin", pinOrigin);
            return this;
        }

        @NonNull
        public Builder setAction(@NonNull String action)
        {
            if (action == null)
            {
                throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("action", action);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setReason(String reason)
        {
            this.arguments.put("reason", reason);
            return this;
        }

        public int getPinOrigin()
        {
            return this.arguments.containsKey("pin_origin") ? (int) this.arguments.get("pin_origin") : R.id.nav_main;
        }

        @NonNull
        public String getAction()
        {
            return (String) this.arguments.get("action");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getReason()
        {
            return (String) this.arguments.get("reason");
        }
    }
}
