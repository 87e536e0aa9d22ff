package eu.obvano.data.network.utils;

import app.model2.RecommendationOwner;

import ob.a_2;
import ob.g_2;

import q3.e_2;

public final class RecommendationRowTypeAdapter {

    @a_2
    public final RecommendationOwner fromJson(String name) {
        RecommendationOwner continueWatching = RecommendationOwner.Companion.CONTINUE_WATCHING;
        // Only the exact name "continue watching" maps to the shared constant; every other name,
        // including other casing, becomes a Custom owner.
        return e_2.e(name, "continue watching") ? continueWatching : new RecommendationOwner.Custom(name);
    }

    @g_2
    public final String toJson(RecommendationOwner owner) {
        // A null owner is written as null.
        return owner != null ? owner.getName() : null;
    }
}
