/*
 * Hosts the PIN keypad screen. When the view is created it collects the keypad buttons and hands
 * them, with a PinScreenCallback, to PincodeContentOrganizer, which runs the flow and calls back
 * to set the title, subtitle, pips, progress sheet and biometric dialogs. The callback holds
 * method references into this fragment, so a finished flow ends in onDone, which records
 * analytics, sets a result for a reset and pops the back stack. Until the flow allows backing out,
 * a back callback closes the whole task instead. The retained instance keeps the callback while a
 * progress sheet is still shown.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.torbelix.android.components.widgets.pin.PinPadMessage;
import com.torbelix.android.components.widgets.pin.PipContainer;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.dialogs.TentaDialogFragment;
import com.torbelix.android.logic.TentaDialogListener;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.pincode.BiometricDialogProvider;
import com.torbelix.android.pincode.KeypadButton;
import com.torbelix.android.pincode.PincodeContentOrganizer;
import com.torbelix.android.pincode.ScreenCallback;
import com.torbelix.android.utils.AppExecutor;

/**
 * The pincode fragment
 */
public class PincodeFragment extends AMainFragment
{
    /**
     * Tag under which the progress bottom sheet is added to the child fragment manager;
     * onViewCreated and hideProgress look the sheet up by this tag.
     */
    private static final String TAG_PROGRESS_PIN = "PINProgressBS";
    /**
     * Current screen callback. It is kept across view recreation only while a progress sheet is
     * shown, and cleanup sets it to null before leaving.
     */
    private PinScreenCallback pinScreenCallback;

    public PincodeFragment()
    {
        // Retaining the instance keeps pinScreenCallback across configuration changes, which lets
        // onViewCreated skip rebuilding the pin logic while work is in progress.
        setRetainInstance(true);
    }

    /**
     * Gets the navigation controller associated with this fragment
     *
     * @return the navigation controller
     */
    @Override
    public NavController getNavController()
    {
        return Navigation.findNavController(requireActivity(), R.id.main_nav_host_fragment);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Registered with the view lifecycle owner, so the callback is removed with each view and
        // added again for the next one; it starts enabled, so back closes the app until
        // mayBackOut(true) is reported.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        final Fragment pinProgress = getChildFragmentManager().findFragmentByTag(TAG_PROGRESS_PIN);
        if (!(pinProgress instanceof ProgressBottomFragment) || pinScreenCallback == null)
        {  //Build the pin logic unless a progress sheet is shown with the logic still attached
            final ViewGroup content = (ViewGroup) view;
            // fromBundle throws IllegalArgumentException when the action argument is missing or
            // null, so the pin logic always receives an action.
            final PincodeFragmentArgs args = PincodeFragmentArgs.fromBundle(requireArguments());
            // Each method reference is bound to this fragment instance, so keypad events come back
            // here; the view group is used to find the title, subtitle and pip views.
            pinScreenCallback = new PinScreenCallback(this::onDone, this::showBioDialog, this::mayBackOut,
                    this::showProgress, content);
            attachPinLogic(args.getAction(), content, pinScreenCallback);
        }
    }

    private void attachPinLogic(@NonNull final String action, @NonNull final View content,
            @NonNull final ScreenCallback pinScreenCallback)
    {
        //Collect the keypad buttons and hand them to the pin logic
        final Group logicGroup = content.findViewById(R.id.pin_logic_group);
        // The group's referenced ids give the keypad buttons in layout order, and two extra slots
        // are reserved. For example, 11 referenced ids make a 13-slot array: index 11 holds the
        // fingerprint button and index 12 the later button.
        final int[] referencedIds = logicGroup.getReferencedIds();
        final KeypadButton[] buttons = new KeypadButton[referencedIds.length + 2];
        for (int i = 0; i < referencedIds.length; ++i)
        {
            buttons[i] = content.findViewById(referencedIds[i]);
        }
        buttons[referencedIds.length] = content.findViewById(R.id.btn_fingerprint_check);
        buttons[referencedIds.length + 1] = content.findViewById(R.id.btn_later);

        // The organizer decides the flow from the action string; the last two array entries are
        // always the fingerprint and later buttons.
        PincodeContentOrganizer.attachKeyPad(action, buttons, pinScreenCallback);
    }

    private void cleanup()
    {
        // Dropping the callback makes the next onViewCreated build fresh logic, even if a sheet
        // with the progress tag is still found.
        pinScreenCallback = null;
    }

    private void continueToTenta()
    {
        cleanup();
        // When backing out is not allowed, the fragment returns to the origin destination from the
        // arguments (nav_main by default). If popping to that destination reports failure, it
        // falls back to a single pop.
        if (!mayBackOut)
        {
            final PincodeFragmentArgs localArgs = PincodeFragmentArgs.fromBundle(requireArguments());
            boolean exited = popBackStack(localArgs.getPinOrigin(), false);
            if (!exited)
            {
                popBackStack();
            }
        } else
        {
            popBackStack();
        }
    }

    private void onDone(@NonNull final String action)
    {
        // Any progress sheet is dismissed first so it is not left over the next screen.
        hideProgress();
        final PincodeFragmentArgs args = PincodeFragmentArgs.fromBundle(requireArguments());
        // A reset run reports a positive result based on the navigation argument, whatever action
        // string the organizer passes back.
        if (args.getAction().equals("reset"))
        {
            setResult(true);
        }
        switch (action)
        {
            // Only change and set completions are recorded as the pin-set analytics event; any
            // other action skips recording.
            case "change", "set" ->
            {
                AnalyticsManager.record(IT.SDSETTINGS_PINCODE_SET.create());
            }
        }
        continueToTenta();
    }

    /**
     * Mirrors the last value reported by the pin logic; continueToTenta reads it to choose between
     * returning to the origin and a plain pop.
     */
    private boolean mayBackOut = false;

    private void mayBackOut(final boolean mayBackOut)
    {
        this.mayBackOut = mayBackOut;
        // The back callback is enabled exactly while backing out is not allowed, so system back
        // either closes the app or falls through to normal navigation.
        backPressedCallback.setEnabled(!mayBackOut);
    }

    private void showBioDialog(final byte dialogType, final BiometricDialogProvider.DialogResult resultCallback)
    {
        // The progress sheet is dismissed before any dialog so the two are not shown together.
        hideProgress();
        // Type values other than 0 and 1 show nothing and never call resultCallback.
        switch (dialogType)
        {
            case 0 -> //Ask whether to use fingerprint unlock
            {
                // The listener reports yes as true, and either no or a plain dismissal as false.
                final TentaDialogFragment dialog = TentaDialogFragment.newInstance(
                        new FingerprintEnrollCallback(resultCallback, dialogType),
                        R.drawable.ic_fingerprint_lock, R.string.dlg_title_fingerprint_enroll,
                        R.string.dlg_body_fingerprint_enroll, false, R.string.yes, R.string.dlg_action_no_thanks);
                dialog.show(getChildFragmentManager(), "TentaUseFingerprint");
            }
            case 1 -> //Prompt to use system fingerprint unlock
            {
                final BiometricPrompt.AuthenticationCallback authenticationCallback =
                        new FingerprintCheckCallback(resultCallback, dialogType);
                final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getResources().getString(R.string.biometric_prompt_title))
                        .setSubtitle(getResources().getString(R.string.biometric_prompt_subtitle))
                        .setNegativeButtonText(getResources().getString(R.string.biometric_prompt_skip))
                        .build();
                // The prompt is bound to this fragment and delivers its callbacks on the main
                // thread executor; pressing the negative button arrives as an authentication
                // error.
                final BiometricPrompt authPrompt = new BiometricPrompt(this, AppExecutor.mainThread(),
                        authenticationCallback);
                authPrompt.authenticate(promptInfo);
            }
        }
    }

    private void showProgress(@NonNull final String event)
    {
        // The event text is shown with a spinning loader, under TAG_PROGRESS_PIN, so hideProgress
        // and onViewCreated can find the sheet.
        final ProgressBottomFragment resetProgress = ProgressBottomFragment.newInstance(event, R.drawable.spinning_loader);
        resetProgress.show(getChildFragmentManager(), TAG_PROGRESS_PIN);
    }

    private void hideProgress()
    {
        final Fragment resetProgress = getChildFragmentManager().findFragmentByTag(TAG_PROGRESS_PIN);
        // The instanceof check also covers the case where no sheet is present and the lookup
        // returns null.
        if (resetProgress instanceof ProgressBottomFragment)
        {
            ((ProgressBottomFragment) resetProgress).dismiss();
        }
    }

    @Override
    public int getCurrentDestinationId()
    {
        return R.id.nav_pincode;
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fr_pin;
    }

    @Override
    public boolean mustValidate()
    {
        return false;
    }

    private final BackPressedCallback backPressedCallback = new BackPressedCallback();

    private final class BackPressedCallback extends OnBackPressedCallback
    {
        private BackPressedCallback()
        {
            // Starts enabled, so back closes the app until the pin logic calls mayBackOut(true).
            super(true);
        }

        @Override
        public void handleOnBackPressed()
        {
            // Shows a short toast, then finishes every activity in this task's affinity instead of
            // navigating back.
            Toast.makeText(requireContext(), R.string.tenta_closing, Toast.LENGTH_SHORT).show();
            requireActivity().finishAffinity();
        }
    }

    /**
     * Pin fragment content callback
     */
    private static class PinScreenCallback implements ScreenCallback
    {
        private final PinActionDoneCallback doneCallback;
        private final BiometricDialogProvider dialogProvider;
        private final MayBackoutCallback backoutCallback;
        private final ProgressCallback progressCallback;

        private final ViewGroup content;
        private final TextView titleView;
        private final PinPadMessage subtitleView;
        private final PipContainer pipContainer;
        private final Vibrator vibrator;

        private PinScreenCallback(@NonNull final PinActionDoneCallback doneCallback,
                @NonNull final BiometricDialogProvider dialogProvider, @NonNull final MayBackoutCallback backoutCallback,
                @NonNull final ProgressCallback progressCallback, @NonNull final ViewGroup content)
        {
            this.doneCallback = doneCallback;
            this.dialogProvider = dialogProvider;
            this.backoutCallback = backoutCallback;
            this.progressCallback = progressCallback;
            this.content = content;
            titleView = content.findViewById(R.id.pin_title);
            subtitleView = content.findViewById(R.id.pin_subtitle);
            pipContainer = content.findViewById(R.id.pip_container);
            // getSystemService may return null here; addPip checks for that before vibrating.
            vibrator = ((Vibrator) content.getContext().getSystemService(Context.VIBRATOR_SERVICE));
        }

        private Context getContext()
        {
            return content.getContext();
        }

        @Override
        public void displayDebugMessage(@NonNull final String msg)
        {
        }

        @Override
        public void mayBackOut(final boolean mayBackOut)
        {
            backoutCallback.mayBackOut(mayBackOut);
        }

        @Override
        public void showBioDialog(final byte dialogType, @NonNull final BiometricDialogProvider.DialogResult resultCallback)
        {
            dialogProvider.showBioDialog(dialogType, resultCallback);
        }

        @Override
        public void displayTitle(@StringRes final int title, final Object... args)
        {
            // ID_NULL is treated as a string so that the title is cleared. Otherwise the resource
            // type name selects between format strings and plurals, and any other type leaves the
            // title unchanged.
            final String type = title == Resources.ID_NULL ? "string" : getContext().getResources().getResourceTypeName(title);
            if (type.equalsIgnoreCase("string"))
            {
                titleView.setText(title == Resources.ID_NULL ? "" : getContext().getString(title, args));
            }
            if (type.equalsIgnoreCase("plurals"))
            {
                // Plurals expect the first argument boxed as a Long; it is narrowed to int and
                // used both as the quantity and as the format argument, so 3L selects the
                // quantity-3 form and formats it with 3. A missing or non-Long first argument
                // throws.
                final int quantity = (int) ((long) args[0]);
                titleView.setText(title == Resources.ID_NULL ? "" :
                        getContext().getResources().getQuantityString(title, quantity, quantity));
            }
        }

        @Override
        public void displaySubtitle(@StringRes final int subtitle, final boolean isError, final Object... args)
        {
            final Context ctx = getContext();
            // The formatted string is parsed as HTML, so the resource may carry markup; ID_NULL
            // gives empty text, and isError is passed through to the message view.
            final String strHtml = subtitle == Resources.ID_NULL ? "" : ctx.getString(subtitle, args);
            subtitleView.setText(Html.fromHtml(strHtml), isError);
        }

        @Override
        public void showProgress(@StringRes final int resetProgress)
        {
            // The string is resolved here, so the fragment only handles plain text.
            progressCallback.showProgress(content.getContext().getString(resetProgress));
        }

        @Override
        public void addPip()
        {
            pipContainer.addPip();
            try
            {
                // Each pip gets a 30 ms pulse when a vibrator exists; any throwable from vibrating
                // is swallowed so that a vibration failure does not interrupt entry.
                if (vibrator != null && vibrator.hasVibrator())
                {
                    vibrator.vibrate(30);
                }
            } catch (final Throwable ignored){}
        }

        @Override
        public void clearPips()
        {
            pipContainer.clear();
        }

        @Override
        public void onDone(final String action)
        {
            doneCallback.onDone(action);
        }
    }

    /**
     * Callback for completing the process of an action (e.g. resetting pin successfully)
     */
    interface PinActionDoneCallback
    {
        void onDone(final String action);
    }

    /**
     * Callback for in/validating back-out support
     */
    interface MayBackoutCallback
    {
        void mayBackOut(final boolean mayBackOut);
    }

    /**
     * Callback for displaying async work
     */
    interface ProgressCallback
    {
        void showProgress(@NonNull final String msg);
    }

    /**
     * Callback for biometric prompt authentication results
     */
    private static class FingerprintCheckCallback extends BiometricPrompt.AuthenticationCallback
    {
        private final BiometricDialogProvider.DialogResult resultCallback;
        private final byte dialogType;

        public FingerprintCheckCallback(final BiometricDialogProvider.DialogResult resultCallback, final byte dialogType)
        {
            this.resultCallback = resultCallback;
            this.dialogType = dialogType;
        }

        @Override
        public void onAuthenticationError(final int errorCode, @NonNull final CharSequence errString)
        {
            // Errors, including the skip button, report false and pass the error code along.
            resultCallback.onDialogResult(dialogType, false, errorCode);
        }

        @Override
        public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result)
        {
            resultCallback.onDialogResult(dialogType, true);
        }

        @Override
        public void onAuthenticationFailed()
        {
            // An unrecognized fingerprint reports false without a code; the system prompt stays
            // open, so more results may follow for the same prompt.
            resultCallback.onDialogResult(dialogType, false);
        }
    }

    private static class FingerprintEnrollCallback implements TentaDialogListener
    {
        private final BiometricDialogProvider.DialogResult resultCallback;
        private final byte dialogType;
        /**
         * Set by either button so that the dismissal following a click does not report a second
         * result.
         */
        boolean handled;

        public FingerprintEnrollCallback(final BiometricDialogProvider.DialogResult resultCallback, final byte dialogType)
        {
            this.resultCallback = resultCallback;
            this.dialogType = dialogType;
            handled = false;
        }

        @Override
        public void onPositiveClicked(@NonNull final DialogFragment dialogFragment)
        {
            handled = true;
            resultCallback.onDialogResult(dialogType, true);
        }

        @Override
        public void onNegativeClicked(@NonNull final DialogFragment dialogFragment)
        {
            handled = true;
            resultCallback.onDialogResult(dialogType, false);
        }

        @Override
        public void onDismissed(@NonNull final DialogFragment dialogFragment)
        {
            // Reports false only when the dialog closed without a button press, so each dialog
            // yields one result.
            if (!handled)
            {
                resultCallback.onDialogResult(dialogType, false);
            }
        }
    }
}
