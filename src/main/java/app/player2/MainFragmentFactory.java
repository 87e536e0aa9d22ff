/*
 * FragmentManager factory that builds MainFragment with the SelectedIndexHolder passed to its
 * constructor. Every other class name goes to the default reflective instantiation.
 */
package app.player2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import eu.obvano.tv.fragments.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainFragmentFactory extends FragmentFactory {
    public final SelectedIndexHolder mainFragmentInteractor;

    public MainFragmentFactory(SelectedIndexHolder mainFragmentInteractor) {
        super();
        this.mainFragmentInteractor = mainFragmentInteractor;
    }

    @Override
    public Fragment instantiate(ClassLoader classLoader, String className) {
        // Class names are matched exactly, so a subclass of MainFragment takes the default path.
        if (Intrinsics.areEqual(className, MainFragment.class.getName())) {
            return new MainFragment(this.mainFragmentInteractor);
        }
        Fragment instantiate = super.instantiate(classLoader, className);
        return instantiate;
    }
}
