package com.torbelix.android.fragments.main.dw;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.core.R;
import com.torbelix.android.mimic.DWAppsVM;

import java.util.List;

/**
 * RecyclerView managed UI list adapter for the user selectable list of the apps that Tenta can
 * Defender Watch.
 */

public class DWAppAdapter extends ListAdapter<DWAppsVM.DWApp, DWAppAdapter.ViewHolder> {
	
	/** Payload that the getChangePayload() implementation will "dispatch" for any item changes. */
	private static final Object PAYLOAD = new Object();
	
	/** The package manager used for app icons resolving. */
	private final PackageManager packageManager;
	/**The generic system icon for apps for which an icon cannot be resolved. */
	private final Drawable defaultIcon;
	/** Adapter's callbacks listener. */
	private final Listener listener;
	
	interface Listener {
		void onAppToggled(final String pkgName, final boolean allowed);
	}
	
	/**
	 * View holder for adapter items.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

		/** Icon view. */
		private final ImageView icon;
		/** Name view. */
		private final TextView name;
		/** Selected state view. */
		private final CheckBox selected;
		/** ID of app represented. */
		private String pkgName;
		
		public ViewHolder(final View itemView) {
			super(itemView);
			icon = itemView.findViewById(androidx.work.R.id.icon);
			name = itemView.findViewById(R.id.name);
			selected = itemView.findViewById(R.id.selected);
			// A tap anywhere on the row flips the checkbox, which fires onCheckedChanged and so
			// reaches the listener.
			itemView.setOnClickListener(v -> selected.toggle());
		}

		/**
		 * Binds the view to given item data.
		 *
		 * @param  app -> item data
		 * @param  skipIcon skip icon resolving.
		 */
		
		private void bind(final DWAppsVM.DWApp app, final boolean skipIcon) {
			pkgName = app.pkgName;
			name.setText(app.displayName);
			// Detach the listener before setChecked, otherwise rebinding a recycled holder reports
			// a toggle to the listener for a change the user never made. It is attached again
			// right after.
			selected.setOnCheckedChangeListener(null);
			selected.setChecked(app.allowed);
			selected.setOnCheckedChangeListener(this);
			// A payload bind keeps the same package (items match by pkgName), so the icon already
			// shown still fits and the package manager lookup is skipped.
			if (!skipIcon) {
				Drawable drawable = null;
				try {
					drawable = packageManager.getApplicationIcon(app.pkgName);
				} catch (final PackageManager.NameNotFoundException ignored) {
				}
				// getApplicationIcon throws for a package that is no longer installed, which
				// leaves drawable null and falls back to the generic icon.
				if (drawable == null) {
					drawable = defaultIcon;
				}
				icon.setImageDrawable(drawable);
			}
		}

		/** Reports to the listener when an item is selected / toggled. */
		
		@Override
		public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
			listener.onAppToggled(pkgName, isChecked);
		}

	}
	
	/** RecyclerView adapter item callbacks. */
	private static class ItemCallback extends DiffUtil.ItemCallback<DWAppsVM.DWApp> {

		@Override
		public boolean areItemsTheSame(@NonNull final DWAppsVM.DWApp oldItem, @NonNull final DWAppsVM.DWApp newItem) {
			// Package name is the identity of an item, so a rename or a toggle counts as a change,
			// not a removal plus an insert.
			return oldItem.pkgName.equals(newItem.pkgName);
		}

		@Override
		public boolean areContentsTheSame(@NonNull final DWAppsVM.DWApp oldItem, @NonNull final DWAppsVM.DWApp newItem) {
			// The icon is not compared; only the name and the allowed state make up an item's
			// contents.
			return oldItem.displayName.equals(newItem.displayName) &&
					(oldItem.allowed == newItem.allowed);
		}

		@Nullable
		@Override
		public Object getChangePayload(@NonNull final DWAppsVM.DWApp oldItem, @NonNull final DWAppsVM.DWApp newItem) {
			// Any non-null payload makes RecyclerView rebind the same holder with a non-empty
			// payload list, which tells bind to skip the icon.
			return PAYLOAD;
		}
		
	}
	
	/** Constructs the adapter. */
	
	DWAppAdapter(final Context context, final Listener listener) {
		super(new ItemCallback());
		packageManager = context.getPackageManager();
		defaultIcon = ContextCompat.getDrawable(context, android.R.drawable.sym_def_app_icon);
		this.listener = listener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dwapp_item,
				parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, final int position,
	                             @NonNull final List<Object> payloads) {
		// A non-empty payload list means a partial change from getChangePayload; an empty one
		// needs a full bind.
		holder.bind(getItem(position), !payloads.isEmpty());
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
		holder.bind(getItem(position), false);
	}
	
	
}
