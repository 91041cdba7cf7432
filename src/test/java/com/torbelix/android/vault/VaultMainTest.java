/*
 * Robolectric tests of the Compose vault screen (vaultMain), reached by the global vault action
 * after VaultHost has opened the vault home. Most tests drive VaultViewModel directly: setPath
 * opens a folder, updateSelection then startPickMode then endPickerOperation runs a pick
 * operation, and getFilteredFileList is what the screen lists. Background work is awaited with
 * host.until, which runs rounds for up to 20 s of real time. Device files are written under
 * Robolectric's external storage and reached as "local/…", vault folders as "vault/…". Compose
 * content is found and tapped through the semantics tree of the compose_view_vault_home view.
 */
package com.torbelix.android.vault;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.torbelix.android.R;
import com.torbelix.android.core.MainNavigationDirections;
import com.torbelix.android.vault.data.MediaFile;
import com.torbelix.android.vault.ui.compose.appbar.PickerOperationType;
import com.torbelix.android.vault.ui.fragment.VaultMainFragment;
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel;
import com.torbelix.android.vault.utils.ShareUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Compose vault (vaultMain), opened as Settings -> Media vault opens it: add from device storage, export, move, viewers, pick mode. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VaultMainTest {
    /**
     * A new host per test, so singletons and the app start fresh.
     */
    private VaultHost host;
    /**
     * Taken once in start(). Tests that pop and reopen the vault, or navigate with other
     * arguments, keep reading this same instance.
     */
    private VaultViewModel vm;

    @Before
    public void start() throws Exception {
        host = new VaultHost();
        // The two null arguments open the vault at its root; anotherScreenPicksAFolderInPickMode
        // passes "downloads" instead to enter pick mode.
        host.nav.navigate(MainNavigationDirections.Companion.actionGlobalToVault(null, null));
        host.idle(3);
        // The cast holds only while the primary navigation fragment is VaultMainFragment, which
        // the navigation above makes it.
        vm = ((VaultMainFragment) host.screen()).getVaultViewModel();
    }

    /**
     * Gives one round for the folder to load, so the returned list may still be the previous
     * folder's. Callers that need a file use named or until.
     */
    private List<MediaFile> open(String path) {
        vm.setPath(path);
        host.idle(1);
        return vm.getFilteredFileList().getValue();
    }

    /**
     * Opens the folder and waits up to 20 s for the file. It checks once more after the wait,
     * because until may return at its time limit.
     */
    private MediaFile named(String path, String name) {
        open(path);
        host.until(() -> shown(name) != null);
        if (shown(name) != null) return shown(name);
        // The message gives the list's size, which tells an empty or unloaded folder apart from a
        // folder missing only this file.
        throw new AssertionError(name + " not in " + path + ": " + vm.getFilteredFileList().getValue().size());
    }

    /** The file of that name in the list the screen shows, or null. */
    private MediaFile shown(String name) {
        // The first file with that name wins; the list value is read as non-null.
        for (MediaFile f : vm.getFilteredFileList().getValue()) if (f.getFileInfo().getName().equals(name)) return f;
        return null;
    }

    /** Picks the file as the app bar's menu does, then confirms the operation in the folder at target. */
    private void pick(MediaFile file, PickerOperationType op, String target) {
        // The selection must be set before startPickMode, which is given the operation with a
        // count of 1, the number of files chosen.
        vm.updateSelection(Collections.singletonList(file), true);
        vm.startPickMode(null, op.withCount(1));
        // The target is opened before confirming, so the operation runs in that folder.
        open(target);
        // Confirms with the plain operation, without the count.
        vm.endPickerOperation(op, true, p -> Unit.INSTANCE);
        host.idle(1);
    }

    /** Adds a device file into the vault's Documents folder from the device tab. */
    private MediaFile add(String name) throws Exception {
        // Every added file holds the 4 bytes of "data". The device helper waits for exactly that
        // length.
        Files.write(new File(Environment.getExternalStorageDirectory(), name).toPath(), "data".getBytes());
        // ENCRYPT_TO copies the device file into vault/Documents. The returned vault file is what
        // later tests export, move or open.
        pick(named("local", name), PickerOperationType.ENCRYPT_TO, "vault/Documents");
        return named("vault/Documents", name);
    }

    /** The device file's text, once the background operation has written it. */
    private String device(String path) throws Exception {
        // Waits until the file is 4 bytes long ("data"), then reads it even if the wait timed out,
        // so the assertion shows what was written.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        host.until(() -> f.length() == 4);
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void fileAddedFromDeviceThenExported() throws Exception {
        // The global vault action lands on vaultMain, not on the View-based vault home.
        assertEquals(R.id.vaultMain, host.nav.getCurrentDestination().getId());
        MediaFile f = add("doc.txt");
        // The target folder must exist on the device before it can be opened and picked.
        new File(Environment.getExternalStorageDirectory(), "out").mkdirs();
        pick(f, PickerOperationType.DECRYPT_TO, "local/out");
        assertEquals("data", device("out/doc.txt"));
    }

    @Test
    public void moveToDeviceTakesTheFileOutOfTheVault() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "moved").mkdirs();
        pick(add("m.txt"), PickerOperationType.MOVE, "local/moved");
        assertEquals("data", device("moved/m.txt"));
        open("vault/Documents");
        // The vault copy may disappear after the device copy appears, so its absence is polled,
        // not checked once.
        assertTrue(host.until(() -> shown("m.txt") == null));
    }

    @Test
    public void viewersOpenByFileType() throws Exception {
        VaultMainFragment screen = (VaultMainFragment) host.screen();
        // The false argument is passed as shown; a PDF is expected to open the viewer destination.
        screen.openFile(add("a.pdf"), false);
        host.idle(2);
        assertEquals(R.id.viewer, host.nav.getCurrentDestination().getId());
        host.nav.popBackStack();
        host.idle(2);
        // The fragment is fetched again after going back instead of reusing the earlier reference.
        screen = (VaultMainFragment) host.screen();
        screen.openFile(add("b.epub"), false);
        host.idle(2);
        // An EPUB does not navigate; it sets the decrypt-warning LiveData that shows a dialog.
        assertTrue(vm.getDecryptWarningDialog().getValue());
    }

    @Test
    public void anotherScreenPicksAFolderInPickMode() {
        // The second argument "downloads" is expected to put the vault in DOWNLOAD_TO pick mode.
        // The flag is set after navigating, so it is polled.
        host.nav.navigate(MainNavigationDirections.Companion.actionGlobalToVault(null, "downloads"));
        host.until(() -> vm.getPickerOperationType().getValue() != null);
        assertEquals(PickerOperationType.DOWNLOAD_TO, vm.getPickerOperationType().getValue());
    }

    /** The text's node on the vault screen, or null. */
    private SemanticsNode node(String text) {
        // The Compose host view's first child is its root, cast to ViewRootForTest to reach the
        // unmerged semantics tree, which keeps each text node separate.
        return node(((ViewRootForTest) ((ViewGroup) host.activity.findViewById(R.id.compose_view_vault_home)).getChildAt(0))
                .getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
    }

    private static SemanticsNode node(SemanticsNode n, String text) {
        // The Text property holds a list, so String.valueOf of a one-element list reads
        // "[Images]". Only a node whose text is exactly that single string matches, and a node
        // without text reads "null", which never matches.
        if (String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).equals("[" + text + "]")) return n;
        // Depth-first in child order, so the first match in that order is returned.
        for (SemanticsNode c : n.getChildren()) if ((c = node(c, text)) != null) return c;
        return null;
    }

    /** Taps what shows the text, as a finger does: its nearest clickable node. */
    private void tap(String text) {
        host.until(() -> node(text) != null);
        SemanticsNode n = node(text);
        // The assertion fails with the text if the wait above timed out.
        assertNotNull("not shown: " + text, n);
        while (!n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) n = n.getParent();
        // Climbs to the nearest ancestor that has an OnClick action and invokes it directly, as a
        // finger's tap on the text would reach it.
        n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    @Test
    public void homeShowsItsTypeTilesBelowTheAppBar() {
        // The tile is taken as the parent node of the "Images" text. Its bounds must have height
        // and end within the window's decor view.
        Rect tile = node("Images").getParent().getBoundsInRoot();
        assertTrue(tile.toString(), tile.getHeight() > 0 && tile.getBottom() <= host.activity.getWindow().getDecorView().getHeight());
    }

    /** As the app bar menu's "Decrypt to" does with nothing selected (the menu's popup is not shown by the host). */
    @Test
    public void decryptToWithNothingSelectedShowsThePickerBar() {
        // A count of 0 is how "Decrypt to" opens when nothing is selected.
        vm.startPickMode(null, PickerOperationType.DECRYPT_TO.withCount(0));
        host.idle(2);
        // Quantity 0 and format argument 0 pick the plural message the picker bar should read for
        // no selected files.
        assertNotNull(node(host.activity.getResources().getQuantityString(R.plurals.mv_decrypt_picker_message, 0, 0)));
    }
    /** Each type tile holds its word: the tile is big enough for its picture and the word below it. */
    @Test
    public void typeTileShowsItsWord() {
        SemanticsNode word = node("Images");
        // Both bounds are in root coordinates, so the word's bottom can be compared with its
        // tile's bottom directly.
        Rect text = word.getBoundsInRoot(), tile = word.getParent().getBoundsInRoot();
        assertTrue(text + " in " + tile, text.getHeight() > 0 && text.getBottom() <= tile.getBottom());
    }

    /** Files encrypted into the vault root are logged after the encryption reports done; opened again, the root lists them. */
    @Test
    public void reopenedRootListsTheFilesEncryptedIntoIt() throws Exception {
        for (String n : new String[]{"lease.txt", "receipt.txt"})
            Files.write(new File(Environment.getExternalStorageDirectory(), n).toPath(), "data".getBytes());
        // Both files are selected at once, so the operation's count is 2.
        vm.updateSelection(Arrays.asList(named("local", "lease.txt"), named("local", "receipt.txt")), true);
        vm.startPickMode(null, PickerOperationType.ENCRYPT_TO.withCount(2));
        host.idle(2);
        // No target is opened, so the files go to the folder the vault shows here.
        vm.endPickerOperation(PickerOperationType.ENCRYPT_TO, true, p -> Unit.INSTANCE);
        // Waits for two files to be listed after the encryption reports done.
        host.until(() -> vm.getFilteredFileList().getValue().size() == 2);
        host.nav.popBackStack();
        host.idle(2);
        // Reopening the vault at its root must list the files from the log written after
        // encryption.
        host.nav.navigate(MainNavigationDirections.Companion.actionGlobalToVault(null, null));
        host.until(() -> vm.getFilteredFileList().getValue().size() == 2);
        List<MediaFile> root = vm.getFilteredFileList().getValue();
        assertEquals(2, root.size());
        // The expected order puts receipt.txt second, after lease.txt.
        assertEquals("receipt.txt", root.get(1).getFileInfo().getName());
    }

    /** Each row opens its Compose screen, which brings its own bar (no View app bar above it). */
    @Test
    public void downloadSettingsAndManagerOpenWithOneBar() {
        // Each pair gives the row's label string and the destination its tap must reach.
        for (int[] row : new int[][]{{R.string.ds_title, R.id.vaultDownloadSettings}, {R.string.dm_title, R.id.vaultDownloadManager}}) {
            tap(host.activity.getString(row[0]));
            host.idle(2);
            assertEquals(row[1], host.nav.getCurrentDestination().getId());
            // The screens bring their own Compose bar, so the View app bar's id must be absent.
            assertNull(host.screen().getView().findViewById(R.id.appbar));
            // Goes back after each row so the next tap starts from the vault home.
            host.nav.popBackStack();
            host.idle(2);
        }
    }

    /** As the app bar menu's "Decrypt and share" does: the decrypted file goes to the share chooser. */
    @Test
    public void decryptAndShareOpensTheChooser() throws Exception {
        MediaFile f = add("tides.pdf");
        VaultMainFragment screen = (VaultMainFragment) host.screen();
        // shareFiles is private, so it is reached by reflection and called with the decrypted
        // paths, as the menu action does.
        Method share = VaultMainFragment.class.getDeclaredMethod("shareFiles", List.class);
        share.setAccessible(true);
        // Decrypts into the share directory. The callback receives the decrypted paths and must
        // return Unit for Kotlin.
        vm.decryptFiles(Collections.singletonList(f), ShareUtil.getShareDir(host.activity).getPath(), paths -> {
            try { share.invoke(screen, paths); } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
            return Unit.INSTANCE;
        });
        List<Intent> started = new ArrayList<>();
        host.until(() -> {
            // Drains every activity started so far into the list, so a second start would show up
            // in the size check below.
            for (Intent i; (i = shadowOf(host.activity.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
            return !started.isEmpty();
        });
        // Exactly one start is expected, and it must be the chooser.
        assertEquals(1, started.size());
        assertEquals(Intent.ACTION_CHOOSER, started.get(0).getAction());
        // The chooser wraps the send intent, and the file's URI is that intent's stream extra.
        Uri uri = ((Intent) started.get(0).getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(uri), uri.getPath().endsWith("/tides.pdf"));
        // The decrypted copy in the share directory holds the original 4 bytes.
        assertEquals("data", new String(Files.readAllBytes(new File(ShareUtil.getShareDir(host.activity), "tides.pdf").toPath())));
    }

    /** A file tapped in select mode brings up the app bar's delete icon. */
    @Test
    public void selectingAFileShowsTheDeleteIcon() throws Exception {
        Files.write(new File(Environment.getExternalStorageDirectory(), "pick.txt").toPath(), "data".getBytes());
        MediaFile f = named("local", "pick.txt");
        // Select mode is entered before the file is selected, as a tap in select mode does.
        vm.startSelectMode();
        host.idle(1);
        vm.selectMediaFile(f, true);
        assertTrue(host.until(() -> vm.getShowDeleteIcon().getValue()));
    }

    /** Sort by TIME, as the sort dialog sets it: the oldest file first, though names and sizes run in other orders. */
    @Test
    public void sortByTimeListsTheOldestFirst() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "sorted");
        dir.mkdirs();
        String[] names = {"a.txt", "b.txt", "c.txt"};
        // Sizes in bytes and modification days for a.txt, b.txt and c.txt: a is 3 bytes and day 2,
        // b is 1 byte and day 3, c is 2 bytes and day 1. By time the order is c, a, b; by name it
        // would be a, b, c and by size b, c, a, so only a time sort gives the expected order.
        int[] sizes = {3, 1, 2}, days = {2, 3, 1};
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, names[i]);
            Files.write(f.toPath(), new byte[sizes[i]]);
            // Days since the epoch in milliseconds: 86,400,000 ms per day, so day 2 is
            // 172,800,000.
            f.setLastModified(days[i] * 86_400_000L);
        }
        // The sort is set before the folder opens, so the listing loads already sorted.
        vm.setSortBy("TIME");
        open("local/sorted");
        List<String> shown = new ArrayList<>();
        host.until(() -> {
            // Cleared on every poll, so the names checked belong to the latest list.
            shown.clear();
            for (MediaFile f : vm.getFilteredFileList().getValue()) shown.add(f.getFileInfo().getName());
            return shown.size() == 3;
        });
        assertEquals(Arrays.asList("c.txt", "a.txt", "b.txt"), shown);
    }
}
