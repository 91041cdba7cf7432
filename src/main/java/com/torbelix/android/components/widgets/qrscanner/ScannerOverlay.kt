/*
 * Draws a shaded overlay with four rounded corner brackets over a camera preview, framing either a
 * centred square or a detected barcode. setImageSourceInfo records the frame size and mirroring,
 * and onDraw calls updateMatrix to turn that into a scale, crop offsets and the square before
 * drawing. addBarcode maps a barcode box into view space with the same values and animates the
 * frame to it; reset animates back, and clear drops the marked box. Drawing, clear and
 * setImageSourceInfo share one lock and schedule redraws with postInvalidate.
 */
package com.torbelix.android.components.widgets.qrscanner

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.common.base.Preconditions
import com.google.mlkit.vision.barcode.common.Barcode
import com.torbelix.android.ui.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ScannerOverlay(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private val previewBounds = RectF()
    /**
     * Frame drawn instead of previewBounds while an animation runs; null means the square is
     * drawn.
     */
    private var scanRect: RectF? = null
    private val lock = Object()
    private val strokePaint = Paint().apply {
        color = MARKER_COLOR
        style = Paint.Style.STROKE
        strokeWidth = STROKE_WIDTH
        strokeCap = Paint.Cap.ROUND
    }
    private val shadePaint = Paint().apply {
        color = context?.getColor(R.color.shade_base) ?: SHADE_COLOR
        alpha = ALPHA
        style = Paint.Style.FILL
    }

    private var mirrored: Boolean = false
    private var imageWidth = 0
    private var imageHeight = 0
    private var scaleFactor = 1f
    /**
     * Set by a size change or new source info; the next onDraw then recomputes the mapping.
     */
    private var dirty = true
    private var offsetX = 0f
    private var offsetY = 0f
    private val matrix = Matrix()

    init {
        addOnLayoutChangeListener { _, _, _, right, bottom, _, _, oldRight, oldBottom -> if (bottom != oldBottom || right != oldRight) dirty = true }
    }

    /**
     * Scales image pixels to view pixels and subtracts the crop offset; mirroring reflects x
     * across the view width, which swaps the sides, hence min and max. Example: left 100, right
     * 200, scale 2, offsetX 50, width 1000 gives 150..350, or 650..850 mirrored; each side then
     * grows by 30% of that width, 60, giving 590..910 mirrored. Returns false without animating
     * when the box misses previewBounds, which stays untouched because the intersect runs on a
     * copy.
     */
    fun addBarcode(barcode: Barcode): Boolean {
        val barcodeRect = RectF(barcode.boundingBox)
        val width = width
        var left = barcodeRect.left
        left = if (mirrored) width - (scale(left) - offsetX) else scale(left) - offsetX
        var right = barcodeRect.right
        right = if (mirrored) width - (scale(right) - offsetX) else scale(right) - offsetX
        var top = barcodeRect.top
        top = scale(top) - offsetY
        var bottom = barcodeRect.bottom
        bottom = scale(bottom) - offsetY
        val dX = abs(left - right) * 0.3f
        val dY = abs(top - bottom) * 0.3f
        barcodeRect.left = min(left, right) - dX
        barcodeRect.right = max(left, right) + dX
        barcodeRect.top = top - dY
        barcodeRect.bottom = bottom + dY
        if (!RectF(previewBounds).intersect(barcodeRect)) return false
        animateRect(this@ScannerOverlay, previewBounds, barcodeRect)
        return true
    }

    /**
     * Fills the view by scaling to the tighter side and cropping the other side equally at both
     * ends. Example: view 1080x1920, image 480x640: the image is relatively wider, so scale is
     * 1920/640 = 3 and offsetX is (1440 - 1080)/2 = 180. Skipped until a positive source size is
     * known.
     */
    fun updateMatrix() {
        if (dirty && imageWidth > 0 && imageHeight > 0) {
            val viewAspectRatio = width.toFloat() / height
            val imageAspectRatio = imageWidth.toFloat() / imageHeight
            offsetX = 0f
            offsetY = 0f
            if (viewAspectRatio > imageAspectRatio) {
                scaleFactor = width.toFloat() / imageWidth
                offsetY = (width / imageAspectRatio - height) / 2
            } else {
                scaleFactor = height.toFloat() / imageHeight
                offsetX = (height * imageAspectRatio - width) / 2
            }
            matrix.reset()
            matrix.setScale(scaleFactor, scaleFactor)
            matrix.postTranslate(-offsetX, -offsetY)
            if (mirrored) matrix.postScale(-1f, 1f, width / 2f, height / 2f)
            dirty = false
            // The idle frame is a centred square half the shorter view side, 540 for a 1080-wide
            // view.
            val size = min(width.toFloat(), height.toFloat()) * 0.5f
            previewBounds.left = (width - size) / 2f
            previewBounds.top = (height - size) / 2f
            previewBounds.right = previewBounds.left + size
            previewBounds.bottom = previewBounds.top + size
        }
    }

    /**
     * postInvalidate allows calls from off the UI thread; the next draw shows the square.
     */
    fun clear() {
        synchronized(lock) { scanRect = null }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            updateMatrix()
            // Nothing is drawn before the first mapping has been computed.
            if (previewBounds.isEmpty) return
            val rect = if (null != scanRect) scanRect!!
            else previewBounds

            canvas.save()
            // Shades everything outside the frame; save and restore keep the clip from hiding the
            // brackets.
            canvas.clipOutRect(rect)
            canvas.drawPaint(shadePaint)
            canvas.restore()
            val cX = rect.centerX()
            val cY = rect.centerY()
            // Each side leaves a gap of two fifths of its length at its middle, for example 216 px
            // on a 540 px side.
            val dX = (rect.width() / 5f)
            val dY = (rect.height() / 5f)
            // Four separate subpaths, one per corner, each running along an edge, through a
            // quarter arc inside a CORNER-sized square, and along the next edge.
            val path = Path()
            //1
            path.moveTo(rect.left, (cY - dY))
            path.lineTo(rect.left, rect.top + CORNER)
            path.arcTo(rect.left, rect.top, rect.left + CORNER, rect.top + CORNER, 180f, SWEEP, false)
            path.lineTo(cX - dX, rect.top)

            //2
            path.moveTo(cX + dX, rect.top)
            path.lineTo(rect.right - CORNER, rect.top)
            path.arcTo(rect.right - CORNER, rect.top, rect.right, rect.top + CORNER, 270f, SWEEP, false)
            path.lineTo(rect.right, (cY - dY))

            //3
            path.moveTo(rect.right, (cY + dY))
            path.lineTo(rect.right, rect.bottom - CORNER)
            path.arcTo(rect.right - CORNER, rect.bottom - CORNER, rect.right, rect.bottom, 0f, SWEEP, false)
            path.lineTo(cX + dX, rect.bottom)

            //4
            path.moveTo(cX - dX, rect.bottom)
            path.lineTo(rect.left + CORNER, rect.bottom)
            path.arcTo(rect.left, rect.bottom - CORNER, rect.left + CORNER, rect.bottom, 90f, SWEEP, false)
            path.lineTo(rect.left, (cY + dY))

            canvas.drawPath(path, strokePaint)
        }
    }

    fun reset() {
        // The copy fixes the start point while the animation rewrites scanRect; nothing happens if
        // either rect is empty.
        val scanRectCopy = RectF(scanRect)
        if (previewBounds.isEmpty || scanRectCopy.isEmpty) return
        animateRect(this, scanRectCopy, previewBounds)
    }

    fun scale(imagePixel: Float) = imagePixel * scaleFactor

    fun setImageSourceInfo(imageWidth: Int, imageHeight: Int, isFlipped: Boolean) {
        // Guava's checkState throws IllegalStateException here, before any state changes.
        Preconditions.checkState(imageWidth > 0, "image width must be positive")
        Preconditions.checkState(imageHeight > 0, "image height must be positive")
        synchronized(lock) {
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
            mirrored = isFlipped
            dirty = true
        }
        postInvalidate()
    }

    companion object {
        private const val MARKER_COLOR = Color.WHITE
        private const val STROKE_WIDTH = 18f
        private const val SHADE_COLOR = Color.BLACK
        private const val ALPHA = 210
        private const val CORNER = 64f
        private const val SWEEP = 90f
        private const val ANIMATION_DURATION = 200L
        private const val ANIMATION_PERCENTAGE_HOLDER = "anim_percentage"
        /**
         * Moves each edge linearly from source to target over 200 ms as the value runs from 0 to
         * 100; for example, left 270 moving toward 90 is at 180 when the value is 50. On the last
         * update, at value 100, or once the animator stops, scanRect becomes null, so the drawn
         * frame falls back to previewBounds.
         */
        private fun animateRect(overlay: ScannerOverlay, source: RectF?, target: RectF) {
            val percentage = PropertyValuesHolder.ofFloat(ANIMATION_PERCENTAGE_HOLDER, 0f, 100f)
            val directionLeft: Float
            val directionTop: Float
            val directionRight: Float
            val directionBottom: Float
            directionLeft = target.left - source!!.left
            directionTop = target.top - source.top
            directionRight = target.right - source.right
            directionBottom = target.bottom - source.bottom
            ValueAnimator().apply {
                setValues(percentage)
                duration = ANIMATION_DURATION
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator: ValueAnimator ->
                    with(overlay) {
                        val value = animator.animatedValue as Float
                        val rect = RectF(
                            source.left + (value * directionLeft / 100),
                            source.top + (value * directionTop / 100),
                            source.right + (value * directionRight / 100),
                            source.bottom + (value * directionBottom / 100)
                        )
                        scanRect = if (value == 100f) null else rect
                        if (animator.isRunning) postInvalidate()
                        else scanRect = null
                    }
                }
                start()
            }
        }
    }
}
