// Replacement for OkGo 3.x's PostRequest (not served here): only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST request. Body: the JSON given to upJson (then the text parameters go into the URL query);
 * otherwise multipart/form-data when a file was added; otherwise a url-encoded form. Common
 * parameters are sent like the request's own.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final LinkedHashMap<String, List<File>> files = new LinkedHashMap<>();
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    /** Sets the file sent under the key (replacing earlier files of that key); null removes it. */
    public PostRequest<T> params(String key, File file) {
        if (file == null) files.remove(key);
        else files.put(key, new ArrayList<>(Collections.singletonList(file)));
        return this;
    }

    /** Adds the files under the key, each as its own part with that name. */
    public PostRequest<T> addFileParams(String key, List<File> fileList) {
        if (fileList != null && !fileList.isEmpty()) {
            List<File> list = files.get(key);
            if (list == null) {
                list = new ArrayList<>();
                files.put(key, list);
            }
            for (File f : fileList) {
                if (f != null) list.add(f);
            }
        }
        return this;
    }

    /** Sends the text as an application/json body. */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request buildRequest() {
        Map<String, String> all = allParams();
        if (json != null) {
            // Text parameters go into the query here, unlike OkGo 3.x, which leaves them out of a
            // JSON request unless isSpliceUrl(true) is set.
            HttpUrl httpUrl = urlWithQuery(all);
            return newBuilder(httpUrl).post(RequestBody.create(json, JSON)).build();
        }
        HttpUrl httpUrl = HttpUrl.get(url);
        RequestBody body;
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : all.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, List<File>> e : files.entrySet()) {
                for (File f : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(f, mediaTypeOf(f)));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : all.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        }
        return newBuilder(httpUrl).post(body).build();
    }

    private static MediaType mediaTypeOf(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType == null ? OCTET_STREAM : mediaType;
    }
}
