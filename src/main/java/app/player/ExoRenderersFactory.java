/*
 * Supplies ExoPlayer's default renderers, but replaces the audio list with a single
 * MediaCodecAudioRenderer that writes to a DefaultAudioSink built here. The flag chosen at
 * construction decides whether that sink gets the audio capabilities read from the context, or
 * null.
 */
package app.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ExoRenderersFactory extends DefaultRenderersFactory {
    public final boolean useAudioCapabilities;

    public ExoRenderersFactory(Context context, boolean useAudioCapabilities) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.useAudioCapabilities = useAudioCapabilities;
    }

    @Override
    public void buildAudioRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, AudioSink audioSink, Handler eventHandler, AudioRendererEventListener eventListener, ArrayList<Renderer> renderers) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        // The sink built here has an empty AudioProcessor array, so no extra processing steps are
        // added, and its capabilities depend only on useAudioCapabilities.
        MediaCodecAudioRenderer audioRenderer = new MediaCodecAudioRenderer(context, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, new DefaultAudioSink(this.useAudioCapabilities ? AudioCapabilities.getCapabilities(context) : null, new AudioProcessor[0]));
        // super is not called, so this one renderer is the whole audio renderer list.
        renderers.add(audioRenderer);
    }
}
