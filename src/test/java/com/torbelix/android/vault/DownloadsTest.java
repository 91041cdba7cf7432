/*
 * Robolectric tests that run vault downloads against a local HTTP server, then check the downloads
 * manager, the download settings screens and the root's downloads row. Each test gets its own
 * server on a free port and a new VaultHost, which launches the app on the vault home. Downloads
 * start through the MediaVaultManager taken from Hilt's EntryPointAccessors, and the host's idle
 * rounds run the main looper and every MetaFsService start the app issues. The download helper
 * fetches the manager's list with DownloadFileManager.getFiles through host.await and returns the
 * entry for the file. The server sends the same body for every path, with status 404 only for
 * paths ending in gone.pdf.
 */
package com.torbelix.android.vault;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.torbelix.android.R;
import com.torbelix.android.fragments.vault.VaultHomeFragmentDirections;
import com.torbelix.android.fragments.vault.downloads.VaultDownloadListAdapter;
import com.torbelix.android.fragments.vault.downloads.VaultDownloadManagerFragment;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.ui.compose.appbar.PickerOperationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.fakes.RoboMenuItem;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import dagger.hilt.android.EntryPointAccessors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Downloads into the vault (MediaVaultManager, MetaFsService) and the downloads manager (list, open, clear) and settings screens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DownloadsTest {
    /**
     * Bound to port 0 so the system picks a free port; download URLs read the real port back
     * through getAddress().
     */
    private HttpServer server;
    /**
     * Created anew in each start(), after the server is listening.
     */
    private VaultHost host;

    @Before
    public void start() throws Exception {
        // Port 0 asks for an ephemeral port, and a backlog of 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", x -> {
            byte[] body = "pdf-bytes".getBytes();
            // The status depends only on the request path: "/gone.pdf" gets 404 and "/paper.pdf"
            // gets 200. The 9-byte body is sent in both cases, with its length fixed in the
            // headers.
            x.sendResponseHeaders(x.getRequestURI().getPath().endsWith("gone.pdf") ? 404 : 200, body.length);
            // Closing the response stream ends the exchange, so the download sees the whole body.
            try (OutputStream o = x.getResponseBody()) { o.write(body); }
        });
        server.start();
        host = new VaultHost();
    }

    @After
    public void stop() {
        // A delay of 0 closes the server at once, so the next test's server does not wait on this
        // one.
        server.stop(0);
    }

    private DownloadFileInfo download(String name) {
        // The folder here is "vault/Downloads"; the tests that pass null instead expect the folder
        // set in download settings to be used.
        EntryPointAccessors.fromApplication(host.activity, MediaVaultEntryPoint.class).mediaVaultManager().download(host.activity,
                "http://localhost:" + server.getAddress().getPort() + "/" + name, name, "vault/Downloads", 0, null, null);
        // 20 idle rounds give 20 s of looper time plus about 600 ms of real sleeps for the
        // background transfer. The status is not polled, so a slower transfer would be listed
        // before it finishes.
        host.idle(20);
        // The manager lists paths rooted at "/Downloads/", not at "vault/Downloads", so the match
        // below uses that form.
        List<DownloadFileInfo> list = host.await(cb -> new DownloadFileManager(host.activity).getFiles(cb));
        for (DownloadFileInfo d : list) if (d.getPath().equals("/Downloads/" + name)) return d;
        // Reached when no listed entry has the path, for example when the download never
        // registered with the manager.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void downloadLandsInTheVaultAndTheManagerListsIt() {
        DownloadFileInfo info = download("paper.pdf");
        assertEquals(com.torbelix.android.repo.data.IMetaFsOperation.Status.SUCCEEDED, info.getStatus());
        // The download helper does not navigate, so the screen is still the vault home and its
        // action to the downloads manager applies.
        host.nav.navigate(VaultHomeFragmentDirections.actionVaultToDownloads());
        host.idle(3);
        assertEquals(R.id.nav_vault_downloadmanager, host.nav.getCurrentDestination().getId());
        VaultDownloadManagerFragment screen = (VaultDownloadManagerFragment) host.screen();
        VaultDownloadListAdapter rows = (VaultDownloadListAdapter) ((RecyclerView) screen.requireView().findViewById(R.id.download_list)).getAdapter();
        // Rows are matched by path, not by position, because other downloads can sit in the list.
        // openFile takes the adapter position of each matching row.
        for (int i = 0; i < rows.getItemCount(); i++) if (rows.getDownloadFileInfo(i).getPath().equals(info.getPath())) screen.openFile(i);
        host.idle(2);
        // A PDF opened from the manager is expected to land on the PDF viewer destination.
        assertEquals(R.id.nav_pdf_viewer, host.nav.getCurrentDestination().getId());
    }

    @Test
    public void clearingTheHistoryEmptiesTheManager() {
        // Each helper call waits its own 20 rounds, so both entries are finished before the
        // manager opens.
        download("a.pdf");
        download("b.pdf");
        host.nav.navigate(VaultHomeFragmentDirections.actionVaultToDownloads());
        host.idle(3);
        // Checking b.pdf proves the list has loaded, so the empty list checked later comes from
        // clearing and not from a list that never loaded.
        assertTrue(listed("/Downloads/b.pdf"));
        // The menu click is sent as a RoboMenuItem with the action's id, because the host does not
        // show the options menu.
        host.screen().onOptionsItemSelected(new RoboMenuItem(R.id.action_clear_download_history));
        // This polls at most 30 rounds and stops as soon as a.pdf is gone, so a fast reload costs
        // one round.
        for (int round = 0; round < 30 && listed("/Downloads/a.pdf"); round++) host.idle(1); // the list reloads through the MetaFS service
        // Both entries must be gone and the empty-list indicator shown, so an emptied adapter with
        // the indicator still hidden fails.
        assertEquals(0, ((RecyclerView) host.screen().requireView().findViewById(R.id.download_list)).getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, host.screen().requireView().findViewById(R.id.empty_list_indicator).getVisibility());
    }

    /**
     * The adapter is looked up on every call, so each poll reads whatever the current primary
     * screen holds.
     */
    private boolean listed(String path) {
        VaultDownloadListAdapter rows = (VaultDownloadListAdapter) ((RecyclerView) host.screen().requireView().findViewById(R.id.download_list)).getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) if (rows.getDownloadFileInfo(i).getPath().equals(path)) return true;
        return false;
    }

    @Test
    public void downloadLandsInTheDeviceFolderPickedInDownloadSettings() throws Exception {
        // A device folder under Robolectric's external storage, made beforehand so it can be
        // picked as "local/docs".
        java.io.File docs = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "docs");
        docs.mkdirs();
        // Opens the Compose vault, whose view model drives the folder pick below.
        host.nav.navigate(com.torbelix.android.core.MainNavigationDirections.Companion.actionGlobalToVault(null, null));
        host.idle(3);
        com.torbelix.android.vault.ui.viewmodel.VaultViewModel vm = ((com.torbelix.android.vault.ui.fragment.VaultMainFragment) host.screen()).getVaultViewModel();
        // This is the state the Documents row of the download paths list puts the vault in: pick
        // mode for DOCUMENT_FILE with the REPATH operation.
        vm.startPickMode(com.torbelix.android.vault.fileinfo.FileInfo.HighLevelType.DOCUMENT_FILE, PickerOperationType.HIGH_LEVEL_TYPE_REPATH);
        // Navigating through the paths screen's action back to vault main must keep the pick mode;
        // the assertion below reads it from the same view model instance.
        host.nav.navigate(com.torbelix.android.vault.ui.fragment.downloads.VaultDownloadSettingsPathsFragmentDirections.Companion.actionGlobalVaultMain(null, null));
        host.idle(3);
        assertEquals(PickerOperationType.HIGH_LEVEL_TYPE_REPATH, vm.getPickerOperationType().getValue());
        // Paths starting with "local/" are device storage, so this opens the docs folder made
        // above.
        vm.setPath("local/docs");
        host.idle(2);
        // Confirms the pick and ends the REPATH operation. The callback only has to return Unit
        // for Kotlin.
        vm.endPickerOperation(PickerOperationType.HIGH_LEVEL_TYPE_REPATH, true, p -> kotlin.Unit.INSTANCE);
        host.idle(2);
        // The folder is null here, so the file's destination comes from the Documents path just
        // set, which a PDF falls under.
        EntryPointAccessors.fromApplication(host.activity, MediaVaultEntryPoint.class).mediaVaultManager().download(host.activity,
                "http://localhost:" + server.getAddress().getPort() + "/p.pdf", "p.pdf", null, 0, null, null);
        host.idle(20);
        // The file's text must equal the server's body, so a download that lands elsewhere, or
        // only partly, fails.
        assertEquals("pdf-bytes", new String(java.nio.file.Files.readAllBytes(new java.io.File(docs, "p.pdf").toPath())));
    }

    /** The root's downloads row reads its counts, each with its word once. */
    @Test
    public void rootRowCountsTheFinishedDownload() {
        // The helper leaves the screen on the vault home, whose header row holds the downloads
        // manager widget.
        download("c.pdf");
        com.torbelix.android.components.widgets.settings.ActionWidget row = host.screen().requireView().findViewById(R.id.download_manager);
        // The summary string is formatted with 0 and 1, as the row is expected to read after one
        // finished download and none running.
        assertEquals(host.activity.getString(R.string.dm_progress_and_complete_summary, 0, 1), row.getDescription());
    }

    @Test
    public void missingRemoteFileFailsTheDownload() {
        // The server answers 404 for this path, and the entry is still listed, with status FAILED.
        assertEquals(com.torbelix.android.repo.data.IMetaFsOperation.Status.FAILED, download("gone.pdf").getStatus());
    }

    @Test
    public void autoReconnectSettingIsSaved() {
        host.nav.navigate(VaultHomeFragmentDirections.actionVaultToDownloadsettings());
        host.idle(2);
        // One click toggles the setting; the stored value is read back below.
        host.screen().requireView().findViewById(R.id.settings_auto_reconnect).performClick();
        host.idle(1);
        // The default passed is true, so the check passes only if the click stored false under
        // "ds.autoreconnect".
        assertFalse(Prefs.getBool("ds.autoreconnect", true));
    }

    /** Download settings from the root's header: the paths row has its word, the paths list a row per type with its folder;
     *  Documents set to another vault folder picked in the vault screen is where a PDF download lands. */
    @Test
    public void documentsFolderPickedInDownloadSettingsReceivesPdfDownloads() {
        download("a.pdf");
        // The header row's download settings entry opens the settings screen, whose paths row is
        // checked next.
        host.screen().requireView().findViewById(R.id.download_settings).performClick();
        host.idle(1);
        com.torbelix.android.components.widgets.settings.ActionWidget paths = host.screen().requireView().findViewById(R.id.settings_download_paths);
        assertEquals(host.activity.getString(R.string.ds_default_download_paths), paths.getTitle().toString());
        paths.performClick();
        host.idle(1);
        RecyclerView rows = host.screen().requireView().findViewById(R.id.path_list_holder);
        // The Documents row's adapter position is taken as DOCUMENT_FILE's ordinal, so the rows
        // follow the enum's order. The scroll and the idle round that follows lay the row out,
        // because findViewHolderForAdapterPosition returns null for a position that is not laid
        // out.
        rows.scrollToPosition(FileInfo.HighLevelType.DOCUMENT_FILE.ordinal());
        host.idle(1);
        com.torbelix.android.components.widgets.settings.ActionWidget documents = rows.findViewHolderForAdapterPosition(
                FileInfo.HighLevelType.DOCUMENT_FILE.ordinal()).itemView.findViewById(R.id.settings_path);
        assertEquals(host.activity.getString(FileInfo.HighLevelType.DOCUMENT_FILE.getNameResource()), documents.getTitle().toString());
        // Tapping the Documents row sends the user to the vault to pick a folder, and the pick
        // below returns to the paths list.
        documents.performClick();
        host.idle(2);
        // The folder picked for Documents is vault/Downloads, reached by the vault home's action
        // to itself with a path.
        host.nav.navigate(VaultHomeFragmentDirections.actionVaultToSelf().setPath("vault/Downloads"));
        host.idle(2);
        host.screen().requireView().findViewById(R.id.picker_bar).findViewById(R.id.action_pick).performClick();
        host.idle(2);
        assertEquals(R.id.nav_vault_downloadsettings_paths, host.nav.getCurrentDestination().getId());
        // The folder is null again, so the picked Documents folder decides where p.pdf goes.
        EntryPointAccessors.fromApplication(host.activity, MediaVaultEntryPoint.class).mediaVaultManager().download(host.activity,
                "http://localhost:" + server.getAddress().getPort() + "/p.pdf", "p.pdf", null, 0, null, null);
        host.idle(20);
        // The explicit type argument on await is needed: with an implicitly typed lambda alone, T
        // would be inferred as Object and stream() would not compile.
        assertTrue(host.<List<DownloadFileInfo>>await(cb -> new DownloadFileManager(host.activity).getFiles(cb)).stream()
                .anyMatch(d -> d.getPath().equals("/Downloads/p.pdf") && d.getStatus() == com.torbelix.android.repo.data.IMetaFsOperation.Status.SUCCEEDED));
    }

    /** Two infos of one running download at different progress are equal, so a set keeps one. */
    @Test
    public void progressUpdatesOfOneDownloadAreOneEntryOfASet() {
        // Both infos share the first five values and the status. They differ only in the seventh
        // and ninth arguments (100 against 900, and 10 against 90).
        com.torbelix.android.repo.data.IMetaFsOperation.Status running = com.torbelix.android.repo.data.IMetaFsOperation.Status.RUNNING;
        // This DownloadFileInfo is the one from the fileinfo package, named in full; the
        // unqualified DownloadFileInfo above resolves to the test's own package.
        com.torbelix.android.vault.fileinfo.DownloadFileInfo early = new com.torbelix.android.vault.fileinfo.DownloadFileInfo(
                7, 3, "a.pdf", "/Downloads/a.pdf", false, null, 100, running, 10);
        com.torbelix.android.vault.fileinfo.DownloadFileInfo later = new com.torbelix.android.vault.fileinfo.DownloadFileInfo(
                7, 3, "a.pdf", "/Downloads/a.pdf", false, null, 900, running, 90);
        // A size of 1 requires equals and hashCode to ignore the two values that change as a
        // download runs.
        assertEquals(1, new java.util.HashSet<>(java.util.Arrays.asList(early, later)).size());
    }

    /** The downloads manager's rows take the list's whole width. */
    @Test
    public void managerRowsTakeTheListsWidth() {
        download("w.pdf");
        host.nav.navigate(VaultHomeFragmentDirections.actionVaultToDownloads());
        host.idle(3);
        RecyclerView rows = host.screen().requireView().findViewById(R.id.download_list);
        // The first child row's laid-out width must match the RecyclerView's own width.
        assertEquals(rows.getWidth(), rows.getChildAt(0).getWidth());
    }
}
