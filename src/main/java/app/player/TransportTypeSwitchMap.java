/*
 * Builds lookup tables that turn a DeliveryType constant into a small case number: each table is
 * an int array indexed by ordinal(), with Broadcast mapped to 1, Multicast to 2 and Unicast to 3.
 * The tables are filled once, in the static initializer, when the class is first initialized, and
 * every stored table ends up with identical contents. A switch written against one of them reads
 * table[type.ordinal()] and branches on the number, so its case labels do not depend on the order
 * in which the enum declares its constants. Any other constant keeps the default 0.
 */
package app.player;

import eu.obvano.data.model.DeliveryType;

/**
 * Ordinal-to-case lookup tables used by switches over {@link DeliveryType}.
 */
public final class TransportTypeSwitchMap {
    /**
     * Sized from values().length so that the ordinal of any constant DeliveryType declares is a
     * valid index; slots never assigned below stay 0, which a switch over this table treats as no
     * matching case.
     */
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType = new int[DeliveryType.values().length];
    /**
     * This field and the ones after it are blank finals, so the language requires the static block
     * to assign each exactly once; dropping one of those assignments, or adding a second, stops
     * the class from compiling.
     */
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$$$;

    static {
        // Each constant is fetched once into a local and reused for every table, so all tables
        // index the same ordinals. If DeliveryType no longer declares one of these names,
        // initializing this class throws, rather than a switch misbehaving later.
        DeliveryType broadcast = DeliveryType.Broadcast;
        // This runs after the field initializer above has created the array, because static field
        // initializers and static blocks execute in textual order. Example: if Broadcast has
        // ordinal 0, entry 0 becomes 1.
        $SwitchMap$eu$motv$data$model$TransportType[broadcast.ordinal()] = 1;
        DeliveryType multicast = DeliveryType.Multicast;
        // The codes start at 1 rather than 0 because 0 is the array default and marks constants
        // these tables do not cover. With ordinals 0, 1 and 2 the finished table reads {1, 2, 3}.
        $SwitchMap$eu$motv$data$model$TransportType[multicast.ordinal()] = 2;
        DeliveryType unicast = DeliveryType.Unicast;
        // If DeliveryType declares a fourth constant at ordinal 3, the array has length 4 and its
        // last entry stays 0, so a switch reading it matches none of cases 1 to 3.
        $SwitchMap$eu$motv$data$model$TransportType[unicast.ordinal()] = 3;
        // The second table gets the same contents in its own array, so writing to one table's
        // entries does not change another's.
        $SwitchMap$eu$motv$data$model$TransportType$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$[unicast.ordinal()] = 3;
        // Built but never stored.
        int[] firstLocalMap = new int[DeliveryType.values().length];
        firstLocalMap[broadcast.ordinal()] = 1;
        firstLocalMap[multicast.ordinal()] = 2;
        firstLocalMap[unicast.ordinal()] = 3;
        int[] secondLocalMap = new int[DeliveryType.values().length];
        secondLocalMap[broadcast.ordinal()] = 1;
        secondLocalMap[multicast.ordinal()] = 2;
        secondLocalMap[unicast.ordinal()] = 3;
        // Its position among the local arrays does not matter, because no table reads another;
        // each one only reads the three cached constants.
        $SwitchMap$eu$motv$data$model$TransportType$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$[unicast.ordinal()] = 3;
        int[] thirdLocalMap = new int[DeliveryType.values().length];
        thirdLocalMap[broadcast.ordinal()] = 1;
        thirdLocalMap[multicast.ordinal()] = 2;
        thirdLocalMap[unicast.ordinal()] = 3;
        // From here on, each remaining field gets a fresh array of values().length entries
        // followed by the same three writes. Keeping that pattern keeps every table
        // interchangeable with the first.
        $SwitchMap$eu$motv$data$model$TransportType$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$[unicast.ordinal()] = 3;
        int[] fourthLocalMap = new int[DeliveryType.values().length];
        fourthLocalMap[broadcast.ordinal()] = 1;
        fourthLocalMap[multicast.ordinal()] = 2;
        fourthLocalMap[unicast.ordinal()] = 3;
        // values() returns a new array on each call, so every length lookup here allocates a copy
        // of the constants; the length it reports is the same each time.
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$[unicast.ordinal()] = 3;
        // Lookup example: for Multicast, table[Multicast.ordinal()] yields 2, the same value that
        // every table in this class gives.
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$[unicast.ordinal()] = 3;
        // The JVM runs this whole block once, holding the class initialization lock, before other
        // threads can read these fields, so they see only fully filled tables.
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$[unicast.ordinal()] = 3;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$$[multicast.ordinal()] = 2;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$$[unicast.ordinal()] = 3;
        // This is the last table assigned; after it, every blank final declared above has exactly
        // one assignment, which is what lets the class compile.
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$$$ = new int[DeliveryType.values().length];
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$$$[broadcast.ordinal()] = 1;
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$$$[multicast.ordinal()] = 2;
        // The final write fills the Unicast slot of the last table; no code in this class changes
        // any table after this line.
        $SwitchMap$eu$motv$data$model$TransportType$$$$$$$$$$$$$$$$$$$$$[unicast.ordinal()] = 3;
    }
}
