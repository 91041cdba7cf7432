/*
 * Builds the navigation requests that leave the main screen, each pairing a fixed action id from
 * R.id with the arguments its destination reads. Actions without arguments are plain
 * ActionOnlyNavDirections objects. The rest are nested NavDirections classes: required values go
 * in through the constructor, optional ones through chained setters, and the values sit in a
 * private map until getArguments copies them into a new Bundle under fixed string keys, filling a
 * default for each optional key left unset. A NavDirections object is what NavController.navigate
 * accepts, so the key strings written here must match the ones the destination reads. equals and
 * hashCode are built from the stored values plus the action id.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.TabModel;
import com.torbelix.android.repo.main.models.ZoneModel;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings({"WeakerAccess", "IfCanBeSwitch"})
public class MainFragmentDirections {
    // The private constructor stops anyone from instantiating this holder; callers reach every
    // action through the static factories, and each factory call returns a new object.
    private MainFragmentDirections() {
    }

    // Builds the request for the locations screen. The zone is the only argument and it is
    // required: the constructor throws IllegalArgumentException on null, so the returned object
    // always has a "zone" entry.
    @NonNull
    public static ActionMainToLocations actionMainToLocations(@NonNull ZoneModel zone) {
        return new ActionMainToLocations(zone);
    }

    // zoneId is stored under "zone_id" at construction, so getArguments writes it on every call.
    // It has no default, and any long, including zero or a negative value, is passed through
    // unchanged.
    @NonNull
    public static ActionMainToTabs actionMainToTabs(long zoneId) {
        return new ActionMainToTabs(zoneId);
    }

    // Takes no required values. A page and a focused item id can be chained on afterwards; if they
    // are not, getArguments writes null and zero for them.
    @NonNull
    public static ActionMainToGlobalsettings actionMainToGlobalsettings() {
        return new ActionMainToGlobalsettings();
    }

    // authpage is the only required value and is stored as an int under "authpage". Every other
    // field of ActionMainToAuth is optional and gets a default in getArguments.
    @NonNull
    public static ActionMainToAuth actionMainToAuth(int authpage) {
        return new ActionMainToAuth(authpage);
    }

    // No required values. path, pickPath and pickMode start unset and reach the Bundle as null,
    // false and zero unless a setter is called first.
    @NonNull
    public static ActionMainToVault actionMainToVault() {
        return new ActionMainToVault();
    }

    // The only argument is an optional tier id set through setTierId; without it the Bundle
    // carries a null "tier_id".
    @NonNull
    public static ActionMainToPro actionMainToPro() {
        return new ActionMainToPro();
    }

    // The zone id is required. Picker mode stays false in the Bundle unless setPicker is chained
    // on the result.
    @NonNull
    public static ActionMainToBookmarks actionMainToBookmarks(long zoneId) {
        return new ActionMainToBookmarks(zoneId);
    }

    // Both values are taken up front, but zone may be null. A null zone is still stored, so the
    // Bundle gets a "zone" key with a null value and the destination finds the key either way.
    @NonNull
    public static ActionMainToZonesettings actionMainToZonesettings(long zoneId,
                                                                    @Nullable ZoneModel zone) {
        return new ActionMainToZonesettings(zoneId, zone);
    }

    // Same shape as the tabs and zone history actions: one required zone id under "zone_id", with
    // no optional arguments.
    @NonNull
    public static ActionMainToScanner actionMainToScanner(long zoneId) {
        return new ActionMainToScanner(zoneId);
    }

    // The widget id is optional. If setWidgetId is not called, getArguments writes zero under
    // "widget_id".
    @NonNull
    public static ActionMainToQuicksearchconfig actionMainToQuicksearchconfig() {
        return new ActionMainToQuicksearchconfig();
    }

    @NonNull
    public static ActionMainToZonehistory actionMainToZonehistory(long zoneId) {
        return new ActionMainToZonehistory(zoneId);
    }

    // action is required and null is refused with IllegalArgumentException. Pin origin and reason
    // are optional and default to R.id.nav_main and null in the Bundle.
    @NonNull
    public static ActionMainToPin actionMainToPin(@NonNull String action) {
        return new ActionMainToPin(action);
    }

    // Returns an ActionOnlyNavDirections that carries only the action id, so the destination
    // receives an empty argument Bundle. A new object is made on each call.
    @SuppressWarnings("SameReturnValue")
    @NonNull
    public static NavDirections actionMainToOnramptour() {
        return new ActionOnlyNavDirections(R.id.action_main_to_onramptour);
    }

    // Takes no required values. Both dialog handle resources can be overridden through setters;
    // otherwise getArguments supplies a transparent background and the logo icon.
    @NonNull
    public static ActionMainToCepConsent actionMainToCepConsent() {
        return new ActionMainToCepConsent();
    }

    // Takes no required values. Only the dialog handle icon can be changed, and it defaults to
    // R.drawable.ic_logo.
    @NonNull
    public static ActionMainToInitializing actionMainToInitializing() {
        return new ActionMainToInitializing();
    }

    // zone is required and checked for null. The tab and the two handle resources are optional and
    // can be chained on the returned object.
    @NonNull
    public static ActionMainToBrowsermenu actionMainToBrowsermenu(@NonNull ZoneModel zone) {
        return new ActionMainToBrowsermenu(zone);
    }

    // The action id is R.id.action_global_to_feedback rather than a main_to id, but the request is
    // built the same way: an argument-free ActionOnlyNavDirections.
    @NonNull
    public static NavDirections actionGlobalToFeedback() {
        return new ActionOnlyNavDirections(R.id.action_global_to_feedback);
    }

    // The request code is required. Unlike the other actions, the result holds it in a plain field
    // and has no setter to change it later.
    @NonNull
    public static ActionMainToCmPermCamera2 actionMainToCmPermCamera2(@NonNull String requestCode) {
        return new ActionMainToCmPermCamera2(requestCode);
    }

    // requestCode is required and goes to the camera permission page under "requestCode".
    public static class ActionMainToCmPermCamera2 implements NavDirections {
        /**
         * Kept in a final field instead of a map, so there is no set or unset state: the value
         * fixed at construction is the only one this object ever carries.
         */
        private final String requestCode;

        /**
         * Refuses null so that equals and hashCode, which call methods on requestCode with no null
         * guard, can count on it being non-null.
         */
        private ActionMainToCmPermCamera2(@NonNull String requestCode) {
            if (requestCode == null) {
                throw new IllegalArgumentException("Argument \"requestCode\" is marked as non-null but was passed a null value.");
            }
            this.requestCode = requestCode;
        }

        /**
         * Builds a new Bundle on every call holding the single key "requestCode". If the key
         * string is changed here, the same change is needed wherever the destination reads it.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            __outBundle.putString("requestCode", requestCode);
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_cm_perm_camera_2;
        }

        /**
         * Uses instanceof and compares only requestCode; the action id is one constant for every
         * instance, so comparing it would add nothing. Two objects built with "a" are equal, while
         * "a" and "A" are not, because String.equals is case-sensitive.
         */
        @Override
        public boolean equals(Object object) {
            return object instanceof ActionMainToCmPermCamera2
                    && requestCode.equals(((ActionMainToCmPermCamera2) object).requestCode);
        }

        /**
         * Adds the action id to 31 times the string hash. For requestCode "a", whose String hash
         * is 97, the result is 3007 plus the action id, wrapping silently if the int overflows.
         */
        @Override
        public int hashCode() {
            return 31 * requestCode.hashCode() + getActionId();
        }
    }

    public static class ActionMainToBrowsermenu implements NavDirections {
        /**
         * Holds only the arguments that were actually set, keyed by the same strings used in the
         * Bundle. Whether a key is present matters: getArguments uses it to choose between the
         * stored value and a default, and equals treats a key holding null as different from a
         * missing key. The map is raw, so every getter casts what it reads.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Storing zone here means the "zone" key exists from the start, so getArguments never
         * skips it and getZone never returns null.
         */
        private ActionMainToBrowsermenu(@NonNull ZoneModel zone) {
            if (zone == null) {
                throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
            }
            arguments.put("zone", zone);
        }

        /**
         * Repeats the constructor's null check before overwriting, so the non-null rule holds
         * after any number of setZone calls.
         */
        @NonNull
        public ActionMainToBrowsermenu setZone(@NonNull ZoneModel zone) {
            if (zone == null) {
                throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
            }
            arguments.put("zone", zone);
            return this;
        }

        /**
         * Accepts null and stores it, which creates the "tab" key. The Bundle gets a null tab
         * either way, but this instance will then no longer equal one on which setTab was never
         * called.
         */
        @NonNull
        public ActionMainToBrowsermenu setTab(@Nullable TabModel tab) {
            arguments.put("tab", tab);
            return this;
        }

        /**
         * Stores any int as given, with no check that it names a drawable. The value replaces the
         * R.drawable.ic_logo default in getArguments.
         */
        @NonNull
        public ActionMainToBrowsermenu setDialogHandleIconRes(int dialogHandleIconRes) {
            arguments.put("dialog_handle_icon_res", dialogHandleIconRes);
            return this;
        }

        /**
         * Stores any int as given, with no check that it names a color. It replaces the
         * R.color.browsermenu_handle_bg default written by getArguments.
         */
        @NonNull
        public ActionMainToBrowsermenu setDialogHandleBackgroundRes(int dialogHandleBackgroundRes) {
            arguments.put("dialog_handle_background_res", dialogHandleBackgroundRes);
            return this;
        }

        /**
         * Writes the four arguments into a new Bundle on each call. Model objects go through a
         * runtime test on their declared class: a Parcelable class uses putParcelable, otherwise a
         * Serializable class uses putSerializable, and a class that is neither makes the call
         * throw UnsupportedOperationException. Defaults for missing optional keys are applied only
         * here, never stored back into the map.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("zone")) {
                ZoneModel zone = (ZoneModel) arguments.get("zone");
                // The zone == null case takes the putParcelable branch, where Class.cast(null)
                // returns null without a type check. Here the constructor and setZone both refuse
                // null, so the result depends only on the class test.
                if (Parcelable.class.isAssignableFrom(ZoneModel.class) || zone == null) {
                    __outBundle.putParcelable("zone", (Parcelable) Parcelable.class.cast(zone));
                } else if (Serializable.class.isAssignableFrom(ZoneModel.class)) {
                    __outBundle.putSerializable("zone", (Serializable) Serializable.class.cast(zone));
                } else {
                    throw new UnsupportedOperationException(ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("tab")) {
                TabModel tab = (TabModel) arguments.get("tab");
                if (Parcelable.class.isAssignableFrom(TabModel.class) || tab == null) {
                    __outBundle.putParcelable("tab", (Parcelable) Parcelable.class.cast(tab));
                } else if (Serializable.class.isAssignableFrom(TabModel.class)) {
                    __outBundle.putSerializable("tab", (Serializable) Serializable.class.cast(tab));
                } else {
                    throw new UnsupportedOperationException(TabModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                __outBundle.putSerializable("tab", null);
            }
            if (arguments.containsKey("dialog_handle_icon_res")) {
                __outBundle.putInt("dialog_handle_icon_res", (int) arguments.get("dialog_handle_icon_res"));
            } else {
                // The fallback icon is the logo drawable, the same default used by the
                // initializing and consent actions.
                __outBundle.putInt("dialog_handle_icon_res", R.drawable.ic_logo);
            }
            if (arguments.containsKey("dialog_handle_background_res")) {
                __outBundle.putInt("dialog_handle_background_res", (int) arguments.get("dialog_handle_background_res"));
            } else {
                // The fallback background is R.color.browsermenu_handle_bg, whereas
                // ActionMainToCepConsent falls back to R.color.transparent for the same key.
                __outBundle.putInt("dialog_handle_background_res", R.color.browsermenu_handle_bg);
            }
            return __outBundle;
        }

        @NonNull
        public ZoneModel getZone() {
            return (ZoneModel) arguments.get("zone");
        }

        /**
         * Reads the map, not the Bundle, so it returns null both after setTab(null) and when no
         * tab was ever set.
         */
        @Nullable
        public TabModel getTab() {
            return (TabModel) arguments.get("tab");
        }

        @DrawableRes
        public int getDialogHandleIconRes() {
            return (int) arguments.get("dialog_handle_icon_res");
        }

        @ColorRes
        public int getDialogHandleBackgroundRes() {
            return (int) arguments.get("dialog_handle_background_res");
        }

        /**
         * Checks the class first, then for each argument whether both sides have the key and
         * whether the values match, and last the action id. Because key presence is compared, an
         * instance given setDialogHandleIconRes(R.drawable.ic_logo) does not equal one left on the
         * default, even though both produce the same Bundle.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToBrowsermenu that = (ActionMainToBrowsermenu) object;

            if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
                return false;
            }
            if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
                return false;
            }
            if (arguments.containsKey("tab") != that.arguments.containsKey("tab")) {
                return false;
            }
            if (getTab() != null ? !getTab().equals(that.getTab()) : that.getTab() != null) {
                return false;
            }
            if (arguments.containsKey("dialog_handle_icon_res") != that.arguments.containsKey("dialog_handle_icon_res")) {
                return false;
            }
            if (getDialogHandleIconRes() != that.getDialogHandleIconRes()) {
                return false;
            }
            if (arguments.containsKey("dialog_handle_background_res") != that.arguments.containsKey("dialog_handle_background_res")) {
                return false;
            }
            if (getDialogHandleBackgroundRes() != that.getDialogHandleBackgroundRes()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * Folds the values in declaration order, starting from 1 and computing result = 31 *
         * result + next each time, with a null model counting as zero. Key presence is not hashed;
         * equal objects still get equal hashes because they share both keys and values. int
         * overflow wraps silently.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
            result = 31 * result + (getTab() != null ? getTab().hashCode() : 0);
            result = 31 * result + getDialogHandleIconRes();
            result = 31 * result + getDialogHandleBackgroundRes();
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Lists the action id and all four values, which is useful for logging which request was
         * sent.
         */
        @Override
        public String toString() {
            return "ActionMainToBrowsermenu(actionId=" + getActionId() + "){" +
                    "zone=" + getZone() +
                    ", tab=" + getTab() +
                    ", dialogHandleIconRes=" + getDialogHandleIconRes() +
                    ", dialogHandleBackgroundRes=" + getDialogHandleBackgroundRes() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_browsermenu;
        }
    }

    public static class ActionMainToInitializing implements NavDirections {
        /**
         * Only one optional argument can ever be stored, so the map stays empty until
         * setDialogHandleIconRes is called.
         */
        private final HashMap arguments = new HashMap();

        private ActionMainToInitializing() {
        }

        @NonNull
        public ActionMainToInitializing setDialogHandleIconRes(int dialogHandleIconRes) {
            arguments.put("dialog_handle_icon_res", dialogHandleIconRes);
            return this;
        }

        /**
         * Writes "dialog_handle_icon_res", falling back to R.drawable.ic_logo when it was not set.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("dialog_handle_icon_res")) {
                __outBundle.putInt("dialog_handle_icon_res", (int) arguments.get("dialog_handle_icon_res"));
            } else {
                __outBundle.putInt("dialog_handle_icon_res", R.drawable.ic_logo);
            }
            return __outBundle;
        }

        @DrawableRes
        public int getDialogHandleIconRes() {
            return (int) arguments.get("dialog_handle_icon_res");
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToInitializing that = (ActionMainToInitializing) object;

            if (arguments.containsKey("dialog_handle_icon_res") != that.arguments.containsKey("dialog_handle_icon_res")) {
                return false;
            }
            if (getDialogHandleIconRes() != that.getDialogHandleIconRes()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * Starting from 1, the fold gives 31 * (31 + icon) + actionId, which is 961 + 31 * icon +
         * actionId. For example, with an icon id of 2 that comes to 1023 plus the action id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getDialogHandleIconRes();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToInitializing(actionId=" + getActionId() + "){" +
                    "dialogHandleIconRes=" + getDialogHandleIconRes() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_initializing;
        }
    }

    public static class ActionMainToCepConsent implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionMainToCepConsent() {
        }

        /**
         * Replaces the R.color.transparent default that getArguments otherwise writes under
         * "dialog_handle_background_res".
         */
        @NonNull
        public ActionMainToCepConsent setDialogHandleBackgroundRes(int dialogHandleBackgroundRes) {
            arguments.put("dialog_handle_background_res", dialogHandleBackgroundRes);
            return this;
        }

        @NonNull
        public ActionMainToCepConsent setDialogHandleIconRes(int dialogHandleIconRes) {
            arguments.put("dialog_handle_icon_res", dialogHandleIconRes);
            return this;
        }

        /**
         * Same pattern as the browser menu's two handle resources, but the background falls back
         * to R.color.transparent. Both keys are written on every call, set or not.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("dialog_handle_background_res")) {
                __outBundle.putInt("dialog_handle_background_res", (int) arguments.get("dialog_handle_background_res"));
            } else {
                __outBundle.putInt("dialog_handle_background_res", R.color.transparent);
            }
            if (arguments.containsKey("dialog_handle_icon_res")) {
                __outBundle.putInt("dialog_handle_icon_res", (int) arguments.get("dialog_handle_icon_res"));
            } else {
                __outBundle.putInt("dialog_handle_icon_res", R.drawable.ic_logo);
            }
            return __outBundle;
        }

        @ColorRes
        public int getDialogHandleBackgroundRes() {
            return (int) arguments.get("dialog_handle_background_res");
        }

        @DrawableRes
        public int getDialogHandleIconRes() {
            return (int) arguments.get("dialog_handle_icon_res");
        }

        /**
         * Checks background before icon. The order does not change the result, but each
         * key-presence test runs before its value comparison, so a set-versus-unset mismatch
         * returns false before the value is read.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToCepConsent that = (ActionMainToCepConsent) object;

            if (arguments.containsKey("dialog_handle_background_res") != that.arguments.containsKey("dialog_handle_background_res")) {
                return false;
            }
            if (getDialogHandleBackgroundRes() != that.getDialogHandleBackgroundRes()) {
                return false;
            }
            if (arguments.containsKey("dialog_handle_icon_res") != that.arguments.containsKey("dialog_handle_icon_res")) {
                return false;
            }
            if (getDialogHandleIconRes() != that.getDialogHandleIconRes()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * Hashes background first, then icon, then action id. Swapping the first two would change
         * the hash for most value pairs, because each earlier term is multiplied by 31 once more.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getDialogHandleBackgroundRes();
            result = 31 * result + getDialogHandleIconRes();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToCepConsent(actionId=" + getActionId() + "){" +
                    "dialogHandleBackgroundRes=" + getDialogHandleBackgroundRes() +
                    ", dialogHandleIconRes=" + getDialogHandleIconRes() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_cep_consent;
        }
    }

    public static class ActionMainToPin implements NavDirections {
        /**
         * Holds "action" from construction on, plus "pin_origin" and "reason" once their setters
         * have been called.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Storing the non-null action here means the "action" key is present for the whole life of
         * the object.
         */
        private ActionMainToPin(@NonNull String action) {
            if (action == null) {
                throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
            }
            arguments.put("action", action);
        }

        /**
         * Accepts an id resource and stores it as given. It replaces the R.id.nav_main default
         * that getArguments writes otherwise.
         */
        @NonNull
        public ActionMainToPin setPinOrigin(@IdRes int pinOrigin) {
            arguments.put("pin_origin", pinOrigin);
            return this;
        }

        @NonNull
        public ActionMainToPin setAction(@NonNull String action) {
            if (action == null) {
                throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
            }
            arguments.put("action", action);
            return this;
        }

        /**
         * Null is allowed and stored, creating the "reason" key. The Bundle reads the same as when
         * the setter is never called, but equals tells the two cases apart.
         */
        @NonNull
        public ActionMainToPin setReason(@Nullable String reason) {
            arguments.put("reason", reason);
            return this;
        }

        /**
         * Writes pin_origin, action and reason. action has no else branch and is written only when
         * present, which is every time, because the constructor stores it and setAction refuses
         * null. pin_origin falls back to R.id.nav_main and reason to null, so the destination
         * finds all three keys.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("pin_origin")) {
                __outBundle.putInt("pin_origin", (int) arguments.get("pin_origin"));
            } else {
                __outBundle.putInt("pin_origin", R.id.nav_main);
            }
            if (arguments.containsKey("action")) {
                __outBundle.putString("action", (String) arguments.get("action"));
            }
            if (arguments.containsKey("reason")) {
                __outBundle.putString("reason", (String) arguments.get("reason"));
            } else {
                __outBundle.putString("reason", null);
            }
            return __outBundle;
        }

        @IdRes
        public int getPinOrigin() {
            return (int) arguments.get("pin_origin");
        }

        @NonNull
        public String getAction() {
            return (String) arguments.get("action");
        }

        @Nullable
        public String getReason() {
            return (String) arguments.get("reason");
        }

        /**
         * String values are compared with a null guard because reason may hold null. Two instances
         * with the same action and no reason set are equal only if neither set pin_origin or both
         * set the same value.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToPin that = (ActionMainToPin) object;

            if (arguments.containsKey("pin_origin") != that.arguments.containsKey("pin_origin")) {
                return false;
            }
            if (getPinOrigin() != that.getPinOrigin()) {
                return false;
            }
            if (arguments.containsKey("action") != that.arguments.containsKey("action")) {
                return false;
            }
            if (getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null) {
                return false;
            }
            if (arguments.containsKey("reason") != that.arguments.containsKey("reason")) {
                return false;
            }
            if (getReason() != null ? !getReason().equals(that.getReason()) : that.getReason() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * Folds pin origin, action, reason and action id, with a null string counting as zero. For
         * example, after 1 and a pin origin P, the running value is 31 + P before the action's
         * hash is folded in.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getPinOrigin();
            result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
            result = 31 * result + (getReason() != null ? getReason().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToPin(actionId=" + getActionId() + "){" +
                    "pinOrigin=" + getPinOrigin() +
                    ", action=" + getAction() +
                    ", reason=" + getReason() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_pin;
        }
    }

    public static class ActionMainToZonehistory implements NavDirections {
        /**
         * Always holds "zone_id", written by the constructor and by setZoneId. Nothing else is
         * ever stored.
         */
        private final HashMap arguments = new HashMap();

        private ActionMainToZonehistory(long zoneId) {
            arguments.put("zone_id", zoneId);
        }

        @NonNull
        public ActionMainToZonehistory setZoneId(long zoneId) {
            arguments.put("zone_id", zoneId);
            return this;
        }

        /**
         * The containsKey test always passes, since construction stores the id, so "zone_id" is
         * always written.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("zone_id")) {
                __outBundle.putLong("zone_id", (long) arguments.get("zone_id"));
            }
            return __outBundle;
        }

        public long getZoneId() {
            return (long) arguments.get("zone_id");
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToZonehistory that = (ActionMainToZonehistory) object;

            if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
                return false;
            }
            if (getZoneId() != that.getZoneId()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * A long is folded into an int by XOR-ing its high half onto its low half. For zoneId 5
         * this gives 5, and the hash is 31 * (31 + 5) + actionId = 1116 + actionId. For zoneId
         * 4294967296 (1L << 32) the fold gives 1.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToZonehistory(actionId=" + getActionId() + "){" +
                    "zoneId=" + getZoneId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_zonehistory;
        }
    }

    public static class ActionMainToQuicksearchconfig implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionMainToQuicksearchconfig() {
        }

        /**
         * Stores any int, including zero, under "widget_id". Zero is also what getArguments writes
         * when this setter is never called.
         */
        @NonNull
        public ActionMainToQuicksearchconfig setWidgetId(int widgetId) {
            arguments.put("widget_id", widgetId);
            return this;
        }

        /**
         * Without a stored value the Bundle gets widget id 0, so the destination cannot tell an
         * explicit zero from an unset value. equals, by contrast, can tell them apart.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("widget_id")) {
                __outBundle.putInt("widget_id", (int) arguments.get("widget_id"));
            } else {
                __outBundle.putInt("widget_id", 0);
            }
            return __outBundle;
        }

        public int getWidgetId() {
            return (int) arguments.get("widget_id");
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToQuicksearchconfig that = (ActionMainToQuicksearchconfig) object;

            if (arguments.containsKey("widget_id") != that.arguments.containsKey("widget_id")) {
                return false;
            }
            if (getWidgetId() != that.getWidgetId()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * With widget id W the result is 31 * (31 + W) + actionId. For W = 3 that is 1054 plus the
         * action id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getWidgetId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToQuicksearchconfig(actionId=" + getActionId() + "){" +
                    "widgetId=" + getWidgetId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_quicksearchconfig;
        }
    }

    public static class ActionMainToScanner implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores zoneId at construction, so "zone_id" is present before any setter runs.
         */
        private ActionMainToScanner(long zoneId) {
            arguments.put("zone_id", zoneId);
        }

        @NonNull
        public ActionMainToScanner setZoneId(long zoneId) {
            arguments.put("zone_id", zoneId);
            return this;
        }

        /**
         * Writes only "zone_id". The key is always present, so the Bundle always carries it.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("zone_id")) {
                __outBundle.putLong("zone_id", (long) arguments.get("zone_id"));
            }
            return __outBundle;
        }

        public long getZoneId() {
            return (long) arguments.get("zone_id");
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToScanner that = (ActionMainToScanner) object;

            if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
                return false;
            }
            if (getZoneId() != that.getZoneId()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * Uses the same long-to-int fold as the other zone-id actions. For zoneId -1 the two
         * halves are both all ones and XOR to zero, so the hash reduces to 961 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToScanner(actionId=" + getActionId() + "){" +
                    "zoneId=" + getZoneId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_scanner;
        }
    }

    public static class ActionMainToZonesettings implements NavDirections {
        /**
         * After construction the map always holds "zone_id" and "zone", the latter possibly null;
         * "focused_item_id" appears only after setFocusedItemId.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Puts zone in the map even when it is null, so the "zone" key exists from the start and a
         * null zone is passed on rather than dropped.
         */
        private ActionMainToZonesettings(long zoneId, @Nullable ZoneModel zone) {
            arguments.put("zone_id", zoneId);
            arguments.put("zone", zone);
        }

        @NonNull
        public ActionMainToZonesettings setZoneId(long zoneId) {
            arguments.put("zone_id", zoneId);
            return this;
        }

        @NonNull
        public ActionMainToZonesettings setZone(@Nullable ZoneModel zone) {
            arguments.put("zone", zone);
            return this;
        }

        /**
         * Takes an id resource and stores it as given. The destination receives zero in its place
         * when this is never called.
         */
        @NonNull
        public ActionMainToZonesettings setFocusedItemId(@IdRes int focusedItemId) {
            arguments.put("focused_item_id", focusedItemId);
            return this;
        }

        /**
         * zone_id and zone are written because the constructor guarantees both keys.
         * focused_item_id falls back to zero. The model goes through the same Parcelable or
         * Serializable choice as the other model-carrying actions.
         */
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("zone_id")) {
                __outBundle.putLong("zone_id", (long) arguments.get("zone_id"));
            }
            if (arguments.containsKey("zone")) {
                ZoneModel zone = (ZoneModel) arguments.get("zone");
                // A null zone, which this action allows, takes the putParcelable branch with a
                // null value, so the "zone" key is written without any type test.
                if (Parcelable.class.isAssignableFrom(ZoneModel.class) || zone == null) {
                    __outBundle.putParcelable("zone", (Parcelable) Parcelable.class.cast(zone));
                } else if (Serializable.class.isAssignableFrom(ZoneModel.class)) {
                    __outBundle.putSerializable("zone", (Serializable) Serializable.class.cast(zone));
                } else {
                    throw new UnsupportedOperationException(ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("focused_item_id")) {
                __outBundle.putInt("focused_item_id", (int) arguments.get("focused_item_id"));
            } else {
                __outBundle.putInt("focused_item_id", 0);
            }
            return __outBundle;
        }

        public long getZoneId() {
            return (long) arguments.get("zone_id");
        }

        @Nullable
        public ZoneModel getZone() {
            return (ZoneModel) arguments.get("zone");
        }

        @IdRes
        public int getFocusedItemId() {
            return (int) arguments.get("focused_item_id");
        }

        /**
         * The zone comparison is null-safe: two null zones match, and a null zone never equals a
         * non-null one.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToZonesettings that = (ActionMainToZonesettings) object;

            if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
                return false;
            }
            if (getZoneId() != that.getZoneId()) {
                return false;
            }
            if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
                return false;
            }
            if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
                return false;
            }
            if (arguments.containsKey("focused_item_id") != that.arguments.containsKey("focused_item_id")) {
                return false;
            }
            if (getFocusedItemId() != that.getFocusedItemId()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * Folds the zone id with the long fold, then the zone hash (zero when null), focused item
         * id and action id. For example, with zoneId 1 the first step gives 31 + 1 = 32.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
            result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
            result = 31 * result + getFocusedItemId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToZonesettings(actionId=" + getActionId() + "){" +
                    "zoneId=" + getZoneId() +
                    ", zone=" + getZone() +
                    ", focusedItemId=" + getFocusedItemId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_zonesettings;
        }
    }

    public static class ActionMainToBookmarks implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionMainToBookmarks(long zoneId) {
            arguments.put("zone_id", zoneId);
        }

        @NonNull
        public ActionMainToBookmarks setZoneId(long zoneId) {
            arguments.put("zone_id", zoneId);
            return this;
        }

        /**
         * Stores the flag under "picker". Setting false explicitly makes the map differ from the
         * unset state, though the Bundle looks the same.
         */
        @NonNull
        public ActionMainToBookmarks setPicker(boolean picker) {
            arguments.put("picker", picker);
            return this;
        }

        /**
         * The zone id is always written. picker falls back to false, so the destination always
         * finds a boolean.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("zone_id")) {
                __outBundle.putLong("zone_id", (long) arguments.get("zone_id"));
            }
            if (arguments.containsKey("picker")) {
                __outBundle.putBoolean("picker", (boolean) arguments.get("picker"));
            } else {
                __outBundle.putBoolean("picker", false);
            }
            return __outBundle;
        }

        public long getZoneId() {
            return (long) arguments.get("zone_id");
        }

        public boolean getPicker() {
            return (boolean) arguments.get("picker");
        }

        /**
         * Because key presence is compared before values, an instance given setPicker(false) is
         * not equal to one with picker never set, even though both produce the same Bundle.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToBookmarks that = (ActionMainToBookmarks) object;

            if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
                return false;
            }
            if (getZoneId() != that.getZoneId()) {
                return false;
            }
            if (arguments.containsKey("picker") != that.arguments.containsKey("picker")) {
                return false;
            }
            if (getPicker() != that.getPicker()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * A boolean counts as 1 or 0. With zoneId 2 and picker true: 31 + 2 = 33, then 33 * 31 + 1
         * = 1024, then 1024 * 31 + actionId = 31744 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
            result = 31 * result + (getPicker() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToBookmarks(actionId=" + getActionId() + "){" +
                    "zoneId=" + getZoneId() +
                    ", picker=" + getPicker() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_bookmarks;
        }
    }

    public static class ActionMainToPro implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionMainToPro() {
        }

        /**
         * Null is accepted and stored. The Bundle then carries a null tier id, exactly as when the
         * setter is never called.
         */
        @NonNull
        public ActionMainToPro setTierId(@Nullable String tierId) {
            arguments.put("tier_id", tierId);
            return this;
        }

        /**
         * Always writes "tier_id", either the stored string or null, so the destination can read
         * the key without checking whether it exists.
         */
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("tier_id")) {
                __outBundle.putString("tier_id", (String) arguments.get("tier_id"));
            } else {
                __outBundle.putString("tier_id", null);
            }
            return __outBundle;
        }

        @Nullable
        public String getTierId() {
            return (String) arguments.get("tier_id");
        }

        /**
         * Set-versus-unset is compared before the strings, so setTierId(null) and no call at all
         * yield unequal objects that produce equal Bundles.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToPro that = (ActionMainToPro) object;

            if (arguments.containsKey("tier_id") != that.arguments.containsKey("tier_id")) {
                return false;
            }
            if (getTierId() != null ? !getTierId().equals(that.getTierId()) : that.getTierId() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getTierId() != null ? getTierId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToPro(actionId=" + getActionId() + "){" +
                    "tierId=" + getTierId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_pro;
        }
    }

    public static class ActionMainToVault implements NavDirections {
        /**
         * Keys here are "path", "pickPath" and "pickMode", in camel case unlike the snake-case
         * keys of the other actions. The destination has to read exactly these strings.
         */
        private final HashMap arguments = new HashMap();

        private ActionMainToVault() {
        }

        @NonNull
        public ActionMainToVault setPath(@Nullable String path) {
            arguments.put("path", path);
            return this;
        }

        @NonNull
        public ActionMainToVault setPickPath(boolean pickPath) {
            arguments.put("pickPath", pickPath);
            return this;
        }

        /**
         * Stores any int with no range check. Zero is both the default and a value that can be set
         * explicitly.
         */
        @NonNull
        public ActionMainToVault setPickMode(int pickMode) {
            arguments.put("pickMode", pickMode);
            return this;
        }

        /**
         * Writes all three keys on every call: path falls back to null, pickPath to false and
         * pickMode to 0, so the destination never finds one of them missing.
         */
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("path")) {
                __outBundle.putString("path", (String) arguments.get("path"));
            } else {
                __outBundle.putString("path", null);
            }
            if (arguments.containsKey("pickPath")) {
                __outBundle.putBoolean("pickPath", (boolean) arguments.get("pickPath"));
            } else {
                __outBundle.putBoolean("pickPath", false);
            }
            if (arguments.containsKey("pickMode")) {
                __outBundle.putInt("pickMode", (int) arguments.get("pickMode"));
            } else {
                __outBundle.putInt("pickMode", 0);
            }
            return __outBundle;
        }

        @Nullable
        public String getPath() {
            return (String) arguments.get("path");
        }

        public boolean getPickPath() {
            return (boolean) arguments.get("pickPath");
        }

        public int getPickMode() {
            return (int) arguments.get("pickMode");
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToVault that = (ActionMainToVault) object;

            if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
                return false;
            }
            if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
                return false;
            }
            if (arguments.containsKey("pickPath") != that.arguments.containsKey("pickPath")) {
                return false;
            }
            if (getPickPath() != that.getPickPath()) {
                return false;
            }
            if (arguments.containsKey("pickMode") != that.arguments.containsKey("pickMode")) {
                return false;
            }
            if (getPickMode() != that.getPickMode()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * Folds path (zero if null), pickPath as 1 or 0, pickMode and action id. With a null path
         * and pickPath true the running value is 31 * 31 + 1 = 962 before pickMode is added.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
            result = 31 * result + (getPickPath() ? 1 : 0);
            result = 31 * result + getPickMode();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToVault(actionId=" + getActionId() + "){" +
                    "path=" + getPath() +
                    ", pickPath=" + getPickPath() +
                    ", pickMode=" + getPickMode() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_vault;
        }
    }

    public static class ActionMainToAuth implements NavDirections {
        /**
         * Starts with only "authpage". Each of the six setters adds its own key, and getArguments
         * fills in defaults for whichever are still missing.
         */
        private final HashMap arguments = new HashMap();

        /**
         * authpage has no default in getArguments, so it is stored here to make sure the Bundle
         * always carries it.
         */
        private ActionMainToAuth(int authpage) {
            arguments.put("authpage", authpage);
        }

        /**
         * Stores the flag as given. Without it the Bundle gets false under
         * "force_refetch_arguments".
         */
        @NonNull
        public ActionMainToAuth setForceRefetchArguments(boolean forceRefetchArguments) {
            arguments.put("force_refetch_arguments", forceRefetchArguments);
            return this;
        }

        @NonNull
        public ActionMainToAuth setAuthpage(int authpage) {
            arguments.put("authpage", authpage);
            return this;
        }

        @NonNull
        public ActionMainToAuth setEmailAddress(@Nullable String emailAddress) {
            arguments.put("email_address", emailAddress);
            return this;
        }

        /**
         * Stores any int. When unset, getArguments writes -1, so a value of -1 reaches the
         * destination the same way whether it was set or left as the default.
         */
        @NonNull
        public ActionMainToAuth setConfirmOp(int confirmOp) {
            arguments.put("confirm_op", confirmOp);
            return this;
        }

        @NonNull
        public ActionMainToAuth setConfirmationCode(@Nullable String confirmationCode) {
            arguments.put("confirmation_code", confirmationCode);
            return this;
        }

        @NonNull
        public ActionMainToAuth setRewardName(@Nullable String rewardName) {
            arguments.put("reward_name", rewardName);
            return this;
        }

        @NonNull
        public ActionMainToAuth setRewardedNow(boolean rewardedNow) {
            arguments.put("rewarded_now", rewardedNow);
            return this;
        }

        /**
         * Writes seven keys in a fixed order. Every one except "authpage" has a fallback: false
         * for both booleans, null for the three strings and -1 for confirm_op. "authpage" is
         * written because the constructor always stores it.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("force_refetch_arguments")) {
                __outBundle.putBoolean("force_refetch_arguments", (boolean) arguments.get("force_refetch_arguments"));
            } else {
                __outBundle.putBoolean("force_refetch_arguments", false);
            }
            if (arguments.containsKey("authpage")) {
                __outBundle.putInt("authpage", (int) arguments.get("authpage"));
            }
            if (arguments.containsKey("email_address")) {
                __outBundle.putString("email_address", (String) arguments.get("email_address"));
            } else {
                __outBundle.putString("email_address", null);
            }
            if (arguments.containsKey("confirm_op")) {
                __outBundle.putInt("confirm_op", (int) arguments.get("confirm_op"));
            } else {
                __outBundle.putInt("confirm_op", -1);
            }
            if (arguments.containsKey("confirmation_code")) {
                __outBundle.putString("confirmation_code", (String) arguments.get("confirmation_code"));
            } else {
                __outBundle.putString("confirmation_code", null);
            }
            if (arguments.containsKey("reward_name")) {
                __outBundle.putString("reward_name", (String) arguments.get("reward_name"));
            } else {
                __outBundle.putString("reward_name", null);
            }
            if (arguments.containsKey("rewarded_now")) {
                __outBundle.putBoolean("rewarded_now", (boolean) arguments.get("rewarded_now"));
            } else {
                __outBundle.putBoolean("rewarded_now", false);
            }
            return __outBundle;
        }

        public boolean getForceRefetchArguments() {
            return (boolean) arguments.get("force_refetch_arguments");
        }

        public int getAuthpage() {
            return (int) arguments.get("authpage");
        }

        @Nullable
        public String getEmailAddress() {
            return (String) arguments.get("email_address");
        }

        public int getConfirmOp() {
            return (int) arguments.get("confirm_op");
        }

        @Nullable
        public String getConfirmationCode() {
            return (String) arguments.get("confirmation_code");
        }

        @Nullable
        public String getRewardName() {
            return (String) arguments.get("reward_name");
        }

        public boolean getRewardedNow() {
            return (boolean) arguments.get("rewarded_now");
        }

        /**
         * Walks the seven arguments in the same order as getArguments, checking key presence and
         * then value for each, with null-safe comparisons for the three strings, and finishes with
         * the action id.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToAuth that = (ActionMainToAuth) object;

            if (arguments.containsKey("force_refetch_arguments") != that.arguments.containsKey("force_refetch_arguments")) {
                return false;
            }
            if (getForceRefetchArguments() != that.getForceRefetchArguments()) {
                return false;
            }
            if (arguments.containsKey("authpage") != that.arguments.containsKey("authpage")) {
                return false;
            }
            if (getAuthpage() != that.getAuthpage()) {
                return false;
            }
            if (arguments.containsKey("email_address") != that.arguments.containsKey("email_address")) {
                return false;
            }
            if (getEmailAddress() != null ? !getEmailAddress().equals(that.getEmailAddress()) : that.getEmailAddress() != null) {
                return false;
            }
            if (arguments.containsKey("confirm_op") != that.arguments.containsKey("confirm_op")) {
                return false;
            }
            if (getConfirmOp() != that.getConfirmOp()) {
                return false;
            }
            if (arguments.containsKey("confirmation_code") != that.arguments.containsKey("confirmation_code")) {
                return false;
            }
            if (getConfirmationCode() != null ? !getConfirmationCode().equals(that.getConfirmationCode()) : that.getConfirmationCode() != null) {
                return false;
            }
            if (arguments.containsKey("reward_name") != that.arguments.containsKey("reward_name")) {
                return false;
            }
            if (getRewardName() != null ? !getRewardName().equals(that.getRewardName()) : that.getRewardName() != null) {
                return false;
            }
            if (arguments.containsKey("rewarded_now") != that.arguments.containsKey("rewarded_now")) {
                return false;
            }
            if (getRewardedNow() != that.getRewardedNow()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * Folds seven values plus the action id, booleans as 1 or 0 and null strings as 0.
         * Starting from 1 with force refetch true, the first step gives 32 before authpage is
         * folded in.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getForceRefetchArguments() ? 1 : 0);
            result = 31 * result + getAuthpage();
            result = 31 * result + (getEmailAddress() != null ? getEmailAddress().hashCode() : 0);
            result = 31 * result + getConfirmOp();
            result = 31 * result + (getConfirmationCode() != null ? getConfirmationCode().hashCode() : 0);
            result = 31 * result + (getRewardName() != null ? getRewardName().hashCode() : 0);
            result = 31 * result + (getRewardedNow() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToAuth(actionId=" + getActionId() + "){" +
                    "forceRefetchArguments=" + getForceRefetchArguments() +
                    ", authpage=" + getAuthpage() +
                    ", emailAddress=" + getEmailAddress() +
                    ", confirmOp=" + getConfirmOp() +
                    ", confirmationCode=" + getConfirmationCode() +
                    ", rewardName=" + getRewardName() +
                    ", rewardedNow=" + getRewardedNow() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_auth;
        }
    }

    public static class ActionMainToGlobalsettings implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionMainToGlobalsettings() {
        }

        /**
         * Null is accepted and stored. The Bundle then holds a null page, the same as the default.
         */
        @NonNull
        public ActionMainToGlobalsettings setPage(@Nullable String page) {
            arguments.put("page", page);
            return this;
        }

        @NonNull
        public ActionMainToGlobalsettings setFocusedItemId(@IdRes int focusedItemId) {
            arguments.put("focused_item_id", focusedItemId);
            return this;
        }

        /**
         * Writes "page", null if unset, and "focused_item_id", zero if unset, so both keys always
         * reach the destination.
         */
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("page")) {
                __outBundle.putString("page", (String) arguments.get("page"));
            } else {
                __outBundle.putString("page", null);
            }
            if (arguments.containsKey("focused_item_id")) {
                __outBundle.putInt("focused_item_id", (int) arguments.get("focused_item_id"));
            } else {
                __outBundle.putInt("focused_item_id", 0);
            }
            return __outBundle;
        }

        @Nullable
        public String getPage() {
            return (String) arguments.get("page");
        }

        @IdRes
        public int getFocusedItemId() {
            return (int) arguments.get("focused_item_id");
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToGlobalsettings that = (ActionMainToGlobalsettings) object;

            if (arguments.containsKey("page") != that.arguments.containsKey("page")) {
                return false;
            }
            if (getPage() != null ? !getPage().equals(that.getPage()) : that.getPage() != null) {
                return false;
            }
            if (arguments.containsKey("focused_item_id") != that.arguments.containsKey("focused_item_id")) {
                return false;
            }
            if (getFocusedItemId() != that.getFocusedItemId()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * With a null page and focused item F the result is 31 * (31 * 31 + F) + actionId, which
         * is 29791 + 31 * F + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
            result = 31 * result + getFocusedItemId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToGlobalsettings(actionId=" + getActionId() + "){" +
                    "page=" + getPage() +
                    ", focusedItemId=" + getFocusedItemId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_globalsettings;
        }
    }

    public static class ActionMainToTabs implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores zoneId at construction, so "zone_id" is always present and getArguments never
         * omits it.
         */
        private ActionMainToTabs(long zoneId) {
            arguments.put("zone_id", zoneId);
        }

        @NonNull
        public ActionMainToTabs setZoneId(long zoneId) {
            arguments.put("zone_id", zoneId);
            return this;
        }

        /**
         * Writes only "zone_id" as a long. The destination has to read it as a long under that
         * key.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("zone_id")) {
                __outBundle.putLong("zone_id", (long) arguments.get("zone_id"));
            }
            return __outBundle;
        }

        public long getZoneId() {
            return (long) arguments.get("zone_id");
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToTabs that = (ActionMainToTabs) object;

            if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
                return false;
            }
            if (getZoneId() != that.getZoneId()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * Uses the long-to-int fold on the zone id before adding the action id. For zoneId 7 the
         * result is 31 * 38 + actionId = 1178 + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToTabs(actionId=" + getActionId() + "){" +
                    "zoneId=" + getZoneId() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_tabs;
        }
    }

    public static class ActionMainToLocations implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Refuses null so the "zone" entry always holds a model, which the non-null getter relies
         * on.
         */
        private ActionMainToLocations(@NonNull ZoneModel zone) {
            if (zone == null) {
                throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
            }
            arguments.put("zone", zone);
        }

        @NonNull
        public ActionMainToLocations setZone(@NonNull ZoneModel zone) {
            if (zone == null) {
                throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
            }
            arguments.put("zone", zone);
            return this;
        }

        /**
         * Writes only the zone, choosing putParcelable or putSerializable from the declared class
         * at runtime. If the class is neither, the call throws UnsupportedOperationException
         * instead of returning a Bundle.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("zone")) {
                ZoneModel zone = (ZoneModel) arguments.get("zone");
                if (Parcelable.class.isAssignableFrom(ZoneModel.class) || zone == null) {
                    __outBundle.putParcelable("zone", (Parcelable) Parcelable.class.cast(zone));
                } else if (Serializable.class.isAssignableFrom(ZoneModel.class)) {
                    __outBundle.putSerializable("zone", (Serializable) Serializable.class.cast(zone));
                } else {
                    throw new UnsupportedOperationException(ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @NonNull
        public ZoneModel getZone() {
            return (ZoneModel) arguments.get("zone");
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionMainToLocations that = (ActionMainToLocations) object;

            if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
                return false;
            }
            // The null-safe form is kept, but since construction and setZone refuse null, only the
            // equals branch is reached here.
            if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * Folds the zone hash and the action id: 31 * (31 + zone.hashCode()) + actionId, so the
         * result depends on how the model defines hashCode.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMainToLocations(actionId=" + getActionId() + "){" +
                    "zone=" + getZone() +
                    "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_main_to_locations;
        }
    }
}
