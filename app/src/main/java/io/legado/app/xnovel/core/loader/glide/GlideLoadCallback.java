package io.legado.app.xnovel.core.loader.glide;

import android.graphics.Bitmap;

/**
 * Receives the bitmap of a successful GlideImageLoader.load(url, callback).
 */
public interface GlideLoadCallback {
    /**
     * There is no failure method, so a failed load calls nothing here.
     */
    void onBitmap(Bitmap bitmap);
}
