/*
 * Shows the account area as a swipeable ViewPager2 with a matching TabLayout, one tab per Page
 * constant. The adapter builds each tab's fragment from the Page at that position, and the tab
 * labeler reads titles from the same enum, so fragments and labels stay in step by ordinal.
 * switchToPage jumps to a page by that same ordinal and needs the view that setupItems has already
 * wired.
 */
package com.torbelix.android.fragments.main.settings;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torbelix.android.core.R;

/**
 * Page for settings related to the user's account (including rewards).
 */

public class MyAccountFragment extends SettingsPageFragment {

    /**
     * Constant order is the tab order: createFragment, the tab labeler and switchToPage all use
     * the ordinal as the pager position, so reordering constants reorders the tabs.
     */
    enum Page {
        SETTINGS(R.layout.gspage_myaccount_settings, R.string.myaccount_settings_title),
        REWARDS(R.layout.gspage_myaccount_rewards, R.string.myaccount_rewards_title),
        HISTORY(R.layout.gspage_myaccount_history, R.string.myaccount_history_title);

        final int contentRes;
        private final int labelRes;

        /**
         * Pairs each page with a layout and a tab title; labelRes is private but still readable
         * from the outer class, because both sit in the same top-level class.
         */
        Page(final @LayoutRes int content, final @StringRes int label) {
            contentRes = content;
            labelRes = label;
        }
    }

    private static class AccountPagerAdapter extends FragmentStateAdapter {
        private static final int pageCount = 3;
        private final String[] titles = new String[pageCount];

        public AccountPagerAdapter(final @NonNull FragmentManager fragmentManager, final Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(final int position) {
            // A position is mapped back to its Page through values(), so only 0 to 2 are valid;
            // SETTINGS and any unhandled constant share the default branch.
            switch (Page.values()[position]) {
                case REWARDS: return new RewardsPage();
                case HISTORY: return new RewardHistoryPage();
                case SETTINGS: default: return new AccountSettingsPage();
            }
        }

        /**
         * The count follows the enum, so a new Page constant adds a tab on its own, but it gets an
         * AccountSettingsPage unless createFragment gains a case for it.
         */
        @Override
        public int getItemCount() { return Page.values().length; }
    }

    @Override
    @LayoutRes
    protected int getLayoutResource() { return R.layout.gspage_myaccount; }

    @Override
    void setupItems(final @NonNull View view) {
        final ViewPager2 pager = view.findViewById(R.id.pager);
        pager.setAdapter(new AccountPagerAdapter(getChildFragmentManager(), getLifecycle()));
        // A limit of 3 pages on each side covers all three pages, so once created they are kept
        // alive rather than rebuilt when the user switches tabs.
        pager.setOffscreenPageLimit(3);

        final TabLayout tabs = view.findViewById(R.id.account_tabs);
        final TabLayoutMediator.TabConfigurationStrategy labeler =
                (tab, position) -> tab.setText(Page.values()[position].labelRes);
        // Each tab's text comes from the labeler, which looks up the Page at that tab's position.
        final TabLayoutMediator layoutMediator = new TabLayoutMediator(tabs, pager, labeler);
        // attach() needs the pager to already have an adapter, so this must stay after setAdapter
        // above.
        layoutMediator.attach();
    }

    /**
     * requireView() throws if the fragment has no view yet, so this only works after setupItems
     * has run.
     */
    void switchToPage(final Page page) {
        final ViewPager2 pager = requireView().findViewById(R.id.pager);
        pager.setCurrentItem(page.ordinal());
    }

    @Override
    void updateItems() {
        // purposely empty
    }
}
