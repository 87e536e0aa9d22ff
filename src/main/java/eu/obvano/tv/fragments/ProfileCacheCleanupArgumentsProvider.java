/*
 * Supplies a fragment's argument bundle to NavArgsLazy, which calls it when the navigation
 * arguments are first read rather than when the fragment is built.
 */
package eu.obvano.tv.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;


import kotlin.jvm.functions.Function0;


import kotlin.jvm.internal.Lambda;

public final class ProfileCacheCleanupArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ProfileCacheCleanupArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle bundle = this.fragment.getArguments();
        // Missing arguments fail with an IllegalStateException that names the fragment instead of
        // returning null.
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        } else {
            return bundle;
        }
    }
}
