/*
 * Drawable that paints a piece of text, either through a StaticLayout sized to the text or along a
 * Path. The constructor reads the theme's textAppearance for size, typeface, style and color. Each
 * setter that can change the text's measurements calls measureContent, which rebuilds the layout
 * and bounds and invalidates the drawable. Paint color is resolved from a ColorStateList against
 * the drawable state, both when it is set and when the state changes.
 */
package com.torbelix.android.metafs.bitmap

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import kotlin.math.ceil

internal class TextDrawable(context: Context) : Drawable() {
	private val resources: Resources = context.resources
	
	private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
	
	var textAlign: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
		set(align) {
			if (field != align) {
				field = align
				measureContent()
			}
		}
	private var layout: StaticLayout? = null
	private val textBounds: Rect = Rect()
	
	private var textColors: ColorStateList? = null
	private var text: CharSequence = ""
	private var textPath: Path? = null
	
	init {
		textPaint.density = resources.displayMetrics.density
		textPaint.setDither(true)
		// A textAppearance id of -1 means the theme sets none, so the defaults below apply: 15 px,
		// no style, black.
		val a = context.theme.obtainStyledAttributes(TEXT_APPEARANCE_ATTRS)
		val ap = a.getResourceId(0, -1)
		a.recycle()
		var textSize = 15
		var textStyle = -1
		var typefaceIndex = -1
		var textColor: ColorStateList? = null
		if (ap != -1) {
			val tas = context.obtainStyledAttributes(ap, STYLE_ATTRS)
			// getIndex returns positions in STYLE_ATTRS, so 0 to 3 stand for textSize, typeface,
			// textStyle and textColor in that order.
			for (i in 0 until tas.indexCount) {
				val attr = tas.getIndex(i)
				when (attr) {
					0 -> textSize = tas.getDimensionPixelSize(attr, textSize)
					1 -> typefaceIndex = tas.getInt(attr, typefaceIndex)
					2 -> textStyle = tas.getInt(attr, textStyle)
					3 -> textColor = tas.getColorStateList(attr)
				}
			}
			tas.recycle()
		}
		if (textColor == null) {
			textColor = ColorStateList.valueOf(Color.BLACK)
		}
		setTextColor(textColor)
		textPaint.setTextSize(textSize.toFloat())
		var tf: Typeface? = null
		// Typeface values 1 to 3 pick sans, serif or monospace; any other value leaves tf null,
		// which keeps the default typeface.
		when (typefaceIndex) {
			1 -> tf = Typeface.SANS_SERIF
			2 -> tf = Typeface.SERIF
			3 -> tf = Typeface.MONOSPACE
		}
		if (textStyle > 0) {
			if (tf == null) {
				tf = Typeface.defaultFromStyle(textStyle)
			} else {
				tf = Typeface.create(tf, textStyle)
			}
			setTypeface(tf)
			// style bits the typeface cannot provide are faked on the paint
			val oldStyle = (tf?.getStyle() ?: 0).inv()
			textStyle = textStyle and oldStyle
			textPaint.setFakeBoldText(textStyle and Typeface.BOLD != 0)
			textPaint.setTextSkewX(if ((textStyle and Typeface.ITALIC) != 0) -0.25f else 0f)
		} else {
			textPaint.setFakeBoldText(false)
			textPaint.setTextSkewX(0f)
			setTypeface(tf)
		}
	}
	
	fun getText(): CharSequence {
		return text
	}
	
	fun setText(text: CharSequence) {
		this.text = text
		measureContent()
	}
	
	fun setTextPath(textPath: Path) {
		if (this.textPath != textPath) {
			this.textPath = textPath
			measureContent()
		}
	}
	
	var textSize: Float
		get() = textPaint.getTextSize()
		set(size) {
			// The getter reports pixels from the paint, while this setter takes the value as sp
			// and converts it.
			setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
		}
	
	fun setTextColor(color: Int) {
		setTextColor(ColorStateList.valueOf(color))
	}
	
	fun setTextColor(colors: ColorStateList?) {
		this.textColors = colors
		// Looks up the color for the drawable's current state, falling back to white when the list
		// has no match.
		val color = textColors!!.getColorForState(state, Color.WHITE)
		if (textPaint.color != color) {
			textPaint.setColor(color)
		}
	}
	
	fun setTextSize(unit: Int, size: Float) {
		val px = TypedValue.applyDimension(unit, size, resources.displayMetrics)
		setRawTextSize(px)
	}
	
	private fun setRawTextSize(px: Float) {
		// An unchanged pixel size skips re-measuring.
		if (px != textPaint.getTextSize()) {
			textPaint.setTextSize(px)
			measureContent()
		}
	}
	
	fun setTypeface(tf: Typeface?) {
		if (textPaint.getTypeface() != tf) {
			textPaint.setTypeface(tf)
			measureContent()
		}
	}
	
	fun getTypeface(): Typeface? {
		return textPaint.getTypeface()
	}
	
	var textScaleX: Float
		get() = textPaint.getTextScaleX()
		set(size) {
			if (size != textPaint.getTextScaleX()) {
				textPaint.setTextScaleX(size)
				measureContent()
			}
		}
	
	/**
	 * With a path there is no layout and the bounds are empty, so both intrinsic sizes report -1.
	 * Otherwise the width is the desired width rounded up (41.3 becomes 42), so lines are not
	 * wrapped.
	 */
	protected fun measureContent() {
		if (textPath != null) {
			layout = null
			textBounds.setEmpty()
		} else {
			val originalText = text
			
			val width = ceil(Layout.getDesiredWidth(originalText, textPaint))
			layout =
				StaticLayout(text, textPaint, width.toInt(), textAlign, 1.0f, 0.0f, false)
			textBounds.set(0, 0, layout!!.width, layout!!.height)
		}
		invalidateSelf()
	}
	
	override fun draw(canvas: Canvas) {
		val bounds: Rect = this.bounds
		// Saving and restoring keeps the translation to the bounds' top-left from leaking into the
		// caller's canvas.
		val count = canvas.save()
		canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
		if (textPath == null) {
			layout!!.draw(canvas)
		} else {
			canvas.drawTextOnPath(text.toString(), textPath!!, 0f, 0f, this.textPaint)
		}
		canvas.restoreToCount(count)
	}
	
	override fun setAlpha(alpha: Int) {
		if (textPaint.getAlpha() != alpha) {
			textPaint.setAlpha(alpha)
		}
	}
	
	override fun getAlpha(): Int {
		return textPaint.getAlpha()
	}
	
	override fun setColorFilter(cf: ColorFilter?) {
		if (textPaint.colorFilter != cf) {
			textPaint.setColorFilter(cf)
		}
	}
	
	@Deprecated("Deprecated in Java")
	override fun getOpacity(): Int {
		return PixelFormat.TRANSLUCENT
	}
	
	override fun isStateful(): Boolean {
		// The drawable is stateful exactly when its color list varies by state.
		return textColors!!.isStateful
	}
	
	override fun getIntrinsicWidth(): Int {
		// -1 is the Drawable convention for having no intrinsic size.
		return if (textBounds.isEmpty) -1 else textBounds.right - textBounds.left
	}
	
	override fun getIntrinsicHeight(): Int {
		return if (textBounds.isEmpty) -1 else textBounds.bottom - textBounds.top
	}
	
	override fun onBoundsChange(bounds: Rect) {
		// Overwrites the measured bounds, so intrinsic sizes then report the assigned bounds until
		// the next measureContent.
		textBounds.set(bounds)
	}
	
	override fun onStateChange(state: IntArray): Boolean {
		val color = textColors!!.getColorForState(state, Color.WHITE)
		var invalidate = false
		if (textPaint.color != color) {
			textPaint.setColor(color)
			invalidate = true
		}
		// True only when the color changed, which tells the framework to redraw.
		return invalidate
	}
	
	companion object {
		private val TEXT_APPEARANCE_ATTRS = intArrayOf(android.R.attr.textAppearance)
		/**
		 * Order must match the index branches in the constructor's attribute loop.
		 */
		private val STYLE_ATTRS = intArrayOf(
			android.R.attr.textSize,
			android.R.attr.typeface,
			android.R.attr.textStyle,
			android.R.attr.textColor
		)
	}
}
