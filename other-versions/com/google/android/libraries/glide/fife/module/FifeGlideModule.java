/*
 * Glide module that registers model loaders. String models get added InputStream and ByteBuffer
 * loaders, and FifeUrl models get their own loaders for the same two data types. applyOptions
 * changes nothing.
 */
package com.google.android.libraries.glide.fife.module;

import android.content.Context;

import com.google.android.apps.common.proguard.UsedByReflection;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.FifeUrl;
import unnamed.FifeUrlByteBufferLoaderFactory;
import unnamed.FifeUrlStreamLoaderFactory;
import unnamed.GlideBuilder;
import unnamed.GlideModule;
import unnamed.GlideOptionsBuilder;
import unnamed.GlideRegistry;
import unnamed.StringByteBufferLoaderFactory;
import unnamed.StringStreamLoaderFactory;

/**
 * Glide module that applies specific registrations needed for Fife functionality.
 */
@UsedByReflection
public final class FifeGlideModule implements GlideModule {
    @Override
    public final void registerComponents(
            Context context, GlideBuilder builder,
            GlideRegistry registry) {
        // append places these after the loaders already registered for String, so the earlier ones
        // are tried first.
        registry.append(String.class, InputStream.class, new StringStreamLoaderFactory());
        registry.append(String.class, ByteBuffer.class, new StringByteBufferLoaderFactory());
        // prepend places the FifeUrl loaders ahead of any existing FifeUrl loaders, so these are
        // tried first.
        registry.prepend(FifeUrl.class, ByteBuffer.class, new FifeUrlByteBufferLoaderFactory());
        registry.prepend(FifeUrl.class, InputStream.class, new FifeUrlStreamLoaderFactory());
    }

    @Override
    public final void applyOptions(Context context,
            GlideOptionsBuilder optionsBuilder) {
        // No custom options to apply.
    }
}
