package app.tvui;

import eu.obvano.data.model.ContentType;

public final class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$eu$motv$data$model$ContentType;

    static {
        // Maps enum ordinals to case numbers 1 and 2; every other constant stays 0, which selects
        // the default branch.
        int[] mapping = new int[ContentType.values().length];
        mapping[ContentType.Image.ordinal()] = 1;
        mapping[ContentType.Text.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$ContentType = mapping;
    }
}
