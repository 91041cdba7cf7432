/*
 * Lets the user enter a new email address to replace the current one. The current address arrives
 * through the auth email observer. It fills the "current" text, is excluded from what the
 * InputWatcher accepts, and enables the editor only when it is not blank. The watcher reports each
 * validity change back, which stores the accepted text and sets the change button's state. The
 * button and the keyboard action both pass the current and new address to the host's
 * doChangeEmail.
 */
package com.torbelix.android.fragments.main.auth;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbelix.android.core.R;
import com.torbelix.android.utils.InputWatcher;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ChangeEmailFragment extends AuthBaseFragment implements InputWatcher.ValidityListener, TextView.OnEditorActionListener {

	private InputWatcher inputWatcher;

	private String currentEmailAddress;

	private String emailAddress;

	private Button btnChange;

	public ChangeEmailFragment() {
		super(AuthPage.OP_CHANGEEMAIL);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.authpage_changeemail;
	}

	@Override
	protected void init(final @NonNull ViewGroup content, final @Nullable Bundle savedInstanceState) {
		super.init(content, savedInstanceState);

		btnChange = content.findViewById(R.id.auth_btn_change);
		btnChange.setOnClickListener(v -> authListener.doChangeEmail(currentEmailAddress, emailAddress));

		final TextInputEditText txtEmail = content.findViewById(R.id.editor);
		// The editor stays disabled until onAuthEmailChanged receives a non-blank current address.
		txtEmail.setEnabled(false);
		txtEmail.setOnEditorActionListener(this);
	}

	@Override
	protected void setupContent(final View content) {
		super.setupContent(content);

		final TextInputLayout inputLayout = content.findViewById(R.id.input_layout);
		final TextInputEditText editor = content.findViewById(R.id.editor);

		final Pattern pattern = Patterns.EMAIL_ADDRESS;

		inputLayout.setHint(getString(R.string.auth_input_email_hint));
		// The previous watcher is detached before a new one is made, so the editor never carries
		// two.
		if(inputWatcher != null)
			editor.removeTextChangedListener(inputWatcher);

		inputWatcher = new InputWatcher(inputLayout,
										pattern,
										R.string.auth_input_email_error,
										R.string.auth_input_email_error,
										R.string.auth_input_email_error_excluded).setValidityListener(this);

		editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		editor.addTextChangedListener(inputWatcher);
		// Setting the text after the watcher is attached lets the watcher see the empty starting
		// value.
		editor.setText("");
	}

	@Override
	protected void onAuthEmailChanged(final String email) {
		super.onAuthEmailChanged(email);
		this.currentEmailAddress = email;

		final View v = requireView();
		final TextView txtCurrentEmail = v.findViewById(R.id.auth_current_email);
		// Exclusions are replaced on each update, so only the latest current address is refused.
		inputWatcher.clearExclusions();
		if(StringUtils.isNotBlank(email))
			inputWatcher.addExclusion(email);
		txtCurrentEmail.setText(Html.fromHtml(getString(R.string.auth_chemail_current, currentEmailAddress)));

		final TextInputEditText txtEmail = v.findViewById(R.id.editor);
		txtEmail.setEnabled(StringUtils.isNotBlank(currentEmailAddress));
	}

	@Override
	public void onValidityChanged(final int inputId, final String textContent) {
		if(inputId == R.id.input_layout) {
			this.emailAddress = textContent;
			btnChange.setEnabled(textContent != null && !textContent.equals(currentEmailAddress));
		}
	}

	@Override
	public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		if(v.getId() == R.id.editor)
			return !(btnChange.isEnabled() && btnChange.performClick());

		return false;
	}

}
