/*
 * Screen that lists vault downloads and lets the user pause, resume, cancel, retry, open and clear
 * them. When the view is created, the fragment builds the adapter, passing itself as both the
 * click listener and the thumbnail loader, and loads the list asynchronously from
 * DownloadFileManager. While the fragment is resumed, a local broadcast receiver applies each
 * download update to the adapter in place, or inserts new entries at the top. A "targeted"
 * navigation argument decides whether the back button and the navigation bar leave the whole vault
 * graph or just pop this screen.
 */
package com.torbelix.android.fragments.vault.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.VaultBaseFragment;
import com.torbelix.android.fragments.vault.utils.NavigationBar;
import com.torbelix.android.logic.firebase.AnalyticsManager;
import com.torbelix.android.logic.firebase.IT;
import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.android.vault.DownloadFileInfo;
import com.torbelix.android.vault.DownloadFileManager;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.utils.PathUtil;

import java.util.List;

public class VaultDownloadManagerFragment extends VaultBaseFragment implements
        VaultDownloadListAdapter.DownloadItemClickListener,
        VaultDownloadListAdapter.DownloadItemThumbnailLoader,
        NavigationBar.IMediaNavigator {

    /**
     * Added in onActivityCreated against the view lifecycle owner, and enabled only when the
     * screen was opened as targeted.
     */
    protected final BackPressedCallback backPressedCallback = new BackPressedCallback();
    private RecyclerView recyclerView;
    private TextView emptyIndicator;
    /**
     * Read from the navigation arguments. It selects which back-stack pop popBackStack performs,
     * and goTo clears it.
     */
    private boolean isTargeted;

    private VaultDownloadListAdapter vaultDownloadListAdapter;
    private DownloadFileManager downloadFileManager;
    private String mPath;
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onViewCreated(final View v, final Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setHasOptionsMenu(true);
        mPath = PathUtil.getRootedPath(FileManager.FileSystem.VAULT, getString(R.string.dm_title));
        final NavigationBar navigationBar = getAppBar().getNavigationBar();
        navigationBar.setNavigator(this);
        navigationBar.setPath(mPath);
        final VaultDownloadManagerFragmentArgs args =
                VaultDownloadManagerFragmentArgs.fromBundle(requireArguments());
        isTargeted = args.getTargeted();
        backPressedCallback.setEnabled(isTargeted);

        final Context applicationContext = requireContext();

        // The fragment handles row clicks and also loads thumbnails for rows by position.
        vaultDownloadListAdapter = new VaultDownloadListAdapter(applicationContext, this, this);
        recyclerView = v.findViewById(R.id.download_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(applicationContext));
        recyclerView.setAdapter(vaultDownloadListAdapter);
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(
                requireContext().getDrawable(R.drawable.vault_list_divider), false));

        // Turning off change animations keeps frequent notifyItemChanged calls from progress
        // updates from cross-fading the rows.
        final SimpleItemAnimator animator = (SimpleItemAnimator)recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        emptyIndicator = v.findViewById(R.id.empty_list_indicator);
        downloadFileManager = new DownloadFileManager(applicationContext);

        // The list appears only when the asynchronous getFiles call succeeds.
        updateDownloadList();
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                backPressedCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new receiver is registered on each resume and unregistered in onPause, so updates
        // reach the adapter only while the screen is resumed.
        broadcastReceiver = new DownloadFileManager.DownloadBroadcastReceiver() {
            @Override
            public void onDownloadUpdated(DownloadFileInfo downloadFileInfo) {
                if(vaultDownloadListAdapter == null) {
                    return;
                }
                // Finds the existing row through DownloadFileInfo.equals, so the update replaces
                // the entry that represents the same operation.
                final int index = vaultDownloadListAdapter.getIndexOf(downloadFileInfo);
                if(index < 0) { // Not exists
                    // Unknown downloads go to the top, but only if they pass the current search
                    // filter. Known ones are replaced and redrawn at their current position.
                    if(vaultDownloadListAdapter.matchesSearchQuery(downloadFileInfo)) {
                        vaultDownloadListAdapter.insertDownloadFIleInfo(0, downloadFileInfo);
                        vaultDownloadListAdapter.notifyItemInserted(0);
                    }
                } else { // Already in adapter
                    vaultDownloadListAdapter.setDownloadFileInfo(index, downloadFileInfo);
                    vaultDownloadListAdapter.notifyItemChanged(index);
                }
            }
        };

        final IntentFilter intentFilter = new IntentFilter("com.torbelix.android.services.metafs.MetaFsService.OPERATION_UPDATED");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.vault_download_manager, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if(item.getItemId() == R.id.action_clear_download_history) {
            // Clearing history does not touch the adapter, so the list is reloaded afterwards.
            downloadFileManager.clearHistory(0);
            updateDownloadList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateDownloadList() {
        // On failure the adapter and the empty indicator keep their previous state.
        downloadFileManager.getFiles(new FileManager.Callback<List<DownloadFileInfo>>() {
            @Override
            public void onSuccess(List<DownloadFileInfo> fileList) {
                vaultDownloadListAdapter.setDownloadFileInfoList(fileList);
                vaultDownloadListAdapter.notifyDataSetChanged();
                // The indicator is shown when the filtered list is empty, after the data has been
                // replaced.
                emptyIndicator.setVisibility(vaultDownloadListAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure() {

            }
        });

    }

    @Override
    public void onResume(final int downloadItemIndex) {
        // A stale or -1 position maps to null, and then no action is taken.
        final DownloadFileInfo downloadFileInfo = vaultDownloadListAdapter.getDownloadFileInfo(downloadItemIndex);
        if(downloadFileInfo != null) {
            downloadFileManager.resume(downloadFileInfo);
        }

    }

    @Override
    public void onPause(final int downloadItemIndex) {
        final DownloadFileInfo downloadFileInfo = vaultDownloadListAdapter.getDownloadFileInfo(downloadItemIndex);
        if(downloadFileInfo != null) {
            downloadFileManager.pause(downloadFileInfo);
        }
    }

    @Override
    public void onCancel(final int downloadItemIndex) {
        final DownloadFileInfo downloadFileInfo = vaultDownloadListAdapter.getDownloadFileInfo(downloadItemIndex);
        if(downloadFileInfo != null) {
            downloadFileManager.cancel(downloadFileInfo);
        }
    }

    @Override
    public void onRetry(final int downloadItemIndex) {
        final DownloadFileInfo downloadFileInfo = vaultDownloadListAdapter.getDownloadFileInfo(downloadItemIndex);
        if(downloadFileInfo != null) {
            downloadFileManager.retry(downloadFileInfo);
            // Reloads the whole list after a retry instead of updating one row.
            updateDownloadList();
        }
    }

    @Override
    public void openFile(final int downloadItemIndex) {
        final DownloadFileInfo downloadFileInfo = vaultDownloadListAdapter.getDownloadFileInfo(downloadItemIndex);
        if(downloadFileInfo == null) {
            return;
        }
        // Only finished downloads can be opened; taps on any other status are ignored.
        if(downloadFileInfo.getStatus() != IMetaFsOperation.Status.SUCCEEDED) {
            return;
        }

        final FileInfo fileInfo = getFileInfo(downloadFileInfo);

        // Downloads stored locally are not opened from this screen, although loadThumbnail does
        // read their thumbnails from the LOCAL file system.
        if(downloadFileInfo.isLocal()) {
            return;
        }
        // Opens a viewer chosen by file type. VIDEO_FILE records its event and then falls through
        // to the player that AUDIO_FILE also uses. Types without a case do nothing.
        switch (fileInfo.getType()) {
            case IMAGE_FILE:
                AnalyticsManager.record(IT.VAULT_IMAGEVIEWER.create());
                navigate(VaultDownloadManagerFragmentDirections.
                        actionVaultDownloadmanagerToImageviewer(PathUtil.getRootedPath(FileManager.FileSystem.VAULT, fileInfo.getPath())));
                break;
            case VIDEO_FILE:
                AnalyticsManager.record(IT.VAULT_VIDEOPLAYER.create());
            case AUDIO_FILE:
                navigate(VaultDownloadManagerFragmentDirections.
                        actionVaultDownloadmanagerToExoviewer(PathUtil.getRootedPath(FileManager.FileSystem.VAULT, fileInfo.getPath())));
                break;
            case EBOOK_FILE:
                AnalyticsManager.record(IT.VAULT_EBOOKREADER.create());
                navigate(VaultDownloadManagerFragmentDirections.
                        actionVaultDownloadmanagerToBookviewer(PathUtil.getRootedPath(FileManager.FileSystem.VAULT, fileInfo.getPath())));
                break;
            case PDF_FILE:
                AnalyticsManager.record(IT.VAULT_PDFREADER.create());
                navigate(VaultDownloadManagerFragmentDirections.
                        actionVaultDownloadmanagerToPdfViewer(PathUtil.getRootedPath(FileManager.FileSystem.VAULT, fileInfo.getPath())));
                break;
        }
    }

    @Override
    public Runnable loadThumbnail(final int downloadItemIndex, final FileManager.Callback<Bitmap> callback) {
        final DownloadFileInfo downloadFileInfo = vaultDownloadListAdapter.getDownloadFileInfo(downloadItemIndex);
        if(downloadFileInfo != null) {
             // The entry's isLocal flag decides whether the thumbnail is read from the LOCAL or
             // the VAULT file system. The returned canceller is passed back to the adapter's
             // holder.
             return FileManager.getFor(requireContext(), downloadFileInfo.isLocal() ? FileManager.FileSystem.LOCAL : FileManager.FileSystem.VAULT).
                     loadThumbnail(getFileInfo(downloadFileInfo), callback);
        }

        // With no entry at this position nothing is loaded, and the holder stores null as its
        // canceller.
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fr_vault_downloadmanager;
    }

    @Override
    protected int getTitleResource() {
        return R.string.dm_title;
    }

    @Override
    public boolean popBackStack() {
        // When targeted, pops with the vault navigation graph id and inclusive set to true, so the
        // whole vault section is left instead of only this screen.
        if(isTargeted) {
            return popBackStack(R.id.vaultNavigation, true);
        } else {
            return super.popBackStack();
        }
    }

    @Override
    public void goTo(final String path) {
        // Whatever path is tapped in the navigation bar, this clears the targeted flag so that
        // popBackStack pops only this screen.
        isTargeted = false;
        popBackStack();
    }

    private FileInfo getFileInfo(final DownloadFileInfo downloadFileInfo) {
        // Uses the download's finish time as the file time, and takes the file type from the name,
        // as the adapter does.
        return new FileInfo(downloadFileInfo.getPath(), FileInfo.getFileType(downloadFileInfo.getName()),
                downloadFileInfo.getName(), downloadFileInfo.getSize(), downloadFileInfo.getFinishTime());
    }

    @Override
    public void goToRecentFiles(final FileManager.FileSystem fs) {

    }

    @Override
    public int getCurrentDestinationId() {
        return R.id.nav_vault_downloadmanager;
    }

    /**
     * Created disabled; onViewCreated enables it only for targeted navigation, so otherwise the
     * default back handling applies.
     */
    private final class BackPressedCallback extends OnBackPressedCallback {

        private BackPressedCallback() {
            super(false);
        }

        @Override
        public void handleOnBackPressed() {
            popBackStack();
        }
    }
}
