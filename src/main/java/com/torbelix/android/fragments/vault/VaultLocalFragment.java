/*
 * Shows one folder of the local file system inside the vault's media list. The folder comes from
 * the navigation arguments, and the file system's root path is used when none is given. Until the
 * activity's file-permission observable reports true, the list is driven by a listener that loads
 * nothing and opens nothing. Once permission is granted, a listener that opens files in a viewer
 * and enters folders is swapped in, and the list is reloaded. The toolbar home button, system
 * back, tab selection and menu actions either return to the vault screen from the root or use
 * VaultLocalFragmentDirections to show another folder in this same fragment.
 */
package com.torbelix.android.fragments.vault;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.tabs.TabLayout;
import com.torbelix.android.activities.ATentaActivity;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.viewers.utils.ViewUtil;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.utils.PathUtil;

import java.io.File;
import java.util.List;

public class VaultLocalFragment extends VaultListFragment {
    /**
     * Starts as the no-permission listener and is replaced by onStoragePermissionChanged once
     * permission is reported; getMediaListListener hands out whichever one is current.
     */
    private MediaListView.MediaListListener defaultMediaListListener = new NoPermissionMediaListener();

    public VaultLocalFragment() {
        super(FileManager.FileSystem.LOCAL);
    }

    @NonNull
    @Override
    protected MediaListView.MediaListListener getMediaListListener() {
        return defaultMediaListListener;
    }

    @NonNull
    @Override
    protected MediaListAdapter.ViewOptions getDefaultViewOptions() {
        // A fresh list defaults to the plain list layout, sorted by name from A to Z.
        return new MediaListAdapter.ViewOptions(
                MediaListAdapter.ViewAs.DEFAULT_LIST,
                MediaListAdapter.SortBy.NAME,
                MediaListAdapter.SortDirection.ASCENDING);
    }

    /**
     * Subscribes to the permission state before the base view setup, tied to the view lifecycle so
     * the observer stops when the view is destroyed. mPath is assigned after super.onViewCreated
     * but before setupView, so setupView works with the requested folder. A missing or null path
     * argument falls back to the root path of the file system.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        ((ATentaActivity) requireActivity()).ensureFilePermission()
                                            .observe(getViewLifecycleOwner(), this::onStoragePermissionChanged);
        super.onViewCreated(view, savedInstanceState);

        final VaultLocalFragmentArgs args =
                VaultLocalFragmentArgs.fromBundle(requireArguments());
        mPath = args.getPath() == null ? fileSystem.getRootPath() : args.getPath();
        setupView(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        // In pick mode this method leaves the menu untouched.
        if (sharedState.isPickMode())
            return;

        // Clears any earlier items, then inflates exactly one of three menus, tested in this
        // order: root, recent-files list, or an ordinary folder.
        menu.clear();
        if (isRoot())
            inflater.inflate(R.menu.vault_local_root, menu);
        else if (isRecentFilesList())
            inflater.inflate(R.menu.vault_recent_files, menu);
        else
            inflater.inflate(R.menu.vault_local_folder, menu);

        final SearchView searchView =
                (SearchView) menu.findItem(org.chromium.content.R.id.end_dropdown_icon).getActionView();
        // Filters the media list live on each keystroke; submit returns false so the SearchView
        // keeps its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(final String newText) {
                mediaListView.search(newText);
                return false;
            }
        });
    }

    @Override
    public void goToRecentFiles(@SuppressWarnings("unused") FileManager.FileSystem _fs) {
        PathUtil.getRootedPath(FileManager.FileSystem.LOCAL, getString(R.string.mv_recent_files));
    }

    /**
     * Returns true for each id handled here and passes any other id to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            // If navigation throws, the activity's back handling is used instead. From the root,
            // home goes to the vault screen; otherwise it opens this fragment again on the folder
            // PathUtil.extractFileFolder returns for mPath.
            try {
                if (isRoot()) {
                    navigate(VaultLocalFragmentDirections.actionLocalToVault());
                } else {
                    navigate(
                            VaultLocalFragmentDirections.actionLocalToSelf()
                                                        .setPath(PathUtil.extractFileFolder(mPath)));
                }
            } catch (Exception ignored) {
                requireActivity().onBackPressed();
            }
            return true;
        }
        else if (id == R.id.action_clear_recent) {
            // Clears the recent-files record of the local file system, then reloads the recent
            // list only if its header view has been created.
            FileManager.getFor(requireContext(), FileManager.FileSystem.LOCAL)
                    .clearRecent(0);
            if (recentListView != null)
                recentListView.reload(false);
            return true;
        } else if (id == R.id.action_edit) {
            updateSelectMode(true, false);
            return true;
        } else if (id == R.id.action_viewas) {
            changeViewAs();
            return true;
        } else if (id == R.id.action_sortby) {
            changeSortBy();
            return true;
        } else if (id == R.id.action_encrypt) {
            // encryptTo(false) keeps the user on this screen and ends any active selection mode,
            // while encryptTo(true) below is followed by navigation to the vault screen.
            encryptTo(false);
            if (selectionMode != null)
                selectionMode.finish();
            return true;
        } else if (id == R.id.action_encrypt_to) {
            encryptTo(true);
            navigate(VaultLocalFragmentDirections.actionLocalToVault());
            return true;
        } else if (id == R.id.action_delete) {
            delete();
            return true;
        } else if (id == R.id.action_details) {
            showDetails();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback is enabled from the start and bound to the view lifecycle owner, so it goes
        // away with the view. Back from the root opens the vault screen; elsewhere it pops the
        // navigation back stack.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (isRoot())
                            navigate(VaultLocalFragmentDirections.actionLocalToVault());
                        else
                            popBackStack();
                    }
                });
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Only the first tab triggers navigation here, back to the vault screen; other positions
        // are ignored.
        if (tab.getPosition() == 0)
            navigate(VaultLocalFragmentDirections.actionLocalToVault());
    }

    /**
     * A null or false value returns early, leaving the no-permission listener in place. On true,
     * the real listener is stored for getMediaListListener and, if the list view already exists,
     * attached to it, and the list is reloaded so entries appear without recreating the view.
     */
    private void onStoragePermissionChanged(final Boolean perm) {
        if (perm != Boolean.TRUE)
            return;

        defaultMediaListListener = new LocalMediaListListener();
        if (mediaListView != null) {
            mediaListView.setListener(defaultMediaListListener);
            mediaListView.reload(false);
        }
    }

    @UiThread
    @Override
    protected void navigateTo(@NonNull final String path) {
        // Every folder change is a new navigation to this same fragment with the path as its
        // argument, rather than a reload of the current list.
        navigate(VaultLocalFragmentDirections.actionLocalToSelf().setPath(path));
    }

    @Nullable
    @Override
    public View onCreateHeaderView(@NonNull final LayoutInflater inflater,
                                   @NonNull final ViewGroup parent) {
        // Inflates without attaching to parent, so the caller places the returned view; the
        // recent-files list inside it is set up before returning.
        @SuppressWarnings("ConstantConditions")
        final View mediaRoot =
                inflater.inflate(R.layout.vault_local_media_list_header, parent, false);
        initRecentList(mediaRoot);
        return mediaRoot;
    }

    @Override
    public int getCurrentDestinationId() {
        return R.id.nav_vault_local;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fr_vault_local;
    }

    @Override
    @MenuRes
    protected int getSelectionMenuResource() {
        return R.menu.vault_local_select;
    }

    @Override
    protected int getTitleResource() {
        return R.string.media_vault;
    }

    @Override
    public int getViewType() {
        return -3;
    }

    /**
     * Used once storage permission is granted. openFile does nothing if the path no longer exists
     * on disk. openFolder appends the entry's name to the current mPath, so for mPath /sdcard and
     * name Music it navigates to /sdcard/Music.
     */
    private final class LocalMediaListListener extends MediaOpener {
        @Override
        public void openFile(@NonNull final FileInfo fi) {
            if (new File(fi.getPath()).exists())
                ViewUtil.view(requireActivity(), fi.getPath());
        }

        @Override
        public void openFolder(@NonNull final FileInfo fi) {
            VaultLocalFragment.this.navigateTo(new File(mPath, fi.getName()).getPath());
        }
    }

    /**
     * Every callback is empty: loadData never calls its callback, and loadThumbnail returns a
     * runnable that does nothing, so the list stays empty and taps are ignored until permission is
     * reported.
     */
    private final class NoPermissionMediaListener extends MediaOpener {
        @Override
        public void openFile(@NonNull final FileInfo fi) { }

        @Override
        public void openFolder(@NonNull final FileInfo fi) { }

        @Override
        public void loadData(@NonNull final FileManager.Callback<List<FileInfo>> callback) { }

        @Override
        public Runnable loadThumbnail(@NonNull final FileInfo fi,
                                      @NonNull final FileManager.Callback<Bitmap> callback) {
            return () -> {};
        }
    }
}
