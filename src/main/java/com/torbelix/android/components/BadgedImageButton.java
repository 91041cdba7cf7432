/*
 * Draws an image button with an optional badge, either a pill holding short text or a square icon,
 * painted over the image after the normal image drawing. Style attributes read in init set the
 * badge size, text, colours, border, icon and gravity, and the public setters change them later
 * and mark the cached badge bitmap stale through invalidateBadge. On each draw, createBadge
 * rebuilds that bitmap only when it is stale. onDraw then places it relative to the centre of the
 * canvas clip, using the gravity bits and the image drawable's bounds.
 */
package com.torbelix.android.components;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.torbelix.android.core.R;

public class BadgedImageButton extends ImageFilterView {
	/**
	 * Gravity bits: the low nibble holds horizontal flags and the high nibble vertical ones. Each
	 * centre value is both flags of its axis set, so CENTER (0x33) is CENTER_HORIZONTAL (0x03)
	 * plus CENTER_VERTICAL (0x30).
	 */
	public static final int CENTER = 0x33;
	private static final int LEFT = 0x01;
	private static final int RIGHT = 0x02;
	private static final int CENTER_HORIZONTAL = 0x03;
	private static final int TOP = 0x10;
	private static final int BOTTOM = 0x20;
	private static final int CENTER_VERTICAL = 0x30;

	/**
	 * Reused on each draw to receive the canvas clip rectangle without allocating.
	 */
	private final Rect clipBounds = new Rect();

	private int defTextSize;
	private float defHeight;
	private float defWidth;
	private int badgeRadius;
	private int badgePadding;
	private float strokeWidth;
	private float halfStrokeWidth;
	private String badgeText;
	private Bitmap badgeIcon;
	private Rect iconBounds;
	private RectF badgeBounds;
	private Canvas badgeCanvas;
	private Bitmap badgeBitmap;
	/**
	 * True until the first createBadge call and again after each invalidateBadge; while false,
	 * createBadge returns the cached badgeBitmap unchanged.
	 */
	private boolean badgeInvalidated = true;
	private int textColor;
	private int badgeColor;
	private int strokeColor;
	private int badgeGravity;
	private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * A second paint built from badgePaint and used only to measure text when ellipsizing, so its
	 * size has to follow defTextSize.
	 */
	private final TextPaint textPaint = new TextPaint(badgePaint);
	private final Rect textBounds = new Rect();

	public BadgedImageButton(Context context) {
		this(context, null);
	}

	public BadgedImageButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public BadgedImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		this(context, attrs, defStyleAttr);
	}

	public BadgedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With neither text nor icon set, no badge is built or drawn.
		if (badgeText != null || badgeIcon != null) {
			canvas.getClipBounds(clipBounds);
			final Bitmap badge = createBadge();
			// When both horizontal flags are set, the badge is centred on the clip centre.
			// Otherwise the offset is in eighths of the image width: a 48 px wide drawable gives
			// 48 / 8 = 6, so RIGHT starts the badge 6 px right of centre and LEFT starts it 36 px
			// left of it. The integer division truncates before the multiply.
			final float dx = ((CENTER_HORIZONTAL == (this.badgeGravity & CENTER_HORIZONTAL)) ?
					-badge.getWidth() / 2 :
					iconBounds.width() / 8 * (LEFT == (this.badgeGravity & LEFT) ? -6 : 1));
			// When both vertical flags are set, the badge is centred vertically. TOP lifts it by
			// two thirds of the image height (48 px gives 32 px up), and any other value,
			// including the default BOTTOM, leaves its top edge at the clip centre.
			final float dy = (CENTER_VERTICAL == (this.badgeGravity & CENTER_VERTICAL) ?
					-badge.getHeight() / 2 :
					iconBounds.height() * 2 / 3 * (TOP == (this.badgeGravity & TOP) ? -1 : 0));
			canvas.drawBitmap(badge, clipBounds.centerX() + dx, clipBounds.centerY() + dy, null);
		}
	}

	@Override public void setImageDrawable(final Drawable drawable) {
		super.setImageDrawable(drawable);
		// Keeps the drawable's own bounds rectangle, so later bound changes on that drawable feed
		// into the badge offsets. A null drawable yields an empty rectangle and so zero offsets
		// for the non-centred cases.
		iconBounds = (null == drawable) ? new Rect(0, 0, 0, 0) : drawable.getBounds();
	}

	private void init(final AttributeSet attrs, final int defStyle) {
		this.badgePadding = getContext().getResources().getDimensionPixelSize(R.dimen.badge_padding);
		final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BadgedImageButton, defStyle, 0);
		this.defTextSize = typedArray.getDimensionPixelSize(R.styleable.BadgedImageButton_badgeTextSize, getContext().getResources().getDimensionPixelSize(R.dimen.badge_text_size));
		// Must come before the ellipsize call on the badge text below, which measures with
		// textPaint against a width derived from defHeight.
		this.textPaint.setTextSize(this.defTextSize);
		this.defHeight = typedArray.getDimensionPixelSize(R.styleable.BadgedImageButton_badgeHeight, getContext().getResources().getDimensionPixelSize(R.dimen.badge_height));
		this.defWidth = this.defHeight * 3 / 2;
		// Half the height rounds the badge ends into a pill, or into a circle when the badge is
		// square.
		this.badgeRadius = (int) (this.defHeight / 2);

		this.badgeText = (typedArray.hasValue(R.styleable.BadgedImageButton_badgeText) ? ellipsize(typedArray.getString(R.styleable.BadgedImageButton_badgeText)) : null);
		this.textColor = typedArray.getColor(R.styleable.BadgedImageButton_badgeTextColor, 0xFFFFFFFF);
		this.badgeColor = typedArray.getColor(R.styleable.BadgedImageButton_badgeColor, getResources().getColor(R.color.color_badge));

		this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.BadgedImageButton_badgeBorderWidth, getResources().getDimensionPixelSize(R.dimen.border_width_slim));
		this.strokeColor = typedArray.getColor(R.styleable.BadgedImageButton_badgeBorderColor, 0xFFFFFFFF);

		final int iconId = typedArray.getResourceId(R.styleable.BadgedImageButton_badgeIcon, 0);
		if (iconId != 0) {
			final Bitmap source = BitmapFactory.decodeResource(getResources(), iconId);
			// Attribute icons are scaled to a defHeight square without filtering, the same as in
			// setBadgeIcon(Bitmap).
			this.badgeIcon = Bitmap.createScaledBitmap(source, (int) this.defHeight, (int) this.defHeight, false);
		} else {
			this.badgeIcon = null;
		}
		// Without the attribute, the badge sits right of and below the centre.
		this.badgeGravity = typedArray.getInt(R.styleable.BadgedImageButton_badgeGravity, RIGHT | BOTTOM);
		typedArray.recycle();
		this.badgePaint.setStyle(Paint.Style.FILL);
		this.badgePaint.setTextAlign(Paint.Align.LEFT);
		this.badgePaint.setTextSize(this.defTextSize);
		this.textPaint.setTextSize(this.defTextSize);
		this.iconBounds = (null == getDrawable()) ? new Rect(0, 0, 0, 0) : getDrawable().getBounds();
		this.halfStrokeWidth = this.strokeWidth / 2;
	}

	private void invalidateBadge() {
		badgeInvalidated = true;
		invalidate();
	}

	private String ellipsize(final String text) {
		if (null == text) {
			return null;
		}
		// Text wider than five quarters of the badge height, measured with textPaint, is cut at
		// the end with an ellipsis; a 20 px high badge allows 25 px of text.
		return TextUtils
				.ellipsize(text, this.textPaint, this.defHeight * 5 / 4, TextUtils.TruncateAt.END).toString();
	}

	@SuppressWarnings("unused")
	public void setBadgeText(final String badgeText) {
		final String truncated = ellipsize(badgeText);
		// Rebuilds when no badge has been built yet or when the ellipsized text differs from the
		// current one, null included; an equal string changes nothing.
		if (null == this.badgeBitmap || ((null == this.badgeText && null != truncated) ||
				(null != this.badgeText && null == truncated) ||
				(null != truncated && !truncated.equals(this.badgeText)))) {
			this.badgeText = truncated;
			invalidateBadge();
		}
	}

	public void setBadgeIcon(@DrawableRes int resId) {
		// Resource id 0 clears the icon. Any other id is decoded and handed to the Bitmap
		// overload, and if decoding throws, the current icon stays.
		if (0 == resId) { // If it's resetting...
			this.badgeIcon = null;
			invalidateBadge();
		} else {            // If it has a valid resource id ...
			try {
				setBadgeIcon(BitmapFactory.decodeResource(getResources(), resId));
			} catch (Exception e) {
			}
		}
	}

	@SuppressLint("RestrictedApi")
	public void setBadgeIconVector(@DrawableRes final int resId) {
		Drawable drawable = null;
		if (0 != resId) {
			drawable = AppCompatResources.getDrawable(getContext(), resId);
		}
		if (null == drawable) {
			this.badgeIcon = null;
			invalidateBadge();
		} else {
			try {
				// Renders the drawable at its intrinsic size into a new ARGB bitmap. If that
				// throws, for example for a drawable without an intrinsic size, the exception is
				// dropped and the icon is unchanged.
				final Bitmap bitmap = Bitmap
						.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
								Bitmap.Config.ARGB_8888);
				final Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
				this.setBadgeIcon(bitmap);
			} catch (Exception e) {
			}
		}
	}

	@SuppressWarnings("unused")
	public void setBadgeIcon(final Bitmap badgeIcon) {
		if (null == badgeIcon) {
			this.badgeIcon = null;
			invalidateBadge();
		} else {
			try {
				// The icon always becomes a defHeight square, whatever the source aspect ratio.
				this.badgeIcon = Bitmap.createScaledBitmap(badgeIcon, (int) this.defHeight, (int) this.defHeight, false);
				invalidateBadge();
			} catch (Exception e) {
			}
		}
	}

	@SuppressWarnings("unused")
	public void setBadgeColor(@ColorInt final int color) {
		// The null-bitmap test makes each setter invalidate before the first badge is built; after
		// that, only a changed value does.
		if (null == this.badgeBitmap || color != this.badgeColor) {
			this.badgeColor = color;
			invalidateBadge();
		}
	}

	@SuppressWarnings("unused")
	public void setTextColor(@ColorInt final int color) {
		if (null == this.badgeBitmap || color != this.textColor) {
			this.textColor = color;
			invalidateBadge();
		}
	}

	@SuppressWarnings("unused")
	public void setStrokeColor(@ColorInt final int color) {
		if (null == this.badgeBitmap || color != this.strokeColor) {
			this.strokeColor = color;
			invalidateBadge();
		}
	}

	@SuppressWarnings("unused")
	public void setStrokeWidth(final float width) {
		if (null == this.badgeBitmap || width != this.strokeWidth) {
			this.strokeWidth = width;
			this.halfStrokeWidth = width / 2;
			invalidateBadge();
		}
	}

	@SuppressWarnings("unused")
	public void setTextSize(final int textSize) {
		// Only the paints change here; the cached badge keeps its old text size until another
		// setter or a text change marks it stale.
		this.defTextSize = textSize;
		this.badgePaint.setTextSize(textSize);
		this.textPaint.setTextSize(textSize);
	}

	public void setBadgeGravity(final int gravity) {
		// The gravity is read on every draw, so no badge rebuild is needed; no redraw is requested
		// here.
		this.badgeGravity = gravity;
	}

	private Bitmap createBadge() {
		if (!badgeInvalidated) { return this.badgeBitmap; }
		if (null != this.badgeText) {
			this.badgePaint.getTextBounds(this.badgeText, 0, this.badgeText.length(), this.textBounds);
		}
		// The badge is at least square and grows with the text plus padding on both sides: a
		// height of 20, padding of 4 and text 30 px wide give a width of max(20, 38) = 38.
		this.badgeBounds = new RectF(0f, 0f, Math.max(this.defHeight, this.textBounds.width() + 2f * badgePadding), this.defHeight);
		final float canvasHeight = this.badgeBounds.height() + 2f * this.strokeWidth;
		final float canvasWidth = this.badgeBounds.width() + 2f * this.strokeWidth;
		// The bitmap adds the stroke width on every side, so a 38 by 20 badge with a 2 px stroke
		// gives a 42 by 24 bitmap.
		this.badgeBitmap = Bitmap.createBitmap((int) canvasWidth, (int) canvasHeight, Bitmap.Config.ARGB_8888);
		this.badgeCanvas = new Canvas(this.badgeBitmap);

		// An icon replaces the pill entirely: it is drawn at the origin with no background, text
		// or border.
		if (null != this.badgeIcon) {
			this.badgeCanvas.drawBitmap(this.badgeIcon, 0f, 0f, this.badgePaint);
		} else if (null != this.badgeText) {
			this.badgePaint.getTextBounds(this.badgeText, 0, this.badgeText.length(), this.textBounds);
			// Colour and style are set again here because the border pass below leaves the shared
			// paint in stroke mode with the stroke colour.
			this.badgePaint.setColor(this.badgeColor);
			this.badgePaint.setStyle(Paint.Style.FILL);
			this.badgeCanvas
					.drawRoundRect(new RectF(this.strokeWidth, this.strokeWidth, this.badgeBounds
									.width() - this.strokeWidth, this.badgeBounds.height() - this.strokeWidth),
							badgeRadius, badgeRadius, this.badgePaint);
			this.badgePaint.setStrokeWidth(0f);
			this.badgePaint.setColor(this.textColor);
			this.badgePaint.getTextBounds(this.badgeText, 0, this.badgeText.length(), this.textBounds);
			// Centres the measured glyph box; subtracting textBounds.left and textBounds.bottom
			// removes the offset between the drawing origin and the visible glyphs.
			final float x = badgeBounds.width() / 2 - textBounds.width() / 2 - textBounds.left;
			final float y = badgeBounds.height() / 2 + textBounds.height() / 2 - textBounds.bottom;
			this.badgeCanvas.drawText(badgeText, x, y, this.badgePaint);
			// The border is skipped when it has zero width or would match the fill colour.
			if (this.strokeWidth > 0 && this.strokeColor != this.badgeColor) {
				this.badgePaint.setColor(this.strokeColor);
				this.badgePaint.setStyle(Paint.Style.STROKE);
				this.badgePaint.setStrokeWidth(this.strokeWidth);
				// Insetting the path by half the stroke puts the stroke's outer edge on the badge
				// bounds and its inner edge on the fill edge.
				this.badgeCanvas.drawRoundRect(new RectF(this.halfStrokeWidth, this.halfStrokeWidth, this.badgeBounds
						.width() - this.halfStrokeWidth, this.badgeBounds.height() - this.halfStrokeWidth),
						this.badgeRadius + this.halfStrokeWidth, this.badgeRadius + this.halfStrokeWidth, this.badgePaint);
			}
		}
		this.badgeInvalidated = false;
		return this.badgeBitmap;
	}

}
