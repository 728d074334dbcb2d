/*
 * Glide loader for String URLs that replaces a width-list marker in the URL with the first listed
 * width at least as large as the target. Its factory wires it to Glide's GlideUrl-to-InputStream
 * loader and a shared cache of resolved URLs.
 */
package com.mivanix.partner;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WidthUrlModelLoader extends BaseGlideUrlLoader<String> {
    /**
     * Shared by every loader the factory builds; holds up to 150 resolved URLs.
     */
    private static final ModelCache<String, GlideUrl> URL_CACHE =
            new ModelCache<>(150);
    /**
     * Matches a marker such as __w-100-200-400__; group 1 is the dash-separated width list, which
     * must be ascending for the search to pick the smallest fit.
     */
    private static final Pattern WIDTH_PATTERN = Pattern.compile("__w-((?:-?\\d+)+)__");

    public WidthUrlModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader,
                               ModelCache<String, GlideUrl> modelCache) {
        super(concreteLoader, modelCache);
    }

    @Override
    protected String getUrl(String model, int width, int height, Options options) {
        return resolveWidthUrl(model, width, height, options);
    }

    @Override
    public boolean handles(String model) {
        return canHandleString(model);
    }

    protected String resolveWidthUrl(String model, int width, int height, Options options) {
        int targetWidth = width;
        String url = model;

        Matcher matcher = WIDTH_PATTERN.matcher(url);
        if (matcher.find()) {
            String[] widths = matcher.group(1).split("-");// 提取分辨率

            // 按顺序查找合适的分辨率
            int w = 0;
            // Stops at the first width not smaller than the target, otherwise keeps the last one.
            // Target 150 turns img__w-100-200-400__.jpg into imgw200.jpg; target 500 gives
            // imgw400.jpg.
            for (String width1 : widths) {
                w = Integer.parseInt(width1);
                if (w >= targetWidth) {
                    break;
                }
            }

            // A zero or negative width leaves the URL unchanged.
            if (w > 0) {
                url = matcher.replaceFirst("w".concat(String.valueOf(w)));
            }
        }
        return url;
    }

    public boolean canHandleString(String model) {
        // Always true, so this loader claims every String model.
        return true;
    }


    public static class WidthUrlLoaderFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new WidthUrlModelLoader(multiFactory.build(GlideUrl.class, InputStream.class), URL_CACHE);
        }

        @Override
        public void teardown() {
        }
    }


}
