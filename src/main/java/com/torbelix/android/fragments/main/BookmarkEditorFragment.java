/*
 * Shows the form for creating or editing a single bookmark and saves it through BookmarkBridge.
 * onViewCreated takes the bookmark from the navigation arguments, or builds a blank one with id 0.
 * That id decides whether the form is filled, which title the toolbar shows, and whether saving
 * inserts or updates. The one bookmark object is shared by the category spinner listener, the
 * category list observer, the add-category dialog and the toolbar save action. Categories arrive
 * through an observed list that is copied into a local list, which the spinner listener indexes by
 * position.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.torbelix.android.components.widgets.Spinner;
import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.BookmarkBridge;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.models.Category;
import com.torbelix.android.utils.FaviconUtils;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class BookmarkEditorFragment extends AMainFragment {

    @Override
    public void onViewCreated(@NonNull View content, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(content, savedInstanceState);

        BookmarkEditorFragmentArgs args = BookmarkEditorFragmentArgs.fromBundle(requireArguments());
        // A missing argument means a new bookmark: id 0 marks it as not yet stored, it starts in
        // the default category, and its date is the current time.
        final BookmarkModel _bookmark = args.getBookmark() != null
                ? args.getBookmark()
                : new BookmarkModel(
                0,
                Category.DEFAULT.getId(),
                "",
                "",
                0,
                Category.DEFAULT.getName(),
                null,
                null,
                null,
                null,
                null,
                new Date());

        setupToolbar(content.findViewById(R.id.toolbar), _bookmark);
        final AppCompatImageView icon = content.findViewById(R.id.ic_favicon);
        final TextInputEditText nameInput = content.findViewById(R.id.name_input);
        final TextInputEditText urlInput = content.findViewById(R.id.url_input);
        final TextInputEditText notesInput = content.findViewById(R.id.notes_input);
        final Spinner categorySpinner = content.findViewById(R.id.category_spinner);

        // Only a stored bookmark (non-zero id) fills the favicon and inputs, so a new one keeps
        // the empty form.
        if (_bookmark.getId() != 0) {
            FaviconUtils.load(_bookmark, icon);
            nameInput.setText(_bookmark.getTitle());
            urlInput.setText(_bookmark.getBrowserUrl());
            notesInput.setText(_bookmark.getNote());
        }

        // Holds the latest category list in spinner order. The listener and
        // updateCategorySelection both index into it, so it is cleared and refilled rather than
        // replaced.
        final ArrayList<Category> cats = new ArrayList<>();
        categorySpinner.setItemSelectionListener((pos, value) -> {
            // A position outside the current list throws and is ignored, leaving the bookmark's
            // category id unchanged.
            try {
                _bookmark.setCategoryId(cats.get(pos).getId());
            } catch (Exception ignored) {
            }
        });
        // Runs for each new list while the view lifecycle is active. After reloading the spinner
        // it reselects the category id stored in the bookmark.
        BookmarkBridge.loadCategories().observe(getViewLifecycleOwner(), categories -> {
            cats.clear();
            cats.addAll(categories);
            categorySpinner.setSpinnerData(cats, Category::getName);
            updateCategorySelection(categorySpinner, _bookmark, cats);
        });

        View addCategoryBtn = content.findViewById(R.id.btn_add_category);
        addCategoryBtn.setOnClickListener(view -> {
            Context mContext = new ContextThemeWrapper(requireContext(), R.style.TentaTheme_Dialog_Default);
            View dlgView = LayoutInflater.from(mContext).inflate(R.layout.bookmark_addfolder_dialog, (ViewGroup) content, false);
            AlertDialog.Builder groupDlgBuilder = new AlertDialog.Builder(mContext);
            groupDlgBuilder.setView(dlgView);
            EditText dlgInput = dlgView.findViewById(R.id.input);
            groupDlgBuilder
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Whitespace-only input trims to null, so no category is inserted.
                        String newGroupName = StringUtils.trimToNull(dlgInput.getText().toString());
                        if (newGroupName != null) {
                            BookmarkBridge.insertCategory(newGroupName).onFirst(category -> {
                                if (category != null) {
                                    // The new category's id is stored first. If cats does not yet
                                    // hold it, the spinner stays where it was, and the next list
                                    // delivered to the observer selects it from the stored id.
                                    _bookmark.setCategoryId(category.getId());
                                    updateCategorySelection(categorySpinner, _bookmark, cats);
                                }
                            });
                            dialog.dismiss();
                        }
                    }).setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                    .show();
        });
    }

    private void setupToolbar(final MaterialToolbar toolbar, final BookmarkModel bookmark) {
        // The navigation arrow leaves without saving.
        toolbar.setNavigationOnClickListener(view -> popBackStack());
        toolbar.setTitle(bookmark.getId() == 0 ? R.string.create_bookmark : R.string.edit_bookmark);
        toolbar.inflateMenu(R.menu.menu_bookmark_editor);
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.dropdown_sublabel) {
                // Saves, then closes the screen, and the click is reported as handled for every
                // menu item.
                saveBookmark(bookmark);
                popBackStack();
            }
            return true;
        });
    }

    private void updateCategorySelection(@NonNull Spinner categorySpinner,
                                         @NonNull BookmarkModel bookmark,
                                         @NonNull ArrayList<Category> categories) {
        // A linear scan selects the first category whose id matches. With no match, the spinner's
        // selection is left as it was.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == bookmark.getCategoryId()) {
                categorySpinner.setSelectedIndex(i);
                break;
            }
        }
    }

    private void saveBookmark(final BookmarkModel bookmark) {
        // Values are read from the views at save time, not taken from the bookmark, whose only
        // earlier change is its category id.
        final View content = requireView();
        final TextInputEditText nameInput = content.findViewById(R.id.name_input);
        final TextInputEditText urlInput = content.findViewById(R.id.url_input);
        final TextInputEditText notesInput = content.findViewById(R.id.notes_input);
        final Spinner categorySpinner = content.findViewById(R.id.category_spinner);
        try {
            // defaultIfBlank turns null or whitespace text into an empty string so the blank check
            // below rejects it. For example, a name of three spaces becomes empty and the toast is
            // shown.
            CharSequence name = StringUtils.defaultIfBlank(nameInput.getText(), "");
            CharSequence url = StringUtils.defaultIfBlank(urlInput.getText(), "");
            CharSequence notes = StringUtils.defaultIfBlank(notesInput.getText(), "");
            Spinner.SpinnerData selectedCategory = categorySpinner.getSelection();

            if (selectedCategory != null && !StringUtils.isAnyBlank(name, url, selectedCategory.title)) {
                bookmark.setTitle(StringUtils.trim(name.toString()));
                bookmark.setUrl(StringUtils.trimToEmpty(url.toString()));
                bookmark.setNote(StringUtils.trimToEmpty(notes.toString()));
                // The category id is not set here; it is whatever the spinner listener, the
                // add-category dialog or the initial argument left in the bookmark.
                bookmark.setCategoryName(selectedCategory.title);
                // Insert a new bookmark or update the existing one
                if (bookmark.getId() == 0) {
                    BookmarkBridge.insertBookmark(bookmark);
                } else {
                    BookmarkBridge.updateBookmark(bookmark);
                }
            } else {
                Toast.makeText(requireContext(), "Invalid input", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fr_bookmarkeditor;
    }

    @Override
    protected int getThemeResource() {
        return R.style.TentaTheme_DarkActionBar;
    }

    @Override
    public int getCurrentDestinationId() {
        // Destination id of this screen in the navigation graph.
        return R.id.nav_bookmarkeditor;
    }
}
