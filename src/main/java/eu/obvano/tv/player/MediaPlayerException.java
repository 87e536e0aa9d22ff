/*
 * An IOException carrying two integer codes, what and extra. Equality compares both codes, and the
 * message reads "what: W, extra: E".
 */
package eu.obvano.tv.player;


import java.io.IOException;



public final class MediaPlayerException extends IOException {
    public final int extra;
    public final int what;

    /**
     * The arguments come as extra then what, but the message lists what first.
     */
    public MediaPlayerException(int extra, int what) {
        super("what: " + what + ", extra: " + extra);
        this.extra = extra;
        this.what = what;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPlayerException)) {
            return false;
        }
        MediaPlayerException mediaPlayerException = (MediaPlayerException) obj;
        return this.extra == mediaPlayerException.extra && this.what == mediaPlayerException.what;
    }

    @Override
    public int hashCode() {
        // For example, extra 2 and what 1 give 2 * 31 + 1 = 63.
        return (this.extra * 31) + this.what;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MediaPlayerException(extra=");
        builder.append(this.extra);
        builder.append(", what=");
        return builder.append(this.what).append(")").toString();
    }
}
