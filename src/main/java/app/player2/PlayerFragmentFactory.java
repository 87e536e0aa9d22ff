/*
 * FragmentManager factory that hands the player screen's collaborators to its fragments. Six
 * fragment classes receive the shared PlayerInteractor, and TrackSelectionFragment receives the
 * PlayerAdapter instead. Any other class name falls through to the default reflective
 * instantiation.
 */
package app.player2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.player.PlayerAdapter;

import eu.obvano.tv.fragments.CategoryDetailFragment;
import eu.obvano.tv.fragments.EventDetailFragment;
import eu.obvano.tv.fragments.NextPlaybackItemsFragment;
import eu.obvano.tv.fragments.RecordingDetailFragment;
import eu.obvano.tv.fragments.TrackSelectionFragment;
import eu.obvano.tv.fragments.TvChannelsFragment;
import eu.obvano.tv.fragments.VodDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerFragmentFactory extends FragmentFactory {
    public final PlayerInteractor playerInteractor;
    public final PlayerAdapter<?> playerAdapter;

    public PlayerFragmentFactory(PlayerAdapter<?> playerAdapter, PlayerInteractor playerInteractor) {
        super();
        this.playerAdapter = playerAdapter;
        this.playerInteractor = playerInteractor;
    }

    @Override
    public Fragment instantiate(ClassLoader classLoader, String className) {
        // Names are compared exactly, so each branch matches only that one fragment class and not
        // its subclasses.
        if (Intrinsics.areEqual(className, CategoryDetailFragment.class.getName())) {
            return new CategoryDetailFragment(this.playerInteractor);
        }
        if (Intrinsics.areEqual(className, EventDetailFragment.class.getName())) {
            return new EventDetailFragment(this.playerInteractor);
        }
        if (Intrinsics.areEqual(className, NextPlaybackItemsFragment.class.getName())) {
            return new NextPlaybackItemsFragment(this.playerInteractor);
        }
        if (Intrinsics.areEqual(className, RecordingDetailFragment.class.getName())) {
            return new RecordingDetailFragment(this.playerInteractor);
        }
        // The negated check sends every class name except TrackSelectionFragment through the
        // remaining comparisons. TrackSelectionFragment drops to the adapter branch below.
        if (!Intrinsics.areEqual(className, TrackSelectionFragment.class.getName())) {
            if (Intrinsics.areEqual(className, TvChannelsFragment.class.getName())) {
                return new TvChannelsFragment(this.playerInteractor);
            }
            if (Intrinsics.areEqual(className, VodDetailFragment.class.getName())) {
                return new VodDetailFragment(this.playerInteractor);
            }
            Fragment instantiate = super.instantiate(classLoader, className);
            return instantiate;
        }
        // When the factory was built with a null adapter, only a request for
        // TrackSelectionFragment fails, with IllegalStateException. The other fragments are still
        // built.
        PlayerAdapter<?> playerAdapter = this.playerAdapter;
        if (playerAdapter != null) {
            return new TrackSelectionFragment(playerAdapter);
        }
        throw new IllegalStateException("Player adapter is null".toString());
    }
}
