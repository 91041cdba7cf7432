/*
 * Shows a confirm dialog built entirely from its arguments bundle. The factories store the image,
 * title, message and button text, then createView reads them back to pick a plain or WebView
 * layout and fill the views. setScrollbars and useWebview write into that same bundle, so they
 * take effect only if called after newInstance and before the view is created. Button clicks go to
 * the listener when one is set; otherwise they just dismiss.
 */
package com.torbelix.android.fragments.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelix.android.core.R;
import com.torbelix.android.logic.TentaDialogListener;

public class TentaDialogFragment extends AvastDialogFragmentBase implements View.OnClickListener
	{
	private static final String TITLE = "TDF.Title";
	private static final String MESSAGE = "TDF.Message";
	private static final String POSITIVE_BUTTON_TEXT = "TDF.PositiveText";
	private static final String NEGATIVE_BUTTON_TEXT = "TDF.NegativeText";
	private static final String CANCELLABLE = "TDF.Cancellable";
	private static final String IMAGE = "TDF.IMAGE";
	private static final String SCROLL_VERTICAL = "TDF.VScrollbar";
	private static final String SCROLL_HORIZONTAL = "TDF.HScrollbar";
	private static final String USEWEBVIEW = "TDF.UseWebview";
	/**
	 * Only the factories set this, so an instance made with the public constructor has none, and
	 * then every button only dismisses.
	 */
	private TentaDialogListener listener;


	public TentaDialogFragment()
		{
		// Retained, so the listener, which only a field holds, survives a configuration change.
		setRetainInstance(true);
			}

	/**
	 * Here the title and message are string resource ids, which createView resolves with
	 * getString.
	 */
	public static TentaDialogFragment newInstance
			(TentaDialogListener listener, int imageResourceId, int titleTextId, int bodyTextId, boolean cancellable, int positiveButtonTextId, int negativeButtonId)
		{
		TentaDialogFragment f = new TentaDialogFragment();
		f.listener = listener;

		// Supply arguments input as an argument
		Bundle args = new Bundle();
		args.putInt(IMAGE, imageResourceId);
		args.putInt(TITLE, titleTextId);
		args.putInt(MESSAGE, bodyTextId);
		args.putInt(POSITIVE_BUTTON_TEXT, positiveButtonTextId);
		args.putInt(NEGATIVE_BUTTON_TEXT, negativeButtonId);
		args.putBoolean(CANCELLABLE, cancellable);
		f.setCancelable(cancellable);
		f.setArguments(args);
		return f;
		}

	/**
	 * Here the title and message are literal text; createView tells the two factories apart by the
	 * type stored under each key.
	 */
	public static TentaDialogFragment newInstance
			(TentaDialogListener listener, int imageResourceId, String titleText, String bodyText, boolean cancellable, int positiveButtonTextId, int negativeButtonId)
		{
		TentaDialogFragment f = new TentaDialogFragment();
		f.listener = listener;

		// Supply arguments input as an argument
		Bundle args = new Bundle();
		args.putInt(IMAGE, imageResourceId);
		args.putString(TITLE, titleText);
		args.putString(MESSAGE, bodyText);
		args.putInt(POSITIVE_BUTTON_TEXT, positiveButtonTextId);
		args.putInt(NEGATIVE_BUTTON_TEXT, negativeButtonId);
		args.putBoolean(CANCELLABLE, cancellable);
		f.setCancelable(cancellable);
		f.setArguments(args);
		return f;
		}

	public void onActivityResumed()
		{
		}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container)
		{
		Bundle args = requireArguments();
		// The key is missing unless useWebview was called, which gives false and the plain layout.
		boolean useWebview = args.getBoolean(USEWEBVIEW);
		// The layout chosen decides whether the message view is a TextView or a WebView, and
		// setMessage handles each.
		View v = inflater.inflate(useWebview  ? R.layout.tenta_webdialog : R.layout.tenta_dialog, container);

		// Dialog image
		ImageView header = (ImageView) v.findViewById(R.id.img_dialogheader);
		int imageRes = args.getInt(IMAGE);
		// An id of 0 means no image and hides the header.
		if (imageRes > 0)
			{
			header.setImageDrawable(requireContext().getDrawable(imageRes));
			}
		else
			{
			header.setVisibility(View.GONE);
			}

		// Title
		TextView title = (TextView) v.findViewById(R.id.tv_dialogtitle);
		// A String when the text factory was used, an Integer id otherwise.
		Object  titleOrTextId = args.get(TITLE);
		if(titleOrTextId instanceof String)
		{
			title.setText((String)titleOrTextId);
		}
		else {
			title.setText(getString(((Integer)titleOrTextId).intValue()));
		}

		// Message
		View messageView = v.findViewById(R.id.tv_dialogcontent);
		// The variable is reused for the message, which follows the same String-or-id rule as the
		// title.
		titleOrTextId = args.get(MESSAGE);
		if(titleOrTextId instanceof String)
		{
			setMessage((String)titleOrTextId, messageView);
		}
		else {
			setMessage(getString(((Integer)titleOrTextId).intValue()), messageView);
		}
		// Both default to false, so scrollbars stay off unless setScrollbars set them.
		messageView.setHorizontalScrollBarEnabled(args.getBoolean(SCROLL_HORIZONTAL));
		messageView.setVerticalScrollBarEnabled(args.getBoolean(SCROLL_VERTICAL));

		// Positive Button
		Button positiveButton = (Button) v.findViewById(R.id.btn_positive);
		// The positive button is always shown, so its text id has to be a real resource.
		positiveButton.setText(args.getInt(POSITIVE_BUTTON_TEXT));
		positiveButton.setOnClickListener(this);

		 // Negative Button
		Button negativeButton = (Button) v.findViewById(R.id.btn_negative);
		 int negativeButtonTextRes = args.getInt(NEGATIVE_BUTTON_TEXT);
		 // A text id of 0 hides the negative button and makes it unclickable, giving a one-button
		 // dialog.
		 if (negativeButtonTextRes > 0)
			 {
			 negativeButton.setText(args.getInt(NEGATIVE_BUTTON_TEXT));
			 negativeButton.setOnClickListener(this);
			 negativeButton.setClickable(true);
			 }
		 else
			 {
			 negativeButton.setVisibility(View.GONE);
			 negativeButton.setClickable(false);
			 }

		return v;
		}

	@Override
	public void onClick(View view)
		{
		int id = view.getId();
		// With a listener set, dismissing is left to the listener; without one the click only
		// dismisses.
		if (id == R.id.btn_positive) {
			if(listener != null)
				{
				listener.onPositiveClicked(this);
				}
			else
				{
				dismiss();
				}
		} else if (id == R.id.btn_negative) {
			if(listener != null)
				{
				listener.onNegativeClicked(this);
				}
			else
				{
				dismiss();
				}
		}
		else
			{
			// Any other clicked view just dismisses the dialog.
			dismiss();
			}
		}
	@Override
	public void onDismiss(DialogInterface dialog)
		{
		// The dialog a configuration change tears down is no dismissal: the retained fragment
		// shows it again.
		if(listener != null && !requireActivity().isChangingConfigurations())
			{
			listener.onDismissed(this);
			}
		}

	public void setScrollbars(boolean hzScroll, boolean vtScroll)
		{
		// Changes the bundle already in place; it needs arguments to exist, which both factories
		// guarantee.
		Bundle args = requireArguments();
		args.putBoolean(SCROLL_HORIZONTAL, hzScroll);
		args.putBoolean(SCROLL_VERTICAL, vtScroll);
		}

	public void useWebview(boolean webview)
		{
		Bundle args = requireArguments();
		args.putBoolean(USEWEBVIEW, webview);
		}

	/**
	 * A TextView gets the message as plain text; a WebView renders it as HTML with no base URL;
	 * any other view is left as it is.
	 */
	private void setMessage(String message, View messageView) {
	    if (messageView instanceof TextView) {
            ((TextView) messageView).setText(message);
        } else if (messageView instanceof WebView) {
            ((WebView) messageView).loadDataWithBaseURL(null, message, "text/html",
                    "utf-8", null);
        }
    }
}
