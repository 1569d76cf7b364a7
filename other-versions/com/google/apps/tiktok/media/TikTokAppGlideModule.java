/*
 * Looks up a TikTokComponent for the context, calls prepare on it, then passes the context, image
 * loader and registry to every GlideModuleComponent that getModules returns.
 */
package com.google.apps.tiktok.media;

import android.content.Context;

import unnamed.BaseGlideModule;
import unnamed.ComponentRegistry;
import unnamed.GlideModuleComponent;
import unnamed.ImageLoader;
import unnamed.TikTokComponent;
import unnamed.EntryPoints;

public final class TikTokAppGlideModule extends BaseGlideModule {
  @Override
  public final void registerComponents(
    Context context, ImageLoader glide, ComponentRegistry registry) {
    TikTokComponent component = EntryPoints.get(context, TikTokComponent.class);
    // This runs before the loop, so prepare has finished before any module registers its
    // components.
    component.prepare();
    for (GlideModuleComponent module : EntryPoints.get(context, TikTokComponent.class).getModules()) {
      module.registerComponents(context, glide, registry);
    }
  }
}
