/*
 * Three tables indexed by DeliveryType ordinal, each giving Multicast the case number 1 and
 * leaving every other delivery type at 0, so a lookup separates multicast from the rest.
 */
package app.player;

import eu.obvano.data.model.DeliveryType;

public final class ConnectionTypeSingleMap {
    public static final int[] $SwitchMap$eu$motv$data$model$DeliveryType = new int[DeliveryType.values().length];
    public static final int[] $SwitchMap$eu$motv$data$model$DeliveryType$;
    public static final int[] $SwitchMap$eu$motv$data$model$DeliveryType$$;

    static {
        DeliveryType multicast = DeliveryType.Multicast;
        $SwitchMap$eu$motv$data$model$DeliveryType[multicast.ordinal()] = 1;
        // Each array is sized from values(), so every constant's ordinal is a valid index.
        $SwitchMap$eu$motv$data$model$DeliveryType$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$DeliveryType$[multicast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$DeliveryType$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$DeliveryType$$[multicast.ordinal()] = 1;
    }
}
