/*
 * Shows vault folders and recent files, and also acts as the vault entry point. onViewCreated
 * reads the navigation arguments and may start or finish a "just pick" flow through the shared
 * VaultSharedState. It also redirects a local-storage path or the downloads action by keeping the
 * vault root underneath and navigating on top. Menus and back handling depend on whether the list
 * is at the root, a recent-files list or a plain folder, and menu actions go to operations
 * inherited from VaultListFragment. The header wires the download entries to a counter observed
 * from MetaFsBridge, and VaultMediaListListener opens files in viewers chosen by type and opens
 * folders as new instances of this fragment.
 */
package com.torbelix.android.fragments.vault;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.tabs.TabLayout;
import com.torbelix.android.components.SectionedListAdapter;
import com.torbelix.android.components.widgets.settings.ActionWidget;
import com.torbelix.android.core.R;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.metafs.util.MetaFsRecentCount;
import com.torbelix.android.repo.main.MetaFsBridge;
import com.torbelix.android.repo.main.models.MetaFsDownloadCounter;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.FileManager.FileSystem;
import com.torbelix.android.vault.utils.PathUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * The entry-point for the vault, based on the Media List fragment
 */
public class VaultHomeFragment extends VaultListFragment implements SectionedListAdapter.Heading {

    /**
     * Path value that opens the download manager
     */
    public static final String VAULT_ACTION_DOWNLOADS = "action.downloads";

    /**
     * Built once in the constructor and returned by getMediaListListener, so every caller gets the
     * same listener; as an inner class it uses this fragment's mPath, sharedState and navigation.
     */
    private final MediaListView.MediaListListener defaultMediaListListener;

    //---------------------------------------------------------------------------------------------

    public VaultHomeFragment() {
        // Binds the inherited list logic to the vault file system; recent-file and folder helpers
        // below build their paths from the same FileSystem.VAULT root.
        super(FileSystem.VAULT);
        defaultMediaListListener = new VaultMediaListListener();
    }

    @Override
    protected MediaListView.MediaListListener getMediaListListener() {
        return defaultMediaListListener;
    }

    @Override
    protected MediaListAdapter.ViewOptions getDefaultViewOptions() {
        // Root is tested first: root gives VAULT_GRID sorted by VAULT_ROOT_TYPE ascending, a
        // recent-files list gives DEFAULT_LIST by TIME descending so newest come first, and any
        // other folder gives DETAILED_LIST by NAME ascending.
        return isRoot() ? new MediaListAdapter.ViewOptions(MediaListAdapter.ViewAs.VAULT_GRID, MediaListAdapter.SortBy.VAULT_ROOT_TYPE, MediaListAdapter.SortDirection.ASCENDING) :
                            isRecentFilesList() ? new MediaListAdapter.ViewOptions(MediaListAdapter.ViewAs.DEFAULT_LIST, MediaListAdapter.SortBy.TIME, MediaListAdapter.SortDirection.DESCENDING) :
                                                  new MediaListAdapter.ViewOptions(MediaListAdapter.ViewAs.DETAILED_LIST, MediaListAdapter.SortBy.NAME, MediaListAdapter.SortDirection.ASCENDING);
    }

    //--------------------------------------------------------------------------------------------- OnCreated

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // Must run first because VaultBaseFragment.onViewCreated creates sharedState when it is
        // null, and the pick branch below reads it.
        super.onViewCreated(view, savedInstanceState);

        final VaultHomeFragmentArgs args = VaultHomeFragmentArgs.fromBundle(requireArguments());
        // A missing path argument falls back to the vault root, which is also how a consumed
        // "path" argument behaves on a later re-creation.
        mPath = args.getPath() == null ? FileSystem.VAULT.getRootPath() : args.getPath();

        // Two-phase picker. Status null means first entry, so startOperation stores mPath as
        // source, JUSTPICK, an empty file list and no popupTo, and sets STARTED, which also hides
        // the options menu. Any non-null status on a later creation closes the flow.
        if (args.getPickPath()) {
            final VaultBaseFragment.PickerStatus status = sharedState.getStatus();

            if (null == status) {
                // First call, sharedState has no data yet, let's initialize it
                sharedState.startOperation( mPath, PickOp.JUSTPICK, new ArrayList<>(), null);
            } else {
                // Only PICKED carries a result; a STARTED or CANCELED status closes without
                // calling setResult.
                if (status == VaultBaseFragment.PickerStatus.PICKED) {
                    // User selected a path. There is nothing more to do here.
                    setResult(sharedState.getPickedPath());
                }
                // Runs for every non-null status, so all picker keys are removed before popping
                // and a later picker starts again from a null status.
                sharedState.cleanupPicker();
                popBackStack();
            }
        }

        // Compared case-insensitively against the root segment of mPath, so a path under local
        // storage is handed to the local fragment rather than listed here.
        final String localRoot = FileSystem.LOCAL.getRootPath();

        if (localRoot.equalsIgnoreCase(PathUtil.getPathRoot(mPath))) {
            // Saved before mPath is overwritten; it is the only copy of the local target passed to
            // actionVaultToLocal below.
            final String destinationPath = mPath;
            // Keep the vault root underneath and open the local file system on top
            mPath = FileSystem.VAULT.getRootPath();
            // The vault root list is set up before navigating, so going back from the local
            // fragment returns to a populated root.
            setupView(view, savedInstanceState);
            navigate(VaultHomeFragmentDirections.actionVaultToLocal().setPath(destinationPath));
        } else if (mPath.equalsIgnoreCase(VAULT_ACTION_DOWNLOADS)) {
            // Keep the vault root underneath and open the download manager on top
            requireArguments().remove("path");
            // The "path" argument was removed just above, so on re-creation args.getPath() is
            // null, mPath becomes the root and the download manager is not opened a second time.
            mPath = FileSystem.VAULT.getRootPath();
            setupView(view, savedInstanceState);
            // setTargeted(true) is set here and in processPageArgument, but not when the header's
            // download manager entry is tapped.
            navigate(VaultHomeFragmentDirections.actionVaultToDownloads().setTargeted(true));
        } else {
            setupView(view, savedInstanceState);
            // Recent download counts are cleared only on this ordinary listing branch, not on the
            // two redirect branches.
            MetaFsRecentCount.clearDownloads();
        }
    }

    //--------------------------------------------------------------------------------------------- Menu

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // No items are added while the picker status is STARTED.
        if (sharedState.isPickMode()) {
            // Not adding menu when in picker mode
            return;
        }

        // Cleared before inflating so items from a previous pass do not pile up when the menu is
        // rebuilt.
        menu.clear();

        if (isRoot()) {
            inflater.inflate(R.menu.vault_home, menu);
        } else {
            // Populate with folder options
            if (isRecentFilesList()) {
                inflater.inflate(R.menu.vault_recent_files, menu);
            } else {
                inflater.inflate(R.menu.vault_folder, menu);
            }

            // Both the recent-files and folder menus are expected to hold this search item; its
            // action view is cast to SearchView to attach the listener.
            final MenuItem searchViewItem = menu.findItem(org.chromium.content.R.id.end_dropdown_icon);
            final SearchView searchView = (SearchView)searchViewItem.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(final String query) { return false; }

                @Override
                public boolean onQueryTextChange(final String newText) {
                    // Filters on every keystroke; both callbacks return false, so the SearchView
                    // keeps its default handling.
                    mediaListView.search(newText);
                    return false;
                }
            });
        }
    }

    //---------------------------------------------------------------------------------------------

    public void exitVault() {
        // Picker data is cleared before leaving, so a vault opened later does not find a stale
        // status; the navigation graph id is passed with the flag true.
        sharedState.cleanupPicker();
        popBackStack(R.id.vaultNavigation, true);
    }

    /**
     * Registers the back handler: exits the vault from the root, otherwise pops back
     *
     * @param savedInstanceState - Some state saved
     */
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Close if home is current view
        final OnBackPressedDispatcher backPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        // Bound to the view lifecycle owner, so the callback is removed with the view and a
        // re-created view registers a fresh one; constructed enabled, so it takes back presses
        // while the view exists.
        backPressedDispatcher.addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // At the root the whole vault is left through exitVault; deeper, only one level is
                // popped.
                if (isRoot()) {
                    exitVault();
                } else {
                    popBackStack();
                }
            }
        });
    }

    //--------------------------------------------------------------------------------------------- Menu

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        //----------------------------------------------------------------------------- Home
        if (itemId == android.R.id.home) {
            // Any exception while exiting or navigating to the parent folder falls back to the
            // activity's own back handling.
            try {
                if (isRoot()) {
                    exitVault();
                } else {
                    // Goes to the parent by pushing a new instance for the folder that
                    // PathUtil.extractFileFolder derives from mPath.
                    navigate(VaultHomeFragmentDirections.actionVaultToSelf().setPath(PathUtil.extractFileFolder(mPath)));
                }
            } catch (Exception e) {
                requireActivity().onBackPressed();
            }
            return true;
        //------------------------------------------------------------------------- Recent cleanup
        } else if (itemId == R.id.action_clear_recent) {
            final FileManager manager = FileManager.getFor(requireContext(), FileSystem.VAULT);
            // Recent entries are cleared through a FileManager for the vault file system.
            manager.clearRecent(0);
            // Reload on screen also
            if (null != recentListView) {
                // recentListView may be null when no header was built, so the on-screen reload
                // only runs once it exists.
                recentListView.reload(false);
            }

            return true;
        //---------------------------------------------------------------------------- Create folder
        } else if (itemId == R.id.action_create_folder) {
            createFolder();
            return true;
        //------------------------------------------------------------------------------- Edit/Select
        } else if (itemId == R.id.action_edit) {
            updateSelectMode(true, false);
            return true;
        //--------------------------------------------------------------------------------- View as
        } else if (itemId == R.id.action_viewas) {
            changeViewAs();
            return true;
        //--------------------------------------------------------------------------------- Sort by
        } else if (itemId == R.id.action_sortby) {
            changeSortBy();
            return true;
        //------------------------------------------------------------------------------------ Delete
        } else if (itemId == R.id.action_delete) {
            delete();
            return true;
        //---------------------------------------------------------------------------------- MoveTo
        } else if (itemId == R.id.action_move) {
            // The analytics event is recorded before move starts; move and copy share move(), with
            // the flag false for move and true for copy.
            AnalyticsManager.record(IT.VAULT_MOVE.create());
            move(false);
            return true;
        //---------------------------------------------------------------------------------- CopyTo
        } else if (itemId == R.id.action_copy) {
            AnalyticsManager.record(IT.VAULT_COPY.create());
            move(true);
            return true;
        //----------------------------------------------------------------------------- DecryptTo
        } else if (itemId == R.id.action_decrypt_to) {
            // decryptTo runs first, then the local fragment is opened straight away.
            decryptTo();
            navigate(VaultHomeFragmentDirections.actionVaultToLocal());
            return true;
        //-------------------------------------------------------------------------- DecryptShare
        } else if (itemId == R.id.action_decrypt_share) {
            decryptAndShare();
            return true;
        //---------------------------------------------------------------------------------- Rename
        } else if (itemId == org.chromium.content.R.id.dropdown_label) {
            // Rename uses the same menu id that prepareSelectionMode shows or hides.
            AnalyticsManager.record(IT.VAULT_RENAME.create());
            rename();
            return true;
        //--------------------------------------------------------------------------------- Details
        } else if (itemId == R.id.action_details) {
            showDetails();
            return true;
        //---------------------------------------------------------------------------- Other/default
        } else {
            // Try default menu action
            return super.onOptionsItemSelected(item);
        }
    }

    //--------------------------------------------------------------------------------------------- TabLayout.OnTabSelectedListener

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Local storage tab
        if (tab.getPosition() == 1) {
            // Only tab position 1 is handled; selecting any other tab does nothing here.
            AnalyticsManager.record(IT.VAULT_LOCALSTORAGE.create());
            navigate(VaultHomeFragmentDirections.actionVaultToLocal());
        }
    }

    //--------------------------------------------------------------------------------------------- Action mode

    @Override
    protected boolean prepareSelectionMode(final ActionMode actionMode, final Menu menu) {
        final MenuItem itemEdit = menu.findItem(org.chromium.content.R.id.dropdown_label);
        final boolean hasVisibilityChanged;
        boolean wasVisible = itemEdit.isVisible();
        // Rename applies to a single item, so it shows only when exactly one item is selected.
        itemEdit.setVisible(mediaListView.getSelectedCount() == 1);
        hasVisibilityChanged = (wasVisible != itemEdit.isVisible());
        // True only when visibility flipped: going from 1 to 2 selected hides the item and returns
        // true; going from 2 to 3 leaves it hidden and returns false.
        return hasVisibilityChanged;
    }

    //--------------------------------------------------------------------------------------------- Helpers

    private void processPageArgument(final String page) {
        // Ignored when null or when not at the root.
        if (page == null || !isRoot()) {
            return;
        }
        // Pages we know how to handle
        if (page.equals(VAULT_ACTION_DOWNLOADS)) {
            // The downloads action is the only page handled; the "page" argument is then removed
            // even when the value was not recognised.
            navigate(VaultHomeFragmentDirections.actionVaultToDownloads().setTargeted(true));
        }

        // Cleanup argument (consume it)
        requireArguments().remove("page");
    }

    //--------------------------------------------------------------------------------------------- Open download management
    private void goToDownloadSettings(final View v) {
        navigate(VaultHomeFragmentDirections.actionVaultToDownloadsettings());
    }

    /**
     * The View parameter is unused and exists so the method fits a click listener reference, like
     * goToDownloadSettings.
     */
    private void goToDownloadManager(final View v) {
        navigate(VaultHomeFragmentDirections.actionVaultToDownloads());
    }

    private void updateDownloadCounter(MetaFsDownloadCounter urls) {
        if (urls == null) {
            // A null emission is shown as zero in progress and zero complete.
            urls = new MetaFsDownloadCounter(0,0);
        }

        // The summary names both states itself, so it takes the bare counts.
        final ActionWidget downloadManager = requireView().findViewById(R.id.download_manager);
        // Progress count is passed first and complete count second as format arguments, and
        // Html.fromHtml renders any markup in the resulting string.
        downloadManager.setDescription(Html.fromHtml(getString(R.string.dm_progress_and_complete_summary, urls.getProgressCount(), urls.getCompleteCount())));
    }

    //--------------------------------------------------------------------------------------------- Recent files mode

    @Override
    protected void navigateTo(final String path) {
        // Each folder opens as a new instance of this fragment on the back stack, so back returns
        // to the previous folder.
        navigate(VaultHomeFragmentDirections.actionVaultToSelf().setPath(path));
    }

    @Override
    public View onCreateHeaderView(final LayoutInflater inflater, final ViewGroup parent) {
        final View header = inflater.inflate(R.layout.vault_home_media_list_header, parent, false);

        final ActionWidget downloadSettings = header.findViewById(R.id.download_settings);
        final ActionWidget downloadManager = header.findViewById(R.id.download_manager);

        downloadSettings.setOnClickListener(this::goToDownloadSettings);
        downloadManager.setOnClickListener(this::goToDownloadManager);

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed; each
        // emission reaches updateDownloadCounter.
        MetaFsBridge.loadDownloadCounter().observe(getViewLifecycleOwner(), this::updateDownloadCounter);

        // The recent list is built inside the header before it is returned to the adapter.
        initRecentList(header);
        return header;
    }

    @Override
    public void goToRecentFiles(final FileSystem fileSystem) {
        // The recent path is the localized mv_recent_files name rooted under the vault, whatever
        // fileSystem argument is passed.
        final String recentPath = PathUtil.getRootedPath(FileSystem.VAULT, getString(R.string.mv_recent_files));
        navigate(VaultHomeFragmentDirections.actionVaultToSelf().setPath(recentPath));
    }

    //--------------------------------------------------------------------------------------------- Other

    @Override
    public int getViewType() {
        return -3;
    }

    @Override
    public int getCurrentDestinationId() {
        return R.id.nav_vault_home;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fr_vault_home;
    }

    @Override
    protected int getSelectionMenuResource() {
        return R.menu.vault_folder_select;
    }

    @Override
    protected int getTitleResource() {
        return R.string.media_vault;
    }

    //--------------------------------------------------------------------------------- Default media listener

    /**
     * Opens the vault files and folders listed by the home fragment
     */
    private final class VaultMediaListListener extends VaultListFragment.MediaOpener {

        private VaultMediaListListener() { super(); }

        //-----------------------------------------------------------------------------------------

        @Override
        public void openFile(final FileInfo fileInfo) {
            switch (fileInfo.getType()) {
                case IMAGE_FILE:
                    AnalyticsManager.record(IT.VAULT_IMAGEVIEWER.create());
                    navigate(VaultHomeFragmentDirections.actionVaultToImageviewer(PathUtil.getRootedPath(FileSystem.VAULT, fileInfo.getPath())));
                    break;

                // Falls through to AUDIO_FILE: videos and audio both open the exo viewer, but only
                // videos record an analytics event.
                case VIDEO_FILE:
                    AnalyticsManager.record(IT.VAULT_VIDEOPLAYER.create());
                case AUDIO_FILE:
                    navigate(VaultHomeFragmentDirections.actionVaultToExoviewer(PathUtil.getRootedPath(FileSystem.VAULT, fileInfo.getPath())));
                    break;

                case EBOOK_FILE:
                    AnalyticsManager.record(IT.VAULT_EBOOKREADER.create());
                    navigate(VaultHomeFragmentDirections.actionVaultToBookviewer(PathUtil.getRootedPath(FileSystem.VAULT, fileInfo.getPath())));
                    break;
                case PDF_FILE:
                    AnalyticsManager.record(IT.VAULT_PDFREADER.create());
                    navigate(VaultHomeFragmentDirections.actionVaultToPdfviewer(PathUtil.getRootedPath(FileSystem.VAULT, fileInfo.getPath())));
                    break;
                // Other file types are ignored and nothing opens.
                default:
                    break;
            }
        }

        //-----------------------------------------------------------------------------------------

        @Override
        public void openFolder(final FileInfo fileInfo) {
            sharedState.isPickMode();

            // Folder analytics are recorded only for folders opened from the root.
            if (isRoot()) {
                AnalyticsManager.record(getFolderEvent(fileInfo.getType()).create());
            }

            // The child path joins mPath and the file name with java.io.File, e.g. "/vault" and
            // "Images" give "/vault/Images".
            navigateTo(new File(mPath, fileInfo.getName()).getPath());
        }

        /**
         * A helper to translate the file type to its Analytics Transaction Id - the pre-defined events
         * @param type Type to translate
         * @return Returns the Transaction Id equivalent to the given file type
         */
        private IT getFolderEvent(final FileInfo.Type type) {
            switch (type) {
                case IMAGE_FILE_FOLDER:
                    return IT.VAULT_FOLDER_IMAGES;
                case VIDEO_FILE_FOLDER:
                    return IT.VAULT_FOLDER_VIDEOS;
                case APK_FILE_FOLDER:
                    return IT.VAULT_FOLDER_APPS;
                case DOCUMENT_FILE_FOLDER:
                    return IT.VAULT_FOLDER_DOCS;
                case COMIC_FILE_FOLDER:
                    return IT.VAULT_FOLDE_COMICS;
                case EBOOK_FILE_FOLDER:
                    return IT.VAULT_FOLDER_EBOOKS;
                case AUDIO_FILE_FOLDER:
                    return IT.VAULT_FOLDER_AUDIO;
                default:
                    // Any folder type not listed, including file types, maps to
                    // VAULT_FOLDER_OTHERS.
                    return IT.VAULT_FOLDER_OTHERS;
            }
        }

    }

}
