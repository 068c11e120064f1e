package io.legado.app.xnovel.core.loader.glide;

import android.content.Context;

/**
 * GlideImageLoader 的加载参数：GlideParam.newBuilder().placeHolder(..).build()。
 * 未设置的字段保持默认值（0 / null / false），由 GlideImageLoader 视为不启用。
 */
public class GlideParam {

    /** Context for Glide.with; null means the application context. */
    public Context context;
    public int width;
    public int height;
    /** Placeholder resource; 0 keeps the loader's default placeholder. */
    public int placeHolder;
    /** Corner radius in dp; above 0 the image is loaded with rounded corners. */
    public int round;
    /** Above 0 a thumbnail at 0.1 of the full size is requested first. */
    public int thumbnail;
    public boolean skipMemoryCache;

    /**
     * Only placeHolder comes from the builder. The other public fields keep 0, null or false until
     * they are assigned on the built object.
     */
    public GlideParam(Builder builder) {
        this.placeHolder = builder.placeHolder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The builder sets placeHolder only.
     */
    public static class Builder {

        private int placeHolder;

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public GlideParam build() {
            return new GlideParam(this);
        }
    }
}
