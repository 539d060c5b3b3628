// Stands in for the class that Glide's annotation processor (com.github.bumptech.glide:compiler)
// generates for the app's @GlideModule classes: Glide finds it by name and through it applies
// JuvenileGlideModule's options, registers GlideComponentsModule's loaders and hands out the app's
// GlideRequestManager instances.
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.quarizo.libbase.utils.glide.GlideComponentsModule;
import com.quarizo.libbase.utils.glide.JuvenileGlideModule;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Made once per instance in the constructor. Options, the manifest setting and the app's
     * registrations all come from this single object.
     */
    private final JuvenileGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new JuvenileGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The components module registers first. The app module's registrations therefore run
        // against a registry that already holds them.
        new GlideComponentsModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module class is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call. Glide builds every RequestManager through it, so each one is
        // a GlideRequestManager.
        return new GeneratedRequestManagerFactory();
    }
}
