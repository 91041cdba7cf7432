/*
 * Robolectric tests of the View-based vault screens (VaultListFragment on nav_vault_home and
 * nav_vault_local) over MetaFS. Each test gets a new VaultHost, which launches the app on the
 * vault home. Storage is read directly through FileManager.getFor with the VAULT or LOCAL file
 * system via host.await, while UI actions go through the fragment's methods, menu items sent as
 * RoboMenuItem, rows found by their tv_name label, and the path bar's clickable spans. The hide
 * helper writes a device file, encrypts it into vault/<name>.d and opens that folder, so most
 * tests begin with the screen showing that one file. Viewer tests tap a row, wait for the viewer
 * to load, then check its destination and views.
 */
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
import org.robolectric.fakes.RoboMenuItem;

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
    /**
     * A new host per test; its constructor resets the MetaFS and repository singletons, so each
     * test starts with an empty vault.
     */
    private VaultHost host;

    @Before
    public void start() throws Exception {
        host = new VaultHost();
    }

    private List<FileInfo> list(FileManager.FileSystem fs, String path) {
        // host.await gives null when the listing fails or does not answer within 100 rounds;
        // names() turns that into an empty list.
        return host.await(cb -> FileManager.getFor(host.activity, fs).list(path, cb));
    }

    private VaultListFragment screen() {
        // The cast holds only while a VaultListFragment is the primary screen, which excludes the
        // viewers.
        return (VaultListFragment) host.screen();
    }

    /** Hides a device file into vault/<name>.d from the vault screen, then opens that folder. */
    private List<FileInfo> hide(String name, String text) throws Exception {
        File src = new File(Environment.getExternalStorageDirectory(), name);
        // ISO-8859-1 maps each char from 0 to 255 to one byte. Binary content carried as a String
        // (the PNG, EPUB and PDF built with toString("ISO-8859-1")) is therefore written back byte
        // for byte.
        Files.write(src.toPath(), text.getBytes("ISO-8859-1"));
        // Lists the device folder holding the file and encrypts each entry with its name. For
        // "note.txt" the target is "vault/note.txt.d".
        for (FileInfo f : list(FileManager.FileSystem.LOCAL, src.getParent()))
            if (f.getName().equals(name)) screen().encrypt(Collections.singletonList(f), "vault/" + name + ".d");
        // Encryption runs in the background, so five rounds are given before the folder is opened.
        host.idle(5);
        host.nav.navigate(VaultHomeFragmentDirections.actionVaultToSelf().setPath("vault/" + name + ".d"));
        host.idle(3);
        // The vault file system takes paths without the "vault/" prefix, so the folder is listed
        // as "note.txt.d".
        return list(FileManager.FileSystem.VAULT, name + ".d");
    }

    @Test
    public void hideFileThenUnhideIt() throws Exception {
        // The host opens the View-based vault home, which the later navigation and back tests rely
        // on.
        assertEquals(R.id.nav_vault_home, host.nav.getCurrentDestination().getId());
        List<FileInfo> vault = hide("note.txt", "secret");
        assertEquals(1, vault.size());
        // read gives the decrypted stream; the content must match what was written on the device.
        try (InputStream in = FileManager.getFor(host.activity, FileManager.FileSystem.VAULT).read(vault.get(0))) {
            assertEquals("secret", new String(in.readAllBytes()));
        }
        File out = new File(Environment.getExternalStorageDirectory(), "out");
        out.mkdirs();
        // DECRYPT writes a plain copy into "local/out", which must exist first.
        screen().decrypt(vault, PendingOperationHandler.OperationType.DECRYPT, "local/out");
        host.idle(5);
        assertEquals("secret", new String(Files.readAllBytes(new File(out, "note.txt").toPath())));
        assertEquals(vault.size(), list(FileManager.FileSystem.VAULT, "note.txt.d").size()); // unhiding keeps the vault copy
    }

    @Test
    public void decryptAndShareHandsTheFileToTheShareSheet() throws Exception {
        List<FileInfo> vault = hide("share.txt", "shared");
        // SHARE takes no target folder; it decrypts into the share directory and starts the
        // chooser.
        screen().decrypt(vault, PendingOperationHandler.OperationType.SHARE, null);
        host.idle(5);
        // Read from the activity's shadow, so only starts from this activity count.
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file must be handed through the app's content provider authority, not as a file
        // path.
        assertEquals("com.torbelix.android.provider", uri.getAuthority());
        assertEquals("shared", new String(Files.readAllBytes(new File(ShareUtil.getShareDir(host.activity), "share.txt").toPath())));
    }

    @Test
    public void renameThenDeleteInTheVault() throws Exception {
        List<FileInfo> vault = hide("a.txt", "x");
        // Renamed within its folder, so the folder is listed again below under its old name.
        screen().rename(vault.get(0), "b.txt");
        host.idle(3);
        vault = list(FileManager.FileSystem.VAULT, "a.txt.d");
        assertEquals("b.txt", vault.get(0).getName());
        // Deletes every file in the fresh listing, here the single renamed file.
        screen().delete(vault);
        host.idle(3);
        // An empty listing, not null, shows the folder remains and is empty.
        assertTrue(list(FileManager.FileSystem.VAULT, "a.txt.d").isEmpty());
    }

    /** Deleting a folder drops the recent files under it and keeps those of a folder whose name differs where it has a '_'. */
    @Test
    public void deletingAFolderKeepsTheRecentFilesOfAnother() throws Exception {
        // The two folder names differ only where one has '_' and the other 'x', so a match on a_b
        // must not reach axb's recent files.
        hide("a_b", "1");
        hide("axb", "2");
        FileInfo folder = null;
        // The folder is found in the vault root's listing by its ".d" name.
        for (FileInfo f : list(FileManager.FileSystem.VAULT, "/")) if (f.getName().equals("a_b.d")) folder = f;
        final List<FileInfo> gone = Collections.singletonList(folder);
        // The type witness lets the lambda compile, and the result is dropped: await only waits
        // for the delete's callback.
        host.<List<FileInfo>>await(cb -> FileManager.getFor(host.activity, FileManager.FileSystem.VAULT).delete(gone, cb));
        // Recent files are named by the hidden file's own name, so axb's entry reads "axb", not
        // "axb.d".
        List<String> recent = names(host.<FileManager.RecentFiles>await(cb -> FileManager.getFor(host.activity, FileManager.FileSystem.VAULT).listRecent(0, cb)).getTopFiles());
        assertEquals(Collections.singletonList("axb"), recent);
    }

    /** A folder's details closed before its totals are counted: the count's late answer leaves the vault as it was. */
    @Test
    public void folderDetailsClosedBeforeTheirTotalsAreCounted() throws Exception {
        hide("d.txt", "x");
        FileInfo folder = null;
        for (FileInfo f : list(FileManager.FileSystem.VAULT, "/")) if (f.getName().equals("d.txt.d")) folder = f;
        com.torbelix.android.fragments.vault.dialogs.DetailsDialog details =
                com.torbelix.android.fragments.vault.dialogs.DetailsDialog.newInstance("vault/", Collections.singletonList(folder));
        // showNow then dismissNow closes the dialog before the folder totals can be counted.
        details.showNow(screen().getChildFragmentManager(), "detailsDialog");
        details.dismissNow();
        // Five rounds let the count's late answer arrive after the dialog has gone.
        host.idle(5);
        assertEquals(R.id.nav_vault_home, host.nav.getCurrentDestination().getId());
    }

    /** The row of the list on screen that shows name (waits for the list to load it). */
    private android.view.View row(String name) {
        // Polls up to 50 rounds; only laid-out rows are searched, so the row must be on screen,
        // not just in the adapter.
        for (int round = 0; round < 50; round++) {
            androidx.recyclerview.widget.RecyclerView rows = host.screen().requireView().findViewById(R.id.recycler_view);
            for (int i = 0; i < rows.getChildCount(); i++) {
                android.widget.TextView label = rows.getChildAt(i).findViewById(R.id.tv_name);
                // contentEquals compares the label's CharSequence text, styled or not, with the
                // name.
                if (label != null && name.contentEquals(label.getText())) return rows.getChildAt(i);
            }
            host.idle(1);
        }
        throw new AssertionError(name + " not listed");
    }

    /** Hides the file, taps its row and returns the destination open once its viewer has read it (then goes back). */
    private int tap(String name, String text) throws Exception {
        hide(name, text);
        row(name).performClick();
        host.idle(2);
        // Only the audio and video viewer has this spinner. For the other viewers it is null and
        // the wait below is skipped.
        android.view.View loading = host.screen().requireView().findViewById(R.id.spinner); // the audio/video viewer's, until the player is ready
        // Waits up to 100 rounds while the spinner shows, so the destination is read once the
        // player is ready.
        for (int i = 0; i < 100 && loading != null && loading.getVisibility() == android.view.View.VISIBLE; i++) host.idle(1);
        int opened = host.nav.getCurrentDestination().getId();
        // Goes back only if a viewer opened, so the next call starts from the vault list.
        if (opened != R.id.nav_vault_home) host.nav.popBackStack();
        host.idle(2);
        return opened;
    }

    @Test
    public void tapOpensTheViewerOfTheFileType() throws Exception {
        // Only the PNG below is a real 4 by 4 image. The other files carry a few marker bytes, so
        // these checks cover which viewer opens, not whether the content plays.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        assertEquals(R.id.nav_image_viewer, tap("pic.png", png.toString("ISO-8859-1")));
        assertEquals(R.id.nav_exo_viewer, tap("clip.mp4", "video"));
        assertEquals(R.id.nav_exo_viewer, tap("sound.wav", "RIFF....WAVE"));
        assertEquals(R.id.nav_pdf_viewer, tap("doc.pdf", "%PDF"));
    }

    /** Taps the shown button or text that reads the string. */
    private void tapWord(android.view.View root, int word) {
        String text = host.activity.getString(word);
        // getTouchables gives the views that take touches. Buttons are TextViews, so both buttons
        // and clickable text match the word.
        for (android.view.View v : root.getTouchables())
            if (v instanceof android.widget.TextView && v.isShown() && text.contentEquals(((android.widget.TextView) v).getText())) {
                v.performClick();
                host.idle(1);
                return;
            }
        throw new AssertionError("no " + text + " shown");
    }

    /** A WAV plays on opening; Pause stops it, Play starts it again. */
    @Test
    public void wavPausesAndPlaysByTheButtonsWords() throws Exception {
        hide("tune.wav", "RIFF....WAVE");
        row("tune.wav").performClick();
        host.idle(2);
        android.view.View viewer = host.screen().requireView();
        // Waits for the spinner to go, so the player exists and is playing when read.
        for (int i = 0; i < 100 && viewer.findViewById(R.id.spinner).isShown(); i++) host.idle(1);
        // The player is taken from the viewer's player view. Its play-when-ready flag is what the
        // Pause and Play buttons change.
        com.google.android.exoplayer2.SimpleExoPlayer player = ((com.google.android.exoplayer2.ui.SimpleExoPlayerView) viewer.findViewById(R.id.player)).getPlayer();
        assertTrue(player.getPlayWhenReady());
        tapWord(viewer, R.string.mv_viewer_audiovideo_pause);
        assertTrue(!player.getPlayWhenReady());
        tapWord(viewer, R.string.mv_viewer_audiovideo_play);
        assertTrue(player.getPlayWhenReady());
    }

    /** Hides a 10x40 PNG, opens it in the image viewer and waits until its page shows it. */
    private android.view.View openImage(String name) throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 10 by 40 bitmap makes a tall image that is narrower than the page, so the centring
        // test has space on both sides.
        android.graphics.Bitmap.createBitmap(10, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        hide(name, png.toString("ISO-8859-1"));
        row(name).performClick();
        host.idle(2);
        android.view.View viewer = host.screen().requireView();
        // Waits up to 50 rounds for the image view to be shown, meaning the image is decoded and
        // on its page.
        for (int i = 0; i < 50 && !viewer.findViewById(R.id.imageView).isShown(); i++) host.idle(1);
        return viewer;
    }

    /** The image stands in the middle of its page. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void imageIsCentredOnItsPage() throws Exception {
        // The page is the image view's direct parent; the image's left and top are measured in it.
        android.view.View image = openImage("tall.png").findViewById(R.id.imageView), page = (android.view.View) image.getParent();
        host.idle(1);
        assertTrue(image.getWidth() > 0 && image.getWidth() < page.getWidth());
        // Both offsets use integer division: for a page 100 wide and an image 25 wide, the left
        // edge must be at 37.
        assertEquals((page.getWidth() - image.getWidth()) / 2, image.getLeft());
        assertEquals((page.getHeight() - image.getHeight()) / 2, image.getTop());
    }

    /** Share in the image viewer hands the image to the share sheet. */
    @Test
    public void imageIsSharedByTheShareWord() throws Exception {
        tapWord(openImage("pic.png"), R.string.mv_share_title);
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A non-empty copy in the share directory shows the image was decrypted for sharing.
        assertTrue(new File(ShareUtil.getShareDir(host.activity), "pic.png").length() > 0);
    }

    /** Delete in the image viewer removes the image from the vault once its undo bar is gone. */
    @Test
    public void imageIsDeletedByTheDeleteWord() throws Exception {
        tapWord(openImage("gone.png"), R.string.delete);
        // Polls up to 30 rounds, because the file is removed only after the undo bar has gone.
        for (int i = 0; i < 30 && !list(FileManager.FileSystem.VAULT, "gone.png.d").isEmpty(); i++) host.idle(1);
        assertTrue(list(FileManager.FileSystem.VAULT, "gone.png.d").isEmpty());
    }

    /** A folder's path bar reads "<root> > <folder>" inside its scroller, its root link in another colour than the bar's. */
    @Test
    public void pathBarShowsTheRootLinkOnTheBar() throws Exception {
        hide("p.txt", "p");
        android.view.View appBar = host.screen().requireView().findViewById(R.id.appbar);
        android.widget.TextView path = appBar.findViewById(R.id.tv_path);
        // The path text must sit directly inside the sv_path scroller, so long paths scroll
        // instead of wrapping.
        assertEquals(appBar.findViewById(R.id.sv_path), path.getParent());
        // The expected form is "<root word> > <folder>", for example "<root> > p.txt.d" for the
        // folder made by hide.
        assertEquals(host.activity.getString(R.string.mv_title_root_vault) + " > p.txt.d", path.getText().toString());
        android.text.TextPaint link = new android.text.TextPaint();
        ((android.text.Spanned) path.getText()).getSpans(0, path.length(), android.text.style.ClickableSpan.class)[0].updateDrawState(link);
        // The bar's colour is the default colour of its MaterialShapeDrawable fill.
        int bar = ((com.google.android.material.shape.MaterialShapeDrawable) appBar.getBackground()).getFillColor().getDefaultColor();
        assertTrue(bar != link.getColor());
    }

    /** In vault/Documents/Letters the path bar's links open their folders: "Documents" opens Documents, then "Vault" the root. */
    @Test
    public void pathBarLinksOpenTheirFolders() throws Exception {
        // Creates Letters inside Documents and waits for the callback, so the folder exists before
        // it is opened.
        host.<FileInfo>await(cb -> FileManager.getFor(host.activity, FileManager.FileSystem.VAULT).createFolder("Documents", "Letters", cb));
        host.nav.navigate(VaultHomeFragmentDirections.actionVaultToSelf().setPath("vault/Documents/Letters"));
        host.idle(3);
        // Opening Documents from its link must cut the path back to "<root> > Documents".
        link("Documents");
        assertEquals(host.activity.getString(R.string.mv_title_root_vault) + " > Documents", ((android.widget.TextView) host.screen().requireView().findViewById(R.id.tv_path)).getText().toString());
        link(host.activity.getString(R.string.mv_title_root_vault));
        // The vault tabs show only at the root, so seeing them proves the root link opened the
        // root.
        assertTrue(host.screen().requireView().findViewById(R.id.vault_tabs).isShown());
    }

    /** Taps the path bar's link that reads the word. */
    private void link(String word) {
        android.widget.TextView path = host.screen().requireView().findViewById(R.id.tv_path);
        android.text.Spanned text = (android.text.Spanned) path.getText();
        // Checks every clickable span and taps the first whose covered text equals the word.
        for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class))
            if (word.contentEquals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))) {
                // onClick receives the path TextView, as a real tap on the span would.
                span.onClick(path);
                host.idle(3);
                return;
            }
        throw new AssertionError(word + " is no link");
    }

    /** An EPUB opens in the reader page: its first page's text and title show; Next shows the second page. */
    @Test
    public void bookViewerShowsTheBooksFirstPageThenTheNext() throws Exception {
        // A minimal EPUB: container.xml points to OEBPS/content.opf, whose spine reads c1 then c2.
        // The nav document titles the chapters "Chapter One" and "Chapter Two".
        String[][] entries = {
            {"META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"OEBPS/content.opf\"/></rootfiles></container>"},
            {"OEBPS/content.opf", "<package><manifest><item id=\"nav\" href=\"nav.xhtml\" properties=\"nav\"/><item id=\"c1\" href=\"ch1.xhtml\"/>"
                + "<item id=\"c2\" href=\"ch2.xhtml\"/></manifest><spine><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>"},
            {"OEBPS/nav.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><nav><ol><li><a href=\"ch1.xhtml\">Chapter One</a></li>"
                + "<li><a href=\"ch2.xhtml\">Chapter Two</a></li></ol></nav></body></html>"},
            {"OEBPS/ch1.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>One</title></head><body><p>Call me Ishmael.</p></body></html>"},
            {"OEBPS/ch2.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>Two</title></head><body><p>Some years ago.</p></body></html>"}};
        java.io.ByteArrayOutputStream epub = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(epub)) {
            for (String[] entry : entries) {
                zip.putNextEntry(new java.util.zip.ZipEntry(entry[0]));
                zip.write(entry[1].getBytes("UTF-8"));
            }
        }
        // tap() checks that the book viewer opens and goes back. The row is then opened again to
        // inspect the reader.
        assertEquals(R.id.nav_book_viewer, tap("book.epub", epub.toString("ISO-8859-1")));
        row("book.epub").performClick();
        host.idle(2);
        android.view.View viewer = host.screen().requireView();
        // The chapter title is read from the viewer's own navigation bar, not from the vault's
        // path bar.
        android.widget.TextView path = viewer.findViewById(R.id.navigation_bar).findViewById(R.id.tv_path);
        // The first spine item is ch1.xhtml, so the bar must end with the nav title for it.
        assertTrue(path.getText().toString().endsWith("Chapter One"));
        assertTrue(shownText(viewer).contains("Call me Ishmael."));
        viewer.findViewById(R.id.btn_next).performClick();
        host.idle(1);
        assertTrue(path.getText().toString().endsWith("Chapter Two"));
        assertTrue(shownText(viewer).contains("Some years ago."));
    }

    /** The text the reader page shows. */
    private String shownText(android.view.View viewer) {
        final String[] text = {null};
        ((com.torbelix.xwalk.refactor.XWalkView) viewer.findViewById(R.id.reader)).evaluateJavascript("document.getElementById('content').textContent", v -> text[0] = v);
        host.idle(1);
        return text[0];
    }

    /** A listed book deleted before its viewer opens: the viewer says it can't open it and goes back to the list. */
    @Test
    public void bookGoneWhenItsViewerOpensGoesBackToTheList() throws Exception {
        List<FileInfo> vault = hide("gone.epub", "PK");
        // The row is found while the book is still listed, and the row view is kept for the click
        // below.
        android.view.View listed = row("gone.epub");
        // The file is deleted behind the list's back, so the list still shows it when the row is
        // clicked.
        host.<List<FileInfo>>await(cb -> FileManager.getFor(host.activity, FileManager.FileSystem.VAULT).delete(vault, cb));
        listed.performClick();
        host.idle(2);
        // The toast text is compared exactly, so any change to that string must be made here too.
        assertEquals("known issue: can't open book", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.nav_vault_home, host.nav.getCurrentDestination().getId());
    }

    @Test
    public void settingAPinReKeysTheVault() throws Exception {
        List<FileInfo> vault = hide("pin.txt", "kept");
        PinManager pins = EntryPoints.get(host.activity.getApplication(), PinEntryPoint.class).pinManager();
        // The target "SET" puts the PIN manager in PIN-setting mode before the digits are entered.
        pins.setTarget("SET");
        // The same four digits are entered and submitted twice.
        for (int k = 0; k < 2; k++) {
            // Each digit char becomes its number: '1' minus '0' is 1, so the bytes are 1, 2, 3 and
            // 4.
            for (char c : "1234".toCharArray()) pins.addByteToCurrent((byte) (c - '0'));
            // submitPin is a suspend function. runBlocking calls it from Java by passing the
            // continuation c as its last argument.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pins.submitPin(c));
        }
        // The vault is closed and reopened with the key derived for "vault" under the new PIN. The
        // file hidden before the PIN change must still decrypt.
        MetaFsHelpers.VAULT.close();
        MetaFsHelpers.VAULT.open(pins.getMetaFsKey("vault")); // ERR_CRYPTO unless re-keyed under the new PIN
        try (InputStream in = FileManager.getFor(host.activity, FileManager.FileSystem.VAULT).read(vault.get(0))) {
            assertEquals("kept", new String(in.readAllBytes()));
        }
    }

    /** The device tab asks for storage access and, allowed, lists the device storage; Encrypt on a picked file moves it into the vault, its neighbour stays. */
    @Test
    public void deviceTabListsStorageAndHidesAPickedFile() throws Exception {
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        docs.mkdirs();
        Files.write(new File(docs, "memo.txt").toPath(), "memo".getBytes());
        Files.write(new File(docs, "keep.txt").toPath(), "keep".getBytes());
        com.google.android.material.tabs.TabLayout tabs = host.screen().requireView().findViewById(R.id.vault_tabs);
        // Tab 1 is the device tab, which navigates to nav_vault_local and asks for storage
        // permission.
        tabs.selectTab(tabs.getTabAt(1));
        host.idle(2);
        assertEquals(R.id.nav_vault_local, host.nav.getCurrentDestination().getId());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(host.activity).getLastRequestedPermission();
        // The grant is made on the application shadow before the result is delivered, so the
        // fragment's check finds the permission granted.
        shadowOf(host.activity.getApplication()).grantPermissions(asked.requestedPermissions); // the user allows storage access
        host.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_GRANTED});
        row("docs").performClick();
        host.idle(2);
        // A long press selects memo.txt, and the encrypt menu action then applies to it.
        row("memo.txt").performLongClick();
        screen().onOptionsItemSelected(new RoboMenuItem(R.id.action_encrypt));
        // Encrypt without a target sends the file to the vault root folder for its type; a .txt
        // file is expected under the Documents root.
        String documents = VaultFileManager.getRootFolder(FileInfo.HighLevelType.DOCUMENT_FILE);
        // Polls up to 30 rounds; names() of a failed listing is empty, so a folder not made yet
        // keeps the loop going.
        for (int round = 0; round < 30 && !names(list(FileManager.FileSystem.VAULT, documents)).contains("memo.txt"); round++) host.idle(1);
        assertTrue(names(list(FileManager.FileSystem.VAULT, documents)).contains("memo.txt"));
        for (int round = 0; round < 30 && shown().contains("memo.txt"); round++) host.idle(1);
        assertEquals(Collections.singletonList("keep.txt"), shown());
        // Only keep.txt is left in the device folder, so the encrypt removed memo.txt from the
        // device.
        assertEquals(Collections.singletonList("keep.txt"), java.util.Arrays.asList(docs.list()));
    }

    /** The names the list on screen shows. */
    private List<String> shown() {
        List<String> out = new java.util.ArrayList<>();
        androidx.recyclerview.widget.RecyclerView rows = host.screen().requireView().findViewById(R.id.recycler_view);
        // Only laid-out rows are read, so the names are those on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView label = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (label != null) out.add(label.getText().toString());
        }
        return out;
    }

    /** Long-press selects a row; rename refuses an empty name; copy to a folder picked in the vault leaves the file in both. */
    @Test
    public void selectedFileIsRenamedThenCopiedToAnotherFolder() throws Exception {
        // other.txt.d is made first to serve as the copy target. The screen ends up in one.txt.d,
        // the last folder hide opened.
        hide("other.txt", "o");
        hide("one.txt", "1");
        row("one.txt").performLongClick();
        assertTrue(screen().getMediaListView().isSelectMode());
        // The rename action is sent with the menu id dropdown_label, as the code stands.
        screen().onOptionsItemSelected(new RoboMenuItem(org.chromium.content.R.id.dropdown_label));
        host.idle(1);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment)
                screen().getChildFragmentManager().findFragmentByTag("Dialog.Rename")).getDialog();
        android.widget.EditText name = dialog.findViewById(R.id.et_name);
        name.setText("");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // With an empty name the positive button leaves the dialog open.
        assertTrue(dialog.isShowing());
        name.setText("two.txt");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(3);
        // Copy puts the vault in pick mode, and the pick button in the folder opened next confirms
        // it.
        screen().onOptionsItemSelected(new RoboMenuItem(R.id.action_copy));
        host.nav.navigate(VaultHomeFragmentDirections.actionVaultToSelf().setPath("vault/other.txt.d"));
        host.idle(3);
        host.screen().requireView().findViewById(R.id.picker_bar).findViewById(R.id.action_pick).performClick();
        host.idle(5);
        // The source folder still holds the renamed file, and only that file.
        assertEquals(Collections.singletonList("two.txt"), names(list(FileManager.FileSystem.VAULT, "one.txt.d")));
        assertTrue(names(list(FileManager.FileSystem.VAULT, "other.txt.d")).contains("two.txt"));
    }

    /** Move picked at once in the file's own folder leaves the file there, listed and readable. */
    @Test
    public void fileMovedIntoItsOwnFolderStays() throws Exception {
        hide("lease.txt", "kept");
        row("lease.txt").performLongClick();
        // Move is confirmed at once, without changing folder, so the target is the file's own
        // folder.
        screen().onOptionsItemSelected(new RoboMenuItem(R.id.action_move));
        host.screen().requireView().findViewById(R.id.picker_bar).findViewById(R.id.action_pick).performClick();
        host.idle(5);
        List<FileInfo> vault = list(FileManager.FileSystem.VAULT, "lease.txt.d");
        // The file stays listed under its name and still decrypts to its content.
        assertEquals(Collections.singletonList("lease.txt"), names(vault));
        try (InputStream in = FileManager.getFor(host.activity, FileManager.FileSystem.VAULT).read(vault.get(0))) {
            assertEquals("kept", new String(in.readAllBytes()));
        }
    }

    /** A three-page PDF opens on its first page with the page count; Next shows the second page. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void pdfViewerShowsTheFirstPageThenTheNext() throws Exception {
        java.io.ByteArrayOutputStream pdf = new java.io.ByteArrayOutputStream();
        try (org.apache.pdfbox.pdmodel.PDDocument doc = new org.apache.pdfbox.pdmodel.PDDocument()) {
            for (int i = 0; i < 3; i++) {
                // Each page is 90 by 90 points.
                org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage(new org.apache.pdfbox.pdmodel.common.PDRectangle(90, 90));
                doc.addPage(page);
                try (org.apache.pdfbox.pdmodel.PDPageContentStream draw = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc, page)) {
                    // The bar starts at x = 30 × i: page 0 covers 0 to 30, page 1 covers 30 to 60
                    // and page 2 covers 60 to 90, so the pages draw differently.
                    draw.addRect(30 * i, 0, 30, 90); // page i: a black bar in its i-th third
                    draw.fill();
                }
            }
            doc.save(pdf);
        }
        hide("three.pdf", pdf.toString("ISO-8859-1"));
        row("three.pdf").performClick();
        host.idle(1);
        android.view.View viewer = host.screen().requireView();
        android.widget.TextView pager = viewer.findViewById(R.id.pager);
        String loading = host.activity.getString(R.string.media_book_paging_progress);
        // The pager shows the loading string until the document has been paged. This waits up to
        // 50 rounds for it to change.
        for (int i = 0; i < 50 && loading.contentEquals(pager.getText()); i++) host.idle(1);
        assertEquals(R.id.nav_pdf_viewer, host.nav.getCurrentDestination().getId());
        // "page 1 of 3" is checked with the same formatted resource the viewer uses.
        assertEquals(host.activity.getString(R.string.media_book_paging, 1, 3), pager.getText().toString());
        // The first page is drawn before Next, so the check below can tell the pages apart by
        // their pixels.
        android.graphics.Bitmap first = shown(viewer.findViewById(R.id.pdfview));
        viewer.findViewById(R.id.btn_next).performClick();
        host.idle(1);
        assertEquals(host.activity.getString(R.string.media_book_paging, 2, 3), pager.getText().toString());
        assertTrue(!first.sameAs(shown(viewer.findViewById(R.id.pdfview))));
    }

    /** What the view draws. */
    private static android.graphics.Bitmap shown(android.view.View view) {
        // The bitmap takes the view's laid-out size; createBitmap throws for a width or height of
        // 0.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** A file that is no PDF: the viewer's error path leaves it loading, no page counted. */
    @Test
    public void pdfViewerLoadsNoPageOfAFileThatIsNoPdf() throws Exception {
        hide("fake.pdf", "not a PDF");
        row("fake.pdf").performClick();
        host.idle(5);
        android.view.View viewer = host.screen().requireView();
        assertEquals(R.id.nav_pdf_viewer, host.nav.getCurrentDestination().getId());
        // The pager still shows the loading text, because a file that is not a PDF never reports a
        // page count.
        assertEquals(host.activity.getString(R.string.media_book_paging_progress), ((android.widget.TextView) viewer.findViewById(R.id.pager)).getText().toString());
        assertEquals(android.view.View.VISIBLE, viewer.findViewById(R.id.page_loader).getVisibility());
    }

    /** The names of a listing; a failed one (a folder not made yet) names nothing. */
    private static List<String> names(List<FileInfo> files) {
        List<String> out = new java.util.ArrayList<>();
        // A null listing (failed, or a folder not made yet) yields an empty list, so callers can
        // poll with contains.
        if (files == null) return out;
        for (FileInfo f : files) out.add(f.getName());
        return out;
    }

    /** Back at the vault's root leaves the whole vault for the screen it was opened from. */
    @Test
    public void backAtTheRootLeavesTheVault() {
        // The opener is read before going back, from the entry under the vault home.
        int opener = host.nav.getPreviousBackStackEntry().getDestination().getId();
        // Back is sent through the dispatcher, so the app's own back handling runs.
        host.activity.getOnBackPressedDispatcher().onBackPressed();
        host.idle(1);
        assertEquals(opener, host.nav.getCurrentDestination().getId());
    }

    /** The root's list starts with its header row (downloads manager, download settings, recent files). */
    @Test
    public void rootListStartsWithTheHeaderRow() {
        androidx.recyclerview.widget.RecyclerView rows = host.screen().requireView().findViewById(R.id.recycler_view);
        // Position 0 is laid out on a fresh root list, so its view holder is not null.
        android.view.View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(first.findViewById(R.id.download_manager) != null && first.findViewById(R.id.download_settings) != null);
    }

    /** A vault list's rows take the whole list, not half of it. */
    @Test
    public void listRowsFillTheList() {
        android.view.View list = host.screen().requireView().findViewById(R.id.media_list);
        // The recycler view must take the media list's full height.
        assertEquals(list.getHeight(), list.findViewById(R.id.recycler_view).getHeight());
    }
}
