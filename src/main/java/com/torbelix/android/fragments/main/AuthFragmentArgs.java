/*
 * Stores the auth screen's navigation arguments in a map keyed by their bundle key names, reads
 * them from a Bundle and writes them back. fromBundle requires "authpage" and fills every other
 * key with a default (false, null or -1), so every getter works on its result. Builder starts from
 * an authpage or a copy of other args and stores only what is set; toBundle writes the same
 * defaults for keys the map lacks. equals compares key presence and values, while hashCode and
 * toString read the values through the getters.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AuthFragmentArgs implements NavArgs {
  /**
   * The raw map mixes Boolean, Integer and String values. Getters cast and unbox them, so reading
   * an absent boolean or int key throws NullPointerException.
   */
  private final HashMap arguments = new HashMap();

  private AuthFragmentArgs() {
  }

  private AuthFragmentArgs(HashMap argumentsMap) {
    // The builder's map is copied, so later setter calls on the builder do not change args that
    // were already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AuthFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AuthFragmentArgs __result = new AuthFragmentArgs();
    bundle.setClassLoader(AuthFragmentArgs.class.getClassLoader());
    // Each optional key falls back to a default when absent, so the map always holds all seven
    // keys after fromBundle.
    if (bundle.containsKey("force_refetch_arguments")) {
      boolean forceRefetchArguments = bundle.getBoolean("force_refetch_arguments");
      __result.arguments.put("force_refetch_arguments", forceRefetchArguments);
    } else {
      __result.arguments.put("force_refetch_arguments", false);
    }
    // authpage is the only required key; a bundle without it throws IllegalArgumentException.
    if (bundle.containsKey("authpage")) {
      int authpage;
      authpage = bundle.getInt("authpage");
      __result.arguments.put("authpage", authpage);
    } else {
      throw new IllegalArgumentException("Required argument \"authpage\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("email_address")) {
      String emailAddress;
      emailAddress = bundle.getString("email_address");
      __result.arguments.put("email_address", emailAddress);
    } else {
      __result.arguments.put("email_address", null);
    }
    // -1 stands for no operation and cannot clash with an enum ordinal, since ordinals start at 0.
    if (bundle.containsKey("confirm_op")) {
      int confirmOp;
      confirmOp = bundle.getInt("confirm_op");
      __result.arguments.put("confirm_op", confirmOp);
    } else {
      __result.arguments.put("confirm_op", -1);
    }
    if (bundle.containsKey("confirmation_code")) {
      String confirmationCode;
      confirmationCode = bundle.getString("confirmation_code");
      __result.arguments.put("confirmation_code", confirmationCode);
    } else {
      __result.arguments.put("confirmation_code", null);
    }
    if (bundle.containsKey("reward_name")) {
      String rewardName;
      rewardName = bundle.getString("reward_name");
      __result.arguments.put("reward_name", rewardName);
    } else {
      __result.arguments.put("reward_name", null);
    }
    if (bundle.containsKey("rewarded_now")) {
      boolean rewardedNow;
      rewardedNow = bundle.getBoolean("rewarded_now");
      __result.arguments.put("rewarded_now", rewardedNow);
    } else {
      __result.arguments.put("rewarded_now", false);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GrazieInspection","RedundantSuppression"})
  public boolean getForceRefetchArguments() {
    // Safe on fromBundle results, which always hold the key; on Builder results it needs
    // setForceRefetchArguments to have been called.
    return (boolean) arguments.get("force_refetch_arguments");
  }

  @SuppressWarnings({"unchecked","GrazieInspection","RedundantSuppression"})
  public int getAuthpage() {
    return (int) arguments.get("authpage");
  }

  @SuppressWarnings({"unchecked","GrazieInspection","RedundantSuppression"})
  @Nullable
  public String getEmailAddress() {
    return (String) arguments.get("email_address");
  }

  @SuppressWarnings({"unchecked","GrazieInspection","RedundantSuppression"})
  public int getConfirmOp() {
    // Returns -1 when the bundle had no confirm_op, otherwise the stored AuthOp ordinal.
    return (int) arguments.get("confirm_op");
  }

  @SuppressWarnings({"unchecked","GrazieInspection","RedundantSuppression"})
  @Nullable
  public String getConfirmationCode() {
    return (String) arguments.get("confirmation_code");
  }

  @SuppressWarnings({"unchecked","GrazieInspection","RedundantSuppression"})
  @Nullable
  public String getRewardName() {
    return (String) arguments.get("reward_name");
  }

  @SuppressWarnings({"unchecked","GrazieInspection","RedundantSuppression"})
  public boolean getRewardedNow() {
    return (boolean) arguments.get("rewarded_now");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Together with fromBundle this round-trips the arguments through saved state; for example,
    // saveCurrentSetup stores this bundle and popCurrentSetup reads it back.
    Bundle __result = new Bundle();
    if (arguments.containsKey("force_refetch_arguments")) {
      boolean forceRefetchArguments = (boolean) arguments.get("force_refetch_arguments");
      __result.putBoolean("force_refetch_arguments", forceRefetchArguments);
    } else {
      __result.putBoolean("force_refetch_arguments", false);
    }
    // authpage has no default and is written only when present; Builder always sets it, so
    // toBundle output from built args passes fromBundle.
    if (arguments.containsKey("authpage")) {
      int authpage = (int) arguments.get("authpage");
      __result.putInt("authpage", authpage);
    }
    if (arguments.containsKey("email_address")) {
      String emailAddress = (String) arguments.get("email_address");
      __result.putString("email_address", emailAddress);
    } else {
      __result.putString("email_address", null);
    }
    if (arguments.containsKey("confirm_op")) {
      int confirmOp = (int) arguments.get("confirm_op");
      __result.putInt("confirm_op", confirmOp);
    } else {
      __result.putInt("confirm_op", -1);
    }
    if (arguments.containsKey("confirmation_code")) {
      String confirmationCode = (String) arguments.get("confirmation_code");
      __result.putString("confirmation_code", confirmationCode);
    } else {
      __result.putString("confirmation_code", null);
    }
    if (arguments.containsKey("reward_name")) {
      String rewardName = (String) arguments.get("reward_name");
      __result.putString("reward_name", rewardName);
    } else {
      __result.putString("reward_name", null);
    }
    if (arguments.containsKey("rewarded_now")) {
      boolean rewardedNow = (boolean) arguments.get("rewarded_now");
      __result.putBoolean("rewarded_now", rewardedNow);
    } else {
      __result.putBoolean("rewarded_now", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    // The same instance is equal at once; a null or a different class is never equal.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AuthFragmentArgs that = (AuthFragmentArgs) object;
    // Each key is checked for presence first and then for value, so a key that is present in only
    // one of the two maps makes them unequal.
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
    // String values are compared null-safely, so two nulls are equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier hash over the getter values in field order, wrapping on int overflow.
    // For example, false, authpage 2, null strings, confirmOp -1 and false give 31, 963, 29853,
    // 925442, 28688702, 889349762, and then 27569842622, which wraps to 1800038846.
    int result = 1;
    result = 31 * result + (getForceRefetchArguments() ? 1 : 0);
    result = 31 * result + getAuthpage();
    result = 31 * result + (getEmailAddress() != null ? getEmailAddress().hashCode() : 0);
    result = 31 * result + getConfirmOp();
    result = 31 * result + (getConfirmationCode() != null ? getConfirmationCode().hashCode() : 0);
    result = 31 * result + (getRewardName() != null ? getRewardName().hashCode() : 0);
    result = 31 * result + (getRewardedNow() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the getter values, so it needs every boolean and int key to be present.
    return "AuthFragmentArgs{"
        + "forceRefetchArguments=" + getForceRefetchArguments()
        + ", authpage=" + getAuthpage()
        + ", emailAddress=" + getEmailAddress()
        + ", confirmOp=" + getConfirmOp()
        + ", confirmationCode=" + getConfirmationCode()
        + ", rewardName=" + getRewardName()
        + ", rewardedNow=" + getRewardedNow()
        + "}";
  }

  /**
   * Mutable helper that collects the values before they are fixed into AuthFragmentArgs by build.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int authpage) {
      // Only authpage is put by this constructor; the other keys stay absent until a setter is
      // called.
      this.arguments.put("authpage", authpage);
    }
    public Builder(@NonNull AuthFragmentArgs original) {
      // Copies every entry of the source args, so setters then override single values.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AuthFragmentArgs build() {
      // build can be called again after further setters, and each call gives an independent copy.
      AuthFragmentArgs result = new AuthFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setForceRefetchArguments(boolean ForceRefetchArguments) {
      this.arguments.put("force_refetch_arguments", ForceRefetchArguments);
      return this;
    }

    @NonNull
    public Builder setAuthpage(int authpage) {
      this.arguments.put("authpage", authpage);
      return this;
    }

    @NonNull
    public Builder setEmailAddress(@Nullable String emailAddress) {
      this.arguments.put("email_address", emailAddress);
      return this;
    }

    @NonNull
    public Builder setConfirmOp(int confirmOp) {
      this.arguments.put("confirm_op", confirmOp);
      return this;
    }

    @NonNull
    public Builder setConfirmationCode(@Nullable String confirmationCode) {
      this.arguments.put("confirmation_code", confirmationCode);
      return this;
    }

    @NonNull
    public Builder setRewardName(@Nullable String rewardName) {
      this.arguments.put("reward_name", rewardName);
      return this;
    }

    @NonNull
    public Builder setRewardedNow(boolean rewardedNow) {
      this.arguments.put("rewarded_now", rewardedNow);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getForceRefetchArguments() {
      // Like the args getters, the builder's boolean and int getters throw NullPointerException
      // for a key that was never put.
      return (boolean) arguments.get("force_refetch_arguments");
    }

    @SuppressWarnings("unchecked")
    public int getAuthpage() {
      return (int) arguments.get("authpage");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEmailAddress() {
      return (String) arguments.get("email_address");
    }

    @SuppressWarnings("unchecked")
    public int getConfirmOp() {
      // Throws NullPointerException unless setConfirmOp was called or the builder was copied from
      // args that hold confirm_op.
      return (int) arguments.get("confirm_op");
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
      return (boolean) arguments.get("rewarded_now");
    }
  }
}
