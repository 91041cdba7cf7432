/*
 * Accepts a confirmation code for login, email change or account deletion. init takes the
 * operation from the navigation arguments, or from the client state when none is given, and adapts
 * the hint, button text and resend button to it. onResume takes the email from the auth view model
 * or the arguments, applies a code from the arguments only on the first resume, and schedules an
 * automatic confirm. The InputWatcher feeds the validated code into authCode and the button's
 * enabled state. The button hands code, operation and email to the host's doConfirm.
 */
package com.torbelix.android.fragments.main.auth;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbelix.android.client.AuthOp;
import com.torbelix.android.client.AuthViewModel;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.AuthFragmentArgs;
import com.torbelix.android.utils.InputWatcher;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ConfirmFragment extends AuthBaseFragment implements InputWatcher.ValidityListener, TextView.OnEditorActionListener {

	/**
	 * Seven or more hex digits or spaces: "1a2b 3c4" matches, "12345" is too short and "12g4567"
	 * has a non-hex character.
	 */
	private static final Pattern AUTH_CODE_PATTERN = Pattern.compile("[0-9a-fA-F ]{7,}");
	private Button btnConfirm;
	private AuthOp sourceOperation;
	private String email;
	private String authCode;
	/**
	 * Records that the argument code was already applied, so a later resume neither overwrites a
	 * typed code nor submits again.
	 */
	private boolean argCodeApplied;

	public ConfirmFragment() {
		super(AuthPage.OP_CONFIRM);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.authpage_confirm;
	}

	@Override
	protected void init(final @NonNull ViewGroup content, final @Nullable Bundle savedInstanceState) {
		super.init(content, savedInstanceState);

		final AuthFragmentArgs args = AuthFragmentArgs.fromBundle(requireArguments());

		// no explicit operation given: derive it from the client state
		if(args.getConfirmOp() < 0)
			sourceOperation = ClientVM.getClient().getState() == 2 ? AuthOp.CONFIRM_EMAILCHANGE : AuthOp.CONFIRM_LOGIN;
		else
			try {
				// The argument value is an index into AuthOp's declaration order.
				sourceOperation = AuthOp.values()[args.getConfirmOp()];
			} catch(final IllegalArgumentException e) {
				sourceOperation = AuthOp.CONFIRM_LOGIN;
			}

		final TextInputEditText txtCode = content.findViewById(R.id.editor);
		txtCode.setOnEditorActionListener(this);
		final TextInputLayout inputLayout = content.findViewById(R.id.input_layout);

		final View btnOpenApp = content.findViewById(R.id.auth_btn_open_app);
		btnOpenApp.setOnClickListener(v -> authListener.openEmailApp());
		final View btnResend = content.findViewById(R.id.auth_btn_resend);
		btnResend.setOnClickListener(v -> {
			authListener.doResend(email);
			txtCode.setText(null);
		});

		btnResend.setVisibility(sourceOperation == AuthOp.CONFIRM_LOGIN ? View.VISIBLE : View.GONE);

		btnConfirm = content.findViewById(R.id.auth_btn_confirm);
		btnConfirm.setOnClickListener(v -> onConfirmClicked());
		// default covers CONFIRM_LOGIN and any other operation besides the two named cases.
		switch(sourceOperation) {
			case CONFIRM_EMAILCHANGE -> {
				btnResend.setVisibility(View.GONE);// disable resend button for email change confirmation
				inputLayout.setHint(getString(R.string.auth_input_confirmationcode_hint));
				btnConfirm.setText(R.string.auth_btn_confirm_email);
			}
			case CONFIRM_DELETE -> {
				btnResend.setVisibility(View.GONE);// disable resend button for account deletion confirmation
				inputLayout.setHint(getString(R.string.auth_input_confirmationcode_hint));
				btnConfirm.setText(R.string.auth_btn_confirm_delete);
			}
			default -> {
				btnResend.setVisibility(View.VISIBLE);// enable resend button for standard activation codes
				inputLayout.setHint(getString(R.string.auth_input_activationcode_hint));
				btnConfirm.setText(R.string.auth_btn_login);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		final AuthFragmentArgs args = AuthFragmentArgs.fromBundle(requireArguments());

		// The view model's email is preferred; the argument is used only when it is null.
		email = AuthViewModel.getAuthEmail();
		if(email == null)
			email = args.getEmailAddress();
		// The flag is read before it is set, so only the first onResume sees applyArgCode as true.
		final boolean applyArgCode = !argCodeApplied;
		argCodeApplied = true;
		if(applyArgCode)
			authCode = args.getConfirmationCode();

		final int bodyTextId = sourceOperation == AuthOp.CONFIRM_DELETE ? R.string.auth_confirm_body_delete : R.string.auth_confirm_body_email;
		// A blank email is replaced by a placeholder text in the body.
		final String emailText = StringUtils.isNotBlank(email) ? email : getString(R.string.auth_confirm_your_email_placeholder);
		final View v = requireView();
		final TextView txtTitle = v.findViewById(R.id.auth_title);
		final TextView txtBody = v.findViewById(R.id.auth_body);
		final TextView txtOpenApp = v.findViewById(R.id.auth_btn_open_app);
		txtTitle.setText(R.string.auth_confirm_title_email);
		txtBody.setText(getString(bodyTextId, emailText));
		txtOpenApp.setText(R.string.auth_btn_open_mails);

		final TextInputLayout inputLayout = v.findViewById(R.id.input_layout);
		final Pattern pattern = AUTH_CODE_PATTERN;
		final InputWatcher inputWatcher = new InputWatcher(inputLayout,
														   pattern,
														   R.string.auth_input_activationcode_help,
														   0).setValidityListener(this);

		final TextInputEditText editor = v.findViewById(R.id.editor);
		editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		editor.addTextChangedListener(inputWatcher);// Must set TextWatcher before setting text, or it won't be called
		if(applyArgCode) {
			// trimToNull turns a blank argument code into null, so the editor is left empty
			// instead of holding spaces.
			editor.setText(StringUtils.trimToNull(authCode));

			// The automatic confirm only clicks if the watcher enabled the button. A missing or
			// invalid argument code leaves the page waiting for input.
			confirm();
		}
	}

	private void onConfirmClicked() {
		// Sends the last code the watcher reported, not the raw editor text.
		authListener.doConfirm(authCode, sourceOperation, email);
	}

	@Override
	public void onValidityChanged(final int inputId, final String textContent) {
		if(inputId == R.id.input_layout) {
			this.authCode = textContent;
			// Any non-blank text the watcher passes enables confirming.
			btnConfirm.setEnabled(StringUtils.isNotBlank(textContent));
		}
	}

	@Override
	public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		if(v.getId() == R.id.editor)
			return !(btnConfirm.isEnabled() && btnConfirm.performClick());

		return false;
	}

	public void confirm() {
		// Runs 50 ms later on the view's queue, and checks the enabled state when it runs, not
		// when it was posted.
		requireView().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(btnConfirm.isEnabled())
					btnConfirm.performClick();
			}
		}, 50);
	}
}
