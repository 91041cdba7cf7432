/*
 * Shows one vault file full screen, choosing an image pager, an ExoPlayer view for audio and
 * video, or a PDF view from the file's type. ViewerScreen reads the input stream and file system
 * from the view models and passes them to the chosen viewer. ImageViewer keeps a HorizontalPager
 * in step with ViewerViewModel: each page change calls openPagedMediaFile, and each page draws the
 * one bitmap the view model currently exposes. Rename, details and delete-with-undo go through
 * dialogs and a snackbar. While an image is zoomed in, ZoomableImage blocks pager swipes through
 * setScrolling.
 */
package com.torbelix.android.vault.ui.compose.screens

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.util.UnstableApi
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.composables.commons.CustomSnackBarHost
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.ui.compose.dialog.DetailsDialog
import com.torbelix.android.vault.ui.compose.dialog.RenameFileDialog
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel
import com.torbelix.android.vault.ui.viewmodel.ViewerViewModel
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.io.InputStream

/**
 * The file comes from viewModel.mediaFile, a plain property rather than collected state. The
 * stream and file system are collected with the lifecycle, so PdfViewer recomposes once the stream
 * stops being null.
 */
@Composable
fun ViewerScreen(
    viewModel: ViewerViewModel = viewModel(),
    vaultViewModel: VaultViewModel = viewModel(),
    onDetails: ((MediaFile) -> Unit)? = null,
    onBackPressed: () -> Unit
) {
    // inputStream
    val inputStream = viewModel.inputStream.collectAsStateLifecycleAware()

    // fileSystem
    val fileSystem = vaultViewModel.fileSystem.collectAsStateLifecycleAware()

    val mediaFile = viewModel.mediaFile
    // Types other than PDF, image, audio and video fall to the else branch and render an empty
    // screen.
    when (mediaFile.fileInfo.type) {
        FileInfo.Type.PDF_FILE -> PdfViewer(
            mediaFile = mediaFile,
            stream = inputStream.value,
            onBackPressed = onBackPressed,
            fileSystem = fileSystem.value
        )
        FileInfo.Type.IMAGE_FILE -> ImageViewer(
            initialMediaFile = mediaFile,
            onBackPressed = onBackPressed,
            onDetails = onDetails,
            viewModel = viewModel,
            vaultViewModel = vaultViewModel
        )
        // Audio and video share one viewer; ExoViewer's default placeholder argument gives audio
        // an artwork placeholder and video none.
        FileInfo.Type.AUDIO_FILE, FileInfo.Type.VIDEO_FILE -> {
            ExoViewer(
                mediaFile = mediaFile,
                onBackPressed = onBackPressed,
                viewModel = viewModel
            )
        }
        else -> {}
    }
}

/**
 * Pages through the view model's image list, starting at the opened file or at the page the view
 * model last recorded. Tapping an image shows or hides both bars.
 */
@kotlin.OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImageViewer(
    initialMediaFile: MediaFile,
    onBackPressed: () -> Unit,
    onDetails: ((MediaFile) -> Unit)?,
    viewModel: ViewerViewModel,
    vaultViewModel: VaultViewModel
) {
    // The bars start hidden, so the first tap on an image reveals them.
    val isAppBarHidden = remember { mutableStateOf(value = true) }
    val showRenameDialog = remember { mutableStateOf(value = false) }
    val showDetailsDialog = remember { mutableStateOf(value = false) }

    val imageFiles = viewModel.imageFileList.collectAsStateLifecycleAware()
    val fileOperationFeedback = viewModel.fileOperationFeedback.collectAsStateLifecycleAware()
    val bitmapState = viewModel.bitmap.collectAsStateLifecycleAware()
    val pagerIndexState = viewModel.pagerIndex.collectAsStateLifecycleAware()

    // State related to retaining the same image after
    // a recreation.
    val initialPage = remember {
        // This runs once because it is remembered. It finds the opened file in the list by name,
        // e.g. list [a, b, c] opened on b gives page 1. A name with no match gives page 0.
        val file = imageFiles.value.firstOrNull {
            it.fileInfo.name == initialMediaFile.fileInfo.name
        }

        if (file != null) {
            imageFiles.value.indexOf(file)
        } else {
            0
        }
    }
    // A pagerIndex of -1 makes the pager fall back to initialPage. Any other value, such as the
    // index the view model kept across a recreation, takes precedence.
    val pagerIndex = if (pagerIndexState.value != -1) {
        pagerIndexState.value
    } else {
        initialPage
    }
    // pageCount is a lambda that reads imageFiles state, so the page count follows the list when
    // images are deleted or restored. initialPage is used only when the pager state is first
    // created.
    val pagerState = rememberPagerState(
        initialPage = pagerIndex,
        pageCount = {
            imageFiles.value.size
        }
    )

    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }

    // Notify VM of index changes.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page at once and again whenever currentPage changes.
        // distinctUntilChanged drops repeats, so the view model opens the starting page once and
        // then each newly current page once.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page ->
                viewModel.openPagedMediaFile(page)
            }
    }

    CustomScaffold(
        topBar = {
            AnimatedVisibility(
                visible = !isAppBarHidden.value,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                ImageTopBar(onBackPressed)
            }
        },
        snackbarHost = { CustomSnackBarHost(snackBarHostState) },
        bottomBar = {
            AnimatedVisibility(
                visible = !isAppBarHidden.value,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                ImageBottomBar(
                    imageFiles,
                    pagerIndexState,
                    onDetails,
                    showRenameDialog,
                    showDetailsDialog,
                    viewModel,
                    coroutineScope,
                    pagerState
                )
            }
        }
    ) { paddingValues ->
        HorizontalPager(
            modifier = Modifier.padding(paddingValues),
            state = pagerState,
            beyondViewportPageCount = 1,
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost(1)
            )
        ) {
            // Every page reads the same bitmapState, and with one page kept beyond the viewport on
            // each side, neighbouring pages also draw that bitmap. While the bitmap is null, pages
            // are empty.
            val bitmap = bitmapState.value
            if (bitmap != null) {
                // Tapping the image toggles the app bars.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            isAppBarHidden.value = !isAppBarHidden.value
                        }
                ) {
                    // The pager state is passed in so a zoomed image can stop the pager from
                    // swiping.
                    ZoomableImage(bitmap, pagerState)
                }
            }
        }
    }

    // Show rename dialog if needed.
    if (showRenameDialog.value) {
        // Renames the file at the view model's pager index. If that index is -1 or outside the
        // list, the originally opened file is renamed instead.
        val renameFile = imageFiles.value.getOrNull(pagerIndexState.value) ?: initialMediaFile
        val fileName = renameFile.fileInfo.name

        RenameFileDialog(
            oldFileName = fileName,
            onConfirmation = { newName ->
                viewModel.renameImage(renameFile, newName)
                showRenameDialog.value = false
            },
            onDismissRequest = {
                showRenameDialog.value = false
            }
        )
    }

    // Show details dialog if needed.
    if (showDetailsDialog.value) {
        // Details only about the file currently visible.
        val mediaFile = imageFiles.value.getOrNull(pagerIndexState.value)
        // With no file at the index, nothing is shown, but showDetailsDialog stays true until
        // something else clears it.
        if (mediaFile != null) {
            // DetailsDialog receives only vaultViewModel, so the visible file is marked selected
            // there before the dialog shows. The dismiss handler clears the mark with false.
            vaultViewModel.selectMediaFile(mediaFile, true)

            DetailsDialog(
                viewModel = vaultViewModel,
                onDismissRequest = {
                    showDetailsDialog.value = false
                    vaultViewModel.selectMediaFile(mediaFile, false)
                }
            )
        }
    }

    // Show snackbar feedback if needed.
    fileOperationFeedback.value?.let { feedback ->

        val message = if (feedback.plural) {
            // The quantity comes from the first format argument, which must be an Int or the cast
            // throws. All arguments are still used for formatting, e.g. formatArgs [3] picks the
            // plural form for 3 and inserts 3.
            pluralStringResource(
                feedback.message,
                feedback.formatArgs[0] as Int, // Cast first argument to an int, simples way.
                *feedback.formatArgs
            )
        } else {
            if (feedback.html) {
                // HTML messages are parsed and then flattened with toString, because the snackbar
                // takes a plain String.
                HtmlCompat.fromHtml(
                    stringResource(feedback.message, *feedback.formatArgs), 63
                ).toString()
            } else {
                stringResource(feedback.message, *feedback.formatArgs)
            }
        }
        // A null label means the snackbar has no action button.
        val undoString = if (feedback.canUndo) {
            stringResource(R.string.undo)
        } else {
            null
        }

        // Clearing the feedback before launching makes the next recomposition see null, so one
        // feedback event never starts a second snackbar.
        viewModel.clearFileOperationFeedback()

        coroutineScope.launch {
            // Dismissed also covers the timeout, so for an undoable feedback deleteImage runs
            // unless the undo action is tapped. With a null undoString there is no action, the
            // result is always Dismissed, and nothing is deleted.
            when (snackBarHostState.showSnackbar(message, undoString)) {
                SnackbarResult.Dismissed -> if (undoString != null) viewModel.deleteImage()
                SnackbarResult.ActionPerformed -> {
                    // Undo restores the deleted images, then scrolls the pager back to the view
                    // model's current index in its own coroutine.
                    viewModel.undoDeleteImages()
                    coroutineScope.launch {
                        // The index is read when this inner coroutine runs, after undoDeleteImages
                        // has returned. The range check skips scrolling when the index is -1 or
                        // past the end.
                        val page = pagerIndexState.value
                        if (page in imageFiles.value.indices) {
                            pagerState.scrollToPage(page)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Scale and offset are remembered per image and applied through graphicsLayer, so zooming changes
 * only drawing, not layout. A double tap resets both.
 */
@kotlin.OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ZoomableImage(
    bitmap: Bitmap,
    pagerState: PagerState
) {
    // A scale of 1 means unzoomed, and that is the threshold the gesture handler and the pager
    // lock both test.
    val zoomState = remember { mutableFloatStateOf(value = 1f) }
    val offsetState = remember { mutableStateOf(value = Offset(0f, 0f)) }
    val coroutineScope = rememberCoroutineScope()

    val interactionSource = remember { MutableInteractionSource() }
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        contentScale = ContentScale.Inside,
        modifier = Modifier
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onDoubleClick = {
                    // Reset zoom and position.
                    zoomState.floatValue = 1f
                    offsetState.value = Offset.Zero
                },
                onClick = {}
            )
            .pointerInput(Unit) {
                // Consume gestures only while zooming or zoomed, so that
                // the pager can still be swiped otherwise.
                awaitEachGesture {
                    // Passing requireUnconsumed = false lets the gesture start even when another
                    // handler has already consumed the down event.
                    awaitFirstDown(requireUnconsumed = false)
                    do {
                        val event = awaitPointerEvent()
                        val zoomChange = event.calculateZoom()
                        // A one-finger drag at scale 1 has a zoom change of exactly 1 and is left
                        // for the pager. A pinch, or any movement while zoomed in, scales and pans
                        // the image. Scale is multiplied with no bounds, e.g. 1 × 1.2 × 1.1 =
                        // 1.32, and can fall below 1.
                        if (zoomChange != 1f || zoomState.floatValue > 1f) {
                            zoomState.floatValue *= zoomChange
                            offsetState.value += event.calculatePan()
                            // Only moved changes are consumed, so the pager ignores pointer
                            // movement this handler used.
                            event.changes.forEach {
                                if (it.positionChanged()) {
                                    it.consume()
                                }
                            }
                        }
                    } while (event.changes.any { it.pressed })

                    // When every pointer is up, the pager is locked if the image ended zoomed in
                    // (scale above 1) and unlocked otherwise. The call runs in a coroutine because
                    // setScrolling suspends, indefinitely when locking.
                    coroutineScope.launch {
                        pagerState.setScrolling(zoomState.floatValue <= 1f)
                    }
                }
            }
            .graphicsLayer(
                scaleX = zoomState.floatValue,
                scaleY = zoomState.floatValue,
                translationX = offsetState.value.x,
                translationY = offsetState.value.y
            )
    )
}

/**
 * Returns the music placeholder tinted with the theme's onAccent colour for audio files. Any other
 * type, or a drawable lookup that returns null, yields null.
 */
@Composable
fun getArtworkPlaceholder(type: FileInfo.Type): Drawable? =
    if (type == FileInfo.Type.AUDIO_FILE) {
        ContextCompat.getDrawable(
            LocalContext.current,
            R.drawable.ic_music_artwork_placeholder
        )
            ?.also { drawable ->
                drawable.setTint(
                    ASBTheme.colors.onAccent.toArgb()
                )
            }
    } else null

/**
 * Hosts the player view and feeds it the latest lifecycle event of the hosting owner. The top bar
 * is hidden only for video in landscape.
 */
@OptIn(UnstableApi::class)
@Composable
fun ExoViewer(
    mediaFile: MediaFile,
    onBackPressed: () -> Unit,
    viewModel: ViewerViewModel,
    artworkPlaceholder: Drawable? =
        getArtworkPlaceholder(mediaFile.fileInfo.type)
) {
    // The top bar is visible in portrait, and always visible for audio.
    val isLandscape = checkLandscapeOrientation(
        configuration = LocalConfiguration.current
    )
    // The value stays ON_CREATE until the observer receives its first event. Adding an observer
    // replays the events up to the owner's current state, so it catches up at once.
    val currentLifecycleState = remember {
        mutableStateOf(Lifecycle.Event.ON_CREATE)
    }
    val currentLifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner gets the observer and the old one has it removed.
    DisposableEffect(currentLifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            // Store the last event in this state, used later.
            currentLifecycleState.value = event
        }
        currentLifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            currentLifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Scaffold(
        topBar = {
            AnimatedVisibility(
                visible = !isLandscape ||
                        mediaFile.fileInfo.type == FileInfo.Type.AUDIO_FILE,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                ExoTopBar(onBackPressed)
            }
        }
    ) { paddingValues ->
        viewModel.openMediaFile(mediaFile)
        // openMediaFile, called just above this Box, runs each time the scaffold content composes.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(ASBTheme.colors.background),
            contentAlignment = Alignment.Center
        ) {
            // A Box stacks later children on top, so the player view is drawn over this music
            // icon.
            Icon(
                imageVector = Icons.Filled.MusicNote,
                contentDescription = null,
                tint = ASBTheme.colors.accent
            )
            // ExoPlayerFactory builds the view from the view model and the placeholder.
            // ExoLifecycleHandler is handed the remembered lifecycle state for each update pass.
            AndroidView(
                factory = ExoPlayerFactory(viewModel, artworkPlaceholder),
                update = ExoLifecycleHandler(currentLifecycleState)
            )
        }
    }
}

/**
 * The top bar starts visible. Both a tap on the surrounding Box and the PDF view's own tap
 * callback toggle it.
 */
@Composable
fun PdfViewer(
    mediaFile: MediaFile,
    stream: InputStream?,
    onBackPressed: () -> Unit,
    fileSystem: FileManager.FileSystem
) {
    val hideAppBar = remember { mutableStateOf(value = false) }

    Scaffold(
        topBar = {
            AnimatedVisibility(
                visible = !hideAppBar.value,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                PdfViewerTopBarContent(mediaFile, fileSystem, onBackPressed)
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .clickable {
                    hideAppBar.value = !hideAppBar.value
                }
        ) {
            PdfView(stream) {
                // The PDF view handles taps itself, so this callback toggles the bar.
                hideAppBar.value = !hideAppBar.value
            }
        }
    }
}

/**
 * Nothing is drawn until the stream is available. Each run of update loads the document from the
 * stream again, starting at page 0, with horizontal paged swiping.
 */
@Composable
fun PdfView(
    stream: InputStream?,
    toggleAppBar: () -> Unit
) {
    val context = LocalContext.current

    if (stream != null) { // Not ready yet otherwise.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { viewContext ->
                PDFView(viewContext, null)
            },
            update = { pdfView ->
                pdfView
                    .fromStream(stream)
                    .defaultPage(0)
                    .swipeHorizontal(true)
                    .autoSpacing(true)
                    .pageFling(true)
                    .pageSnap(true)
                    .onTap {
                        toggleAppBar()
                        // Returning true tells the PDF view that the tap was handled.
                        true
                    }
                    .scrollHandle(DefaultScrollHandle(context))
                    .load()
            }
        )
    }
}

// Prevent pager scrolling while zoom
suspend fun PagerState.setScrolling(isEnabled: Boolean) {
    // The scroll call holds the pager's scroll mutex at PreventUserInput priority, which blocks
    // user drags. With false, awaitCancellation keeps the mutex until a later scroll at the same
    // or higher priority cancels it, such as setScrolling(true). That call takes over and returns
    // at once, which frees the pager. The coroutine that locked the pager then ends with a
    // CancellationException.
    scroll(MutatePriority.PreventUserInput) {
        if (isEnabled) {
            return@scroll
        } else {
            awaitCancellation()
        }
    }
}
