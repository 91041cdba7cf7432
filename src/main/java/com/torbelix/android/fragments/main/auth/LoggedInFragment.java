/*
 * Result page after login, whose theme and texts depend on the navigation arguments. A reward name
 * marks a rewarded login, and rewardedNow tells whether the reward was granted on this login or
 * earlier. All page buttons go to onClick: start browsing and go pro navigate through the host,
 * and unknown ids go to the base class.
 */
package com.torbelix.android.fragments.main.auth;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.AuthFragmentArgs;

public class LoggedInFragment extends AuthBaseFragment {

	public LoggedInFragment() {
		super(AuthPage.EV_LOGGEDIN);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.authpage_loggedin;
	}

	@Override
	protected int getThemeResource(final boolean forPro) {
		// requireArguments throws if no bundle is set. Pages created through AuthPage.getFragment
		// always get one.
		final AuthFragmentArgs args = AuthFragmentArgs.fromBundle(requireArguments());
		// rewardedNow is only consulted when the login counts as rewarded. Example: forPro false
		// with a reward name and rewardedNow true gives Rewarded; forPro true, no reward name and
		// rewardedNow false gives Pro_Loggedin; forPro false with no reward name gives
		// NotPro_Loggedin.
		final boolean rewarded = forPro || args.getRewardName() != null;
		return rewarded
			   ? args.getRewardedNow()
				 ? R.style.TentaTheme_Overlay_Auth_Rewarded
				 : R.style.TentaTheme_Overlay_Auth_Pro_Loggedin
			   : R.style.TentaTheme_Overlay_Auth_NotPro_Loggedin;
	}

	@Override
	protected void init(final @NonNull ViewGroup content, final @Nullable Bundle savedInstanceState) {
		super.init(content, savedInstanceState);

		// Every button uses this fragment as its listener, so onClick tells them apart by view id.
		content.findViewById(R.id.auth_btn_start_browsing).setOnClickListener(this);
		content.findViewById(R.id.auth_btn_go_pro).setOnClickListener(this);
		content.findViewById(R.id.btn_share_email).setOnClickListener(this);
		content.findViewById(R.id.btn_share_facebook).setOnClickListener(this);
		content.findViewById(R.id.btn_share_twitter).setOnClickListener(this);
		content.findViewById(R.id.btn_share_linkedin).setOnClickListener(this);
	}

	@Override
	protected void setupContent(final View content) {
		super.setupContent(content);
		final TextView txtTitle = content.findViewById(R.id.auth_title);
		final TextView txtBody = content.findViewById(R.id.auth_body);
		final AuthFragmentArgs args = AuthFragmentArgs.fromBundle(requireArguments());
		// Without a reward name the plain login texts are shown; otherwise rewardedNow picks "now"
		// or "already" texts.
		if(args.getRewardName() == null) {
			txtTitle.setText(R.string.auth_loggedin_title);
			txtBody.setText(R.string.auth_loggedin_body);
		} else {
			if(args.getRewardedNow()) {
				txtTitle.setText(R.string.auth_reward_2yd_title_now);
				txtBody.setText(R.string.auth_reward_2yd_body_now);
			} else {
				txtTitle.setText(R.string.auth_reward_2yd_title_already);
				txtBody.setText(R.string.auth_reward_2yd_body_already);
			}
		}
	}

	@Override
	public void onClick(final View v) {
		// Clicks are ignored while no host is stored.
		if(authListener == null)
			return;

		final int id = v.getId();
		switch(id) {
			case R.id.auth_btn_start_browsing:
				authListener.goTo(R.id.nav_main);
				break;
			case R.id.auth_btn_go_pro:
				authListener.goTo(R.id.nav_pro);
				break;
			// Share button ids are matched here, so they never reach the base class handler.
			case R.id.btn_share_email:
			case R.id.btn_share_facebook:
			case R.id.btn_share_twitter:
			case R.id.btn_share_linkedin:
				break;
			default:
				super.onClick(v);
		}

	}
}
