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

import audio.AudioCapabilities;
import crypto.FrameworkMediaCrypto;
import renderers.DefaultRenderersFactory;
import util.Checks;

import java.util.ArrayList;

/**
 * Renderer factory that replaces the default audio renderers with a single MediaCodec audio
 * renderer.
 */
public final class ExoRenderersFactory extends DefaultRenderersFactory {
    public final boolean useAudioCapabilities;

    public ExoRenderersFactory(Context context, boolean useAudioCapabilities) {
        super(context);
        Checks.checkNotNullParameter(context, "context");
        this.useAudioCapabilities = useAudioCapabilities;
    }

    @Override
    public void buildAudioRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys, boolean enableDecoderFallback, AudioProcessor[] audioProcessors, Handler eventHandler, AudioRendererEventListener eventListener, ArrayList<Renderer> renderers) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(eventHandler, "eventHandler");
        Checks.checkNotNullParameter(eventListener, "eventListener");
        // The null third argument gives the renderer no DRM session manager, so the
        // drmSessionManager parameter is ignored. When useAudioCapabilities is false, the sink is
        // given null capabilities instead of the ones queried from the device.
        MediaCodecAudioRenderer audioRenderer = new MediaCodecAudioRenderer(context, mediaCodecSelector, null, false, enableDecoderFallback, eventHandler, eventListener, new DefaultAudioSink(this.useAudioCapabilities ? AudioCapabilities.getCapabilities(context) : null, audioProcessors));
        // Only one audio renderer is added; no extension renderers are built, whatever
        // extensionRendererMode is.
        renderers.add(audioRenderer);
    }
}
