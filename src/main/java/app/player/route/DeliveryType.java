package app.player.route;

/**
 * How StreamRouter names a stream's delivery (Stream.streamType): by where the stream comes from.
 * CLOUD is multicast, TRANSMITTER is broadcast and MEDIA_SERVER is unicast.
 */
public enum DeliveryType {
    CLOUD,
    TRANSMITTER,
    MEDIA_SERVER;

    /** The router's name for a stream type; null stays null. */
    public static DeliveryType of(eu.obvano.data.model.DeliveryType streamType) {
        if (streamType == null) {
            return null;
        }
        switch (streamType) {
            case Multicast:
                return CLOUD;
            case Broadcast:
                return TRANSMITTER;
            case Unicast:
                return MEDIA_SERVER;
            default:
                return null;
        }
    }
}
