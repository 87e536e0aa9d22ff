package eu.obvano.tv.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment's arguments bundle and throws IllegalStateException when the fragment has
 * none.
 */
public final class WebViewArgsProvider extends yc.i_2 implements xc.a_2 {
    public final Fragment fragment;

    @Override
    public Object b() {
        Bundle arguments = fragment.mArguments;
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
