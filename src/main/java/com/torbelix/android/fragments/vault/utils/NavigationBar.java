/*
 * Displays a folder path as a horizontally scrolling breadcrumb trail. The first path segment is
 * shown as the name of its file system. Every segment before the last is a link to the path built
 * up to that point, and the last segment is bold. Tapping a link passes its path to the navigator
 * set through setNavigator. After each new path is set, the scroller jumps to its right end so the
 * current folder stays in view.
 */
package com.torbelix.android.fragments.vault.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelix.android.core.R;
import com.torbelix.android.vault.FileManager;

import java.io.File;

public class NavigationBar
	extends RelativeLayout {

	// LAYOUT.
	private final TextView              pathText;
	private final HorizontalScrollView  pathScroller;

	// LOCAL DATA.
	private IMediaNavigator navigator;

	public NavigationBar(final Context context) {

		this(context, null);
	}

	public NavigationBar(Context context, AttributeSet attrs) {

		this(context, attrs, 0);
	}

	public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {

		// Without an explicit style, the vault navigation bar style is applied.
		this(context, attrs, defStyleAttr, R.style.TentaWidget_Vault_NavigationBar);
	}

	public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

		super(context, attrs, defStyleAttr, defStyleRes);

		inflate(context, R.layout.vault_navigation_bar, this);

		this.pathText = findViewById(R.id.tv_path);
		// Link movement is what lets the PathSpan click handlers receive taps on the text.
		this.pathText.setMovementMethod(LinkMovementMethod.getInstance());

		this.pathScroller = findViewById(R.id.sv_path);

	}

	public void setPath(String path) {

		// View.
		this.pathText.setText(createBreadcrumbs(path));

		// Posting delays the scroll until after layout has measured the new text; scrolling at
		// once would use the old width.
		this.pathScroller.post(new Runnable() {
			@Override public void run() {
				NavigationBar.this.pathScroller.fullScroll(View.FOCUS_RIGHT);
			}
		});
	}

	public void setNavigator(IMediaNavigator navigator) {

		this.navigator = navigator;
	}

	private Spannable createBreadcrumbs(String path) {

		final Context context = getContext();
		// Example: "vault/photos/trips" splits into three segments, and the accumulated paths
		// become "vault", "vault/photos" and "vault/photos/trips". The first two are links;
		// "trips" is shown in bold.
		final String[] array = path.split(File.separator);
		final StringBuilder builder = new StringBuilder();
		// A null parent leaves the first segment as it is ("vault"); an empty one would root it ("/vault").
		String string = null;
		String segment;
		for (int i = 0; i < array.length; i++) {

			String name = array[i];
			// The first segment is looked up as a file system, and its display name comes from a
			// string resource. Later segments are HTML-escaped, so a name containing "<" or "&"
			// cannot become markup.
			segment = i == 0
					? context.getString(FileManager.FileSystem.getFor(name).getNameResource())
					: Html.escapeHtml(name);
			string = new File(string, name).getPath();

			// A ">" separator goes between segments but not before the first one.
			if (i != 0)
				builder.append(" <font face=\"sans-serif-condensed\">&gt;</font> ");

			if (i < array.length - 1) {
				builder.append("<a href=\"");
				builder.append(string);
				builder.append("\"><font face=\"sans-serif-thin\">");
				builder.append(segment);
				builder.append("</font></a>");
			} else {
				builder.append("<b>");
				builder.append(segment);
				builder.append("</b>");
			}
		}

		// Create spannable.
		Spannable spannable = new SpannableString(Html.fromHtml(builder.toString()));
		// Html.fromHtml turns each anchor into a URLSpan. Each one is swapped for a PathSpan over
		// the same range with the same path, so a tap goes to the navigator and is not opened as a
		// URL.
		URLSpan spans[] = spannable.getSpans(0, spannable.length(), URLSpan.class);
		for(URLSpan span: spans) {
			int start = spannable.getSpanStart(span);
			int end   = spannable.getSpanEnd(span);
			spannable.removeSpan(span);
			spannable.setSpan(new PathSpan(span.getURL()), start, end, 0);
		}
		return spannable;
	}

	// =============================================================================================
	// PathSpan.
	// =============================================================================================

	private class PathSpan
		extends ClickableSpan {

		// LOCAL DATA.
		private final String path;

		private PathSpan(String path) {

			this.path = path;
		}

		@Override
		public void onClick(View widget) {

			// Until a navigator is set, taps on breadcrumbs do nothing.
			if (navigator != null) {
				navigator.goTo(path);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {

			super.updateDrawState(ds);
			// Links are drawn without an underline and in a fixed colour from resources.
			ds.setUnderlineText(false);
			ds.setColor(getResources().getColor(R.color.vault_nav_root_text));
		}
	}

	// =============================================================================================
	// IMediaNavigator.
	// =============================================================================================

	public interface IMediaNavigator {

		/**
		 * Receives the accumulated path of a tapped breadcrumb.
		 */
		void goTo(String where);

		/**
		 * Called by the recent list when its overflow tile is tapped.
		 */
		void goToRecentFiles(FileManager.FileSystem system);
	}
}
