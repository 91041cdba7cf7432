/*
 * Builds the navigation action from this page to the login page. actionPurchaseToLogin takes the
 * one required argument, the auth page. Optional setters add more values to a map and return the
 * same action, so calls can be chained before navigating. getArguments turns the map into the
 * Bundle handed to the destination and fills a default for each optional argument left unset. The
 * getters report the same defaults, so the action and its Bundle agree.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import org.chromium.content.R;

public class ProFragmentDirections {
        private ProFragmentDirections() {
        }

        @NonNull
        public static ActionPurchaseToLogin actionPurchaseToLogin(int authpage) {
            // authpage is the only argument this entry point requires; the others are optional.
            return new ActionPurchaseToLogin(authpage);
        }

        public static class ActionPurchaseToLogin implements NavDirections {
            private final HashMap arguments = new HashMap();

            @SuppressWarnings("unchecked")
            private ActionPurchaseToLogin(int authpage) {
                // authpage is always set here, so getAuthpage can unbox it without a null check,
                // and getArguments needs no else branch for it.
                this.arguments.put("authpage", authpage);
            }

            @NonNull
            @SuppressWarnings("unchecked")
            public ActionPurchaseToLogin setForceRefetchArguments(boolean forceRefetchArguments) {
                this.arguments.put("force_refetch_arguments", forceRefetchArguments);
                return this;
            }

            @NonNull
            @SuppressWarnings("unchecked")
            public ActionPurchaseToLogin setAuthpage(int authpage) {
                this.arguments.put("authpage", authpage);
                return this;
            }

            @NonNull
            @SuppressWarnings("unchecked")
            public ActionPurchaseToLogin setEmailAddress(@Nullable String emailAddress) {
                this.arguments.put("email_address", emailAddress);
                return this;
            }

            @NonNull
            @SuppressWarnings("unchecked")
            public ActionPurchaseToLogin setConfirmOp(int confirmOp) {
                this.arguments.put("confirm_op", confirmOp);
                return this;
            }

            @NonNull
            @SuppressWarnings("unchecked")
            public ActionPurchaseToLogin setConfirmationCode(@Nullable String confirmationCode) {
                this.arguments.put("confirmation_code", confirmationCode);
                return this;
            }

            @NonNull
            @SuppressWarnings("unchecked")
            public ActionPurchaseToLogin setRewardName(@Nullable String rewardName) {
                this.arguments.put("reward_name", rewardName);
                return this;
            }

            @NonNull
            @SuppressWarnings("unchecked")
            public ActionPurchaseToLogin setRewardedNow(boolean rewardedNow) {
                this.arguments.put("rewarded_now", rewardedNow);
                return this;
            }

            @Override
            @SuppressWarnings("unchecked")
            @NonNull
            public Bundle getArguments() {
                // Unset optional keys get defaults: force_refetch_arguments and rewarded_now
                // become false, confirm_op becomes -1, and the three string arguments become null.
                Bundle __result = new Bundle();
                if (arguments.containsKey("force_refetch_arguments")) {
                    // The boolean and int setters take primitives, so the stored values are never
                    // null and these unboxing casts do not fail.
                    boolean forceRefetchArguments = (boolean) arguments.get("force_refetch_arguments");
                    __result.putBoolean("force_refetch_arguments", forceRefetchArguments);
                }
                else {
                    __result.putBoolean("force_refetch_arguments", false);
                }
                if (arguments.containsKey("authpage")) {
                    int authpage = (int) arguments.get("authpage");
                    __result.putInt("authpage", authpage);
                }
                if (arguments.containsKey("email_address")) {
                    String emailAddress = (String) arguments.get("email_address");
                    __result.putString("email_address", emailAddress);
                }
                else {
                    __result.putString("email_address", null);
                }
                if (arguments.containsKey("confirm_op")) {
                    int confirmOp = (int) arguments.get("confirm_op");
                    __result.putInt("confirm_op", confirmOp);
                }
                else {
                    __result.putInt("confirm_op", -1);
                }
                if (arguments.containsKey("confirmation_code")) {
                    String confirmationCode = (String) arguments.get("confirmation_code");
                    __result.putString("confirmation_code", confirmationCode);
                }
                else {
                    __result.putString("confirmation_code", null);
                }
                if (arguments.containsKey("reward_name")) {
                    String rewardName = (String) arguments.get("reward_name");
                    __result.putString("reward_name", rewardName);
                }
                else {
                    __result.putString("reward_name", null);
                }
                if (arguments.containsKey("rewarded_now")) {
                    boolean rewardedNow = (boolean) arguments.get("rewarded_now");
                    __result.putBoolean("rewarded_now", rewardedNow);
                }
                else {
                    __result.putBoolean("rewarded_now", false);
                }
                return __result;
            }

            @Override
            @IdRes
            public int getActionId() {
                return R.id.dropdown_label_wrapper;
            }

            @SuppressWarnings("unchecked")
            public boolean getForceRefetchArguments() {
                // Getters return the same defaults as getArguments for unset keys.
                return arguments.containsKey("force_refetch_arguments") ? (boolean) arguments.get("force_refetch_arguments") : false;
            }

            @SuppressWarnings("unchecked")
            public int getAuthpage() {
                // The cast always succeeds because the constructor stores authpage.
                return (int) arguments.get("authpage");
            }

            @SuppressWarnings("unchecked")
            @Nullable
            public String getEmailAddress() {
                return (String) arguments.get("email_address");
            }

            @SuppressWarnings("unchecked")
            public int getConfirmOp() {
                return arguments.containsKey("confirm_op") ? (int) arguments.get("confirm_op") : -1;
            }

            @SuppressWarnings("unchecked")
            @Nullable
            public String getConfirmationCode() {
                return (String) arguments.get("confirmation_code");
            }

            @SuppressWarnings("unchecked")
            @Nullable
            public String getRewardName() {
                return (String) arguments.get("reward_name");
            }

            @SuppressWarnings("unchecked")
            public boolean getRewardedNow() {
                return arguments.containsKey("rewarded_now") ? (boolean) arguments.get("rewarded_now") : false;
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
                ActionPurchaseToLogin that = (ActionPurchaseToLogin) object;
                // Each argument is compared first by key presence and then by value. So an unset
                // rewarded_now differs from one explicitly set to false, even though both read
                // false.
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
                // String arguments are compared null-safely: two nulls match, and a null never
                // matches a non-null value.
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
                // getActionId returns a constant, so this check never differs between two
                // instances.
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int result = 1;
                // Folds each effective value into a 31-based hash, with int overflow wrapping.
                // Unlike equals, it ignores key presence, so an unset flag and one explicitly set
                // to false hash the same.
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
                // Prints the effective values, defaults included, not which keys were actually
                // set.
                return "ActionPurchaseToLogin(actionId=" + getActionId() + "){"
                        + "forceRefetchArguments=" + getForceRefetchArguments()
                        + ", authpage=" + getAuthpage()
                        + ", emailAddress=" + getEmailAddress()
                        + ", confirmOp=" + getConfirmOp()
                        + ", confirmationCode=" + getConfirmationCode()
                        + ", rewardName=" + getRewardName()
                        + ", rewardedNow=" + getRewardedNow()
                        + "}";
            }
        }
    }
