/*
 * Maps each RecommendationType ordinal to a case number, 1 to 4 for Category, Recording, TV and
 * VOD; every other type stays 0.
 */
package app.ui.bindings;

import eu.obvano.data.model.RecommendationType;

public final class RecommendationTypeSwitchMap3 {
    public static final int[] $SwitchMap$eu$motv$data$model$RecommendationType;

    static {
        // Sized by values().length, so every ordinal has a slot.
        int[] map = new int[RecommendationType.values().length];
        map[RecommendationType.Category.ordinal()] = 1;
        map[RecommendationType.Recording.ordinal()] = 2;
        map[RecommendationType.TV.ordinal()] = 3;
        map[RecommendationType.VOD.ordinal()] = 4;
        $SwitchMap$eu$motv$data$model$RecommendationType = map;
    }
}
