/*
 * Collects an email address for login or registration. setupContent picks the title, body and
 * terms texts from the arguments and the two-year deal, and attaches an email InputWatcher. It
 * then prefills the address from the "email" argument; if that address is non-blank and the button
 * is enabled, it presses the login button after a short delay. The watcher keeps email and the
 * button's enabled state current. The button and the keyboard action both send that email to the
 * host's doLogin.
 */
package com.torbelix.android.fragments.main.auth;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.client.model.Deal;
import com.torbelix.android.core.R;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.utils.InputWatcher;
import com.torbelix.android.utils.TentaUtils;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class LoginFragment extends AuthBaseFragment implements InputWatcher.ValidityListener, TextView.OnEditorActionListener {

	private InputWatcher inputWatcher;

	private String email;

	private Button btnRegisterLogin;

	public LoginFragment() {
		super(AuthPage.OP_LOGIN);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.authpage_login;
	}

	@Override
	protected void init(final @NonNull ViewGroup content, final @Nullable Bundle savedInstanceState) {
		super.init(content, savedInstanceState);
		btnRegisterLogin = content.findViewById(R.id.auth_btn_login);
		btnRegisterLogin.setOnClickListener(v -> onLoginClicked());

		final TextInputEditText txtEmail = content.findViewById(R.id.editor);
		txtEmail.setOnEditorActionListener(this);

		// Records one login-open analytics event each time init runs.
		AnalyticsManager.record(IT.LOGIN_OPEN.create());
	}

	@Override
	protected void setupContent(final View content) {
		super.setupContent(content);
		final TextView txtTitle = content.findViewById(R.id.auth_title);
		final TextView txtBody = content.findViewById(R.id.auth_body);
		final TextView txtTos = content.findViewById(R.id.auth_tos);

		// Link movement makes links inside the body and terms texts clickable.
		txtBody.setMovementMethod(LinkMovementMethod.getInstance());
		txtTos.setMovementMethod(LinkMovementMethod.getInstance());

		final Bundle args = getArguments();
		// The "new_purchase" flag defaults to false, so missing arguments or a missing key show
		// the regular texts.
		final boolean isNonProEmailEntry = args != null && args.getBoolean("new_purchase", false);
		if(isNonProEmailEntry) {
			txtTitle.setText(R.string.auth_login_title_newpurchase);
			txtBody.setText(R.string.auth_login_body_newpurchase);
			txtTos.setText(R.string.auth_tos_pro);
		} else {
			final Deal twoyDeal = ClientVM.getInstance().getDealByName(Deal.TWOYEARSDEAL);
			// Deal texts need an attached context, an existing deal and an eligible user;
			// otherwise the default texts are shown. The deal body includes the expiry date
			// formatted with DF_PROFILE and is aligned to the start.
			if(getContext() != null && twoyDeal != null && ClientVM.getInstance().isUserEligible(Deal.TWOYEARSDEAL)) {//2YD cases
				txtTitle.setText(R.string.auth_login_title_deal_2yd);
				txtBody.setText(getString(R.string.auth_login_body_deal_2yd,
										  TentaUtils.DF_PROFILE.format(twoyDeal.expiresAt)));
				txtBody.setGravity(Gravity.START);
			} else {
				txtTitle.setText(R.string.auth_login_title_default);
				txtBody.setText(R.string.auth_login_body_default);
			}
			// Both non-purchase variants show the free terms.
			txtTos.setText(R.string.auth_tos_free);
		}

		final TextInputLayout inputLayout = content.findViewById(R.id.input_layout);
		final TextInputEditText editor = content.findViewById(R.id.editor);

		final Pattern pattern = Patterns.EMAIL_ADDRESS;
		// Null when there are no arguments or no "email" key, and setText(null) then leaves the
		// editor empty.
		final String emailAddress = getArguments() == null ? null : getArguments().getString("email");

		inputLayout.setHint(getString(R.string.auth_input_email_hint));
		// The previous watcher is detached first, so setupContent can run again without stacking
		// watchers.
		if(inputWatcher != null)
			editor.removeTextChangedListener(inputWatcher);

		inputWatcher = new InputWatcher(inputLayout,
										pattern,
										R.string.auth_input_email_error,
										R.string.auth_input_email_error).setValidityListener(this);

		editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		editor.addTextChangedListener(inputWatcher);// Must set TextWatcher before setting text, or it won't be called
		editor.setText(emailAddress);

		// Submit a prefilled address automatically after a short delay
		content.postDelayed(() -> {
			// Both checks run when the task fires, 50 ms later: a blank address or a
			// still-disabled button skips the click, leaving an invalid prefilled address in place
			// for editing.
			if(StringUtils.isNotBlank(emailAddress))
				if(btnRegisterLogin.isEnabled())
					btnRegisterLogin.performClick();
		}, 50);
	}

	private void onLoginClicked() {
		// Sends the last value the watcher reported, not the raw editor text.
		authListener.doLogin(email);
	}

	@Override
	public void onValidityChanged(final int inputId, final String textContent) {
		if(inputId == R.id.input_layout) {
			this.email = textContent;
			// The button is enabled whenever the watcher reports non-null text.
			btnRegisterLogin.setEnabled(textContent != null);
		}
	}

	@Override
	public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		if(v.getId() == R.id.editor)
			return !(btnRegisterLogin.isEnabled() && btnRegisterLogin.performClick());

		return false;
	}
}
