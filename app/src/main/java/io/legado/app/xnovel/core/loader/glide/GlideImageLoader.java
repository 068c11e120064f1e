/*
 * Loads images into ImageViews or callbacks through Glide, and the five-argument load picks one of
 * three routes. The rounded route applies a corner transform, the encrypted route downloads the
 * raw file, decrypts it with AES and decodes a downsampled bitmap by hand, and the plain route
 * lets Glide decode a drawable. The shorter load overloads fill in a default GlideParam and,
 * unless given, a placeholder flag of true and no decryption. Non-empty URLs on the rounded, plain
 * and callback routes are wrapped by getUrl so they carry a Referer header; the encrypted route
 * and loadCacheFile pass the string as is.
 */
package io.legado.app.xnovel.core.loader.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.legado.app.xnovel.core.CoreAppConfig;
import io.legado.app.xnovel.work.ui.activitys.comic.ComicConstant;
import io.legado.app.xnovel.work.utils.CompatUtil;
import io.legado.app.xnovel.work.utils.ImageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Key;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GlideImageLoader {


    /**
     * Base options for the non-rounded routes: the app's default placeholder, no animation and a
     * 10000 ms timeout; load may then change the placeholder, size and memory-cache setting.
     */
    private static RequestOptions buildRequestOptions() {


        RequestOptions options = new RequestOptions();
        options.placeholder(io.legado.app.R.mipmap.glide_default_icon);
        options.dontAnimate();
        options.timeout(10000);

        return options;
    }

    public static void load(String url, ImageView imageView) {
        load(url, imageView, GlideParam.newBuilder().build(), false);
    }

    public static void load(String url, ImageView imageView, Boolean decryptByAES_ECB_PKCS5Padding) {
        load(url, imageView, GlideParam.newBuilder().build(), decryptByAES_ECB_PKCS5Padding);
    }

    /**
     * The only overload that lets the caller turn off the placeholder; only the encrypted route's
     * targets read isLoadPlaceHolder.
     */
    public static void load(String url, ImageView imageView, Boolean isLoadPlaceHolder, Boolean decryptByAES_ECB_PKCS5Padding) {
        load(url, imageView, GlideParam.newBuilder().build(), isLoadPlaceHolder, decryptByAES_ECB_PKCS5Padding);
    }


    /**
     * Adds a Referer header taken from CoreAppConfig.configSomeModel, or an empty value when that
     * config is null.
     */
    public static GlideUrl getUrl(String url) {
        String referer = "";
        if (CoreAppConfig.configSomeModel != null) {
            referer = CoreAppConfig.configSomeModel.getReferer();
        }
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer", referer).build());
    }

    public static void load(String url, ImageView imageView, GlideParam glideParam) {
        load(url, imageView, glideParam, false);
    }

    public static void load(String url, ImageView imageView, GlideParam glideParam, Boolean decryptByAES_ECB_PKCS5Padding) {
        load(url, imageView, glideParam, true, decryptByAES_ECB_PKCS5Padding);
    }

    public static void load(String url, ImageView imageView, GlideParam glideParam, Boolean isLoadPlaceHolder, Boolean decryptByAES_ECB_PKCS5Padding) {


        // Kept as the raw string so an empty URL reaches Glide unwrapped instead of going through
        // getUrl.
        Object loadUrl = url;
        // Rounded route: any positive round wins over every other GlideParam field and the decrypt
        // flag, uses the application context and sets its own 5000 ms timeout without
        // buildRequestOptions.
        if (glideParam.round > 0) {
            RequestBuilder<Drawable> request = Glide.with(CompatUtil.getApplication())
                    .load(!url.isEmpty() ? getUrl(url) : loadUrl)
                    .timeout(5000)
                    .transform(new GlideRoundTransform(glideParam.round));

            request.into(imageView);

        } else {
            RequestOptions options = buildRequestOptions();

            // Zero in placeHolder, width or height keeps the default; a size override needs both
            // width and height to be non-zero.
            if (glideParam.placeHolder != 0) {
                options.placeholder(glideParam.placeHolder);
            }
            if (glideParam.width != 0 && glideParam.height != 0) {
                options.override(glideParam.width, glideParam.height);
            }
            // Repeats the 10000 ms timeout already set in buildRequestOptions; skipMemoryCache is
            // copied from the param, whether true or false.
            options.timeout(10000);
            options.skipMemoryCache(glideParam.skipMemoryCache);
            // Encrypted route: Glide can't decode cipher bytes, so it only fetches the file and
            // the targets below decrypt and decode it.
            if (decryptByAES_ECB_PKCS5Padding) {
                // A context in GlideParam ties the request to that component's lifecycle;
                // otherwise the application context is used.
                RequestManager builder = null;
                if (glideParam.context != null) {
                    builder = Glide.with(glideParam.context);
                } else {
                    builder = Glide.with(CompatUtil.getApplication());
                }
                // asFile yields the downloaded file from Glide's cache; the URL goes in without
                // the Referer wrapper.
                RequestBuilder<File> request =
                        builder.applyDefaultRequestOptions(options)
                                .asFile()
                                .load(url);
                // Both targets work alike, except that this one also asks for a thumbnail at 0.1
                // of full size.
                if (glideParam.thumbnail > 0) {
                    request.thumbnail(0.1f).into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            try {
                                FileInputStream fileInputStream = new FileInputStream(resource);
                                // The whole file is read into one array sized from its length,
                                // then decrypted; a null from decryption skips drawing, so the
                                // view keeps whatever it showed.
                                int len = (int) resource.length();
                                byte[] datas = new byte[len];
                                fileInputStream.read(datas);
                                fileInputStream.close();
                                datas = decryptByAES_ECB_PKCS5Padding(datas);
                                if (datas != null && datas.length > 0) {
                                    BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
                                    onlyBoundsOptions.inJustDecodeBounds = true;
                                    // This first pass with inJustDecodeBounds only fills outWidth
                                    // and outHeight, so no full bitmap is allocated before the
                                    // sample size is known.
                                    BitmapFactory.decodeByteArray(datas, 0, datas.length, onlyBoundsOptions);
                                    onlyBoundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;//optional
                                    // The view's measured size is the target;
                                    // ImageUtil.calculateInSampleSize receives the height first,
                                    // then the width, the same order as in the other target.
                                    int height = imageView.getMeasuredHeight();//获取imageview的实际宽高
                                    int width = imageView.getMeasuredWidth();
                                    // 设置采样率
                                    onlyBoundsOptions.inSampleSize = ImageUtil.calculateInSampleSize(onlyBoundsOptions, height, width);
                                    // The second pass decodes for real with the computed
                                    // inSampleSize and RGB_565, which uses 2 bytes per pixel
                                    // instead of the 4 of ARGB_8888.
                                    onlyBoundsOptions.inJustDecodeBounds = false;
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length, onlyBoundsOptions);
                                    imageView.setImageBitmap(bitmap);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            // Shows Glide's placeholder only when the caller asked for it;
                            // otherwise the view keeps its current content until the decoded
                            // bitmap arrives.
                            if (isLoadPlaceHolder)
                                imageView.setImageDrawable(placeholder);
                            super.onLoadStarted(placeholder);
                        }

                        // Left empty, so clearing the request doesn't remove the bitmap that
                        // onResourceReady set by hand.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                } else {
                    // Same decrypt-and-decode flow as the thumbnail target above, without the
                    // thumbnail request.
                    request.into(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            try {
                                FileInputStream fileInputStream = new FileInputStream(resource);
                                int len = (int) resource.length();
                                byte[] datas = new byte[len];
                                fileInputStream.read(datas);
                                fileInputStream.close();
                                datas = decryptByAES_ECB_PKCS5Padding(datas);
                                if (datas != null && datas.length > 0) {
                                    BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
                                    onlyBoundsOptions.inJustDecodeBounds = true;
                                    BitmapFactory.decodeByteArray(datas, 0, datas.length, onlyBoundsOptions);
                                    onlyBoundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;//optional
                                    // 设置采样率
                                    onlyBoundsOptions.inSampleSize = ImageUtil.calculateInSampleSize(onlyBoundsOptions, imageView.getMeasuredHeight(), imageView.getMeasuredWidth());
                                    onlyBoundsOptions.inJustDecodeBounds = false;
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length, onlyBoundsOptions);
                                    imageView.setImageBitmap(bitmap);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            if (isLoadPlaceHolder)
                                imageView.setImageDrawable(placeholder);
                            super.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
            } else {
                RequestManager builder = null;
                if (glideParam.context != null) {
                    builder = Glide.with(glideParam.context);
                } else {
                    builder = Glide.with(CompatUtil.getApplication());
                }
                // Plain route: Glide decodes the image and manages the view itself, with the
                // Referer header for non-empty URLs.
                RequestBuilder<Drawable> request = builder.applyDefaultRequestOptions(options)
                        .load(!url.isEmpty() ? getUrl(url) : loadUrl);
                // Any positive thumbnail value switches on the same 0.1 size thumbnail; its
                // magnitude isn't used.
                if (glideParam.thumbnail > 0) {
                    request.thumbnail(0.1f).into(imageView);
                } else {
                    request.into(imageView);
                }

            }
        }
    }

    /**
     * Blocks the calling thread for at most 2000 ms waiting for a Drawable, keeping the decoded
     * resource in the disk cache; Glide refuses this blocking get on the main thread. Execution
     * failure, interruption or timeout is printed and yields null.
     */
    public static Drawable loadCacheFile(final String url) {
        try {
             return Glide.with(CompatUtil.getApplication())
                    .asDrawable()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .submit().get(2000, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hands the decoded Bitmap to the callback on success only; a failed load never calls it. Uses
     * the default options, plus the Referer header for non-empty URLs.
     */
    public static void load(String url, final GlideLoadCallback callback) {

        Object loadUrl = url;
        RequestOptions options = buildRequestOptions();
        Glide.with(CompatUtil.getApplication())
                .applyDefaultRequestOptions(options)
                .asBitmap()
                .load(!url.isEmpty() ? getUrl(url) : loadUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        callback.onBitmap(resource);
                    }
                });
    }


    /**
     * AES解密（ECB模式，PKCS5Padding填充方式)
     *
     * @param datas 待解密数据
     * @return 解密后的数据
     */
    private static byte[] decryptByAES_ECB_PKCS5Padding(byte[] datas) {
        // Any failure, such as a key of a length AES rejects or input whose length or padding
        // doesn't fit the cipher, is printed and returns null, which the targets treat as nothing
        // to draw.
        try {
            // Key bytes come from ComicConstant's DECRYPT_IMAGE_KEY in the platform default
            // charset; AES accepts only 16, 24 or 32 key bytes.
            Key k = new SecretKeySpec(ComicConstant.Companion.getDECRYPT_IMAGE_KEY().getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, k);
            byte[] decryptedData = cipher.doFinal(datas);
            return decryptedData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
