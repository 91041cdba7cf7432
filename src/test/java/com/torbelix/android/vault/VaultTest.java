package com.torbelix.android.vault;

import android.content.Intent;

import android.os.Environment;

import com.torbelix.android.R;
import com.torbelix.android.fragments.vault.VaultHomeFragmentDirections;
import com.torbelix.android.fragments.vault.VaultListFragment;
import com.torbelix.android.fragments.vault.utils.PendingOperationHandler;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.pincode.PinEntryPoint;
import com.torbelix.android.pincode.PinManager;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.utils.ShareUtil;

import dagger.hilt.EntryPoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The media vault screens (nav_vault_home / nav_vault_local) over MetaFS: hide, unhide, rename, delete, browse; a new PIN re-keys MetaFS. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VaultTest {
    private VaultHost host;

    @Before
    public void start() throws Exception {
        host = new VaultHost();
    }

    private List<FileInfo> list(FileManager.FileSystem fs, String path) {
        return host.await(cb -> FileManager.getFor(host.activity, fs).list(path, cb));
    }

    private VaultListFragment screen() {
        return (VaultListFragment) host.screen();
    }

    /** Hides a device file into vault/<name>.d from the vault screen, then opens that folder. */
    private List<FileInfo> hide(String name, String text) throws Exception {
        File src = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(src.toPath(), text.getBytes("ISO-8859-1"));
        for (FileInfo f : list(FileManager.FileSystem.LOCAL, src.getParent()))
            if (f.getName().equals(name)) screen().encrypt(Collections.singletonList(f), "vault/" + name + ".d");
        host.idle(5);
        host.nav.navigate(VaultHomeFragmentDirections.actionVaultToSelf().setPath("vault/" + name + ".d"));
        host.idle(3);
        return list(FileManager.FileSystem.VAULT, name + ".d");
    }

    @Test
    public void hideFileThenUnhideIt() throws Exception {
        assertEquals(R.id.nav_vault_home, host.nav.getCurrentDestination().getId());
        List<FileInfo> vault = hide("note.txt", "secret");
        assertEquals(1, vault.size());
        try (InputStream in = FileManager.getFor(host.activity, FileManager.FileSystem.VAULT).read(vault.get(0))) {
            assertEquals("secret", new String(in.readAllBytes()));
        }
        File out = new File(Environment.getExternalStorageDirectory(), "out");
        out.mkdirs();
        screen().decrypt(vault, PendingOperationHandler.OperationType.DECRYPT, "local/out");
        host.idle(5);
        assertEquals("secret", new String(Files.readAllBytes(new File(out, "note.txt").toPath())));
    }

    @Test
    public void decryptAndShareHandsTheFileToTheShareSheet() throws Exception {
        List<FileInfo> vault = hide("share.txt", "shared");
        screen().decrypt(vault, PendingOperationHandler.OperationType.SHARE, null);
        host.idle(5);
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.torbelix.android.provider", uri.getAuthority());
        assertEquals("shared", new String(Files.readAllBytes(new File(ShareUtil.getShareDir(host.activity), "share.txt").toPath())));
    }

    @Test
    public void renameThenDeleteInTheVault() throws Exception {
        List<FileInfo> vault = hide("a.txt", "x");
        screen().rename(vault.get(0), "b.txt");
        host.idle(3);
        vault = list(FileManager.FileSystem.VAULT, "a.txt.d");
        assertEquals("b.txt", vault.get(0).getName());
        screen().delete(vault);
        host.idle(3);
        assertTrue(list(FileManager.FileSystem.VAULT, "a.txt.d").isEmpty());
    }

    /** Hides the file, taps its row and returns the destination it opened (then goes back). */
    private int tap(String name, String text) throws Exception {
        hide(name, text);
        List<Integer> seen = new java.util.ArrayList<>();
        androidx.navigation.NavController.OnDestinationChangedListener l = (c, d, a) -> seen.add(d.getId());
        host.nav.addOnDestinationChangedListener(l);
        androidx.recyclerview.widget.RecyclerView rows = host.screen().requireView().findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView label = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (label != null && name.contentEquals(label.getText())) rows.getChildAt(i).performClick();
        }
        host.idle(2);
        host.nav.removeOnDestinationChangedListener(l);
        if (host.nav.getCurrentDestination().getId() != R.id.nav_vault_home) host.nav.popBackStack();
        host.idle(2);
        return seen.get(seen.size() > 1 ? 1 : 0);
    }

    @Test
    public void tapOpensTheViewerOfTheFileType() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        assertEquals(R.id.nav_image_viewer, tap("pic.png", png.toString("ISO-8859-1")));
        assertEquals(R.id.nav_exo_viewer, tap("clip.mpg", "video"));
        assertEquals(R.id.nav_pdf_viewer, tap("doc.pdf", "%PDF"));
    }

    @Test
    public void settingAPinReKeysTheVault() throws Exception {
        List<FileInfo> vault = hide("pin.txt", "kept");
        PinManager pins = EntryPoints.get(host.activity.getApplication(), PinEntryPoint.class).pinManager();
        pins.setTarget("SET");
        for (int k = 0; k < 2; k++) {
            for (char c : "1234".toCharArray()) pins.addByteToCurrent((byte) (c - '0'));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.submitPin(c));
        }
        MetaFsHelpers.VAULT.close();
        MetaFsHelpers.VAULT.open(pins.getMetaFsKey("vault")); // ERR_CRYPTO unless re-keyed under the new PIN
        try (InputStream in = FileManager.getFor(host.activity, FileManager.FileSystem.VAULT).read(vault.get(0))) {
            assertEquals("kept", new String(in.readAllBytes()));
        }
    }

    @Test
    public void localTabBrowsesDeviceStorage() {
        com.google.android.material.tabs.TabLayout tabs = host.screen().requireView().findViewById(R.id.vault_tabs);
        tabs.selectTab(tabs.getTabAt(1));
        host.idle(2);
        assertEquals(R.id.nav_vault_local, host.nav.getCurrentDestination().getId());
    }
}
