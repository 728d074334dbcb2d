package com.mivanix.partner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static wrappers over Glide that hand back the app's GlideRequests type.
 */
public final class GlideUtils {

    /**
     * Static-only and never instantiated.
     */
    private GlideUtils() {}

    /**
     * Delegates to {@link Glide#getPhotoCacheDir(Context)}.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Delegates to {@link Glide#getPhotoCacheDir(Context, String)}.
     *
     * @param context the context used to locate the cache directory
     * @param cacheName the name of the cache subdirectory
     */
    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Delegates to {@link Glide#init(Glide)}.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initWithInstance(Glide glide) {
        Glide.init(glide);
    }

    /**
     * Delegates to {@link Glide#init(Context, GlideBuilder)}.
     *
     * @param context The application context.
     * @param builder The builder whose options are applied.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * Delegates to {@link Glide#tearDown()}.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Releases Glide's singleton, so the next Glide.get or Glide.with builds a fresh one.
        Glide.tearDown();
    }

    /**
     * Each of these casts needs the request manager factory in use to produce
     * GlideRequests. Otherwise it throws ClassCastException.
     */
    @NonNull
    public static GlideRequests getRequestManagerForContext(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Loads started here follow the activity's lifecycle and stop when it is destroyed.
     */
    @NonNull
    public static GlideRequests getRequestManagerForActivity(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests getRequestManagerForFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests getRequestManagerForFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests getRequestManagerForAppFragment(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Glide ties the request to the fragment or activity that holds the view, falling back to the
     * application.
     */
    @NonNull
    public static GlideRequests getRequestManagerForView(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

}
