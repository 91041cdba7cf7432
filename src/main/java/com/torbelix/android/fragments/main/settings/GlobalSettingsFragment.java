/*
 * Global settings screen: a RecyclerView menu of SettingData rows beside a page holder that shows
 * one SettingsPageFragment at a time, while the MotionLayout moves between appbar states and a
 * pager state. A row click goes from GlobalSettingsAdapter through PageSelectedListener to
 * onPageSelected and then selectPage. selectPage either leaves by navigation or intent, or swaps
 * the child page and records its key in GlobalSettingsSavedState. The page opened at view creation
 * comes from the "page" argument or that saved state, mapped through the parallel PAGES and TITLES
 * lists.
 */
package com.torbelix.android.fragments.main.settings;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.components.widgets.settings.HeaderWidget;
import com.torbelix.android.components.widgets.settings.ISettingsWidget;
import com.torbelix.android.components.widgets.settings.ListWidget;
import com.torbelix.android.components.widgets.settings.SettingData;
import com.torbelix.android.components.widgets.settings.SettingsWidget;
import com.torbelix.android.components.widgets.settings.SwitchWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.AMainFragment;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.utils.LinkManager;
import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A fragment for the Global Management Settings.
 */
@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal", "CodeBlock2Expr"})
public class GlobalSettingsFragment extends AMainFragment {
    // These keys are used in the "page" argument and in the saved state. DEVSETTINGS is not in
    // PAGES, so getTitleForPage returns 0 for it and no page opens.
    public static final String MY_ACCOUNT = "myaccount";
    public static final String DEVICEWIDE = "devicewide";
    public static final String APPEARANCE = "appearance";
    public static final String APPWIDGETS = "appwidgets";
    public static final String SECURITY = "security";
    public static final String MEDIAVAULT = "mediavault";
    public static final String FEEDBACK = "feedback";
    public static final String ABOUT = "about";
    public static final String DEVSETTINGS = "devsettings";

    // PAGES and TITLES are parallel: each index of one pairs with the same index of the other, so
    // both must keep the same order and length, currently eight. For example, SECURITY at index 1
    // pairs with R.string.settings_security.
    private static final List<String> PAGES = new ArrayList<>(Arrays.asList(MY_ACCOUNT, SECURITY, MEDIAVAULT, APPEARANCE, APPWIDGETS, DEVICEWIDE, ABOUT, FEEDBACK));
    private static final List<Integer> TITLES = new ArrayList<>(Arrays.asList(R.string.settings_my_account, R.string.settings_security,
        R.string.settings_media_vault, R.string.settings_browser_appearance, R.string.settings_widgets, R.string.settings_dw_vpn, R.string.settings_about, R.string.settings_feedback));

    // The callback is enabled from construction, so while registered it takes every system back
    // press and routes it to onBackPressed.
    private final BackPressedCallback backPressedCallback = new BackPressedCallback();

    // Created lazily in onViewCreated and kept across view recreations of the same fragment
    // instance.
    private GlobalSettingsSavedState savedStateVM;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered with the view lifecycle owner, so the callback goes away with each view and
        // is added again for the next one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        if (savedStateVM == null) {
            savedStateVM = getVMProvider(new SavedStateViewModelFactory(AppVM.getApp(), this, savedInstanceState)).get(GlobalSettingsSavedState.class);
        }

        final MotionLayout view = (MotionLayout) requireView();
        final Context c = requireContext();

        final RecyclerView items = v.findViewById(R.id.global_page_main);
        // Each row click reaches onPageSelected with the clicked view and the SettingData bound to
        // that row.
        items.setAdapter(new GlobalSettingsAdapter(getMainMenuItems(), (clicked, item) -> {
            onPageSelected(clicked, item);
        }));

        View appBarTitle = view.findViewById(R.id.appbar_title);
        // Clicking the appbar title behaves like a back press.
        appBarTitle.setOnClickListener(this::onBackPressed);

        // When a transition ends at appbar_expanded while another transition is set, for example
        // after leaving trstate_pager, the expanded-to-collapsed transition is restored at
        // progress 0. The next move out of the expanded state then uses that transition again.
        view.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                if (currentId == R.id.appbar_expanded && motionLayout.getEndState() != R.id.appbar_collapsed) {
                    motionLayout.setTransition(R.id.appbar_expanded, R.id.appbar_collapsed);
                    motionLayout.setProgress(0);
                }
            }
        });

        GlobalSettingsFragmentArgs args = GlobalSettingsFragmentArgs.fromBundle(requireArguments());

        // An explicit page argument wins over the saved page. When the argument is null, the saved
        // key is popped, which clears it until selectPage stores a page again. Removing "page"
        // makes a later view recreation fall back to saved state instead of reopening the
        // argument's page. For example, "security" gives R.string.settings_security and opens that
        // page, while a null or unknown key gives 0 and leaves the menu showing.
        String page = args.getPage() == null ? savedStateVM.popCurrentPage() : args.getPage();
        requireArguments().remove("page");
        int title = getTitleForPage(page);
        if (title != 0) {
            selectPage(view, title, getString(title));
        }
    }

    // Lets child pages change the page by title resource. It does nothing until the view exists
    // and is a MotionLayout.
    public void turnToPage(int title) {
        View v = getView();
        if (v instanceof MotionLayout) {
            selectPage((MotionLayout) v, title, getString(title));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fr_globalsettings;
    }

    @Override
    protected int getThemeResource() {
        return R.style.TentaTheme_DarkActionBar;
    }

    // Action row titles match entries of TITLES, which is how a click's titleRes finds its page
    // key. The two header titles are not in TITLES.
    private ArrayList<SettingData<?>> getMainMenuItems() {
        final ArrayList<SettingData<?>> out = new ArrayList<>();
        out.add(new HeaderWidget.HeaderData(R.id.settings_item_userheader, R.string.user_settings_title));
        out.add(new ActionWidget.TextData(R.id.settings_item_myaccount, R.string.settings_my_account, 0, R.drawable.ic_account_profile));

        out.add(new HeaderWidget.HeaderData(R.id.settings_item_appheader, R.string.app_settings_title));
        out.add(new ActionWidget.TextData(R.id.settings_item_security, R.string.settings_security, 0, R.drawable.ic_security_privacy_center));
        out.add(new ActionWidget.TextData(R.id.settings_item_mediavault, R.string.settings_media_vault, 0, R.drawable.ic_media_vault));
        out.add(new ActionWidget.TextData(R.id.settings_item_appearance, R.string.settings_browser_appearance, 0, R.drawable.ic_appearance));
        out.add(new ActionWidget.TextData(R.id.settings_item_appwidgets, R.string.settings_widgets, 0, R.drawable.ic_widgets));
        out.add(new ActionWidget.TextData(R.id.settings_item_devicewide, R.string.settings_dw_vpn, 0, R.drawable.ic_dwvpn_settings));
        out.add(new ActionWidget.TextData(R.id.settings_item_about, R.string.settings_about, 0, R.drawable.ic_info_outline));
        out.add(new ActionWidget.TextData(R.id.settings_item_feedback, R.string.settings_feedback, 0, R.drawable.ic_help_outline));
        return out;
    }

    // Only SettingsWidget rows open pages. The item's titleRes picks the page, and the widget's
    // displayed title becomes both the fragment tag and the appbar text. Any exception while
    // opening is logged instead of propagated.
    private void onPageSelected(View clicked, SettingData<?> item) {
        if (!(clicked instanceof SettingsWidget)) {
            return;
        }
        SettingsWidget widget = (SettingsWidget) clicked;
        Context c = requireContext();
        MotionLayout root = (MotionLayout) requireView();
        try {
            selectPage(root, item.titleRes, widget.getTitle());
        } catch (Exception e) {
            Log.e("GlobalSettingsFragment", "Could not open settings page", e);
        }
    }

    // Feedback, the Pro gate for the VPN page, the media vault, widgets, About and the VPN page
    // leave this screen before any page fragment is looked up. A title with no page fragment
    // closes the open page.
    private void selectPage(MotionLayout root, int titleRes, CharSequence title) {
        if (titleRes == R.string.settings_feedback) {
            startActivity(TentaUtils.getEmailIntent(LinkManager.current().getSupportEmailAddress(), getString(R.string.contact_us_subject), getString(R.string.feedback)));
            return;
        }
        if (titleRes == R.string.settings_dw_vpn && !ClientVM.getClient().isPro()) {
            navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToPro());
            return;
        }
        if (titleRes == R.string.settings_media_vault) {
            navigate(GlobalSettingsFragmentDirections.actionGlobalsettingsToVault());
            return;
        }
        if (titleRes == R.string.settings_widgets || titleRes == R.string.settings_about || titleRes == R.string.settings_dw_vpn) {
            navigate(new ActionOnlyNavDirections(titleRes == R.string.settings_widgets ? R.id.action_global_to_appwidgets
                : titleRes == R.string.settings_about ? R.id.nav_about : R.id.action_global_to_device_wide));
            return;
        }

        // Only titles not caught by the early returns reach this point, and getInstance decides
        // whether a title has a page fragment.
        final FragmentManager fm = getChildFragmentManager();

        final SettingsPageFragment page = SettingsPageFragment.getInstance(titleRes);
        // The new page replaces any fragment in page_holder and is tagged with its displayed
        // title. getPageForTitle returns null for a title not in TITLES, which clears the saved
        // page.
        if (page != null) {
            fm.beginTransaction()
                .replace(R.id.page_holder, page, title.toString())
                .commit();
            root.transitionToState(R.id.trstate_pager);

            savedStateVM.saveCurrentPage(getPageForTitle(titleRes));

            setTitle(title);
        } else {
            // When nothing is in page_holder, this branch does nothing, so the state, saved page
            // and title are left unchanged.
            Fragment f = fm.findFragmentById(R.id.page_holder);
            if (f != null) {
                fm.beginTransaction().remove(f).commit();
                root.transitionToState(R.id.appbar_expanded);
                savedStateVM.saveCurrentPage(null);
                setTitle(getString(R.string.global_settings));
            }
        }
    }

    // Maps a title to its key by index through the parallel lists, and returns null for unknown
    // titles. For example, R.string.settings_about is at index 6, giving ABOUT.
    private String getPageForTitle(@StringRes int titleRes) {
        if (TITLES.contains(titleRes)) {
            int pos = TITLES.indexOf(titleRes);
            return PAGES.get(pos);
        }
        return null;
    }

    // Does the reverse of getPageForTitle; 0 means no page, and onViewCreated skips selectPage for
    // it. For example, "appwidgets" is at index 4, giving R.string.settings_widgets.
    private int getTitleForPage(String page) {
        if (page != null && PAGES.contains(page)) {
            int pos = PAGES.indexOf(page);
            return TITLES.get(pos);
        } else {
            return 0;
        }
    }

    private void setTitle(CharSequence title) {
        TextView titleView = requireView().findViewById(R.id.appbar_title);
        titleView.setText(title);
    }

    // The view argument is not read, so the back callback can pass null. In either appbar state no
    // page is open and the screen is popped. In any other state, such as trstate_pager, selectPage
    // is asked to close the open page with title 0 and a null title.
    private void onBackPressed(View view) {
        MotionLayout root = (MotionLayout) requireView();
        if (root.getCurrentState() == R.id.appbar_expanded || root.getCurrentState() == R.id.appbar_collapsed) {
            popBackStack();
        } else {
            selectPage(root, 0, null);
        }
    }

    @Override
    public int getCurrentDestinationId() {
        return R.id.nav_globalsettings;
    }

    /**
     * Adapter for dataitems of the page holder
     */
    private static class GlobalSettingsAdapter extends RecyclerView.Adapter<GlobalItemViewHolder> {
        final private ArrayList<SettingData<?>> data;
        final PageSelectedListener selectionListener;

        private GlobalSettingsAdapter(@NonNull ArrayList<SettingData<?>> data, @NonNull PageSelectedListener selectionListener) {
            this.data = data;
            this.selectionListener = selectionListener;
        }

        @NonNull
        @Override
        public GlobalItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            View v;
            // 0: header, 2: switch, 3: list, anything else: action
            switch (viewType) {
                case 0:
                    v = new HeaderWidget(c);
                    break;
                case 2:
                    v = new SwitchWidget(c);
                    break;
                case 3:
                    v = new ListWidget(c);
                    break;
                default:
                    v = new ActionWidget(c);
                    break;
            }
            return new GlobalItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull GlobalItemViewHolder holder, int position) {
            final SettingData<?> item = getItemAt(position);
            ((ISettingsWidget) holder.itemView).setData(item);
            // The listener is reset on every bind and captures this position's item, so a recycled
            // view reports the data it currently shows.
            holder.itemView.setOnClickListener((clicked) -> {
                selectionListener.onPageSelected(clicked, item);
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public SettingData<?> getItemAt(int position) {
            return data.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // The SettingData type picks the widget class created in onCreateViewHolder.
            return getItemAt(position).getType();
        }

        @Override
        public long getItemId(int position) {
            return getItemAt(position).id;
        }

        /**
         * Linear search by id. It returns the first match when ids repeat, and null when none
         * matches.
         */
        public SettingData<?> getItemById(int id) {
            for (SettingData<?> sd : data) {
                if (sd.id == id) {
                    return sd;
                }
            }
            return null;
        }
    }

    private static class GlobalItemViewHolder extends RecyclerView.ViewHolder {
        public GlobalItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback to respond to General Settings item selection
     */
    interface PageSelectedListener {
        void onPageSelected(View clicked, SettingData<?> item);
    }

    private final class BackPressedCallback extends OnBackPressedCallback {
        private BackPressedCallback() {
            super(true);
        }

        @Override
        public void handleOnBackPressed() {
            GlobalSettingsFragment.this.onBackPressed(null);
        }
    }

    // Holds the open page key in a SavedStateHandle, so the key outlives the view and is restored
    // through SavedStateViewModelFactory after the process is recreated.
    public static class GlobalSettingsSavedState extends ViewModel {
        private static final String KEY_CURRENTPAGE = "Key.GlobalSettings.page";
        private final SavedStateHandle savedStateHandle;

        public GlobalSettingsSavedState(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = savedStateHandle;
        }

        /**
         * Returns the stored key and removes it, so each saved value is read at most once.
         */
        @Nullable
        private String popCurrentPage() {
            return savedStateHandle.remove(KEY_CURRENTPAGE);
        }

        /**
         * Null is stored when the open page is closed.
         */
        private void saveCurrentPage(@Nullable String page) {
            savedStateHandle.set(KEY_CURRENTPAGE, page);
        }
    }
}
