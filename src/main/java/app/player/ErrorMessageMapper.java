/*
 * Turns a playback error into a Pair of an integer code and a localized message, as an ExoPlayer
 * ErrorMessageProvider. The type fixed at construction decides how the throwable is read. With 0
 * it is treated as an ExoPlaybackException, and the message is picked from the kind of source
 * failure: DRM, HTTP status, connectivity or other. With any other value it is treated as a
 * MediaPlayerException, whose what code is kept. Every message is read from the context's string
 * resources.
 */
package app.player;

import android.content.Context;
import android.media.MediaDrm;
import android.util.Pair;

import br.umtelecom.playtv.R;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import eu.obvano.data.network.exceptions.MwException;
import eu.obvano.tv.player.MediaPlayerException;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.util.Objects;

public final class ErrorMessageMapper implements ErrorMessageProvider {

    // 0 maps ExoPlayer errors, any other value maps MediaPlayer errors.
    public final int type;
    public final Context context;

    /**
     * Both branches do the same thing, so the context must be non-null whatever the type;
     * checkNotNullParameter throws otherwise, and type itself is stored unchecked.
     */
    public ErrorMessageMapper(Context context, int type) {
        this.type = type;
        if (type != 1) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            return;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public Pair getErrorMessage(Throwable th) {
        switch (this.type) {
            case 0: {
                // The caller must pass an ExoPlaybackException when type is 0; any other throwable
                // makes this cast throw ClassCastException.
                ExoPlaybackException exception = (ExoPlaybackException) th;
                int errorType = exception.type;
                Pair pair;
                // Only type 0, ExoPlayer's source-error type, gets a specific message; every other
                // error type gets the generic one with code 0.
                if (errorType != 0) {
                    pair = new Pair<>(0, this.context.getString(R.string.message_something_went_wrong));
                } else {
                    Assertions.checkState(errorType == 0);
                    // The cause must be present and an IOException: requireNonNull throws
                    // NullPointerException on a missing cause, and the cast throws
                    // ClassCastException on any other kind.
                    Throwable sourceCause = exception.getCause();
                    Objects.requireNonNull(sourceCause);
                    IOException sourceException = (IOException) sourceCause;
                    Throwable cause = sourceException.getCause();
                    // A DRM failure whose own cause is an MwException shows that exception's
                    // message. Otherwise the device is asked whether it supports Widevine: no
                    // gives the unsupported-DRM label, yes gives the encrypted-content message.
                    if (sourceException instanceof DrmSession.DrmSessionException) {
                        pair = cause instanceof MwException
                                ? new Pair<>(0, ((MwException) cause).toUserFacingMessage(this.context))
                                : !MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)
                                ? new Pair<>(0, this.context.getString(R.string.label_drm_unsupported))
                                : new Pair<>(0, this.context.getString(R.string.message_content_encrypted));
                    } else if (sourceException instanceof HttpDataSource.InvalidResponseCodeException) {
                        int responseCode = ((HttpDataSource.InvalidResponseCodeException) sourceException).responseCode;
                        // Example: status 403 or 404 gives the mw_exception_902 string; status 500
                        // falls through to the generic message.
                        pair = responseCode != 403 && responseCode != 404
                                ? new Pair<>(0, this.context.getString(R.string.message_something_went_wrong))
                                : new Pair<>(0, this.context.getString(R.string.mw_exception_902));
                    } else if (sourceException instanceof HttpDataSource.HttpDataSourceException) {
                        // InvalidResponseCodeException is a subclass of HttpDataSourceException,
                        // so it is tested first; swapping the two tests would send 403 and 404
                        // here as a connectivity error.
                        pair = new Pair<>(0, this.context.getString(R.string.message_connectivity_error));
                    } else {
                        pair = new Pair<>(0, this.context.getString(R.string.message_something_went_wrong));
                    }
                }
                return pair;
            }
            default: {
                // Here the first element of the Pair is the player's own what code, unlike the 0
                // used for ExoPlayer errors, but the text is always the generic message.
                MediaPlayerException exception = (MediaPlayerException) th;
                return new Pair<>(exception.what, this.context.getString(R.string.message_something_went_wrong));
            }
        }
    }
}
