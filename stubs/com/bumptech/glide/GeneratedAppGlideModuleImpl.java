// Stand-in for the class Glide's annotation processor (glide compiler) writes for the app's @GlideModule
// com.torbelix.android.metafs.bitmap.TentaGlideModule: Glide looks it up by this name at its first use and applies
// that module (the favicon, tabshot and remote-image loaders).
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torbelix.android.metafs.bitmap.TentaGlideModule;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final TentaGlideModule appGlideModule = new TentaGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
