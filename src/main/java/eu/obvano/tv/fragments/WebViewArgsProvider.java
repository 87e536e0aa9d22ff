/*
 * Returns the fragment's arguments Bundle to the NavArgsLazy in WebViewFragment, which reads url
 * and closeUrl from it. A fragment without arguments makes invoke throw IllegalStateException
 * naming the fragment.
 */
package eu.obvano.tv.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class WebViewArgsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        } else {
            return arguments;
        }
    }
    public WebViewArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
