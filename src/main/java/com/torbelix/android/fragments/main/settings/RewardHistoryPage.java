/*
 * Lists the user's past and pending rewards in a RecyclerView. Each profile change triggers a
 * REWARDS request; a successful response's data.rewards array is parsed with Reward.load and
 * passed to reloadList. reloadList then shows or hides the empty-list indicator and replaces the
 * adapter's contents. The adapter keeps its own copy of the rewards, and each ViewHolder renders a
 * reward one way when pending and another way when active. Errors while fetching or binding are
 * caught and dropped, so the list or row keeps its previous state.
 */
package com.torbelix.android.fragments.main.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.client.AuthOp;
import com.torbelix.android.client.model.Profile;
import com.torbelix.android.client.model.Reward;
import com.torbelix.android.core.R;
import com.torbelix.android.jobs.AuthOpRequest;
import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class RewardHistoryPage extends AccountPage {
    /**
     * The adapter lives as long as the fragment rather than its view, so onViewCreated hands the
     * same instance to each new RecyclerView.
     */
    private final RewardHistoryAdapter adapter = new RewardHistoryAdapter();

    public RewardHistoryPage() {
        super(MyAccountFragment.Page.HISTORY);
    }

    @Override
    public void onViewCreated(final @NonNull View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView rewardList = view.findViewById(R.id.reward_list);
        rewardList.setAdapter(adapter);
    }

    @Override
    void onProfileChanged(final Profile profile) {
        super.onProfileChanged(profile);
        // Only the first response is handled; a null or unsuccessful response, or one without a
        // "data" object, leaves the list as it was.
        AuthOpRequest.of(AuthOp.REWARDS, 0L).load().onFirst(response -> {
            try {
                if (response != null && response.success()) {
                    final JSONObject data = response.result.optJSONObject("data");
                    if(data != null) {
                        reloadList(Reward.load(data.optJSONArray("rewards")));
                    }
                }
            }
            catch(final Exception e) {
                // do nothing...
            }
        });

    }

    /**
     * Replaces the shown rewards with the given list and updates the empty-state indicator.
     */
    private void reloadList(final ArrayList<Reward> rewards) {
        final View view = getView();
        // The response can arrive after the view has been destroyed; the update is then skipped
        // and the adapter keeps its old data.
        if(view == null) return;

        // The indicator is set both ways, so it hides again once a later response brings at least
        // one reward.
        view.findViewById(R.id.empty_list_indicator).setVisibility(rewards.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.refreshData(rewards);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView descView;
        private final TextView dateView;
        private final ImageView checkIcon;

        private ViewHolder(final @NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_description);
            dateView = itemView.findViewById(R.id.tv_date);
            checkIcon = itemView.findViewById(R.id.iv_icon);
        }

        /**
         * A pending reward gets a medium-colored title, the "pending" text in place of dates, and
         * no check icon. An active one gets a green title, a "start to end" interval formatted
         * with DF_PROFILE, and a visible check icon.
         */
        private void bind(final Reward reward) {
            final Context context = itemView.getContext();
            final boolean pendingReward = reward.isPending();

            titleView.setText(reward.getTitle(context));
            titleView.setTextColor(context.getResources().getColor(
                    pendingReward ? R.color.text_medium : R.color.green));
            descView.setText(reward.target);

            if(pendingReward) {
                dateView.setText(context.getString(R.string.myaccount_reward_pending));
            }
            else {
                final String startDate = TentaUtils.DF_PROFILE.format(reward.startsAt);
                final String endDate = TentaUtils.DF_PROFILE.format(reward.expiresAt);
                dateView.setText(context.getString(R.string.myaccount_reward_interval, startDate, endDate));
            }
            // Visibility and color are set in both branches because holders are recycled; a holder
            // that last showed a pending reward would otherwise keep its hidden icon.
            checkIcon.setVisibility(pendingReward ? View.GONE : View.VISIBLE);
        }
    }

    private static class RewardHistoryAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final ArrayList<Reward> rewards = new ArrayList<>();

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * do not reach the adapter; every row is then rebound.
         */
        private void refreshData(final ArrayList<Reward> rewards) {
            this.rewards.clear();
            this.rewards.addAll(rewards);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ViewHolder(inflater.inflate(R.layout.account_history_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final @NonNull ViewHolder holder, final int position) {
            // An exception while binding is swallowed, leaving that row's views as they were.
            try {
                holder.bind(rewards.get(position));
            }
            catch(final Exception e) {
                // ignore
            }
        }

        @Override
        public int getItemCount() { return rewards.size(); }
    }
}
