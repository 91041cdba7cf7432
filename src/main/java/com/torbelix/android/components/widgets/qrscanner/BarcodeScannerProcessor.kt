/*
 * Feeds camera frames to an ML Kit barcode scanner and hands the URL of a frame's first barcode to
 * onDetection when the overlay accepts that barcode's box. Success and failure results arrive on
 * the main thread through a scoped executor, and the frame is closed once scanning completes. stop
 * shuts the executor, sets the stopped flag and closes the scanner; frames arriving afterwards are
 * closed without being scanned.
 */
package com.torbelix.android.components.widgets.qrscanner

import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.torbelix.android.utils.ScopedExecutor

class BarcodeScannerProcessor(private val onDetection: (String) -> Unit) {

    private val scanner: BarcodeScanner = BarcodeScanning.getClient()
    private val executor = ScopedExecutor(TaskExecutors.MAIN_THREAD)
    private var stopped = false

    @ExperimentalGetImage
    fun processImageProxy(image: ImageProxy, scannerOverlay: ScannerOverlay) {
        // The scanner is closed by then, so the frame is released here instead of being scanned.
        if (stopped) {
            image.close()
            return
        }
        val inputImage = InputImage.fromMediaImage(image.image!!, image.imageInfo.rotationDegrees)
        scanner.process(inputImage)
            .addOnSuccessListener(executor) { results ->
                if (results.isNotEmpty()) {
                    scannerOverlay.clear()
                    // Only the first barcode found in a frame is considered.
                    val barcode = results[0]
                    try {
                        val url = barcode.url
                        if (url != null && scannerOverlay.addBarcode(barcode))
                            onDetection(url.url)
                    } catch (_: Exception) {
                    }
                }
            }
            .addOnFailureListener(executor) { scannerOverlay.clear() }
            // the frame must be released once the scanner is done with it
            .addOnCompleteListener { image.close() }
    }

    fun stop() {
        executor.shutdown()
        stopped = true
        scanner.close()
    }
}
