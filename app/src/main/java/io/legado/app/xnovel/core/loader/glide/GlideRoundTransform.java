/*
 * Glide transformation that rounds bitmap corners, turning the dp radius into pixels once at
 * construction. equals, hashCode and the disk cache key all rest on that pixel radius, so
 * instances with an equal radius share cached results.
 */
package io.legado.app.xnovel.core.loader.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆角变换，半径单位为 dp。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "io.legado.app.xnovel.core.loader.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    private final int radius;

    public GlideRoundTransform(int radiusDp) {
        // Uses the system display density rather than a Context; e.g. density 3.0 and 8 dp give 24
        // px.
        this.radius = Math.round(Resources.getSystem().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the radius.
        return ID.hashCode() * 31 + radius;
    }

    // The radius is part of the cache key, so images with different radii are cached apart.
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Adds the radius as four big-endian bytes after the id; 24 px adds 00 00 00 18.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
