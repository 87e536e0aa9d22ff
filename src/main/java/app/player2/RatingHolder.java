/*
 * Holds one RatingRepository and rejects null at construction by throwing.
 */
package app.player2;

import app.data.repository.RatingRepository;

public final class RatingHolder {
    public final RatingRepository ratingRepository;

    public RatingHolder(RatingRepository ratingRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ratingRepository, "ratingRepository");
        this.ratingRepository = ratingRepository;
    }
}
