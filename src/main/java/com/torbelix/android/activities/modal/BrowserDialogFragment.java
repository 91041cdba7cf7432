/*
 * Shows a full-screen dialog whose frame slides down from above. Its contents come from the
 * arguments Bundle: an optional title, optional content given as a string or layout resource id,
 * and up to two buttons whose text ids also decide whether they appear. newInstance stores these
 * values, onCreateView builds the views and loads the tab's host and favicon, and onShow and
 * dismiss run toggle to animate the frame in and out. Button clicks, content setup and the final
 * dismissal go to a BrowserDialogListener, and the default one dismisses on either button. A
 * static flag shared by all instances records whether a view has been built.
 */
package com.torbelix.android.activities.modal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.core.R;
import com.torbelix.android.logic.browser.BrowserDialogListener;
import com.torbelix.android.repo.main.ZoneBridge;
import com.torbelix.android.utils.FaviconUtils;
import com.torbelix.android.utils.TentaUtils;

/**
 * Custom Fragment for browser dialogs.
 */

public class BrowserDialogFragment extends DialogFragment implements View.OnClickListener, DialogInterface.OnShowListener {

    private static final String TABID = "BDF.TabID";
    private static final String TITLE = "BDF.Title";
    private static final String CONTENT = "BDF.Content";
    private static final String NEGATIVE_BUTTON_TEXT = "BDF.NegativeButtonText";
    private static final String POSITIVE_BUTTON_TEXT = "BDF.PositiveButtonText";
    /**
     * Shared by every instance. It is set when a view is built and cleared when one is destroyed,
     * so it reflects the latest of those two events.
     */
    private static boolean opened = false;

    private BrowserDialogListener listener;
    private View mDialogBackdrop;
    private View mDialogFrame;

    public BrowserDialogFragment() {
        // The listener lives only in this field, not in the arguments Bundle. An instance made
        // through this no-argument constructor, including one the framework recreates, therefore
        // keeps the default listener, which just dismisses.
        listener = new BrowserDialogListenerImpl();
    }


    /**
     * Browser Dialog fragment factory method.
     * @param listener Contract implementations for the Browser Dialog events.
     * @param tabId Id of the tab the dialog belongs to
     */
    public static BrowserDialogFragment newInstance(BrowserDialogListener listener, final long tabId, String title,
                                                    @StringRes @LayoutRes int content,
                                                    @StringRes int negativeButtonText,
                                                    @StringRes int positiveButtonText) {
        final BrowserDialogFragment fragment = new BrowserDialogFragment();
        // A null listener keeps the default from the constructor rather than leaving the field
        // null.
        if (listener != null) {
            fragment.listener = listener;
        }
        final Bundle args = new Bundle();
        args.putLong(TABID, tabId);
        args.putString(TITLE, title);
        // The same int is later read back as either a string id or a layout id; 0 means no content
        // and hides the content holder.
        args.putInt(CONTENT, content);
        args.putInt(NEGATIVE_BUTTON_TEXT, negativeButtonText);
        args.putInt(POSITIVE_BUTTON_TEXT, positiveButtonText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, R.style.TentaTheme_FullscreenDialog);
    }

    @Override
    public Dialog onCreateDialog(@Nullable final Bundle bundle) {
        final Dialog dialog = super.onCreateDialog(bundle);
        // The slide-in animation starts only once the dialog is shown, when the frame has been
        // measured and its height is known.
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.browser_dialog, container, false);
        final TextView dialogTitle, dialogContent, dialogNegativeButton, dialogPositiveButton;

        mDialogBackdrop = root.findViewById(R.id.dialog_backdrop);
        mDialogFrame = root.findViewById(R.id.dialog_frame);
        mDialogFrame.setOnClickListener(this);
        // The frame also gets a listener, which makes it clickable. Its id matches no branch in
        // onClick, so a tap on the frame does nothing, while a tap on the backdrop dismisses.
        mDialogBackdrop.setOnClickListener(this);

        ZoneBridge.loadTabModel(getArguments().getLong(TABID)).observe(getViewLifecycleOwner(), tabModel -> {
            final Uri uri = Uri.parse(tabModel.getUrl());
            ((TextView)mDialogFrame.findViewById(R.id.tv_header)).setText(uri.getHost());
            FaviconUtils.load(tabModel, ((AppCompatImageView)mDialogFrame.findViewById(R.id.img_logo)), false);
        });

        dialogTitle = mDialogFrame.findViewById(R.id.tv_title);
        final String title = getArguments().getString(TITLE);
        if (title != null && !title.isEmpty()) {
            dialogTitle.setText(title);
        } else {
            dialogTitle.setVisibility(View.GONE);
        }

        final RelativeLayout dialogContentHolder = mDialogFrame.findViewById(R.id.dialog_content);
        final int contentResourceId = getArguments().getInt(CONTENT);
        View content = null;
        // getResourceTypeName reports the id's type, which is compared with TentaUtils' string and
        // layout type names. An id of any other type leaves content null, so nothing is added and
        // setupContent is not called, but the holder stays visible.
        if (contentResourceId > 0) {
            final String type = getResources().getResourceTypeName(contentResourceId);
            if (TentaUtils.RESOURCE_TYPE_STRING.equals(type)) {
                // The text layout is cast to TextView, so its root view must be one.
                dialogContent = (TextView) inflater.inflate(R.layout.browser_dialog_textcontent, container, false);
                dialogContent.setText(contentResourceId);
                content = dialogContent;
            } else if (TentaUtils.RESOURCE_TYPE_LAYOUT.equals(type)) {
                content = inflater.inflate(contentResourceId, container, false);
            }
            if (content != null) {
                dialogContentHolder.addView(content);
                // setupContent runs after the view is attached to the holder, so the listener can
                // look up and wire views inside it.
                listener.setupContent(content);
            }
        } else {
            dialogContentHolder.setVisibility(View.GONE);
        }

        dialogNegativeButton = mDialogFrame.findViewById(R.id.btn_negative);
        final int negativeButtonTextResourceId = getArguments().getInt(NEGATIVE_BUTTON_TEXT);
        // Button text ids follow the same rule as content: a positive id shows the button and
        // routes its clicks to onClick, and anything else hides it.
        if (negativeButtonTextResourceId > 0) {
            dialogNegativeButton.setText(negativeButtonTextResourceId);
            dialogNegativeButton.setOnClickListener(this);
        } else {
            dialogNegativeButton.setVisibility(View.GONE);
        }

        dialogPositiveButton = mDialogFrame.findViewById(R.id.btn_positive);
        final int positiveButtonTextResourceId = getArguments().getInt(POSITIVE_BUTTON_TEXT);
        if (positiveButtonTextResourceId > 0) {
            dialogPositiveButton.setText(positiveButtonTextResourceId);
            dialogPositiveButton.setOnClickListener(this);
        } else {
            dialogPositiveButton.setVisibility(View.GONE);
        }

        opened = true;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        opened = false;
    }

    public static boolean isOpened() {
        return opened;
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        // No animation runs once the fragment is detached from its activity.
        if (getActivity() == null) return;
        toggle(true);
    }

    @Override
    public void dismiss() {
        // While the activity is alive, the dismissal is animated and the real dismissal happens at
        // the end of toggle(false). Otherwise the dialog is closed at once.
        if (getActivity() != null && !getActivity().isFinishing()) {
            toggle(false);
        } else {
            super.dismiss();
        }
    }

    /*
     * Notifies the listener that the dialog has been dismissed.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs for every dismissal path, so the listener is told once the dialog is gone.
        listener.onDismissed(BrowserDialogFragment.this);
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (id == R.id.dialog_backdrop) {
            dismiss();
        } else if (id == R.id.btn_positive) {
            // Button clicks do not dismiss on their own; the listener decides, and the default one
            // calls dismiss.
            listener.onPositiveClicked(this);
        } else if (id == R.id.btn_negative) {
            listener.onNegativeClicked(this);
        }
    }

    /**
     * Private implementation of {@link com.torbelix.android.logic.browser.BrowserDialogListener}
     *
     * This implementation will be used if the caller does not provide one.
     */
    private final class BrowserDialogListenerImpl implements BrowserDialogListener {

        @Override
        public void onPositiveClicked(final DialogFragment dialog) { dismiss(); }

        @Override
        public void onNegativeClicked(final DialogFragment dialog) { dismiss(); }

        @Override
        public void onDismissed(final DialogFragment dialog) { }

        @Override
        public void setupContent(final View contentView) { }
    }

    /**
     * Slides the frame along Y between minus its measured height (fully above its place) and 0
     * over 100 ms. For a frame 300 px tall, showing animates translationY from -300 to 0 and
     * hiding from 0 to -300. The backdrop is transparent while the frame moves and gets the shadow
     * color at the end.
     */
    protected void toggle(final boolean visible) {
        ValueAnimator animation;
        if (visible) {
            animation = ValueAnimator.ofFloat(-mDialogFrame.getMeasuredHeight(), 0f);
        } else {
            animation = ValueAnimator.ofFloat(0f, -mDialogFrame.getMeasuredHeight());
        }
        animation.addUpdateListener(animator -> mDialogFrame.setTranslationY((Float)animator.getAnimatedValue()));
        animation.setDuration(100);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                mDialogBackdrop.setBackgroundResource(android.R.color.transparent);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                mDialogBackdrop.setBackgroundResource(R.color.shadow_mid);
                if (!visible) {
                    // Calls DialogFragment's dismiss directly. Calling this class's dismiss here
                    // would start toggle(false) again and the dialog would never close.
                    BrowserDialogFragment.super.dismiss();
                }
            }
        });
        animation.start();
    }
}
