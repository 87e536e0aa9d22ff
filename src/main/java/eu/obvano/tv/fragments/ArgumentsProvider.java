package eu.obvano.tv.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import functions.Function0;

import jvm.Definition;

import strings.StringBuilders;

import stringutil.StringConcat;

/**
 * Supplies a fragment's argument Bundle to NavArgsLazy.
 */
public final class ArgumentsProvider extends Definition implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Bundle bundle = this.fragment.mArguments;
        if (bundle != null) {
            return bundle;
        }
        // A fragment with null arguments fails fast here. The message reads like "Fragment
        // <fragment> has null arguments".
        throw new IllegalStateException(StringConcat.appendAndBuild(StringBuilders.of("Fragment "), this.fragment, " has null arguments"));
    }
}
