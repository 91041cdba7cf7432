/*
 * Shows a single-choice list of bookmark categories in an AlertDialog and reports the chosen
 * category's id through Callback. The category list arrives asynchronously from
 * BookmarkBridge.loadCategories and refills CategoryAdapter each time it changes. A tap dismisses
 * the dialog and calls goToFolder. The callback lives only in a field, not in the fragment
 * arguments, so setCallback must be called again on a recreated instance before a choice is made.
 */
package com.torbelix.android.fragments.main.bookmark;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.BookmarkBridge;
import com.torbelix.android.repo.main.models.Category;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class GoToFolderDialog extends DialogFragment {

    private Callback callback;

    public static GoToFolderDialog newInstance(final Callback callback) {
        GoToFolderDialog dialog = new GoToFolderDialog();
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The theme wrapper makes both the inflated rows and the dialog use the TentaTheme_Dialog
        // style.
        ContextThemeWrapper ctx = new ContextThemeWrapper(getContext(), R.style.TentaTheme_Dialog);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        final CategoryAdapter adapter = new CategoryAdapter(inflater);
        // Observed with the fragment as owner, so new category lists keep reaching the adapter for
        // as long as the fragment lives.
        BookmarkBridge.loadCategories().observe(this, adapter::setCategories);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // Position 1 is pre-checked. 'which' indexes the adapter's current list, so the id comes
        // from whatever list was last delivered.
        builder.setSingleChoiceItems(adapter, 1, (dialog, which) -> {
            dialog.dismiss();
            Category category = adapter.categories.get(which);
            callback.goToFolder(category.getId());
        });
        builder.setTitle(R.string.goto_folder_title);
        // show() builds the dialog and also displays it, returning the same instance to the
        // fragment.
        return builder.show();
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    private static class CategoryAdapter extends BaseAdapter {

        private final List<Category> categories = new ArrayList<>();
        private final LayoutInflater inflater;

        private CategoryAdapter(final LayoutInflater inflater) {
            this.inflater = inflater;
        }

        /**
         * Replaces the whole list rather than merging, then tells the ListView to redraw.
         */
        private void setCategories(final List<Category> categories) {
            this.categories.clear();
            this.categories.addAll(categories);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(final int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The position doubles as the id, so ids are not stable across list updates.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            final Category category = categories.get(position);
            // A recycled view is reused only if it is a TextView. Otherwise a new row is inflated,
            // whose layout root must be a TextView.
            TextView tv = (convertView instanceof TextView) ? (TextView) convertView : (TextView) inflater.inflate(R.layout.list_item_category, parent, false);
            tv.setText(category.getName());
            return tv;
        }
    }

    public interface Callback {

        void goToFolder(final long categoryId);
    }
}
