/*
 * Opens a transparent overlay screen that can be closed or cancelled by the screen beneath it
 * through a control byte. The static close and cancel store CLOSE or CANCEL in the saved-state
 * handle of the caller's own back stack entry, under a key built from the overlay's destination
 * id. In onViewCreated the overlay observes that key on its previous back stack entry, so a
 * command reaches it only when the caller sits directly below it. Back presses, stray touches and
 * CANCEL all go through cancel(), which acts only when the overlay is cancelable.
 */
package com.torbelix.android.fragments.dialogs;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.main.AMainFragment;
import com.torbelix.android.navigation.SharedNavigable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * Base class for a transparent panel app "screen". Also capable of being used as a dialog
 * that intercepts touches outside or it's own.<br/>
 * So if cancelable, it can
 * be cancelled in the same ways of an AlertDialog, back key or touch outside.
 *
 */
public abstract class OverlayFragment extends AMainFragment
{
	protected final boolean cancelable;
	protected final boolean cancelableOnTouchOutside;
	/**
	 * Formatted by getKey, so destination id 42 gives "Key.OverlayFragment.42".
	 */
	private static final String OVERLAY_CONTROL = "Key.OverlayFragment.%s";

	protected OverlayFragment(final boolean _cancelable, final boolean _cancelableOnTouchOutside)
	{
		cancelable = _cancelable;
		// Touch-outside cancelling needs cancelable as well, so (false, true) stores false.
		cancelableOnTouchOutside = _cancelable && _cancelableOnTouchOutside;
	}

	@Retention(RetentionPolicy.SOURCE)
	public static @interface OverlayControl
	{
		/**
		 * Stored as a boxed Byte, which is the only type onControlCommand accepts.
		 */
		public final static byte CANCEL = 0;
		public final static byte CLOSE = 1;
	}

	private final class BackPressedCallback extends OnBackPressedCallback
	{
		private BackPressedCallback()
		{
			// Starts enabled; onDestinationStateChanged turns it on or off as this destination
			// gains or loses focus.
			super(true);
		}

		@Override
		public void handleOnBackPressed()
		{
			OverlayFragment.this.cancel();
		}
	}

	protected final BackPressedCallback backPressedCallback = new BackPressedCallback();

	/**
	 * Set by close() before the pop, so touches that arrive while the overlay leaves do not cancel
	 * it again.
	 */
	protected boolean finishing;

	@Override
	protected int getThemeResource()
	{
		return R.style.TentaTheme_Translucent;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{

		super.onViewCreated(view, savedInstanceState);
		final OverlayFragment fragment = this;
		// Touches that no child consumes reach the root, and onTouch takes them.
		view.setOnTouchListener((v, event) -> fragment.onTouch(v, event));

		final NavController controller = getNavController();
		final NavBackStackEntry prev = controller.getPreviousBackStackEntry();
		if(prev != null)
		{
			final String key = getKey(getCurrentDestinationId());
			// Tied to the view lifecycle, so the observer goes away with the view.
			prev.getSavedStateHandle().getLiveData(key).observe(getViewLifecycleOwner(), o -> {
				if(o != null)
				{
					// Resetting to null makes each command run once; the null this delivers is
					// skipped by the guard above.
					prev.getSavedStateHandle().set(key, null);
					fragment.onControlCommand(o);
				}
			});
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Added after the callback from AMainFragment, so the dispatcher asks this one first; it
		// is removed when the view is destroyed.
		requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
	}

	@Override
	public void onDestinationStateChanged(byte state)
	{
		super.onDestinationStateChanged(state);
		// While another destination is active, back presses pass on to it.
		backPressedCallback.setEnabled(isActiveDestination(state));
		// 124 marks the destination being destroyed
		if(state == 124)
			cleanup();
	}

	@Override
	public <T> void setResult(T result)
	{
		// cancel() sets a null result, so this flag is also true after a cancel.
		hasSetResult = true;
		super.setResult(result);
	}


	protected boolean hasSetResult = false;

	public static void close(final SharedNavigable nav, final int overlayDestId)
	{
		try
		{
			// Any failure, for example having no back stack entry for the current id, is ignored.
			final NavController controller = nav.getNavController();
			final NavBackStackEntry entry = controller.getBackStackEntry(nav.getCurrentDestinationId());
			entry.getSavedStateHandle().set(getKey(overlayDestId), OverlayControl.CLOSE);
		}
		catch(Exception e) {}
	}

	public static void cancel(final SharedNavigable nav, final int overlayDestId)
	{
		try
		{
			final NavController controller = nav.getNavController();
			final NavBackStackEntry entry = controller.getBackStackEntry(nav.getCurrentDestinationId());
			entry.getSavedStateHandle().set(getKey(overlayDestId), OverlayControl.CANCEL);
		}
		catch(Exception e) {}
	}

	protected void close()
	{
		finishing = true;
		popBackStack();
	}

	protected void cancel()
	{
		// A non-cancelable overlay ignores back, outside touches and CANCEL; only close() removes
		// it.
		if(cancelable)
		{
			setResult(null);
			close();
		}
	}

	protected Bundle ensureArguments()
	{
		if(getArguments() == null)
			super.setArguments(new Bundle());
		return getArguments();
	}

	@Override
	public void setArguments(final Bundle args)
	{
		// A null bundle is ignored, so arguments that are already set are never cleared.
		if(args == null)
			return;
		final Bundle argz = ensureArguments();
		// Merges the new bundle into the existing one; a key present in both takes the new value.
		argz.putAll(args);
		super.setArguments(argz);
	}

	private void onControlCommand(final Object command)
	{
		// Values of other types, and unknown byte values, do nothing.
		if(command instanceof Byte)
			switch((byte)command)
			{
				case OverlayControl.CANCEL:
					cancel();
					break;

				case OverlayControl.CLOSE:
					close();
					break;
			}
	}

	private boolean onTouch(final View v, final MotionEvent event)
	{
		if(cancelableOnTouchOutside && !finishing)
			cancel();
		// Consumes every touch that reaches the root, whether or not it cancels, so touches never
		// reach the screen below.
		return true;
	}


	/**
	 * Hook that runs when onDestinationStateChanged sees the destroyed state.
	 */
	protected void cleanup()
	{
	}

	@NonNull
	private static String getKey(final int destinationId)
	{
		// Locale.US keeps the digits ASCII, so the key written by close/cancel matches the key
		// observed.
		return String.format(Locale.US, OVERLAY_CONTROL, destinationId);
	}
}
