// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkGetBitmapCallback: receives the view capture
// of XWalkView.captureBitmapWithParams (response 0 means success).
package com.torbelix.xwalk.refactor;

import android.graphics.Bitmap;

public abstract class XWalkGetBitmapCallback {
    public abstract void onFinishGetBitmap(Bitmap bitmap, int response);
}
