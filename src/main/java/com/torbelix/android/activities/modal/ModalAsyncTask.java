/*
 * Runs background work behind a progress dialog that cannot be cancelled, which covers the host
 * activity. The constructor shows a ProgressDialogFragment right away and then reveals its
 * contents, either at once or after a delay posted on the main looper. onPostExecute and
 * onCancelled both end in cleanup, which drops a reveal that is still pending and dismisses the
 * dialog. The fragment is retained across activity re-creation. Its attach and detach hooks write
 * the current activity into the task, so getActivity follows the host.
 */
package com.torbelix.android.activities.modal;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbelix.android.core.R;
import com.torbelix.android.utils.TentaImageUtils;

/**
 * Modal AsyncTask base class.
 *
 * <p>
 * A progress dialog is shown as soon as the task is created and is dismissed by the
 * {@link #onPostExecute(Object)} and {@link #onCancelled(Object)} implementations.
 * Subclasses overriding these methods must call the super-methods so the dialog gets dismissed.
 * </p>
 *
 * <p>
 * The constructor sets the message, an optional display-delay for the dialog contents and
 * dialog flags (see {@link #DIALOG_TRANSPARENT}).
 * </p>
 */

public abstract class ModalAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /**
     * Bit flag tested with & in onCreateDialog; when set, the dialog window is not dimmed behind
     * and gets a transparent background.
     */
    public static int DIALOG_TRANSPARENT = 1;

    private Activity activity;
    /**
     * Created and shown by the constructor and set to null by cleanup, so cleanup is expected to
     * run once per task.
     */
    private ProgressDialogFragment dialog;

    // only initialized if showDelay > 0
    private Handler handler;
    /**
     * Set to null after it has run, which tells cleanup there is nothing left to remove from the
     * handler.
     */
    private Runnable dialogShower;

    public ModalAsyncTask(Activity activity, String message) {
        // Defaults: contents are revealed after 300 ms, with no dialog flags.
        this(activity, message, 300, 0);
    }

    public ModalAsyncTask(Activity activity, String message, int showDelay,
            int dialogFlags) {
        this.activity = activity;
        dialog = ProgressDialogFragment.newInstance(this, message, dialogFlags);
        // The fragment is shown right away, but its view is only made visible through
        // showContents.
        dialog.show(activity.getFragmentManager(), "modalAsyncTaskProgressDialog");
        dialogShower = new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.showContents();
                } catch (Exception ignore) {
                }
                dialogShower = null;
            }
        };
        // A showDelay of 0 or less reveals the contents inside the constructor, e.g.
        // ModalAsyncTask(a, msg, 0, 0), and handler stays null.
        if (showDelay > 0) {
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(dialogShower, showDelay);
        } else {
            dialogShower.run();
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        cleanup();
    }

    @Override
    protected void onCancelled(Result result) {
        cleanup();
    }

    // last call which must be present inside the onPostExecute(), onCancelled() methods
    private void cleanup() {
        // handler is null when there was no delay, and dialogShower is null once the reveal has
        // run, so only a reveal that is still pending is removed.
        if (handler != null && dialogShower != null) {
            handler.removeCallbacks(dialogShower);
        }
        dialogShower = null;
        handler = null;

        // dismissAllowingStateLoss() also works after the host activity has saved its state. Any
        // other error is ignored so completion still goes through.
        try {
            dialog.dismissAllowingStateLoss();
        } catch (Exception ignore) {
        }
        dialog = null;
    }


    /**
     * Tracks the current host because the fragment's onAttach and onDetach write this field; it is
     * null between a detach and the next attach.
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * Pure progress indicator modal dialog Fragment.
     *
     */
    public static class ProgressDialogFragment extends DialogFragment {
        private static final String KEY_MESSAGE = "PDF.Message";
        private static final String KEY_FLAGS = "PDF.Flags";

        /**
         * Set only by newInstance and not restored from the arguments, so the attach hooks act
         * only on a fragment instance created here.
         */
        private ModalAsyncTask asyncTask;

        /**
         * Remembers a reveal requested before the view exists, so onCreateView can apply it later.
         */
        private boolean contentsVisible = false;

        private static ProgressDialogFragment newInstance(ModalAsyncTask task,
                String message, int flags) {
            ProgressDialogFragment pd = new ProgressDialogFragment();
            pd.asyncTask = task;
            // Back press and outside touches cannot close it; dismissal comes from cleanup.
            pd.setCancelable(false);
            Bundle args = new Bundle();
            args.putString(KEY_MESSAGE, message);
            args.putInt(KEY_FLAGS, flags);
            // The message and flags are read back from these arguments in onCreateDialog and
            // onCreateView.
            pd.setArguments(args);
            return pd;
        }

        public void showContents() {
            contentsVisible = true;
            View v = getView();
            // getView is null before onCreateView and after the view is destroyed; the flag covers
            // those cases.
            if (v != null) v.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The same instance, together with asyncTask and contentsVisible, is kept across
            // activity re-creation.
            setRetainInstance(true);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);

            int flags = getArguments().getInt(KEY_FLAGS);
            if ((flags & DIALOG_TRANSPARENT) != 0) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
            }

            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View par = inflater.inflate(R.layout.fragment_modal_progress,
                    container, false);
            // Only forces VISIBLE; otherwise the visibility set in the layout applies.
            if (contentsVisible) par.setVisibility(View.VISIBLE);

            // init views:
            ((TextView)par.findViewById(R.id.tv_message)).setText(
                    getArguments().getString(KEY_MESSAGE));

            TentaImageUtils.setAnimationDrawable((AppCompatImageView)par.findViewById(
                    R.id.img_animation), R.drawable.spinning_loader, true);

            return par;
        }




        @Override
        public void onAttach(Context context) {
            super.onAttach(context);

            // The context is cast to Activity, so the fragment must be hosted by an Activity.
            if (asyncTask != null) asyncTask.activity = (Activity)context;
        }

        @Override
        public void onDetach() {
            super.onDetach();
            if (asyncTask != null) asyncTask.activity = null;
        }

        @Override
        public void onDestroyView() {
            Dialog dialog = getDialog();

            // For a retained fragment, the dismiss message is cleared so that tearing down the
            // dialog with the view does not report a dismissal that would close the fragment.
            if (dialog != null && getRetainInstance())
                dialog.setDismissMessage(null);

            super.onDestroyView();
        }
    }

}
