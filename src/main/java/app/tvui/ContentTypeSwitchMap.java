/*
 * Maps each ElementType ordinal to a case number, Image to 1, Text to 2 and every other constant
 * to 0, so a switch on that int branches by enum.
 */
package app.tvui;

import eu.obvano.data.model.ElementType;

public final class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$eu$motv$data$model$ContentType;

    static {
        int[] mapping = new int[ElementType.values().length];
        mapping[ElementType.Image.ordinal()] = 1;
        mapping[ElementType.Text.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$ContentType = mapping;
    }
}
