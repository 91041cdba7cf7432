/*
 * Shows the upgrade page, where the user picks a monthly or yearly subscription tier and starts a
 * store purchase. The tier list comes from ClientVM's live data. A background sync job is queued
 * when the cache is due for a refresh or when a list arrives that does not hold exactly four
 * tiers. The page has two modes, the paid offer and the trial offer. The mode and the chosen
 * billing frequency live in a saved-state view model, so they survive recreation, and getTier uses
 * both to pick the product. A purchase goes through the billing helper, whose callback records
 * analytics and then sends the user either to login or to the account page.
 */
package com.torbelix.android.fragments.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.torbelix.android.activities.MainActivity;
import com.torbelix.android.client.listeners.PurchaseCallback;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.client.model.IPurchase;
import com.torbelix.android.client.model.PlanType;
import com.torbelix.android.client.model.ProductTier;
import com.torbelix.android.client.model.Store;
import com.torbelix.android.client.model.billing.BillingHelper;
import com.torbelix.android.components.behavior.StickingBottomViewBehavior;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.auth.AuthPage;
import com.torbelix.android.jobs.BackgroundJobManager;
import com.torbelix.android.jobs.ProductSyncJob;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.utils.UIUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProFragment extends AMainFragment {

    public static final String KEY_INSTANT_PURCHASE = "Tenta.Key.Purchase.Product";

    /**
     * Wrapper for handling the fragment's back-stack hierarchy.
     */
    private final BackPressedCallback backPressedCallback = new BackPressedCallback();
    /**
     * Hold the decision for trial/paid product which survives activity state change.
     */
    private ProFragmentSavedState savedStateVM;
    /**
     * Billing service.
     */
    private BillingHelper billingHelper;
    /**
     * In-app Store for managing purchases and interactions with the application-specific store.
     */
    protected final Store store = Store.GOOGLE;
    /**
     * Purchase callback.
     * <p>
     * Records purchase analytics and routes the user after an in-app purchase.
     *
     * @see PurchaseCallback
     */
    private final SubscriptionCallback subscriptionCallback = new SubscriptionCallback();
    //
    // Data members
    //
    /**
     * Product tiers representing available price tiers for products.
     *
     * @see ProductTier
     */
    private final ArrayList<ProductTier> tiers = new ArrayList<>();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        Context context = requireContext();

        // An immediate product sync is queued before the base class runs when the cached tiers are
        // due for a refresh. The billing helper created below is the one onPurchaseClick later
        // uses.
        if(ProductSyncJob.shouldRefreshTiersCache(context)) {
            ProductSyncJob job = ProductSyncJob.instant();
            BackgroundJobManager.enqueue(job);
        }

        super.onCreate(savedInstanceState);

        // Start recording upsell funnel flow
        AnalyticsManager.record(IT.UPSELL_START.create());

        // Init billing service
        billingHelper = store.getHelper(requireContext(), success -> {});
    }

    /**
     * The callback is bound to the view lifecycle owner, so it is removed when the view is
     * destroyed and registered again on each view creation. While enabled, it turns every back
     * press into close().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wire back-pressed handlers
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull final View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        Context ctx = requireContext();

        // The holder is looked up only once per fragment instance. When the view is rebuilt for
        // the same instance, the existing holder is reused, and with it the trial flag and the
        // billing frequency.
        if(savedStateVM == null) {
            // Keep trial/paid product decision
            savedStateVM = getVMProvider(new SavedStateViewModelFactory(AppVM.getApp(), this, savedInstanceState))
                    .get(ProFragmentSavedState.class);
        }

        CoordinatorLayout coordinator = root.findViewById(R.id.coordinator);
        View tierHolder = root.findViewById(R.id.tier_holder);
        RadioGroup rg = root.findViewById(R.id.tier_group);

        //
        // Coordinator component config
        //
        if(tierHolder != null) {
            // The tier holder is optional in the layout. When present, it gets a behavior that
            // sticks it to the bottom relative to the content barrier, and the radio group gets
            // the bottom-bar elevation only while stuck, otherwise 0.
            StickingBottomViewBehavior behavior = new StickingBottomViewBehavior(R.id.content_barrier);
            behavior.setStuckCallback(isStuck -> {
                rg.setElevation(isStuck ? getResources().getDimensionPixelSize(R.dimen.pro_bottombar_elevation) : 0);
            });
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) tierHolder.getLayoutParams();
            layoutParams.setBehavior(behavior);
            // The holder is positioned once after the first layout with real bounds, because the
            // behavior needs measured views.
            refreshCoordinator(coordinator);
        }

        // A restored trial mode is reapplied without animation. Otherwise the header follows the
        // choice stored for the onramp CARE page.
        if(savedStateVM.isTrial()) {
            switchToTry(false);
        } else {
            OnrampTourFragment.OnrampPage thisPage = OnrampTourFragment.OnrampPage.CARE;
            int pref = thisPage.getPageChoice(ctx);

            // Choice 2 maps to the security header, 1 to speed, and any other value to privacy.
            int plan = pref == 2 ? R.string.pro_header_upgrade_security :
                    pref == 1 ? R.string.pro_header_upgrade_speed : R.string.pro_header_upgrade_privacy;

            ((TextView) root.findViewById(R.id.title_header)).setText(plan);
            ((TextView) root.findViewById(R.id.pro_explanation)).setText(R.string.pro_explanation_buy);
        }

        //
        // Event configs
        //
        ClientVM.getInstance().proLiveData.observe(getViewLifecycleOwner(), pro -> {
            // The page pops back to main whenever the observed pro flag is true, including the
            // first delivery when the user is already pro.
            if(pro) {
                // Back to main page
                popBackStack(R.id.nav_main, false);
            }
        });

        root.findViewById(R.id.btn_close).setOnClickListener(v -> {
            AnalyticsManager.record(IT.UPSELL_CLOSE.create());
            navigateUp();
        });

        // Only the monthly button maps to 1; any other checked id stores 12. The tier logged is
        // the one matching the new frequency and the current mode, with the literal "null" when it
        // has no SKU.
        rg.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.tier_monthly) {
                savedStateVM.selectBillingFrequency(1);
            } else {
                savedStateVM.selectBillingFrequency(12);
            }
            ProductTier tier = getSelectedTier();
            if(tier!=null) {
                AnalyticsManager.record(IT.UPSELL_TIERSELECTION.create().add("tier_sku", tier.providerSku == null ? "null" : tier.providerSku));
            }
        });

        final Observer<List<ProductTier>> observeTiers = productTiers -> {
            // Exactly four tiers are expected. A null list or any other count queues a fresh sync
            // and leaves the previous tiers and UI untouched until a valid list arrives.
            if(productTiers == null || productTiers.size() != 4) {
                // Refresh tiers
                ProductSyncJob job = ProductSyncJob.instant();
                BackgroundJobManager.enqueue(job);
                return;
            }
            //
            this.tiers.clear();
            this.tiers.addAll(productTiers);
            //
            ProductTier tierMonthly = getTier(1, false);
            ProductTier tierYearly = getTier(12, false);

            if (tierMonthly != null && tierYearly != null) {
                root.findViewById(R.id.pro_button_start_trial).setEnabled(true);
                // Monthly tier
                RadioButton rbMonth = root.findViewById(R.id.tier_monthly);
                rbMonth.setEnabled(true);
                rbMonth.setText(requireContext()
                        .getString(R.string.pro_tier_price_monthly,
                                getPriceText(tierMonthly)), BufferType.SPANNABLE);
                // Yearly tier.
                RadioButton rbYear = root.findViewById(R.id.tier_yearly);
                rbYear.setEnabled(true);
                rbYear.setText(requireContext()
                        .getString(R.string.pro_tier_price_yearly,
                                getPriceText(tierYearly)), BufferType.SPANNABLE);
                // Select tier.
                ProductTier selectedTier = getSelectedTier();
                // When no tier or SKU matches the current mode and frequency, yearly is checked as
                // the fallback.
                if (selectedTier == null || selectedTier.providerSku == null) {
                    rg.check(R.id.tier_yearly); // Just a default
                } else {
                    // Otherwise the button follows the SKU: one containing "yearly" checks the
                    // yearly button, and any other checks the monthly one.
                    rg.check(selectedTier.providerSku.contains("yearly") ?
                            R.id.tier_yearly : R.id.tier_monthly);
                }
            }
        };
        // Tiers are observed with the view lifecycle, so a rebuilt view renders again from the
        // latest list.
        ClientVM.getInstance().productTiers.observe(getViewLifecycleOwner(), observeTiers);

        //
        // Trial button click intercepts.
        //
        root.findViewById(R.id.pro_button_start_trial).setOnClickListener(v -> onPurchaseClick());

        // A missing client is treated as state -1, the not-logged-in case used by the purchase
        // callback. The restore/login button is shown only then.
        int state = ClientVM.getClient() == null ? -1 : ClientVM.getClient().getState();
        View btnLogin = root.findViewById(R.id.btn_login);
        btnLogin.setVisibility(state != -1 ? View.GONE : View.VISIBLE);
        btnLogin.setOnClickListener(v -> {
            AnalyticsManager.record(IT.UPSELL_RESTORE.create());
            startLoginFlow();
        });
        // Close works in two steps. From the paid offer, the first tap switches to the trial offer
        // with an animation. From the trial offer, it records the close, clears the saved state
        // and leaves.
        root.findViewById(R.id.btn_close).setOnClickListener(v -> {
            if(!savedStateVM.isTrial()) {
                // Set start trial flag.
                switchToTry(true);
            } else {
                // Close purchase page.
                close();
            }
        });

        //
        // Policies and disclaimer source text
        //
        UIUtils.linkify((TextView) root.findViewById(R.id.pro_disclaimer),
                (widget, linkSpan) -> {
                    String url = linkSpan.getURL();
                    // Links without a URL are ignored. Any URL that does not contain "privacy" is
                    // logged as the EULA.
                    if (url == null) {
                        return;
                    }
                    // Analytics
                    if (url.contains("privacy")) {
                        AnalyticsManager.record(IT.UPSELL_PRIVACYPOLICY.create());
                    } else {
                        AnalyticsManager.record(IT.UPSELL_EULA.create());
                    }
                    // Push disclaimer URL to main content.
                    getMainContentViewModel().proposeContent(0L, url);
                    // Return to browsing activity.
                    popBackStack(R.id.nav_main, false);
                });
    }

    /**
     * Resolves the product from the saved frequency (12 if none was chosen) and the current mode.
     * Returns null until tiers have loaded, or when no tier matches.
     */
    private ProductTier getSelectedTier() {
        ProductTier tier = getTier(savedStateVM.getSelectedBillingFrequency(), savedStateVM.isTrial());
        return tier;
    }

    private ProductTier getTier(int frequency, boolean trial) {
        if(this.tiers.isEmpty()) return null;
        for(ProductTier t : this.tiers) {
            // A tier matches when its billing frequency equals the requested one and its SKU
            // contains "buynow" exactly when a non-trial tier is wanted. For example, frequency 12
            // with trial false needs a yearly tier whose SKU contains "buynow". Null entries and
            // null SKUs are skipped, and the first match wins.
            if(t != null && t.providerSku != null && t.billFrequency == frequency && trial == !t.providerSku.contains("buynow"))
                return t;
        }

        return null;
    }

    /**
     * Make an observer for the bottom panel so we can help it animate correctly
     *
     * @param coordinator The coordinator layout we are working with
     */
    private void refreshCoordinator(final CoordinatorLayout coordinator) {
        // Make a layout change listener.
        coordinator.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself only after a layout with positive height and a
                // ConstraintLayout tier holder; until then it runs on every layout change.
                // Exceptions are swallowed, and one thrown before the removal leaves the listener
                // attached.
                try {
                    if (view instanceof CoordinatorLayout) {
                        View tierHolder = view.findViewById(R.id.tier_holder);
                        if (tierHolder instanceof ConstraintLayout && (bottom - top) > 0) {
                            CoordinatorLayout co = (CoordinatorLayout) view;
                            CoordinatorLayout.LayoutParams layoutParams =
                                    (CoordinatorLayout.LayoutParams) tierHolder.getLayoutParams();
                            if (layoutParams.getBehavior() instanceof StickingBottomViewBehavior) {
                                ((StickingBottomViewBehavior) layoutParams.getBehavior()).position(co, tierHolder);
                            }
                            co.removeOnLayoutChangeListener(this);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Create a text representation of the price of a product
     *
     * @param tier The tier of the product we want to display.
     * @return A string saying how much the product costs for its given duration.
     */
    private String getPriceText(final ProductTier tier) {
        // Formats with the app's locale and the tier's currency, at most two decimals. For
        // example, 4.999 in USD under a US English locale gives "$5.00". An unknown currency code
        // makes Currency.getInstance throw IllegalArgumentException.
        final NumberFormat nform =
                NumberFormat.getCurrencyInstance(TentaUtils.getApplicationLocale(requireContext()));
        nform.setMaximumFractionDigits(2);
        nform.setCurrency(Currency.getInstance(tier.currencyCode));
        return nform.format(tier.billingPrice);
    }

    private void close() {
        AnalyticsManager.record(IT.UPSELL_CLOSE.create());
        // Clearing before leaving means the next visit starts on the paid offer with the yearly
        // default.
        savedStateVM.clear();
        navigateUp();
    }

    /**
     * Swaps the header, explanation and button texts to the trial copy and shows the trial content
     * instead of the buy content. With animate set, this runs as a 200 ms auto transition. Setting
     * the trial flag changes which tiers getSelectedTier returns, and the coordinator is
     * positioned again because the visible content changed.
     */
    private void switchToTry(boolean animate) {
        ViewGroup root = (ViewGroup) requireView();
        if(animate) {
            TransitionManager.beginDelayedTransition(root, new AutoTransition().setDuration(200));
        }
        ((TextView) root.findViewById(R.id.title_header)).setText(R.string.pro_header_upgrade_try);
        ((TextView) root.findViewById(R.id.pro_explanation)).setText(R.string.pro_explanation_try);
        ((Button) root.findViewById(R.id.pro_button_start_trial)).setText(R.string.pro_button_start_trial);
        root.findViewById(R.id.content_buy).setVisibility(View.GONE);
        root.findViewById(R.id.content_try).setVisibility(View.VISIBLE);
        // Init trial flag
        savedStateVM.startTrial();
        // Refresh coordinator layout
        refreshCoordinator(root.findViewById(R.id.coordinator));
    }

    private void startLoginFlow() {
        // Opens the auth flow on its login page, passed as the enum ordinal.
        navigate(ProFragmentDirections.actionPurchaseToLogin(AuthPage.OP_LOGIN.ordinal()));
    }

    private void goToMyAccount() {
        Context ctx = requireContext();
        Intent startMain = new Intent(ctx, MainActivity.class);
        // Starts the main activity with a deep link to the account settings, built from the
        // current link scheme, plus a "page" extra.
        startMain.setData(Uri.parse(LinkManager.current().deeplinkScheme + "://settings/myaccount"));
        startMain.putExtra("page", "myaccount");
        requireActivity().startActivity(startMain);
    }

    /**
     * Purchase click handler.
     */
    public void onPurchaseClick() {
        // Does nothing until a tier matching the current mode and frequency exists. Only tiers
        // whose provider is "google.play" reach the billing helper; any other provider shows an
        // error dialog naming it.
        ProductTier tier = getSelectedTier();
        if (tier == null) {
            return;
        }
        // Store product check
        if (!"google.play".equals(tier.provider)) {
            String msg = getString(R.string.dlg_body_purchase_error, tier.provider);
            new AlertDialog.Builder(requireContext(), R.style.TentaTheme_Dialog)
                    .setTitle(R.string.dlg_title_purchase_error)
                    .setMessage(msg)
                    .setPositiveButton(R.string.got_it, null)
                    .show();
            return;
        }
        // Initialize purchase flow.
        AnalyticsManager.record(IT.UPSELL_SUBSCRIPTION_START.create());
        billingHelper.launchPurchaseFlow(requireActivity(),
                billingHelper.ITEM_TYPE_SUBS,
                tier.providerSku,
                null,
                subscriptionCallback);
    }

    @Override
    public int getCurrentDestinationId() {
        return R.id.nav_pro;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fr_pro;
    }

    /**
     * Purchase callback.
     * <p>
     * Records purchase analytics and routes the user to login or to the account page
     * once a purchase is done.
     *
     * @see PurchaseCallback
     */
    private final class SubscriptionCallback implements PurchaseCallback {
        @Override
        public void onPurchaseDone(IPurchase purchase, boolean newPurchase) {
            // Analytics part. IT.UPSELL_SUBSCRIPTION_COMPLETED or IT.UPSELL_TRIAL_COMPLETED
            boolean trialPlan;
            try {
                // An SKU that PlanType cannot parse is counted as a trial.
                trialPlan = PlanType.Helper.hasTrial(purchase.getSku());
            } catch (IllegalArgumentException unknownPlan) {
                trialPlan = true; // just in case
            }

            ProductTier tier = getTier();
            // Completion analytics are recorded only when the purchased SKU equals the currently
            // selected tier's SKU; StringUtils.equals treats two nulls as equal. Trial completions
            // carry no price details.
            if(StringUtils.equals(purchase.getSku(), tier.providerSku)) {
                AnalyticsManager.record(trialPlan ?
                        IT.UPSELL_TRIAL_COMPLETED.create() :
                        IT.UPSELL_SUBSCRIPTION_COMPLETED
                                .create()
                                .add("currency", tier.currencyCode)
                                .add("price", tier.billingPrice)
                                .add("tier_sku", tier.providerSku));
            }

            // Routing is posted to the main thread because it navigates or starts an activity.
            // Users with state -1 go to login, and all others go to their account page.
            AppExecutor.mainThread().execute(() -> {
                int state = ClientVM.getClient() == null ? -1 : ClientVM.getClient().getState();
                if(state == -1) {
                    // The user is not logged in yet. Take him/her to login page
                    // so that he/she can create an account.
                    startLoginFlow();
                } else {
                    goToMyAccount();
                }
            });
        }

        @Override
        public void onPurchaseFailed(final int result) {
        }

        @Override
        public ProductTier getTier() {
            return ProFragment.this.getSelectedTier();
        }
    }

    /**
     * Handle back-stack presses.
     *
     * @see OnBackPressedCallback
     */
    private final class BackPressedCallback extends OnBackPressedCallback {
        private BackPressedCallback() {
            // Enabled from creation, so every back press is intercepted while the callback is
            // registered.
            super(true);
        }

        @Override
        public void handleOnBackPressed() {
            ProFragment.this.close();
        }
    }

    /**
     * UI state holder for this fragment.
     * <p>
     * Takes care of persisting the things that are important for our decision on what to do when
     * we land on this page.
     */
    public static class ProFragmentSavedState extends ViewModel {
        private static final String KEY_TRIAL = "Key.ProFragment.trial";
        private static final String KEY_BILLING_FREQUENCY = "Key.ProFragment.billingFrequency";

        private final SavedStateHandle savedStateHandle;

        public ProFragmentSavedState(@NonNull final SavedStateHandle handle) {
            savedStateHandle = handle;
        }

        /**
         * Indicates whether the page was switched to the trial offer.
         *
         * @return true if the trial offer is being shown.
         */
        private boolean isTrial() {
            // False when the key was never set or has been cleared.
            return savedStateHandle.get(KEY_TRIAL) == Boolean.TRUE;
        }

        /**
         * Switch the pro page to the trial offer.
         */
        private void startTrial() {
            savedStateHandle.set(KEY_TRIAL, true);
        }

        /**
         * Get the selected billing frequency for a subscription user will
         * activate.
         *
         * @return billing frequency
         * @see ProductTier#billFrequency
         */
        private int getSelectedBillingFrequency() {
            Integer billingFreq = savedStateHandle.get(KEY_BILLING_FREQUENCY);
            if (billingFreq == null) {
                // Defaults to yearly (12) when nothing has been chosen yet.
                billingFreq = 12;
            }
            return billingFreq;
        }

        /**
         * Select billing frequency for a subscription that user will
         * activate.
         *
         * @param billingFrequency Billing frequency
         * @see ProductTier#billFrequency
         */
        private void selectBillingFrequency(int billingFrequency) {
            // The values stored by this page are 1 for monthly and 12 for yearly.
            savedStateHandle.set(KEY_BILLING_FREQUENCY, billingFrequency);
        }

        /**
         * Clear retentions.
         */
        private void clear() {
            savedStateHandle.remove(KEY_TRIAL);
            savedStateHandle.remove(KEY_BILLING_FREQUENCY);
        }
    }
}
