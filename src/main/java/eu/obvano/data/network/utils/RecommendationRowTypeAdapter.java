/*
 * Moshi adapter that maps a row owner string to RecommendationOwner. Only "continue watching"
 * gives the shared ContinueWatching instance, and any other string is wrapped in Unknown.
 */
package eu.obvano.data.network.utils;

import app.model2.RecommendationOwner;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendationRowTypeAdapter {

    @FromJson
    public final RecommendationOwner fromJson(String name) {
        RecommendationOwner continueWatching = RecommendationOwner.ContinueWatching.INSTANCE;
        // The match is exact and case-sensitive, so "Continue Watching" becomes Unknown.
        return Intrinsics.areEqual(name, "continue watching") ? continueWatching : new RecommendationOwner.Unknown(name);
    }

    @ToJson
    public final String toJson(RecommendationOwner owner) {
        return owner != null ? owner.getKey() : null;
    }
}
