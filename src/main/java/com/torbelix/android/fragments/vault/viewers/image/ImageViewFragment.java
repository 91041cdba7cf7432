/*
 * Shows one vault image. newInstance stores the file path in the fragment's arguments, and
 * onViewCreated reads it back. On every onResume the file is decoded into a Bitmap on a background
 * thread, from the vault file system. The result, or the failure, is posted to the main thread.
 * There the image view and the spinner are updated under a lock that onDestroy also takes before
 * it releases the image and clears the view field. The full-screen callback sits in a static
 * field, so every instance shares the callback that newInstance was given last.
 */
package com.torbelix.android.fragments.vault.viewers.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.torbelix.android.core.R;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.metafs.util.MetaFsReadStream;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.vault.utils.PathUtil;
import com.torbelix.fs.MetaFileSystem;

public class ImageViewFragment extends Fragment {

    /**
     * Files whose stored size is over 2 * 1024 * 1024 = 2,097,152 bytes are decoded at half width
     * and half height.
     */
    private static final int IMAGE_SIZE_LIMIT = 2 * (1024 * 1024);

    /**
     * The main-thread result posts and onDestroy share this lock, so the null check on
     * mVaultImageView and the use of the view happen as one step.
     */
    private final Object criticalSection = new Object();

    private String mFilePath;
    private VaultImageView mVaultImageView;
    private ProgressBar mProgressBar;
    private static VaultImageView.IFullScreen mFullScreen;

    public ImageViewFragment() {
    }

    public static ImageViewFragment newInstance(final String path, final VaultImageView.IFullScreen fullScreen) {
        // Each call overwrites the shared callback, and onCreateView later passes it to the image
        // view.
        mFullScreen = fullScreen;
        ImageViewFragment fragment = new ImageViewFragment();
        // The fragment instance is kept across configuration changes.
        fragment.setRetainInstance(true);
        Bundle args = new Bundle();
        args.putString("filePath", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_vault_viewer_image, container, false);
        mVaultImageView = view.findViewById(R.id.imageView);
        mProgressBar = view.findViewById(R.id.loadingCircle);
        mVaultImageView.setToggleFullScreen(mFullScreen);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the path becomes an empty string rather than null.
        mFilePath = getArguments() != null ? getArguments().getString("filePath") : "";
    }

    private void initViewer() {
        // Every resume starts a fresh decode. The work is registered as a callback with
        // AppVM.onMetafsReady and runs on its own thread.
        AppVM.onMetafsReady(() -> {
            final Thread mThread = new Thread(() -> {
                final Context ctx = getContext();
                // If the fragment has detached, nothing is loaded and the spinner is left as it
                // is.
                if (ctx == null) {
                    return;
                }

                final MetaFileSystem filesystem = MetaFsHelpers.VAULT.open(ctx);
                try {
                    // The stream is opened with the root prefix trimmed off, using only the path
                    // part of the parsed URI.
                    final MetaFsReadStream readStream = new MetaFsReadStream(filesystem, Uri.parse(PathUtil.trimPathRoot(mFilePath)).getPath());
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // Example: a 3,000,000-byte file gets inSampleSize 2. A 4000x3000 image then
                    // decodes to about 2000x1500, which is a quarter of the pixels.
                    if (readStream.getSize() > IMAGE_SIZE_LIMIT) {
                        options.inSampleSize = 2;
                    } else {
                        options.inSampleSize = 1;
                    }
                    final Bitmap bitmap = BitmapFactory.decodeStream(readStream, null, options);
                    readStream.close();

                    // Views may only be changed on the main thread, so the result is posted there.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        synchronized (criticalSection) {
                            // The view is null once onDestroy has run, and then the decoded bitmap
                            // is not shown.
                            if (mVaultImageView != null) {
                                mVaultImageView.setImage(bitmap);
                                mVaultImageView.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Any exception from opening, sizing, reading or decoding ends here. The
                    // spinner is hidden and no image is shown.
                    Log.w("ImageViewFragment", "Failed to load image", e);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        synchronized (criticalSection) {
                            // Null after onDestroy; views are not touched then.
                            if (mVaultImageView != null) {
                                mProgressBar.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
            });
            mThread.start();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initViewer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (criticalSection) {
            mVaultImageView.releaseImage();
            mVaultImageView = null;
        }
    }
}
