/*
 * Scans QR codes with the back camera and lists the URLs it finds. Once camera permission is
 * granted, setup connects a list adapter to mDetectedURLs, puts a transparent overlay surface on
 * top and registers camera-surface callbacks. When the surface is created, those callbacks build a
 * QR detector and camera source; when it is destroyed, they release them. BarcodeProcessor gets
 * each detection result on the detector's thread, draws padded rounded rectangles on the overlay
 * and posts new URLs to the UI thread, newest first. onResume and onPause switch the window to
 * immersive, translucent decor and back.
 */
package com.torbelix.android.fragments.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.torbelix.android.activities.ATentaActivity;
import com.torbelix.android.components.widgets.AspectSurfaceView;
import com.torbelix.android.core.R;
import com.torbelix.android.logic.exceptions.TodoException;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class ScannerFragment extends AMainFragment {

  /**
   * This list backs the adapter and is saved under "detections". Detection results change it only
   * inside a UI-thread runnable.
   */
  private final ArrayList<String> mDetectedURLs = new ArrayList<String>();
  /**
   * Captured in onViewCreated, before onResume changes the flags, so toggleDecor(false) can
   * restore the window's earlier state.
   */
  private int systemUIVisibility;
  private CameraSource mCameraSource;
  private AspectSurfaceView cameraSurface;
  private BarcodeProcessor barcodeProcessor;
  private DetectedURLsAdapter adapter;

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ((ATentaActivity) requireActivity()).ensureCameraPermission().observe(
        getViewLifecycleOwner(), this::onCameraPermissionChanged);
    systemUIVisibility = requireActivity().getWindow().getDecorView().getSystemUiVisibility();
    if (savedInstanceState == null)
      return;
    // Restored entries appear only after permission is granted, because the adapter is built later
    // over this same list.
    ArrayList<String> detections = savedInstanceState.getStringArrayList("detections");
    if (detections != null)
      mDetectedURLs.addAll(detections);
  }

  @Override
  public void onSaveInstanceState(@NonNull final Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putStringArrayList("detections", mDetectedURLs);
  }

  @Override
  public void onResume() {
    super.onResume();
    toggleDecor(true);
    // cameraSurface stays null until camera permission has been granted.
    if (cameraSurface != null)
      cameraSurface.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPause() {
    // Hiding the SurfaceView destroys its surface, so surfaceDestroyed releases the camera.
    // Showing it again in onResume creates a new surface and a new camera source.
    if (cameraSurface != null)
      cameraSurface.setVisibility(View.GONE);
    toggleDecor(false);
    super.onPause();
  }

  private void toggleDecor(final boolean setOn) {
    // The fragment may already be detached, in which case there is no window to change.
    Window window = getActivity() == null ? null : getActivity().getWindow();
    if (window == null)
      return;
    if (setOn) {
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
    else {
      window.getDecorView().setSystemUiVisibility(systemUIVisibility);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
  }

  private void onCameraPermissionChanged(final Boolean perm) {
    // Both null and false leave the screen without a camera or a list adapter.
    if (perm != Boolean.TRUE)
      return;

    View view = requireView();
    ListView list = view.findViewById(R.id.scanner_list);
    cameraSurface = view.findViewById(R.id.scanner_surface);
    // These pixel sizes set the padding, corner radius and stroke of the rectangles drawn around
    // detected codes.
    int rectPadding = getResources().getDimensionPixelSize(R.dimen.icon_size_default);
    int rectRadius = getResources().getDimensionPixelSize(R.dimen.card_corner_radius);
    int rectStroke = getResources().getDimensionPixelSize(R.dimen.hitrect_stroke_width);
    barcodeProcessor = new BarcodeProcessor(rectPadding, rectRadius, rectStroke);
    adapter = new DetectedURLsAdapter(requireContext(), mDetectedURLs);
    list.setAdapter(adapter);
    list.setDividerHeight(0);

    SurfaceView overlay = view.findViewById(R.id.scanner_overlay);
    // Putting the overlay's window above the camera surface lets the rectangles appear over the
    // preview.
    overlay.setZOrderOnTop(true);
    overlay.getHolder().addCallback(new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(@NonNull final SurfaceHolder holder) {
        // The processor draws only while it holds a holder, so setting null in surfaceDestroyed
        // stops drawing on a surface that is gone.
        barcodeProcessor.setOverlayHolder(holder);
      }
      @Override
      public void surfaceChanged(@NonNull final SurfaceHolder holder, final int format, final int width, final int height) {}
      @Override
      public void surfaceDestroyed(@NonNull final SurfaceHolder holder) {
        barcodeProcessor.setOverlayHolder(null);
      }
    });
    overlay.setVisibility(View.VISIBLE);

    cameraSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(@NonNull final SurfaceHolder holder) {
        // The detector is restricted to QR codes and feeds every result into the shared
        // BarcodeProcessor.
        BarcodeDetector detector = new BarcodeDetector.Builder(requireContext())
            .setBarcodeFormats(Barcode.QR_CODE)
            .build();
        detector.setProcessor(barcodeProcessor);

        // No camera source is built when the detector is not operational.
        if (!detector.isOperational()) {
          TodoException.throwOne("Barcode detector not available");
          return;
        }

        // CameraSource uses the supported preview size closest to 1600x1024; that size is read
        // back in surfaceChanged.
        CameraSource.Builder builder = new CameraSource.Builder(requireContext(), detector)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .setRequestedPreviewSize(1600, 1024)
            .setAutoFocusEnabled(true);
        mCameraSource = builder.build();
        try {
          mCameraSource.start(holder);
        }
        catch (IOException | RuntimeException e) {
          // The field is cleared before release, so surfaceChanged and the processor's release see
          // no camera instead of a failed one.
          CameraSource failed = mCameraSource;
          mCameraSource = null;
          failed.release();
          Toast.makeText(requireContext(), "Camera could not be opened", Toast.LENGTH_LONG).show();
        }
      }

      @Override
      public void surfaceChanged(@NonNull final SurfaceHolder holder, final int format, final int width, final int height) {
        View v = requireView();
        Size size = mCameraSource != null ? mCameraSource.getPreviewSize() : null;
        // The buffer follows the camera preview size when one is known, otherwise the view's
        // measured size. For example, a 1600x1024 preview gives a 25:16 aspect ratio.
        int surfaceWidth  = size != null ? size.getWidth()  : v.getMeasuredWidth();
        int surfaceHeight = size != null ? size.getHeight() : v.getMeasuredHeight();
        holder.setFixedSize(surfaceWidth, surfaceHeight);
        cameraSurface.setAspectRatio(surfaceWidth, surfaceHeight);
      }

      @Override
      public void surfaceDestroyed(@NonNull final SurfaceHolder holder) {
        // Releases the camera and its detector. A new pair is built when the surface returns.
        if (mCameraSource != null) {
          CameraSource source = mCameraSource;
          mCameraSource = null;
          source.release();
        }
      }
    });
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fr_scanner;
  }

  @Override
  public int getCurrentDestinationId() {
    return R.id.nav_scanner;
  }


  /**
   * Binds URL strings to list rows. A row view is reused only when it is a ConstraintLayout;
   * otherwise a new row is inflated from scanner_list_item.
   */
  private final class DetectedURLsAdapter extends ArrayAdapter<String> {
    DetectedURLsAdapter(final @NonNull Context context, final @NonNull ArrayList<String> strings) {
      super(context, 0, strings);
    }

    @Override
    public View getView(final int position, final View convertView, final @NonNull ViewGroup parent) {
      final String item = getItem(position);
      View view = convertView instanceof ConstraintLayout ? convertView : LayoutInflater.from(getContext())
          .inflate(R.layout.scanner_list_item, parent, false);
      ((TextView) view.findViewById(androidx.work.R.id.text)).setText(item);
      // A tap proposes the URL as content with id 0 and then pops the back stack. The pop also
      // happens for a null item.
      view.setOnClickListener(v -> {
        if (item != null)
          getMainContentViewModel().proposeContent(0L, item);
        popBackStack();
      });
      return view;
    }
  }

  /**
   * Runs on the detector's thread and redraws the whole overlay each time a detection result
   * arrives.
   */
  private final class BarcodeProcessor implements Detector.Processor<Barcode> {
    private final int hitrectPadding;
    private final int hitrectRadius;
    private final int hitrectStroke;
    /**
     * Set by the overlay callbacks on the UI thread. receiveDetections copies it to a local once
     * per call, so a null set in the middle of a frame does not break it.
     */
    private SurfaceHolder overlayHolder;
    /**
     * Created on the first draw and reused after that, with the settings from that first draw.
     */
    private Paint hitPaint;

    private BarcodeProcessor(final int hitrectPadding, final int hitrectRadius, final int hitrectStroke) {
      this.hitrectPadding = hitrectPadding;
      this.hitrectRadius = hitrectRadius;
      this.hitrectStroke = hitrectStroke;
    }

    private void setOverlayHolder(final SurfaceHolder overlayHolder) {
      this.overlayHolder = overlayHolder;
    }

    @Override
    public void release() {
      // The camera source is released along with the processor.
      if (mCameraSource != null)
        mCameraSource.release();
    }

    @Override
    public void receiveDetections(final Detector.Detections<Barcode> detections) {
      final SurfaceHolder overlayHolder = this.overlayHolder;
      if (overlayHolder == null || detections == null)
        return;
      SparseArray<Barcode> items = detections.getDetectedItems();
      if (items == null)
        return;
      Frame.Metadata frameMetadata = detections.getFrameMetadata();
      boolean update = false;
      final ArrayList<String> found = new ArrayList<String>();
      overlayHolder.setFormat(PixelFormat.TRANSPARENT);
      // lockCanvas can return null when the surface is not ready, in which case the frame is
      // skipped.
      Canvas canvas = overlayHolder.lockCanvas();
      if (canvas == null)
        return;
      hitPaint = setupHitPaint(canvas, ScannerFragment.this.getResources().getColor(R.color.color_accent_light));
      // Maps frame coordinates onto the overlay. A 1600x1024 frame on an 800x512 canvas scales by
      // 0.5 on both axes. Padding, radius and stroke are drawn after the scale, so they are scaled
      // too.
      canvas.scale(canvas.getWidth()/(float) frameMetadata.getWidth(), canvas.getHeight()/(float) frameMetadata.getHeight());
      for (int i = 0; i < items.size(); ++i) {
        Barcode b = items.valueAt(i);
        Rect br = b.getBoundingBox();
        // The box grows by the padding on every side.
        RectF rf = new RectF(br.left-hitrectPadding, br.top-hitrectPadding, br.right+hitrectPadding, br.bottom+hitrectPadding);
        canvas.drawRoundRect(rf, hitrectRadius, hitrectRadius, hitPaint);
        if (b.url == null) {
          try { new URL("http://" + b.rawValue); b.url = new Barcode.UrlBookmark(b.displayValue, b.rawValue); } catch (Exception ignored) { }
        }
        // found removes duplicates within one frame, so a code seen twice is posted once.
        if (b.url != null && !found.contains(b.url.url)) {
          found.add(b.url.url);
          update = true;
        }
      }
      overlayHolder.unlockCanvasAndPost(canvas);
      // The UI is updated only when at least one URL was found. Each URL not yet listed goes to
      // index 0: with [a] and found [b, c], the list becomes [c, b, a].
      if (update)
        requireActivity().runOnUiThread(() -> {
          // adapter changes must happen on the UI thread
          for (String url : found)
            if (!mDetectedURLs.contains(url))
              mDetectedURLs.add(0, url);
          adapter.notifyDataSetChanged();
        });
    }

    /**
     * Creates the paint on the first call, configured from rectColor, and clears the overlay
     * before the new rectangles are drawn. For a nonzero color, MULTIPLY with color 0 makes every
     * pixel fully transparent, removing the last frame's rectangles. For color 0, the overlay gets
     * a black layer with alpha 120 of 255, and the CLEAR paint cuts clear rectangles into it.
     */
    private Paint setupHitPaint(final @NonNull Canvas canvas, final @ColorInt int rectColor) {
      boolean fresh = hitPaint == null;
      if (fresh)
        hitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      if (rectColor == 0) {
        if (fresh) {
          hitPaint.setStyle(Paint.Style.FILL);
          hitPaint.setColor(0);
          hitPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        canvas.drawColor(ColorUtils.setAlphaComponent(0xFF000000, 120),
            PorterDuff.Mode.DST_ATOP);
      }
      else {
        if (fresh) {
          hitPaint.setStyle(Paint.Style.STROKE);
          hitPaint.setColor(rectColor);
          hitPaint.setStrokeWidth(hitrectStroke);
        }
        canvas.drawColor(0, PorterDuff.Mode.MULTIPLY);
      }
      return hitPaint;
    }
  }
}
