/*
 * Shows a non-dismissable-looking bottom sheet while the VPN center initializes, and closes itself
 * as soon as the inited LiveData reports true. The handle icon is replaced by a spinning loader,
 * falling back to the given icon when no animation could be set.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.dialogs.BottomSheetOverlayFragment;
import com.torbelix.android.repo.main.VpnCenterBridge;
import com.torbelix.android.utils.TentaImageUtils;

public class InitializingProgressFragment extends BottomSheetOverlayFragment {
	public InitializingProgressFragment() {
		super(false, false);
	}

	@Override
	public void onViewCreated(final View content, final Bundle savedState) {
		super.onViewCreated(content, savedState);

		VpnCenterBridge.inited(requireContext()).observe(getViewLifecycleOwner(), (inited) -> {
			// Null and false keep the sheet open; only Boolean.TRUE closes it.
			if (inited == Boolean.TRUE) {
				close();
			}
		});
	}

	@Override
	protected void setHandleIcon(final AppCompatImageView handle, @DrawableRes final int iconId) {
		// Falls back to the static icon when the animation could not be set.
		final boolean animated = TentaImageUtils.setAnimationDrawable(handle, R.drawable.spinning_loader, true);
		if (!animated) {
			super.setHandleIcon(handle, iconId);
		}
	}
	/*
		Getters
	 */

	@Override
	public int getCurrentDestinationId() {
		return R.id.nav_initializing;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fr_initializing_content;
	}
}
