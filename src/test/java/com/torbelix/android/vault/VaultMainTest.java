package com.torbelix.android.vault;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Compose vault (vaultMain), opened as Settings -> Media vault opens it: add from device storage, export, move, viewers, pick mode. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VaultMainTest {
    private VaultHost host;
    private VaultViewModel vm;

    @Before
    public void start() throws Exception {
        host = new VaultHost();
        host.nav.navigate(MainNavigationDirections.Companion.actionGlobalToVault(null, null));
        host.idle(3);
        vm = ((VaultMainFragment) host.screen()).getVaultViewModel();
    }

    private List<MediaFile> open(String path) {
        vm.setPath(path);
        host.idle(3);
        return vm.getFilteredFileList().getValue();
    }

    private MediaFile named(String path, String name) {
        for (MediaFile f : open(path)) if (f.getFileInfo().getName().equals(name)) return f;
        throw new AssertionError(name + " not in " + path + ": " + open(path).size());
    }

    /** Picks the file as the app bar's menu does, then confirms the operation in the folder at target. */
    private void pick(MediaFile file, PickerOperationType op, String target) {
        vm.updateSelection(Collections.singletonList(file), true);
        vm.startPickMode(null, op.withCount(1));
        open(target);
        vm.endPickerOperation(op, true, p -> Unit.INSTANCE);
        host.idle(5);
    }

    /** Adds a device file into the vault's Documents folder from the device tab. */
    private MediaFile add(String name) throws Exception {
        Files.write(new File(Environment.getExternalStorageDirectory(), name).toPath(), "data".getBytes());
        pick(named("local", name), PickerOperationType.ENCRYPT_TO, "vault/Documents");
        return named("vault/Documents", name);
    }

    private String device(String path) throws Exception {
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), path).toPath()));
    }

    @Test
    public void fileAddedFromDeviceThenExported() throws Exception {
        assertEquals(R.id.vaultMain, host.nav.getCurrentDestination().getId());
        MediaFile f = add("doc.txt");
        new File(Environment.getExternalStorageDirectory(), "out").mkdirs();
        pick(f, PickerOperationType.DECRYPT_TO, "local/out");
        assertEquals("data", device("out/doc.txt"));
    }

    @Test
    public void moveToDeviceTakesTheFileOutOfTheVault() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "moved").mkdirs();
        pick(add("m.txt"), PickerOperationType.MOVE, "local/moved");
        assertEquals("data", device("moved/m.txt"));
        for (MediaFile x : open("vault/Documents")) assertNotEquals("m.txt", x.getFileInfo().getName());
    }

    @Test
    public void viewersOpenByFileType() throws Exception {
        VaultMainFragment screen = (VaultMainFragment) host.screen();
        screen.openFile(add("a.pdf"), false);
        host.idle(2);
        assertEquals(R.id.viewer, host.nav.getCurrentDestination().getId());
        host.nav.popBackStack();
        host.idle(2);
        screen = (VaultMainFragment) host.screen();
        screen.openFile(add("b.epub"), false);
        host.idle(2);
        assertTrue(vm.getDecryptWarningDialog().getValue());
    }

    @Test
    public void anotherScreenPicksAFolderInPickMode() {
        host.nav.navigate(MainNavigationDirections.Companion.actionGlobalToVault(null, "downloads"));
        host.idle(3);
        assertEquals(PickerOperationType.DOWNLOAD_TO, vm.getPickerOperationType().getValue());
    }

    /** The text's node on the vault screen, or null. */
    private SemanticsNode node(String text) {
        return node(((ViewRootForTest) ((ViewGroup) host.activity.findViewById(R.id.compose_view_vault_home)).getChildAt(0))
                .getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
    }

    private static SemanticsNode node(SemanticsNode n, String text) {
        if (String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).equals("[" + text + "]")) return n;
        for (SemanticsNode c : n.getChildren()) if ((c = node(c, text)) != null) return c;
        return null;
    }

    /** Taps what shows the text, as a finger does: its nearest clickable node. */
    private void tap(String text) {
        SemanticsNode n = node(text);
        assertNotNull("not shown: " + text, n);
        while (!n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) n = n.getParent();
        n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    @Test
    public void homeShowsItsTypeTilesBelowTheAppBar() {
        Rect tile = node("Images").getParent().getBoundsInRoot();
        assertTrue(tile.toString(), tile.getHeight() > 0 && tile.getBottom() <= host.activity.getWindow().getDecorView().getHeight());
    }

    /** As the app bar menu's "Decrypt to" does with nothing selected (the menu's popup is not shown by the host). */
    @Test
    public void decryptToWithNothingSelectedShowsThePickerBar() {
        vm.startPickMode(null, PickerOperationType.DECRYPT_TO.withCount(0));
        host.idle(2);
        assertNotNull(node(host.activity.getResources().getQuantityString(R.plurals.mv_decrypt_picker_message, 0, 0)));
    }
    /** Each type tile holds its word: the tile is big enough for its picture and the word below it. */
    @Test
    public void typeTileShowsItsWord() {
        SemanticsNode word = node("Images");
        Rect text = word.getBoundsInRoot(), tile = word.getParent().getBoundsInRoot();
        assertTrue(text + " in " + tile, text.getHeight() > 0 && text.getBottom() <= tile.getBottom());
    }

    /** Files encrypted into the vault root are logged after the encryption reports done; opened again, the root lists them. */
    @Test
    public void reopenedRootListsTheFilesEncryptedIntoIt() throws Exception {
        for (String n : new String[]{"lease.txt", "receipt.txt"})
            Files.write(new File(Environment.getExternalStorageDirectory(), n).toPath(), "data".getBytes());
        vm.updateSelection(open("local"), true);
        vm.startPickMode(null, PickerOperationType.ENCRYPT_TO.withCount(2));
        host.idle(2);
        vm.endPickerOperation(PickerOperationType.ENCRYPT_TO, true, p -> Unit.INSTANCE);
        host.idle(5);
        host.nav.popBackStack();
        host.idle(2);
        host.nav.navigate(MainNavigationDirections.Companion.actionGlobalToVault(null, null));
        host.idle(3);
        List<MediaFile> root = vm.getFilteredFileList().getValue();
        assertEquals(2, root.size());
        assertEquals("receipt.txt", root.get(1).getFileInfo().getName());
    }

    /** Each row opens its Compose screen, which brings its own bar (no View app bar above it). */
    @Test
    public void downloadSettingsAndManagerOpenWithOneBar() {
        for (int[] row : new int[][]{{R.string.ds_title, R.id.vaultDownloadSettings}, {R.string.dm_title, R.id.vaultDownloadManager}}) {
            tap(host.activity.getString(row[0]));
            host.idle(2);
            assertEquals(row[1], host.nav.getCurrentDestination().getId());
            assertNull(host.screen().getView().findViewById(R.id.appbar));
            host.nav.popBackStack();
            host.idle(2);
        }
    }
}
