package app.player;

public abstract class BasePlayer extends PlayerAdapter<Object> implements CastListener {
    public BasePlayer() {
        super(null);
    }
}
