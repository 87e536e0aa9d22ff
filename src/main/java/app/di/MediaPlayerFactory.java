/*
 * Koin definition for a MediaPlayerSession built around a new platform MediaPlayer. It reads a
 * DateListener and a DateCallback from the call parameters at positions 0 and 1, resolves the
 * ErrorMessageProvider registered for MediaPlayerException, and creates a subtitle manager from
 * the same player. Each call yields a separate player with its own subtitle manager.
 */
package app.di;

import android.media.MediaPlayer;

import eu.obvano.tv.player.MediaPlayerException;

import app.player.AmlogicSubtitleManager;
import app.player.DateCallback;
import app.player.DateListener;
import app.player.MediaPlayerSession;

public final class MediaPlayerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MediaPlayerFactory instance;

    static {
        instance = new MediaPlayerFactory();
    }

    public MediaPlayerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) obj2;
        DateListener dateListener = (DateListener) ScopeLookup.getParameter(scope, "$receiver", parameters, "<name for destructuring parameter 0>", DateListener.class, 0);
        // The caller must supply at least two parameters in this order; elementAt throws when
        // position 1 is missing or holds another type.
        DateCallback dateCallback = (DateCallback) parameters.elementAt(1, kotlin.jvm.JvmClassMappingKt.getKotlinClass(DateCallback.class));
        MediaPlayer mediaPlayer = new MediaPlayer();
        kotlin.reflect.KClass exceptionClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(MediaPlayerException.class);
        org.koin.core.qualifier.TypeQualifier errorQualifier = new org.koin.core.qualifier.TypeQualifier(exceptionClass);
        // The TypeQualifier for MediaPlayerException picks this provider out of the two
        // ErrorMessageProvider beans in PlayerModuleDefinition. Those two beans are told apart
        // only by their qualifier.
        com.google.android.exoplayer2.util.ErrorMessageProvider errorMessageProvider = (com.google.android.exoplayer2.util.ErrorMessageProvider) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.google.android.exoplayer2.util.ErrorMessageProvider.class), errorQualifier, null);
        // Created from the very MediaPlayer passed to the session, so the session and the subtitle
        // manager operate on one shared player object.
        AmlogicSubtitleManager amlogicSubtitleManager = AmlogicSubtitleManager.create(mediaPlayer);
        return new MediaPlayerSession(errorMessageProvider, dateListener, dateCallback, mediaPlayer, amlogicSubtitleManager);
    }
}
