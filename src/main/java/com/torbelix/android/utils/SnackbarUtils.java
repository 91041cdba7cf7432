/*
 * Creates and shows Material snackbars whose action text is green and returns each shown snackbar
 * to the caller. The six-argument show also caps the message's line count by finding the
 * snackbar's text view, and setMaxLines does the same for a snackbar that already exists.
 */
package com.torbelix.android.utils;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.core.R;

public class SnackbarUtils {

    public static Snackbar show(View view, String msg, int duration, int action, View.OnClickListener listener) {
        Snackbar snack = Snackbar.make(view, msg, duration);
        snack.setAction(action, listener);
        snack.setActionTextColor(view.getResources().getColor(R.color.green));
        snack.show();
        return snack;
    }

    public static Snackbar show(View view, String msg, int duration, int maxLines, int action, View.OnClickListener listener) {
        Snackbar snack = Snackbar.make(view, msg, duration);
        // An action of 0 means no action string resource, so no action button is added.
        if (action != 0) {
            //noinspection ConstantConditions
            snack.setAction(action, listener);
        }
        snack.setActionTextColor(view.getResources().getColor(R.color.green));
        // The message TextView is looked up by its id inside the snackbar's root view.
        TextView tv = snack.getView().findViewById(R.id.snackbar_text);
        // setMaxLines only caps the line count, as in setMaxLines below.
        tv.setMaxLines(maxLines);
        snack.show();
        return snack;
    }

    public static void setMaxLines(Snackbar snack, int maxLines) {
        // Can be called after show, so the line cap applies to a snackbar already on screen.
        TextView tv = snack.getView().findViewById(R.id.snackbar_text);
        tv.setMaxLines(maxLines);
    }
}
