/*
 * Five tables indexed by DeliveryType ordinal that turn a delivery type into a case number; any
 * type a table does not list stays 0. Only the second table lists Broadcast.
 */
package app.player;

import eu.obvano.data.model.DeliveryType;

public final class SwitchMaps {
    public static final int[] $SwitchMap$eu$motv$data$model$DeliveryType = new int[DeliveryType.values().length];
    public static final int[] $SwitchMap$eu$motv$data$model$DeliveryType$;
    public static final int[] $SwitchMap$eu$motv$data$model$DeliveryType$$;
    public static final int[] $SwitchMap$eu$motv$data$model$DeliveryType$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$DeliveryType$$$$;

    static {
        DeliveryType multicast = DeliveryType.Multicast;
        // First table: Multicast 1, Unicast 2, Broadcast and the rest 0.
        $SwitchMap$eu$motv$data$model$DeliveryType[multicast.ordinal()] = 1;
        DeliveryType unicast = DeliveryType.Unicast;
        $SwitchMap$eu$motv$data$model$DeliveryType[unicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$DeliveryType$ = new int[DeliveryType.values().length];
        // Second table: Broadcast 1, Multicast 2, Unicast 3.
        $SwitchMap$eu$motv$data$model$DeliveryType$[DeliveryType.Broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$DeliveryType$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$DeliveryType$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$DeliveryType$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$DeliveryType$$[multicast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$DeliveryType$$[unicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$DeliveryType$$$ = new int[DeliveryType.values().length];
        // Fourth table lists only Unicast, as 1; the third and fifth repeat the first's Multicast
        // 1, Unicast 2.
        $SwitchMap$eu$motv$data$model$DeliveryType$$$[unicast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$DeliveryType$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$DeliveryType$$$$[multicast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$DeliveryType$$$$[unicast.ordinal()] = 2;
    }
}
