package app.di;

import android.media.MediaPlayer;

import eu.obvano.tv.player.MediaPlayerException;

import app.player.AmlogicSubtitleManager;
import app.player.DateCallback;
import app.player.DateListener;
import app.player.MediaPlayerStream;

/**
 * Builds a MediaPlayerStream on a new platform MediaPlayer. The caller must pass a DateListener at
 * position 0 and a DateCallback at position 1.
 */
public final class MediaPlayerFactory extends runtime.Definition implements functions.Function2 {
    public static final MediaPlayerFactory instance;

    static {
        instance = new MediaPlayerFactory();
    }

    public MediaPlayerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        scopes.Scope scope = (scopes.Scope) obj;
        params.ParametersHolder parameters = (params.ParametersHolder) obj2;
        DateListener dateListener = (DateListener) ParameterReader.read(scope, "$receiver", parameters, "<name for destructuring parameter 0>", DateListener.class, 0);
        DateCallback dateCallback = (DateCallback) parameters.elementAt(1, runtime.JvmClassMapping.kotlinClass(DateCallback.class));
        // Each call creates its own MediaPlayer, and the subtitle manager is bound to that player.
        MediaPlayer mediaPlayer = new MediaPlayer();
        reflect.KClass exceptionClass = runtime.JvmClassMapping.kotlinClass(MediaPlayerException.class);
        // The qualifier selects the MediaPlayerException provider, not the ExoPlayer one.
        qualifiers.TypeQualifier errorQualifier = new qualifiers.TypeQualifier(exceptionClass);
        errors.ErrorMessageProvider errorMessageProvider = (errors.ErrorMessageProvider) scope.get(runtime.JvmClassMapping.kotlinClass(errors.ErrorMessageProvider.class), errorQualifier, null);
        AmlogicSubtitleManager amlogicSubtitleManager = AmlogicSubtitleManager.create(mediaPlayer);
        return new MediaPlayerStream(errorMessageProvider, dateListener, dateCallback, mediaPlayer, amlogicSubtitleManager);
    }
}
