/*
 * Full-screen pager over the images in the opened file's folder. It lists that folder through
 * FileManager, keeps only image entries sorted by name, opens at the requested file and keeps
 * mPath in step with the visible page. Share, rename, info and delete act on the current page.
 * Delete removes the entry from the adapter at once, and the file is only deleted on disk when the
 * undo snackbar closes without its action. Full-screen state lives in mFullScreen and
 * mLocalSystemUiVisibility; toggleViewMode, which the page images call, and
 * onSystemUiVisibilityChange keep both up to date.
 */
package com.torbelix.android.fragments.vault.viewers.image;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.MediaListAdapter;
import com.torbelix.android.fragments.vault.VaultBaseFragment;
import com.torbelix.android.fragments.vault.dialogs.DetailsDialog;
import com.torbelix.android.fragments.vault.dialogs.InputDialog;
import com.torbelix.android.fragments.vault.viewers.utils.ViewUtil;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.utils.SnackbarUtils;
import com.torbelix.android.vault.fileinfo.FileInfo;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.utils.ImageData;
import com.torbelix.android.vault.utils.PathUtil;
import com.torbelix.android.vault.utils.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ImageViewerFragment extends VaultBaseFragment
        implements VaultImageView.IFullScreen,
        View.OnClickListener, View.OnSystemUiVisibilityChangeListener, InputDialog.Callback {
    private static final String KEY_FULLSCREEN = "fullscreen";
    private static final String KEY_DELETE = "delete";
    private static final String KEY_DELETED_FILE_INDEX = "deletedFileIndex";

    /**
     * These are the decor flags applied while this screen is visible. onViewCreated adds the
     * immersive bit, and toggleViewMode adds or removes mFullScreenFlag.
     */
    private int mLocalSystemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    /**
     * Holds the window's decor flags from before this screen changed them; toggleDecor(false) puts
     * them back on pause.
     */
    private int mSystemUiVisibility;
    private boolean mFullScreen;
    /**
     * onSystemUiVisibilityChange treats the window as full screen only when both of these bits are
     * set.
     */
    private final int mFullScreenFlag = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    private ConstraintLayout imageViewerUI;
    private ViewPager mViewPager;
    private ImageViewPagerAdapter mImageViewPagerAdapter;
    private String mPath;

    private Snackbar mSnackbar = null;
    private Snackbar.Callback mDeleteDismiss = null;
    private Snackbar.Callback mDeletePopback = null;
    /**
     * Adapter index of the entry waiting to be deleted. Undo, a failed delete and
     * onSaveInstanceState all read it.
     */
    private int mDeletedFileIndex;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if the navigation arguments have no non-null path.
        mPath = ImageViewerFragmentArgs.fromBundle(requireArguments()).getPath();

        getAppBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        getAppBar().getToolbar().setBackgroundColor(getResources().getColor(R.color.transparent));

        imageViewerUI = view.findViewById(R.id.image_viewer_ui);
        view.findViewById(R.id.iv_share).setOnClickListener(this);
        view.findViewById(R.id.iv_rename).setOnClickListener(this);
        view.findViewById(R.id.iv_info).setOnClickListener(this);
        view.findViewById(R.id.iv_delete).setOnClickListener(this);
        view.setOnSystemUiVisibilityChangeListener(this);

        mViewPager = view.findViewById(R.id.viewPager);
        mViewPager.setOnClickListener(this);
        mImageViewPagerAdapter = new ImageViewPagerAdapter(getChildFragmentManager(), this);
        // Lists the folder that contains the opened file, not the file itself.
        String physicalPath = PathUtil.getPhysicalPath(PathUtil.extractFileFolder(mPath));
        FileManager.getFor(requireContext(), FileManager.FileSystem.VAULT).list(physicalPath, new FileManager.Callback<List<FileInfo>>() {
            @Override
            public void onSuccess(final List<FileInfo> result) {
                //remove all non image files
                for (final Iterator<FileInfo> it = result.iterator(); it.hasNext(); ) {
                    if (!it.next().getType().equals(FileInfo.Type.IMAGE_FILE)) {
                        it.remove();
                    }
                }

                //sort images by name
                Collections.sort(result, MediaListAdapter.getComparator(new MediaListAdapter.ViewOptions(MediaListAdapter.ViewAs.DEFAULT_LIST, MediaListAdapter.SortBy.NAME, MediaListAdapter.SortDirection.ASCENDING)));

                // The target gets a leading separator before it is compared with each listed path,
                // so a physical path a/b.jpg is matched as /a/b.jpg.
                String targetPath = File.separator + PathUtil.getPhysicalPath(mPath);
                int position;
                int defaultPosition = 0;

                // After this loop, position equals result.size() when no entry matched.
                for (position = defaultPosition; position < result.size(); position++) {
                    if (result.get(position).getPath().equals(targetPath)) {
                        break;
                    }
                }

                // The opened file is not among the listed images, so the viewer closes.
                if (position == result.size()) {
                    popBackStack();
                    return;
                }

                mImageViewPagerAdapter.setFileList(result);
                mViewPager.setAdapter(mImageViewPagerAdapter);
                // One page on each side of the current one is kept alive, so the neighbouring
                // images are decoded before a swipe reaches them.
                mViewPager.setOffscreenPageLimit(1);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(final int position) {
                        // mPath follows the visible page, so onPause can store it and a recreated
                        // viewer reopens the same image.
                        mPath = PathUtil.getRootedPath(FileManager.FileSystem.VAULT, mImageViewPagerAdapter.getFileInfo(position).getPath());
                    }

                    @Override
                    public void onPageScrollStateChanged(final int state) {
                    }
                });
                // Jumps straight to the opened file without a scroll animation.
                mViewPager.setCurrentItem(position, false);

                // A deletion whose snackbar was still showing when state was saved is replayed
                // here. The saved index is applied to the freshly sorted list, in which the disk
                // delete has not run yet. Example: index 3 of 10 was saved; the list reloads with
                // 10 entries, and deleteFile(3) removes that entry again and shows a new undo
                // snackbar.
                if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_DELETE, false)) {
                    mDeletedFileIndex = savedInstanceState.getInt(KEY_DELETED_FILE_INDEX);
                    deleteFile(mDeletedFileIndex);
                }
            }

            @Override
            public void onFailure() {
                popBackStack();
            }
        });

        // Adds immersive mode to this screen's flags, then records the window's current flags for
        // toggleDecor(false) to restore.
        mLocalSystemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        mSystemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
    }

    @Override
    protected int getTitleResource() {
        return R.string.media_vault;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fr_vault_viewer_image_pager;
    }

    @Override
    public int getCurrentDestinationId() {
        return R.id.nav_image_viewer;
    }


    @Override
    public void onTextInputted(final InputDialog dialog, final String editText, final Parcelable extra) {
        // The input is ignored when the dialog has no tag or the new name is blank.
        if (StringUtils.isAnyBlank(dialog.getTag(), editText)) {
            return;
        }

        // The extra is the FileInfo that renameFile gave to the dialog.
        FileInfo oldFileInfo = ((FileInfo) extra);
        FileManager.getFor(requireContext(), FileManager.FileSystem.VAULT).rename(oldFileInfo, editText, new FileManager.Callback<FileInfo>() {
            @Override
            public void onSuccess(final FileInfo result) {
                if (result != null) {
                    // The rename result replaces the entry on whichever page is current when the
                    // callback runs.
                    mImageViewPagerAdapter.setFileInfo(mViewPager.getCurrentItem(), result);
                }
            }

            @Override
            public void onFailure() {
                Spanned message = Html.fromHtml(getString(R.string.mv_rename_error, oldFileInfo.getName(), editText));
                Snackbar.make(imageViewerUI, message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    protected void shareFile(final int fileIndex) {
        FileInfo fileInfo = mImageViewPagerAdapter.getFileInfo(fileIndex);
        // The decrypted copy is written into the share directory under the file's name, and that
        // single path is what gets shared.
        String[] paths = new String[]{ShareUtil.getShareDir(requireContext()).getPath() + File.separator + fileInfo.getName()};

        FileOutputStream out = null;
        File outFile = new File(paths[0]);
        try {
            out = new FileOutputStream(outFile);
            Uri imageUri = Uri.parse(PathUtil.trimPathRoot(fileInfo.getPath()));
            // Any error here is shown to the user, and nothing is shared.
            ImageData imageData = ViewUtil.decryptImage(MetaFsHelpers.VAULT.open(requireContext()), imageUri);
            // decryptImage gives empty data when it fails.
            if (imageData.getSize() == 0) throw new IOException("Could not decrypt " + imageUri);
            out.write(imageData.getImageData(), 0, imageData.getSize());
            out.close();
        } catch (Exception e) {
            Snackbar.make(imageViewerUI, getString(R.string.mv_share_error, fileInfo.getName()), Snackbar.LENGTH_LONG).show();
            return;
        } finally {
            // Closes the stream on every way out of the try block, including after an error.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }

        //share image files
        ShareUtil.share(requireContext(), paths);
    }

    protected void renameFile(final int fileIndex) {
        FileInfo fileInfo = mImageViewPagerAdapter.getFileInfo(fileIndex);
        // The FileInfo goes in as the dialog's extra and comes back in onTextInputted. The tag is
        // the value that onTextInputted checks is not blank.
        InputDialog.newInstance(
                R.string.mv_rename_file_title,
                R.string.mv_rename_file_name,
                fileInfo.getName(),
                true,
                fileInfo,
                this)
                .show(getChildFragmentManager(), "renameFile");
    }

    protected void showDetails(final int fileIndex) {
        final FileInfo fileInfo = mImageViewPagerAdapter.getFileInfo(fileIndex);
        // An index outside the list gives null from the adapter, and then no dialog is shown.
        if (fileInfo == null) {
            return;
        }

        final DetailsDialog dialog = DetailsDialog.newInstance(
                PathUtil.getRootedPath(FileManager.FileSystem.VAULT, fileInfo.getPath()),
                Collections.singletonList(fileInfo)
        );
        dialog.show(getChildFragmentManager(), "detailsDialog");
    }

    protected void deleteFile(final int fileIndex) {
        // The index is kept in a field because undo, a failed delete and onSaveInstanceState need
        // it after this call returns.
        mDeletedFileIndex = fileIndex;

        final FileManager fileManager = FileManager.getFor(requireContext(), FileManager.FileSystem.VAULT);
        final List<FileInfo> files = new ArrayList<>();
        // The entry is copied out before it is removed, so undo and a failed delete can put it
        // back.
        files.add(mImageViewPagerAdapter.getFileInfo(mDeletedFileIndex));

        // The page disappears at once, but the file on disk is untouched until the snackbar is
        // dismissed.
        mImageViewPagerAdapter.removeFileInfo(mDeletedFileIndex);

        final View.OnClickListener undoHandler = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mImageViewPagerAdapter.addFileInfo(mDeletedFileIndex, files.get(0));
            }
        };

        mDeleteDismiss = new Snackbar.Callback() {
            @Override
            public void onDismissed(final Snackbar snackbar, final int event) {
                super.onDismissed(snackbar, event);
                // A dismissal by the undo action means the entry was already put back, so nothing
                // is deleted. Any other dismissal goes on to the disk delete.
                if (event == Snackbar.Callback.DISMISS_EVENT_ACTION) {
                    return;
                }

                fileManager.delete(files, new FileManager.Callback<List<FileInfo>>() {
                    @Override
                    public void onSuccess(final List<FileInfo> deletedFiles) {
                        // With no images left, the viewer closes, but only while its lifecycle is
                        // at least CREATED. Otherwise mPath moves to the page now shown.
                        if (mImageViewPagerAdapter.getCount() == 0) {
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                                popBackStack();
                            }
                        } else {
                            mPath = PathUtil.getRootedPath(FileManager.FileSystem.VAULT, mImageViewPagerAdapter.getFileInfo(mViewPager.getCurrentItem()).getPath());
                        }
                    }

                    @Override
                    public void onFailure() {
                        // If the delete fails, the entry is put back at the saved index.
                        mImageViewPagerAdapter.addFileInfo(mDeletedFileIndex, files.get(0));
                    }
                });
            }
        };

        // The snackbar is built in a runnable posted to the view. Its dismiss callback is attached
        // so that closing it starts the deletion.
        imageViewerUI.post(new Runnable() {
            @Override
            public void run() {
                mSnackbar = SnackbarUtils.show(imageViewerUI, getString(R.string.mv_delete_result, 1),
                        Snackbar.LENGTH_SHORT, R.string.undo, undoHandler)
                        .addCallback(mDeleteDismiss);
            }
        });
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Full screen is the default: it is true when there is no saved state or no saved key.
        mFullScreen = savedInstanceState == null || savedInstanceState.getBoolean(KEY_FULLSCREEN, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        toggleDecor(true);
        // mFullScreen is cleared first because toggleViewMode flips it. Example: a saved true
        // becomes false, toggles back to true, and the full-screen flags are applied.
        if (mFullScreen) {
            mFullScreen = false;
            toggleViewMode(getActivity());
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // A pending deletion is moved into the saved state instead. Its dismiss callback is
        // removed, so tearing down the snackbar does not start the disk delete, and onViewCreated
        // replays it.
        if (mSnackbar != null && mSnackbar.isShown()) {
            mSnackbar.removeCallback(mDeleteDismiss);
            outState.putBoolean(KEY_DELETE, true);
            outState.putInt(KEY_DELETED_FILE_INDEX, mDeletedFileIndex);
            mSnackbar = null;
            mDeleteDismiss = null;
        } else {
            outState.putBoolean(KEY_DELETE, false);
        }
        outState.putBoolean(KEY_FULLSCREEN, mFullScreen);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        toggleDecor(false);
        // The arguments are replaced with the current mPath, so a recreated fragment opens the
        // image that was last shown.
        setArguments(new ImageViewerFragmentArgs.Builder(mPath).build().toBundle());
        super.onPause();
    }

    private void toggleDecor(final boolean visible) {
        Window window = getActivity() == null ? null : getActivity().getWindow();
        if (window == null) {
            return;
        }

        if (visible) {
            window.getDecorView().setSystemUiVisibility(mLocalSystemUiVisibility);
            // Translucent status and navigation bars are set while this screen is visible and
            // cleared when it leaves.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            window.getDecorView().setSystemUiVisibility(mSystemUiVisibility);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void toggleViewMode(final Activity activity) {
        // The flag flips before the null check, so a null activity still changes mFullScreen
        // without touching the window.
        mFullScreen = !mFullScreen;

        if (activity == null) {
            return;
        }

        final View decorView = activity.getWindow().getDecorView();
        if (mFullScreen) {
            // Example: OR-ing in mFullScreenFlag sets FULLSCREEN and HIDE_NAVIGATION. The &
            // ~mFullScreenFlag branch clears only those two bits and keeps the layout and
            // immersive bits.
            mLocalSystemUiVisibility = mLocalSystemUiVisibility | mFullScreenFlag;
            decorView.setSystemUiVisibility(mLocalSystemUiVisibility);
            imageViewerUI.setVisibility(View.GONE);
        } else {
            mLocalSystemUiVisibility = mLocalSystemUiVisibility & ~mFullScreenFlag;
            decorView.setSystemUiVisibility(mLocalSystemUiVisibility);
            imageViewerUI.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_share: {
                shareFile(mViewPager.getCurrentItem());
                break;
            }
            case R.id.iv_rename: {
                renameFile(mViewPager.getCurrentItem());
                break;
            }
            case R.id.iv_info: {
                showDetails(mViewPager.getCurrentItem());
                break;
            }
            case R.id.iv_delete: {
                deleteFile(mViewPager.getCurrentItem());
                break;
            }
        }

    }

    @Override
    public void onSystemUiVisibilityChange(final int visibility) {
        // Example: when the system shows the navigation bar again, HIDE_NAVIGATION is cleared and
        // this mask check fails. The controls then reappear and mFullScreen becomes false.
        if ((visibility & mFullScreenFlag) == mFullScreenFlag) {
            mFullScreen = true;
            if (imageViewerUI.getVisibility() == View.VISIBLE) {
                imageViewerUI.setVisibility(View.GONE);
            }
        } else {
            mFullScreen = false;
            if (imageViewerUI.getVisibility() == View.GONE) {
                imageViewerUI.setVisibility(View.VISIBLE);
            }
        }
    }
}
