/*
 * Shows a camera scanner screen whose camera part appears only while state.hasCameraPermission is
 * true. A lifecycle observer asks for the camera permission on each resume while it is missing,
 * and the result is handed to onCameraPermissionChanged. With permission, one remembered
 * PreviewView and ScannerOverlay are laid out and bound to the camera once. A non-empty detection
 * stops processing and unbinds the camera, and the card either cancels through
 * state.cancelDetection or opens the result and pops the screen. While the screen is composed, the
 * window draws behind translucent system bars, and the old settings are restored on dispose.
 */
package com.torbelix.android.composables.scanner

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.components.widgets.qrscanner.ScannerOverlay
import com.torbelix.android.components.widgets.qrscanner.ScannerSavedState
import com.torbelix.android.composables.utils.findActivity
import com.torbelix.android.ui.R
import com.torbelix.android.utils.collectAsStateLifecycleAware

@Composable
internal fun ScannerScreen(
  state: ScannerSavedState = viewModel(),
  openDetection: (String) -> Unit,
  onCameraPermissionChanged: (Boolean) -> Unit,
  popBackStack: () -> Unit,
) {
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current
  // The launcher only forwards the grant result; the screen itself changes only when
  // state.hasCameraPermission emits a new value.
  val cameraPermissionLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
      onCameraPermissionChanged(it)
    }
  val hasCameraPermission by state.hasCameraPermission.collectAsStateLifecycleAware()

  if (hasCameraPermission) {
    val detection by state.getDetectionStateFlow().collectAsStateLifecycleAware()
    // The lens value is computed on each recomposition, and that value is passed to both the
    // binding effect and cancelDetection.
    val lensFacing = state.getLensFacingValue(context) { popBackStack() }
    // remember keeps a single PreviewView and overlay across recompositions, so the AndroidView
    // factories, the camera binding and cancelDetection all act on the instances actually on
    // screen.
    val previewView = remember {
      PreviewView(context).apply {
        scaleType = scaleType
        layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT,
        )
      }
    }
    val scannerOverlay = remember { ScannerOverlay(context, null) }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
      val (previewRef, overlayRef, cardRef) = createRefs()
      // The card is anchored this far above the bottom because the window draws behind a
      // translucent navigation bar.
      val bottomGuideline =
        createGuidelineFromBottom(dimensionResource(R.dimen.default_navigation_bar_height))

      AndroidView(
        factory = { previewView },
        modifier = Modifier.constrainAs(previewRef) {
          start.linkTo(parent.start)
          end.linkTo(parent.end)
          top.linkTo(parent.top)
          bottom.linkTo(parent.bottom)
          width = Dimension.fillToConstraints
          height = Dimension.fillToConstraints
        },
      )
      // The overlay covers exactly the camera preview
      AndroidView(
        factory = { scannerOverlay },
        modifier = Modifier.constrainAs(overlayRef) {
          start.linkTo(previewRef.start)
          end.linkTo(previewRef.end)
          top.linkTo(previewRef.top)
          bottom.linkTo(previewRef.bottom)
          width = Dimension.fillToConstraints
          height = Dimension.fillToConstraints
        },
      )
      // The arguments are the modifier, the current detection, a cancel handler, and an open
      // handler that receives the detected string.
      DetectionCard(
        Modifier.constrainAs(cardRef) {
          start.linkTo(parent.start)
          end.linkTo(parent.end)
          bottom.linkTo(bottomGuideline)
          width = Dimension.fillToConstraints
        },
        detection,
        {
          // Receives the same context, views, lifecycle owner, lens and back callback as the
          // initial binding.
          state.cancelDetection(
            context,
            scannerOverlay,
            previewView,
            lifecycleOwner,
            lensFacing,
            popBackStack,
          )
        },
        {
          // The detected string is handed on first, and only then is this screen removed from the
          // back stack.
          openDetection(it)
          popBackStack()
        },
      )
    }

    // Stop scanning once a code has been detected
    LaunchedEffect(detection) {
      // A null or empty value means nothing has been detected yet. This effect reruns on every
      // change of detection, so each new non-empty value stops the processor and unbinds all
      // camera use cases.
      if (!detection.isNullOrEmpty()) {
        state.barcodeProcessor?.stop()
        state.cameraProvider?.unbindAll()
      }
    }

    // Bind the camera
    LaunchedEffect(Unit) {
      // The selector and provider are stored on state so the detection effect and cancelDetection
      // can reach them later.
      state.cameraSelector = state.buildCameraSelector(lensFacing)
      state.cameraProvider = state.getCameraProvider(context)
      state.cameraProvider?.unbindAll()
      state.bindAllCameraUseCases(
        context,
        scannerOverlay,
        previewView,
        lifecycleOwner,
        lensFacing,
        popBackStack,
      )
    }
  }

  // Draw behind translucent system bars while the scanner is shown
  DisposableEffect(Unit) {
    // Without an activity, the window is left untouched and dispose does nothing.
    val window = context.findActivity()?.window ?: return@DisposableEffect onDispose {}
    // Saved so that dispose restores exactly the visibility flags that were set before.
    val originalSystemUiVisibility = window.decorView.systemUiVisibility
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
    window.addFlags(
      WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
    )
    onDispose {
      window.decorView.systemUiVisibility = originalSystemUiVisibility
      window.clearFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
      )
    }
  }

  // Request the camera permission when the screen comes to the foreground
  DisposableEffect(lifecycleOwner) {
    // The delegate reads the current permission value at event time, so every resume while
    // permission is missing requests it again.
    val observer = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_RESUME && !hasCameraPermission) {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
      }
    }
    // Keyed on lifecycleOwner so a new owner gets its own observer; the old one is removed on
    // dispose.
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose {
      lifecycleOwner.lifecycle.removeObserver(observer)
    }
  }
}
