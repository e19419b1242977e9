/*
 * Resets the androidx startup and process lifecycle singletons by reflection, then runs the
 * startup provider by hand. This happens once per application instance, on its first
 * registerActivityLifecycleCallbacks call, and every call, first or not, still reaches ResClrCle.
 * The field names given to set must match the androidx classes on the test classpath. Otherwise
 * the lookup fails and the start stops with an IllegalStateException.
 */
package com.valrolio.resistorcolorcode;

import android.app.Application;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import java.lang.reflect.Field;

/**
 * The host's part of the start (Robolectric uses this class in place of the manifest's
 * Application): Android would create the manifest's startup provider before the Application's
 * onCreate, which Robolectric never does, and the startup singletons outlive a test in one JVM.
 * ResClrCle's onCreate is final, so this runs when it first registers its activity callbacks, before
 * it asks for ProcessLifecycleOwner.
 */
public class TestResClrCle extends ResClrCle {

    private boolean providerStarted;

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        if (!providerStarted) {
            providerStarted = true;
            // Clearing the static instance lets the provider below build an AppInitializer for
            // this application instead of reusing one from an earlier test.
            try {
                set(AppInitializer.class, null, "sInstance", null);
                // Gives the owner a new registry plus the counters and flags a new owner starts
                // with, so lifecycle events from an earlier test do not carry over.
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
                set(ProcessLifecycleOwner.class, owner, "registry", new LifecycleRegistry(owner));
                set(ProcessLifecycleOwner.class, owner, "startedCounter", 0);
                set(ProcessLifecycleOwner.class, owner, "resumedCounter", 0);
                set(ProcessLifecycleOwner.class, owner, "pauseSent", true);
                set(ProcessLifecycleOwner.class, owner, "stopSent", true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ProviderInfo info = new ProviderInfo();
            info.authority = getPackageName() + ".androidx-startup";
            // attachInfo calls the provider's onCreate, which is where the startup initializers
            // run.
            new InitializationProvider().attachInfo(this, info);
        }
        super.registerActivityLifecycleCallbacks(callbacks);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
