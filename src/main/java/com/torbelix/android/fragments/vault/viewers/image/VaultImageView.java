package com.torbelix.android.fragments.vault.viewers.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Vault image viewer.
 * <br/><br/>
 * Displays a single image scaled to fit the view, with pinch-to-zoom, panning and
 * double-tap zoom-in/zoom-out.
 */
public class VaultImageView extends AppCompatImageView {
  // <editor-fold defaultstate="collapsed" desc="Constants">

  /** Horizontal offset correction. */
  private static final int OFFSET_X_CORRECTED = 0x01;
  /** Vertical offset correction. */
  private static final int OFFSET_Y_CORRECTED = 0x02;

  // </editor-fold desc="Constants">


  // <editor-fold defaultstate="collapsed" desc="Members">
  
  /** Local context. */
  private Context mContext;

  /** Scale factor for zooming-in on double-tap. */
  private final float mDoubleTapScaleFactor = 4f;
  /** Scale gesture detector for image zoom while pinching. */
  private ScaleGestureDetector mScaleGestureDetector;

  /** Gesture detector for single and double taps. */
  private GestureDetector mGestureDetector;

  /** Minimum scaling factor for zoom-in. */
  private final float mMinScaleFactor = 1.0f;
  /** Maximum scaling factor for zoom-in. */
  private final float mMaxScaleFactor = 10.0f;

  /** Minimum scaling factor before tolerance to zoom-out. */
  private final float mMinToleranceScaleFactor = 0.8f;
  /** Maximum scaling factor before tolerance to zoom-in. */
  private final float mMaxToleranceScaleFactor = 14.0f;

  /** Current image scale factor. */
  private float mScaleFactor = 1.0f;

  /** Horizontal translations of the focal point. */
  private float mOffsetX = 0.0f;
  /** Vertical translations of the focal point. */
  private float mOffsetY = 0.0f;

  /** The last focal point x coordinate of the pinch. */
  private float mFocusX = 0.0f;
  /** The last focal point y coordinate of the pinch. */
  private float mFocusY = 0.0f;

  /** Maximum view width. */
  private int mMaxWidth;
  /** Maximum view height. */
  private int mMaxHeight;

  /** Base (on-scale-one) bitmap image held in memory. */
  private Bitmap mBitmap;
  /** Bitmap width. */
  private int mBitmapWidth;
  /** Bitmap height. */
  private int mBitmapHeight;

  /** Interface with Activity for fullscreen display control. */
  private IFullScreen fullScreen;
  
  // </editor-fold desc="Members">
  

  // <editor-fold defaultstate="collapsed" desc="Setup Methods">

  /**
   * Class default constructor.
   * @param context Local context.
   * @param attr Attribute set.
   */
  public VaultImageView(Context context, AttributeSet attr) {
    // The display's real size, system bars included, seeds the fit bounds so setImage can size the
    // bitmap before the first measure; onMeasure later replaces both values with the measured spec
    // sizes.
    super(context, attr);
    mContext = context;

    // Create our ScaleGestureDetector
    mScaleGestureDetector = new ScaleGestureDetector(mContext, new ScaleListener());
    mGestureDetector = new GestureDetector(mContext, new GestureListener());
    // Get window size.
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Point size = new Point();
    wm.getDefaultDisplay().getRealSize(size);
    // Save maximum view width.
    mMaxWidth = size.x;
    // Save maximum view height.
    mMaxHeight = size.y;
  }
  
  /**
   * To be set for UI mode events to be passed to Activity for managing status bar appearance.
   * @param toggle Instance of the interface.
   */
  public void setToggleFullScreen(IFullScreen toggle) {
    fullScreen = toggle;
  }

  // </editor-fold desc="Setup Methods">


  // <editor-fold defaultstate="collapsed" desc="Events">

  /** {@inheritDoc} */
  @Override
  public boolean onTouchEvent(final MotionEvent motionEvent) {
    // Both detectors see every event before the switch, so the focus read below belongs to this
    // event and tap callbacks have already run.
    mScaleGestureDetector.onTouchEvent(motionEvent);
    mGestureDetector.onTouchEvent(motionEvent);
    switch (motionEvent.getActionMasked()) {
      // When a finger lifts, the scale snaps from the pinch tolerance range 0.8–14 back to 1–10,
      // and the offsets are rescaled around the focus so the point under the fingers stays put.
      // Example: scale 12 becomes 10 and offset -1200 with focus 500 gives (-1200-500)*10/12+500 =
      // -916.7.
      case MotionEvent.ACTION_POINTER_UP: {
        float scaleFactorPrev = mScaleFactor;
        mScaleFactor = Math.max(mMinScaleFactor, Math.min(mScaleFactor, mMaxScaleFactor));
        mOffsetX -= mScaleGestureDetector.getFocusX();
        mOffsetX *= mScaleFactor / scaleFactorPrev;
        mOffsetX += mScaleGestureDetector.getFocusX();
        mOffsetY -= mScaleGestureDetector.getFocusY();
        mOffsetY *= mScaleFactor / scaleFactorPrev;
        mOffsetY += mScaleGestureDetector.getFocusY();
        break;
      }
      // Pans by how far the focus moved since the previous event; with one finger the focus is the
      // finger position.
      case MotionEvent.ACTION_MOVE: {
        mOffsetX += mScaleGestureDetector.getFocusX() - mFocusX;
        mOffsetY += mScaleGestureDetector.getFocusY() - mFocusY;
        break;
      }
    }
    // Stored after every event, including down, so the next move delta is measured from the latest
    // position and the image does not jump.
    mFocusX = mScaleGestureDetector.getFocusX();
    mFocusY = mScaleGestureDetector.getFocusY();
    // The image is clamped to the view edges after every event, including double-tap zoom; the
    // returned flags are not needed here.
    checkOffset();
    invalidate();
    // A new layout is requested because the measured size depends on the scale factor.
    requestLayout();
    return true;
  }

  /** {@inheritDoc} */
  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Spec sizes are used whatever the measure mode. The measured size is the scaled bitmap capped
    // by the spec, e.g. 1080x720 at scale 2 in a 1080x1920 spec gives 1080x1440.
    mMaxWidth = MeasureSpec.getSize(widthMeasureSpec);
    mMaxHeight = MeasureSpec.getSize(heightMeasureSpec);
    int scaledWidth = Math.round(mBitmapWidth * mScaleFactor);
    int scaledHeight = Math.round(mBitmapHeight * mScaleFactor);
    setMeasuredDimension(Math.min(mMaxWidth, scaledWidth), Math.min(mMaxHeight, scaledHeight));
  }

  /** {@inheritDoc} */
  @Override
  protected void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    if (mBitmap == null) {
      return;
    }
    // Set up canvas scaling
    canvas.save();
    // The translation is applied in scaled units, so the offset is divided by the scale to move by
    // mOffsetX screen pixels, e.g. scale 4 and offset -800 translates by -200.
    canvas.scale(mScaleFactor, mScaleFactor);
    // Translate the image
    canvas.translate(mOffsetX / mScaleFactor, mOffsetY / mScaleFactor);
    canvas.drawBitmap(mBitmap, 0, 0, null);
    // Undo the scale.
    canvas.restore();
  }

  // </editor-fold desc="Events">


  // <editor-fold defaultstate="collapsed" desc="Public Interface">

  /**
   * Set scaled image bitmap.
   * @param bitmap Media bitmap.
   */
  public void setImage(final Bitmap bitmap) {
    // Fits the bitmap to the max width first, then to the max height if it is too tall. Example in
    // 1080x1920: 4000x3000 becomes 1080x810, while 1000x4000 becomes 480x1920.
    float aspectRatio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
    mBitmapWidth = mMaxWidth;
    mBitmapHeight = Math.round(mBitmapWidth * aspectRatio);
    if (mBitmapHeight > mMaxHeight) {
      mBitmapHeight = mMaxHeight;
      mBitmapWidth = Math.round(mBitmapHeight / aspectRatio);
    }
    // If either size rounds to zero, e.g. before any size is known, the previous bitmap is kept.
    // Filtering is off when scaling.
    if (mBitmapWidth > 0 && mBitmapHeight > 0) {
      mBitmap = Bitmap.createScaledBitmap(bitmap, mBitmapWidth, mBitmapHeight, false);
    }
    requestLayout();
    invalidate();
  }

  /**
   * Get the scaled image bitmap.
   * @return Returns the bitmap.
   */
  public Bitmap getImage() {
    return mBitmap;
  }

  /**
   * Release image scaled bitmap so it can be garbage collected.
   */
  public void releaseImage() {
    // Dimensions are kept, so the view still measures to the old size but draws nothing.
    mBitmap = null;
  }

  // </editor-fold desc="Public Interface">


  // <editor-fold defaultstate="collapsed" desc="Implementation">

  /**
   * Check and correct vertical and horizontal offset positions to make sure image does not jump and moves even beyond
   * the edges.
   * @return Returns correction flag holding the information of what has been corrected.
   */
  private int checkOffset() {
    // Keeps each offset between -(scaled size - view size) and 0, so the image never reveals space
    // past its edges. When the scaled image fits, the offset is pinned to 0. Example: width 1080
    // at scale 4 in 1080 gives a range of -3240 to 0.
    float offsetXPrev = mOffsetX;
    float offsetYPrev = mOffsetY;
    if ((mScaleFactor * mBitmapWidth) <= mMaxWidth) {
      mOffsetX = 0.0f;
    } else {
      mOffsetX = Math.min(mOffsetX, 0.0f);
      mOffsetX = Math.max(mOffsetX, -1f * ((mScaleFactor * mBitmapWidth) - mMaxWidth));
    }
    if ((mScaleFactor * mBitmapHeight) <= mMaxHeight) {
      mOffsetY = 0.0f;
    } else {
      mOffsetY = Math.min(mOffsetY, 0.0f);
      mOffsetY = Math.max(mOffsetY, -1f * ((mScaleFactor * mBitmapHeight) - mMaxHeight));
    }
    int result = 0;
    if (offsetXPrev != mOffsetX) {
      result |= OFFSET_X_CORRECTED;
    }
    if (offsetYPrev != mOffsetY) {
      result |= OFFSET_Y_CORRECTED;
    }
    return result;
  }

  /**
   * Get horizontal translation point for scaled image of specified scale factor.
   * @param scale Specified scale factor.
   * @return Returns translation offset.
   */
  private float getImageOffsetX(float scale) {
    // Half of the leftover width, or 0 once the scaled image is wider than the view, e.g. 480 in
    // 1080 at scale 1 gives 300.
    return Math.max((mMaxWidth - mBitmapWidth * scale) / 2, 0);
  }

  /**
   * Get vertical translation point for scaled image of specified scale factor.
   * @param scale Specified scale factor.
   * @return Returns translation offset.
   */
  private float getImageOffsetY(float scale) {
    return Math.max((mMaxHeight - mBitmapHeight * scale) / 2, 0);
  }

  // </editor-fold desc="Implementation">


  // <editor-fold defaultstate="collapsed" desc="Inner Classes">

  /**
   * Scale gesture listener.
   * Keeps tracking gesture scale factor and handles consecutive scale events.
   */
  private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    /** {@inheritDoc} */
    @Override
    public boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
      // The scale compounds across events and may overshoot to 0.8–14 during the pinch; pointer-up
      // snaps it back. The offset becomes focus + (offset - focus) * ratio, keeping the image
      // point under the focus fixed: focus 500, offset 0, scale 1 to 2 gives -500.
      float scaleFactorPrev = mScaleFactor;
      mScaleFactor *= scaleGestureDetector.getScaleFactor();
      // Do not let the object scale beyond certain bounds
      mScaleFactor = Math.max(mMinToleranceScaleFactor, Math.min(mScaleFactor, mMaxToleranceScaleFactor));
      mOffsetX -= scaleGestureDetector.getFocusX();
      mOffsetX *= mScaleFactor / scaleFactorPrev;
      mOffsetX += scaleGestureDetector.getFocusX();
      mOffsetY -= scaleGestureDetector.getFocusY();
      mOffsetY *= mScaleFactor / scaleFactorPrev;
      mOffsetY += scaleGestureDetector.getFocusY();
      return true;
    }
  }

  /**
   * Gesture listener class.
   */
  private class GestureListener extends GestureDetector.SimpleOnGestureListener {
    // Event when double tap occurs
    @Override
    public boolean onDoubleTap(MotionEvent e) {
      float x = e.getX();
      float y = e.getY();

      // Any scale other than exactly 1, including a tolerance overshoot, resets the view. At scale
      // 1 it zooms 4x so the tapped point stays under the finger, e.g. x 540 gives -1620 plus the
      // centring offset, then clamped by checkOffset.
      if (mScaleFactor != mMinScaleFactor) {
        mScaleFactor = 1;
        mOffsetX = 0;
        mOffsetY = 0;
      }
      else {
        mScaleFactor = mDoubleTapScaleFactor;
        mOffsetX = (x * (1 - mScaleFactor)) + getImageOffsetX(mMinScaleFactor);
        mOffsetY = (y * (1 - mScaleFactor)) + getImageOffsetY(mMinScaleFactor);
      }
      return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
      // Fires only once a double tap is ruled out; the view's context must be an Activity for this
      // cast.
      if (fullScreen != null) {
        fullScreen.toggleViewMode((Activity) getContext());
      }
      return true;
    }
  }

  /**
   * Callback interface to communicate with Activity when handling fullscreen operation toggle.
   */
  interface IFullScreen {

    /**
     * The interface call to toggle fullscreen display.
     * @param activity Reference to a valid context Activity.
     */
    void toggleViewMode(final Activity activity);
  }
  // </editor-fold desc="Inner Classes">
}
