/*
 * Holds a QR scanner screen's camera setup and scan result in a Hilt view model, and keeps the
 * latest detection and permission flags in SavedStateHandle so they survive process recreation.
 * The screen obtains a ProcessCameraProvider and a CameraSelector, assigns them to the public
 * fields, then calls bindAllCameraUseCases, which binds a preview and an image analysis use case
 * to the lifecycle owner. Each analyzed frame passes through analyzeImageProxy to the barcode
 * processor, whose callback saves non-null, changed results under the detection key that
 * getDetectionStateFlow exposes. cancelDetection clears that key and rebinds everything to scan
 * again.
 */
package com.torbelix.android.components.widgets.qrscanner

import android.content.Context
import android.content.pm.PackageManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.mlkit.common.MlKitException
import com.torbelix.android.components.cm.PermCmHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@HiltViewModel
internal class ScannerSavedState @Inject constructor(private val savedStateHandle: SavedStateHandle):
  ViewModel() {

  val permCmHelper = PermCmHelper.newInstance()

  /**
   * Read from the handle on every access, so setDetection always compares against the value
   * currently saved.
   */
  private val currentDetection: String?
    get() = savedStateHandle[KEY_DETECTION]

  /**
   * Set to true whenever a new barcode processor is created, so the next frame gives the overlay
   * the image size and mirroring; cleared after that one frame.
   */
  private var sourceInfoPending = false
  var cameraProvider: ProcessCameraProvider? = null
  var cameraSelector: CameraSelector? = null
  private var preview: Preview? = null
  private var imageAnalysis: ImageAnalysis? = null
  var barcodeProcessor: BarcodeScannerProcessor? = null
    private set

  /**
   * Gets process camera provider.
   *
   * @param context the context
   * @return the camera provider
   */
  suspend fun getCameraProvider(context: Context): ProcessCameraProvider = suspendCoroutine {
    // Suspends until the future completes; the listener runs on the main executor and resumes the
    // coroutine with the provider.
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    cameraProviderFuture.addListener(
      { it.resume(cameraProviderFuture.get()) },
      ContextCompat.getMainExecutor(context)
    )
  }


  private fun setDetection(detection: String?) {
    // Ignores null results and repeats of the saved value, so the state flow emits only when a
    // different code is read.
    if (null != detection && detection != currentDetection) {
      savedStateHandle[KEY_DETECTION] = detection
    }
  }

  private fun analyzeImageProxy(
    lensFacing: Int,
    scannerOverlay: ScannerOverlay,
    imageProxy: ImageProxy,
  ) {
    if (sourceInfoPending) {
      val isImageFlipped = CameraSelector.LENS_FACING_FRONT == lensFacing
      val rotationDegrees = imageProxy.imageInfo.rotationDegrees
      // At 0 or 180 degrees the buffer already matches the display orientation; at 90 or 270 width
      // and height are swapped, so a 640x480 frame rotated 90 is passed as 480 wide and 640 high.
      if (rotationDegrees == 0 || rotationDegrees == 180) {
        scannerOverlay.setImageSourceInfo(imageProxy.width, imageProxy.height, isImageFlipped)
      } else {
        scannerOverlay.setImageSourceInfo(imageProxy.height, imageProxy.width, isImageFlipped)
      }
      sourceInfoPending = false
    }
    // In this method, the proxy is closed only on the MlKitException path.
    try {
      barcodeProcessor!!.processImageProxy(imageProxy, scannerOverlay)
    } catch (e: MlKitException) {
      // the frame is dropped when it can't be processed
      imageProxy.close()
    }
  }

  fun bindAllCameraUseCases(
    context: Context,
    scannerOverlay: ScannerOverlay,
    cameraPreview: PreviewView,
    lifecycleOwner: LifecycleOwner,
    lensFacing: Int,
    popBackStack: () -> Unit
  ) {
    // Does nothing until cameraProvider has been assigned; unbindAll then removes every use case
    // this provider has bound before new ones are built.
    if (cameraProvider == null) return
    cameraProvider!!.unbindAll()
    if (null != cameraProvider && null != cameraSelector) {
      if (preview != null) {
        cameraProvider!!.unbind(preview!!)
      }
      val builder = Preview.Builder()
      preview = builder.build()
      preview!!.surfaceProvider =
        cameraPreview.surfaceProvider
      // If binding fails with IllegalArgumentException, such as when no camera matches the
      // selector, the error is recorded, the screen navigates back and image analysis is never
      // bound.
      try {
        cameraProvider!!.bindToLifecycle(lifecycleOwner, cameraSelector!!, preview!!)
      } catch (illegalArgumentException: IllegalArgumentException) {
        Firebase.crashlytics.recordException(illegalArgumentException)
        popBackStack()
        return
      }
    }
    if (null != cameraProvider && null != cameraSelector) {
      if (imageAnalysis != null) {
        cameraProvider!!.unbind(imageAnalysis!!)
      }
      // The previous processor is stopped before a new one replaces it; the new one's callback
      // feeds setDetection.
      if (barcodeProcessor != null) {
        barcodeProcessor!!.stop()
      }
      barcodeProcessor = BarcodeScannerProcessor {
        setDetection(it)
      }
      // Set before the analyzer is attached, so the first analyzed frame sends source info to the
      // overlay.
      sourceInfoPending = true
      val analysisBuilder = ImageAnalysis.Builder()
      imageAnalysis = analysisBuilder.build().also {
        it.setAnalyzer(
          ContextCompat.getMainExecutor(context)
        ) { imageProxy -> analyzeImageProxy(lensFacing, scannerOverlay, imageProxy) }
      }
      cameraProvider!!.bindToLifecycle(lifecycleOwner, cameraSelector!!, imageAnalysis!!)
    }
  }

  fun buildCameraSelector(lensFacing: Int): CameraSelector {
    val builder = CameraSelector.Builder()
    // Only front or back is required; any other value, such as the -1 from getLensFacingValue,
    // builds a selector with no lens requirement.
    if (lensFacing in intArrayOf(CameraSelector.LENS_FACING_FRONT, CameraSelector.LENS_FACING_BACK)) {
      builder.requireLensFacing(lensFacing)
    }
    return builder.build()
  }

  fun cancelDetection(
    context: Context,
    scannerOverlay: ScannerOverlay,
    previewView: PreviewView,
    lifecycleOwner: LifecycleOwner,
    lensFacing: Int,
    popBackStack: () -> Unit
  ) {
    // The overlay is reset and the saved detection is set to null before rebinding, so the
    // detection flow emits null and the new processor starts with no result.
    scannerOverlay.reset()
    savedStateHandle[KEY_DETECTION] = null
    bindAllCameraUseCases(
      context,
      scannerOverlay,
      previewView,
      lifecycleOwner,
      lensFacing,
      popBackStack
    )
  }

  fun getLensFacingValue(context: Context, popBackStack: () -> Unit): Int {
    val pm = context.packageManager

    // The back camera is preferred and the front camera is used only without one; with neither, it
    // logs, navigates back and returns -1.
    return when {
      pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) -> {
        CameraSelector.LENS_FACING_BACK
      }
      pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) -> {
        CameraSelector.LENS_FACING_FRONT
      }
      else -> {
        Firebase.crashlytics.log("Device has no front or back camera, backing off of QR scanner.")
        popBackStack()
        -1
      }
    }
  }

  // region navigation helpers ----------------------------------
  fun getDetectionStateFlow(): StateFlow<String?> =
    savedStateHandle.getStateFlow(KEY_DETECTION, null)

  /**
   * The initial value is false when the key is absent.
   */
  private val hasCameraPermissionFlow =
    savedStateHandle.getStateFlow(KEY_HAS_CAMERA_PERMISSION, savedStateHandle.get<Boolean>(KEY_HAS_CAMERA_PERMISSION) == true)
  val hasCameraPermission
    get() = hasCameraPermissionFlow

  /**
   * Writing this key updates the hasCameraPermission flow.
   */
  fun setCameraPermissionGranted(granted: Boolean = true) {
    savedStateHandle[KEY_HAS_CAMERA_PERMISSION] = granted
  }

  // permission cm
  val isPermissionCmHandled: Boolean
    get() = savedStateHandle.get<Boolean>(KEY_PERMISSION_CM_HANDLED) == true

  internal fun setPermissionCmHandled(handled: Boolean) {
    savedStateHandle[KEY_PERMISSION_CM_HANDLED] = handled
  }
  /**
   * Removes the detection and the handled flag but keeps the camera permission flag.
   */
  fun clear() {
    savedStateHandle.remove<String>(KEY_DETECTION)
    savedStateHandle.remove<Boolean>(KEY_PERMISSION_CM_HANDLED)
  }
  /**
   * Runs in viewModelScope, so it is cancelled when the view model is cleared; the returned Job
   * lets callers wait for it.
   */
  fun increaseDeniedCount(permission: String): Job = viewModelScope.launch {
    permCmHelper.increaseDeniedCount(permission)
  }

  fun clearDeniedCount(permission: String): Job = viewModelScope.launch {
    permCmHelper.clearDeniedCount(permission)
  }
  // endregion

  companion object {
    /**
     * Renaming these keys would make values saved under the old names unreachable.
     */
    private const val KEY_DETECTION = "Key.QrScanner.detection"
    private const val KEY_HAS_CAMERA_PERMISSION = "Key.QrScanner.Permission.Granted"
    private const val KEY_PERMISSION_CM_HANDLED = "Key.QrScanner.Permission.CM.handled"
  }
}
