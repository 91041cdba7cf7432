/*
 * A DialogFragment base that inflates a layout chosen through the arguments, wraps it in a card
 * and shows it in an AvastDialog. It registers itself with LifecycleTracker when constructed,
 * fetches a DayNightViewModel scoped to the host activity, and observes its light-theme value
 * while the dialog's view exists, handing each change to onThemeChanged. Subclasses change what is
 * shown by overriding createView or wrapContent, since onCreateView itself is final.
 */
package com.torbelix.android.fragments.dialogs;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;
import com.torbelix.android.core.R;
import com.torbelix.android.foreground.LifecycleTracker;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.utils.DayNightSwitcher;
import com.torbelix.android.utils.DayNightViewModel;

public abstract class AvastDialogFragmentBase extends DialogFragment implements DayNightSwitcher {

    protected static final String ARG_DIALOG_LAYOUT = "dialog_content_layout_res";

    protected DayNightViewModel dayNightVM;
    private int currentMode = 0;


    public AvastDialogFragmentBase() {
        LifecycleTracker.startTracking(this);
    }


    @CallSuper
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the provider is keyed on the activity, every fragment of that activity receives
        // the same DayNightViewModel instance; this factory is used only when none exists yet.
        ViewModelProvider.Factory factory = new SavedStateViewModelFactory(AppVM.getApp(), this, savedInstanceState);
        dayNightVM = new ViewModelProvider(requireActivity(), factory).get(DayNightViewModel.class);
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Content is created first and then wrapped, so wrapContent always receives the inflated
        // subclass view.
        final View contentView = createView(inflater, container);
        return wrapContent(contentView);
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is the lifecycle owner, so the observation lasts only as long as this
        // dialog's view.
        dayNightVM.lightTheme().observe(getViewLifecycleOwner(), this::onThemeChanged);
    }


    protected View createView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container) {
        // setContentLayout must have run before the view is created; with no stored id the default
        // 0 is passed to inflate, which cannot resolve it.
        return inflater.inflate(ensureArguments().getInt(ARG_DIALOG_LAYOUT, 0), container, false);
    }


    /**
     * Stored in the arguments, which the fragment manager keeps across recreation.
     */
    public void setContentLayout(int layoutResource) {
        ensureArguments().putInt(ARG_DIALOG_LAYOUT, layoutResource);
    }


    /**
     * Creates an empty Bundle on first use and returns the live arguments object, so puts made
     * through it change the fragment's arguments directly.
     */
    protected Bundle ensureArguments() {
        if (getArguments() == null) {
            super.setArguments(new Bundle());
        }
        return getArguments();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        Context context = requireContext();
        AvastDialog dialog = new AvastDialog(context);
        // setCanceledOnTouchOutside(true) forces the dialog cancelable, so setCancelable runs last
        // to leave the final state equal to isCancelable(); with false both calls end at false.
        dialog.setCanceledOnTouchOutside(isCancelable());
        dialog.setCancelable(isCancelable());
        return dialog;
    }


    protected View wrapContent(View view) {
        // Inflated without a parent; the content is then added to fill the card.
        MaterialCardView root = (MaterialCardView) View.inflate(requireContext(), R.layout.avast_dialog_base, null);
        root.addView(view, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        return root;
    }


    @Override
    public DayNightViewModel getdDayNightViewModel() {
        return dayNightVM;
    }


    /**
     * BottomSheetFragment passes this style to its dialog and to its sheet's theme wrapper, so
     * subclasses override it to restyle those.
     */
    @Override
    public int getTheme() {
        return R.style.TentaTheme_Dialog;
    }
}
