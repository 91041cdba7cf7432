/*
 * Plays one vault media file with ExoPlayer, reading its bytes through a MetaFs data source, and
 * keeps the window's system UI in step with the player's on-screen controller. onViewCreated reads
 * the path argument, captures the window's original UI flags and restores controller, play and
 * position state from a saved bundle. Each onResume builds a fresh player once metafs is ready and
 * seeks to the remembered position. Each onPause records the play flag and position, releases the
 * player and restores the window. Hiding the controller hides the chrome and enters full screen,
 * and showing it reverses both.
 */
package com.torbelix.android.fragments.vault.viewers.audiovideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.VaultBaseFragment;
import com.torbelix.android.fragments.vault.dialogs.MessageDialog;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.vault.FileManager;
import com.torbelix.android.vault.utils.MetaFsDataSource;
import com.torbelix.android.vault.utils.PathUtil;

import java.io.File;

/**
 * Display audio/video data using ExoPlayer.
 */
public class ExoViewerFragment extends VaultBaseFragment implements Player.EventListener, PlaybackControlView.VisibilityListener, View.OnClickListener {
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//region Constants
    private static final String KEY_CONTROLLER_VISIBLE = "AVF.Controller.Visible";
    /**
     * Bundle keys written in onSaveInstanceState and read back in onViewCreated.
     */
    private static final String KEY_PLAYING = "EVF.Playing";
    private static final String KEY_CURRENT_POSITION = "EVF.Current.Position";

    /**
     * Milliseconds the controller stays up without interaction, passed to
     * setControllerShowTimeoutMs.
     */
    private static final int HIDE_CONTROLS_WHEN_IDLE_PLAYING = 2000;
    /**
     * Delay in milliseconds from a Play or Replay tap to hiding the controller.
     */
    private static final int HIDE_CONTROLS_WHEN_STARTED_PLAYING = 300;

//endregion
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//region Fields
    private final int mFullScreenFlag;
    /**
     * Decor visibility captured once in setupDecor, before this fragment alters it, and written
     * back by toggleDecor(false).
     */
    private int mSystemUiVisibility;

    /**
     * Flags this fragment applies to the decor view; it starts with the two layout bits, and
     * toggleFullScreen ORs in or masks out all four bits of mFullScreenFlag.
     */
    private int mLocalSystemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    private CoordinatorLayout chrome;
    private SimpleExoPlayerView playerView;
    private SimpleExoPlayer player;

    /**
     * Defaults to the vault root and is replaced by the navigation argument when arguments exist.
     */
    private String mPath = FileManager.FileSystem.VAULT.getRootPath();

    /**
     * Whether the controller should be showing; when false, onPlayerStateChanged keeps hiding it.
     */
    private boolean controllerVisible;
    /**
     * Desired play-when-ready value, handed to each new player and refreshed from the old one in
     * onPause.
     */
    private boolean playing;
    /**
     * True between onResume and onPause; the deferred player setup checks it so no player is built
     * for a paused fragment.
     */
    private boolean resumed;
    /**
     * Position in milliseconds to seek to on the next player setup; -1 marks none, and only values
     * above 0 cause a seek.
     */
    private long currentPosition;

//endregion
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//region Life Cycle

    public ExoViewerFragment() {
        // Both layout bits plus the bits that hide the status and navigation bars.
        mFullScreenFlag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Without arguments the default path is kept; with arguments, fromBundle throws if "path"
        // is missing or null.
        if (getArguments() != null) {
            ExoViewerFragmentArgs viewerFragmentArgs = ExoViewerFragmentArgs.fromBundle(getArguments());
            mPath = viewerFragmentArgs.getPath();
        }

        getAppBar().setBackgroundColor(getResources().getColor(R.color.transparent));
        getAppBar().getToolbar().setBackgroundColor(getResources().getColor(R.color.transparent));

        {
            // Runs before onResume calls toggleDecor(true), so mSystemUiVisibility holds the
            // window's flags before this fragment changes them.
            setupDecor();
        }

        v.setBackgroundColor(getResources().getColor(R.color.black));
        chrome = v.findViewById(R.id.chrome);
        chrome.setStatusBarBackgroundColor(Color.TRANSPARENT);

        v.findViewById(R.id.btn_play).setOnClickListener(this);
        v.findViewById(R.id.btn_pause).setOnClickListener(this);
        v.findViewById(R.id.btn_replay).setOnClickListener(this);

        playerView = v.findViewById(R.id.player);
        playerView.setControllerVisibilityListener(this);
        playerView.setControllerShowTimeoutMs(HIDE_CONTROLS_WHEN_IDLE_PLAYING);

        // A fresh start shows the controller; after recreation the saved value is used, defaulting
        // to true.
        controllerVisible = savedInstanceState == null || savedInstanceState.getBoolean(KEY_CONTROLLER_VISIBLE, true);
        if (controllerVisible) playerView.showController();

        playing = savedInstanceState == null || savedInstanceState.getBoolean(KEY_PLAYING, true);
        // Example: a fresh start gives -1, so playback begins at the start; after rotation at 12 s
        // the bundle yields 12000 and the new player seeks there.
        currentPosition = savedInstanceState == null ? -1 : savedInstanceState.getLong(KEY_CURRENT_POSITION, -1);

        setHasOptionsMenu(true);
    }

    /** Remove the end dropdown icon */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.removeItem(org.chromium.content.R.id.end_dropdown_icon);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed must be set before initPlayer because the deferred callback returns early while
        // it is false.
        toggleDecor(true);
        resumed = true;
        initPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (player != null) {
            // Captured before destroyPlayer clears the field, so the next onResume restores the
            // same spot and play state.
            playing = player.getPlayWhenReady();
            currentPosition = player.getCurrentPosition();
        }
        destroyPlayer();
        // Clears all system UI flags, then toggleDecor(false) writes back the captured original
        // flags and drops translucency.
        resetFullScreen();
        toggleDecor(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_CONTROLLER_VISIBLE, controllerVisible);
        outState.putBoolean(KEY_PLAYING, playing);
        outState.putLong(KEY_CURRENT_POSITION, currentPosition);
    }

//endregion
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//region Init Player

    private void initPlayer() {
        // Setup is deferred to AppVM.onMetafsReady; the guard skips it if, when the callback runs,
        // the fragment has no context or is no longer resumed.
        AppVM.onMetafsReady(() -> {
            Context context = getContext();
            if (null == context || !resumed) return;

            // Releases any player left from an earlier call before binding a new one to
            // playerView.
            destroyPlayer();
            player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());
            player.setPlayWhenReady(playing);
            player.addListener(this);
            playerView.setPlayer(player);

            // Strip the path root to get the player source path.
            final Uri path = Uri.parse(PathUtil.trimPathRoot(mPath));

            // Metafs data source.
            final MetaFsDataSource.Factory dataSourceFactory =
                    new MetaFsDataSource.Factory(
                            MetaFsHelpers.VAULT.open(context),
                            MetaFsHelpers.VAULT.getBlockSize());

            // Feed the item to the player.
            ExtractorMediaSource mediaSource = new ExtractorMediaSource
                    .Factory(dataSourceFactory)
                    .setMinLoadableRetryCount(0)
                    .createMediaSource(path);

            player.prepare(mediaSource);

            // Seeks only after prepare; the -1 marker and 0 both leave playback at the start.
            if (currentPosition > 0) player.seekTo(currentPosition);
        });
    }

    /**
     * Does nothing when no player exists, so onPause and initPlayer can both call it.
     */
    private void destroyPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

//endregion
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//region Implementations

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Taps while no player exists, such as before metafs is ready, are ignored.
        if (player == null) return;
        // Replay rewinds to 0 and then runs the same start-playback branch as Play.
        if (id == R.id.btn_replay) player.seekTo(0);
        if (id == R.id.btn_replay || id == R.id.btn_play) {
            player.setPlayWhenReady(true);
            playerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerView.hideController();
                }
            }, HIDE_CONTROLS_WHEN_STARTED_PLAYING);
        }
        if (id == R.id.btn_pause) player.setPlayWhenReady(false);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Keeps the controller hidden across state changes once it has been hidden.
        if (!controllerVisible) playerView.hideController();
        View v = requireView();
        // Play shows while paused, Pause shows while playing and not ended, and Replay shows only
        // at STATE_ENDED; e.g. playWhenReady true with STATE_ENDED shows only Replay.
        v.findViewById(R.id.btn_play).setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.btn_pause).setVisibility((!playWhenReady || playbackState == Player.STATE_ENDED) ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.btn_replay).setVisibility(playbackState == Player.STATE_ENDED ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.spinner).setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        // The screen stays on only while playback is wanted and the player is ready or buffering,
        // not when paused or ended.
        playerView.setKeepScreenOn(playWhenReady && (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING));
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Leaves the viewer, then shows an error dialog titled with the file's name on the
        // activity's fragment manager.
        popBackStack();
        MessageDialog.newInstance(new File(mPath).getName(), getString(R.string.mv_viewer_audiovideo_playback_error), 0, android.R.string.ok)
                .show(requireActivity().getSupportFragmentManager(), null);
    }

//endregion
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//region Overloaded

    @Override
    public int getCurrentDestinationId() {
        return R.id.nav_exo_viewer;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fr_vault_viewer_audiovideo;
    }

    @Override
    protected int getThemeResource() {
        return R.style.BaseTheme_DarkActionBar_Vault;
    }

    @Override
    protected int getTitleResource() {
        return R.string.media_vault;
    }

//endregion
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//region Methods

    /**
     * Apply or restore the system UI visibility and the translucent system bar flags of the window.
     */
    protected void toggleDecor(boolean set) {
		// Null check the window;
		Window window = (getActivity() == null) ? null : getActivity().getWindow();
		// Without an activity window nothing changes.
		if (window == null) return;

		if (set) {
            // Applies mLocalSystemUiVisibility, which may already hold full-screen bits set by
            // toggleFullScreen.
            window.getDecorView().setSystemUiVisibility(mLocalSystemUiVisibility);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		} else {
            window.getDecorView().setSystemUiVisibility(mSystemUiVisibility);
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

    /** Toggle the full screen state. */
    protected void toggleFullScreen(boolean set) {
        Activity activity = getActivity();
        if(activity == null) return;

        final View decorView = activity.getWindow().getDecorView();
        if(set) {
            // Example: starting from the two layout bits, OR adds the hide bits for both bars; the
            // else branch clears all four bits, including the layout ones.
            mLocalSystemUiVisibility = mLocalSystemUiVisibility | mFullScreenFlag;
            decorView.setSystemUiVisibility(mLocalSystemUiVisibility);
        } else {
            mLocalSystemUiVisibility = mLocalSystemUiVisibility & ~mFullScreenFlag;
            decorView.setSystemUiVisibility(mLocalSystemUiVisibility);
            }
	}

    protected void resetFullScreen() {
        // requireActivity throws when the fragment has no activity; mLocalSystemUiVisibility is
        // left unchanged here, so the next toggleDecor(true) applies it again.
        final View decorView = requireActivity().getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    private void setupDecor() {
        Activity activity = requireActivity();
        final Window ui = activity.getWindow();
        final View decorView = ui.getDecorView();

		// Only the UI listener below and this capture happen here; the flags are applied later in
		// onResume.
		mSystemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
			// When the status bar reappears (FULLSCREEN bit cleared), the controller is shown and
			// marked visible.
			if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                playerView.showController();
                controllerVisible = true;
			}
		});
	}

	@Override
	public void onVisibilityChange(int visibility) {
        // The chrome follows the controller; hiding enters full screen and showing leaves it, and
        // only hiding clears controllerVisible, while the listener in setupDecor sets it back to
        // true.
        chrome.setVisibility(visibility);
        toggleFullScreen(visibility == View.GONE);
        if (visibility == View.GONE) controllerVisible = false;
	}


//endregion
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//region Unused Methods

    @Override public void onLoadingChanged(boolean isLoading) {}
    /**
     * These Player.EventListener callbacks have empty bodies; behavior sits in
     * onPlayerStateChanged and onPlayerError.
     */
    @Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    @Override public void onRepeatModeChanged(int repeatMode) {}
    @Override public void onTimelineChanged(Timeline timeline, Object manifest) {}
    @Override public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
    @Override public void onPositionDiscontinuity(int reason) {}
    @Override public void onSeekProcessed() {}
    @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

//endregion
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
