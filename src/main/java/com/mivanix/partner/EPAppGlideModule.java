/*
 * Configures Glide for the whole app: it limits the in-memory resource cache and registers a
 * loader that turns String models into InputStream data through WidthUrlModelLoader. Manifest
 * module parsing is switched off.
 */
package com.mivanix.partner;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public final class EPAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Memory cache is capped at 10485760 bytes.
        builder.setMemoryCache(new LruResourceCache(10485760L));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Lets String models load as InputStream through WidthUrlModelLoader.
        registry.append(String.class, InputStream.class, new WidthUrlModelLoader.WidthUrlLoaderFactory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for modules.
        return false;
    }
}
