/*
 * Converts between JSON objects and Stream instances through Moshi, handing each property to a
 * per-type adapter obtained once in the constructor. fromJson matches keys to options by index and
 * collects values in locals. It records which defaultable parameters were read in an int mask,
 * then calls a reflectively found Stream constructor that takes the 26 values, the mask and a
 * marker. That constructor is looked up on first use and kept in constructorRef. toJson writes
 * every property back under the same keys, so the key order in options and the name sequence in
 * toJson must stay in step.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import eu.obvano.data.network.utils.ForceBoolean;
import eu.obvano.data.network.utils.ForceMap;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptySet;
import app.model2.JsonBooleanWriter;

public final class StreamJsonAdapter extends JsonAdapter<Stream> {
    /**
     * The position of each key here is the index selectName returns and the case number in
     * fromJson, so inserting or reordering a key shifts every later case.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<List<Track>> tracksAdapter;
    public final JsonAdapter<BroadcastParameters> broadcastParametersAdapter;
    @ForceMap
    private final JsonAdapter<Map<String, String>> mapOfStringStringAtForceMapAdapter;
    public final JsonAdapter<Long> longAdapter;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Qualified the same way as the map adapter above; fromJson and toJson use it only for
     * isPinProtected and marlin, while the other booleans go through the plain booleanAdapter.
     */
    @ForceBoolean
    private final JsonAdapter<Boolean> booleanAtForceBooleanAdapter;
    public final JsonAdapter<StreamFormat> manifestTypeAdapter;
    public final JsonAdapter<DeliveryType> streamTypeAdapter;
    public final JsonAdapter<ThumbnailsManifest> thumbnailsManifestAdapter;
    public final JsonAdapter<StreamType> categoryAdapter;
    public final JsonAdapter<List<VideoProfile>> videoProfilesAdapter;
    /**
     * Filled lazily by fromJson; volatile so a constructor stored by one thread is seen by the
     * others.
     */
    public volatile Constructor<Stream> constructorRef;

    public StreamJsonAdapter(Moshi moshi) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
        // JSON keys differ from Stream property names in several places, e.g. "audio" fills
        // audios, "edgesId" fills edgeId and "thumbnails" fills thumbnailsManifest; only the case
        // numbers in fromJson tie each key to its property.
        this.options = JsonReader.Options.of("adVmap", "allowedTracks", "audio", "bbToken", "broadcast_parameters", "drms", "edgesId", "vendors_multicast_unicast_fallback", "vendors_buffer_for_multicast_playback_ms", "follow", "hasCeaCaptions", "interlaced", "isPinProtected", "allowSeek", "offset", "manifestType", "marlin", "marlinContentId", "previewDuration", "remoteChannelsUnicastId", "streamType", "subtitle", "thumbnails", "type", "url", "videoProfiles");
        EmptySet noAnnotations = EmptySet.INSTANCE;
        // One String adapter serves adVmap, allowedTracks, bbToken, marlinContentId and url;
        // likewise tracksAdapter serves audio and subtitle, longAdapter three Long keys and
        // intAdapter four Integer keys.
        this.stringAdapter = moshi.adapter(String.class, noAnnotations, "adVmapUrl");
        this.tracksAdapter = moshi.adapter(Types.newParameterizedType(List.class, Track.class), noAnnotations, "audios");
        this.broadcastParametersAdapter = moshi.adapter(BroadcastParameters.class, noAnnotations, "broadcastParameters");
        // The qualifier annotations are looked up on the fields by their names.
        this.mapOfStringStringAtForceMapAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), Types.getFieldJsonQualifierAnnotations(StreamJsonAdapter.class, "mapOfStringStringAtForceMapAdapter"), "drms");
        // Boxed Long and Integer adapters are used because fromJson passes null for these
        // properties when their keys are absent.
        this.longAdapter = moshi.adapter(Long.class, noAnnotations, "edgeId");
        this.intAdapter = moshi.adapter(Integer.class, noAnnotations, "bufferForMulticastPlaybackMs");
        // Boolean.TYPE asks Moshi for the primitive boolean adapter; fromJson still checks each
        // result for null and reports it with unexpectedNull.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, noAnnotations, "hasCeaCaptions");
        this.booleanAtForceBooleanAdapter = moshi.adapter(Boolean.TYPE, Types.getFieldJsonQualifierAnnotations(StreamJsonAdapter.class, "booleanAtForceBooleanAdapter"), "isPinProtected");
        this.manifestTypeAdapter = moshi.adapter(StreamFormat.class, noAnnotations, "manifestType");
        this.streamTypeAdapter = moshi.adapter(DeliveryType.class, noAnnotations, "streamType");
        this.thumbnailsManifestAdapter = moshi.adapter(ThumbnailsManifest.class, noAnnotations, "thumbnailsManifest");
        this.categoryAdapter = moshi.adapter(StreamType.class, noAnnotations, "type");
        this.videoProfilesAdapter = moshi.adapter(Types.newParameterizedType(List.class, VideoProfile.class), noAnnotations, "videoProfiles");
    }

    @Override
    public Stream fromJson(JsonReader reader) throws IOException {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // The four defaultable booleans share a Boolean.FALSE placeholder; only their mask bit
            // decides whether the constructor uses this value or its own default.
            Boolean isMarlin = Boolean.FALSE;
            Boolean isPinProtected = isMarlin;
            Boolean isInterlaced = isPinProtected;
            Boolean hasCeaCaptions = isInterlaced;
            // Each cleared bit marks a parameter that was read, so its default value is not used.
            int mask = -1;
            // The other locals start as null, so after the loop a null required value means its
            // key never appeared.
            String adVmapUrl = null;
            String allowedTracks = null;
            List<Track> audios = null;
            String bbToken = null;
            BroadcastParameters broadcastParameters = null;
            Map<String, String> drms = null;
            Long edgeId = null;
            Long fallbackToUnicastDuration = null;
            Integer bufferForMulticastPlaybackMs = null;
            Integer follow = null;
            Boolean isSeekAllowed = null;
            Integer offset = null;
            StreamFormat manifestType = null;
            String marlinContentId = null;
            Integer previewDuration = null;
            Long remoteChannelUnicastId = null;
            DeliveryType streamType = null;
            List<Track> subtitles = null;
            ThumbnailsManifest thumbnailsManifest = null;
            StreamType type = null;
            String url = null;
            List<VideoProfile> videoProfiles = null;
            // Keys may come in any order; a repeated key overwrites the earlier value, and a mask
            // bit once cleared stays cleared.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // selectName returns -1 for keys not in options; skipping both name and
                        // value leaves the reader at the next key.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // Nullable properties take whatever the adapter returns, with no null
                        // check.
                        adVmapUrl = this.stringAdapter.fromJson(reader);
                        break;
                    case 1:
                        allowedTracks = this.stringAdapter.fromJson(reader);
                        break;
                    case 2:
                        audios = this.tracksAdapter.fromJson(reader);
                        if (audios == null) {
                            // audio may be absent but not explicitly null; null throws here, while
                            // absence is caught after the loop by missingProperty.
                            throw com.squareup.moshi.internal.Util.unexpectedNull("audios", "audio", reader);
                        }
                        break;
                    case 3:
                        bbToken = this.stringAdapter.fromJson(reader);
                        break;
                    case 4:
                        broadcastParameters = this.broadcastParametersAdapter.fromJson(reader);
                        break;
                    case 5:
                        drms = this.mapOfStringStringAtForceMapAdapter.fromJson(reader);
                        if (drms == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("drms", "drms", reader);
                        }
                        break;
                    case 6:
                        edgeId = this.longAdapter.fromJson(reader);
                        break;
                    case 7:
                        fallbackToUnicastDuration = this.longAdapter.fromJson(reader);
                        // -129 is ~128, clearing bit 7, which matches args[7]; the other cleared
                        // bits (10, 11, 12, 16, 18) likewise equal argument positions. The bit is
                        // cleared whatever the adapter returns, so a null result is passed instead
                        // of the default.
                        mask &= -129;
                        break;
                    case 8:
                        bufferForMulticastPlaybackMs = this.intAdapter.fromJson(reader);
                        break;
                    case 9:
                        follow = this.intAdapter.fromJson(reader);
                        break;
                    case 10:
                        hasCeaCaptions = this.booleanAdapter.fromJson(reader);
                        if (hasCeaCaptions == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("hasCeaCaptions", "hasCeaCaptions", reader);
                        }
                        // For the four defaultable booleans, the null check comes before the bit
                        // is cleared, so unlike the Long and Integer defaults a null never reaches
                        // the constructor.
                        mask &= -1025;
                        break;
                    case 11:
                        isInterlaced = this.booleanAdapter.fromJson(reader);
                        if (isInterlaced == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("isInterlaced", "interlaced", reader);
                        }
                        mask &= -2049;
                        break;
                    case 12:
                        isPinProtected = this.booleanAtForceBooleanAdapter.fromJson(reader);
                        if (isPinProtected == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("isPinProtected", "isPinProtected", reader);
                        }
                        mask &= -4097;
                        break;
                    case 13:
                        // allowSeek has no mask bit: it has no default, so it must be present and
                        // non-null.
                        isSeekAllowed = this.booleanAdapter.fromJson(reader);
                        if (isSeekAllowed == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("isSeekAllowed", "allowSeek", reader);
                        }
                        break;
                    case 14:
                        offset = this.intAdapter.fromJson(reader);
                        break;
                    case 15:
                        manifestType = this.manifestTypeAdapter.fromJson(reader);
                        break;
                    case 16:
                        isMarlin = this.booleanAtForceBooleanAdapter.fromJson(reader);
                        if (isMarlin == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("isMarlin", "marlin", reader);
                        }
                        // Reading only interlaced and marlin leaves mask at -1 & ~2048 & ~65536 =
                        // -67585, so hasCeaCaptions, isPinProtected, the fallback duration and
                        // previewDuration keep their defaults.
                        mask &= -65537;
                        break;
                    case 17:
                        marlinContentId = this.stringAdapter.fromJson(reader);
                        break;
                    case 18:
                        previewDuration = this.intAdapter.fromJson(reader);
                        // -262145 is ~262144, clearing bit 18 for previewDuration, the highest
                        // defaultable position.
                        mask &= -262145;
                        break;
                    case 19:
                        remoteChannelUnicastId = this.longAdapter.fromJson(reader);
                        break;
                    case 20:
                        streamType = this.streamTypeAdapter.fromJson(reader);
                        if (streamType == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("streamType", "streamType", reader);
                        }
                        break;
                    case 21:
                        subtitles = this.tracksAdapter.fromJson(reader);
                        if (subtitles == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("subtitles", "subtitle", reader);
                        }
                        break;
                    case 22:
                        thumbnailsManifest = this.thumbnailsManifestAdapter.fromJson(reader);
                        break;
                    case 23:
                        type = this.categoryAdapter.fromJson(reader);
                        if (type == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader);
                        }
                        break;
                    case 24:
                        url = this.stringAdapter.fromJson(reader);
                        break;
                    case 25:
                        videoProfiles = this.videoProfilesAdapter.fromJson(reader);
                        if (videoProfiles == null) {
                            throw com.squareup.moshi.internal.Util.unexpectedNull("videoProfiles", "videoProfiles", reader);
                        }
                        break;
                    default:
                        break;
                }
            }
            // Closes the object before construction, so the reader has consumed it fully even when
            // a later check throws.
            reader.endObject();
            // Read once into a local so the null check and the later call see the same reference.
            Constructor<Stream> constructor = this.constructorRef;
            if (constructor == null) {
                // Synthetic defaults constructor: the 26 properties, then the int mask, then the
                // marker type from com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER. The parameter list must match args element for
                // element.
                constructor = Stream.class.getDeclaredConstructor(String.class, String.class, List.class, String.class, BroadcastParameters.class, Map.class, Long.class, Long.class, Integer.class, Integer.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.class, StreamFormat.class, Boolean.TYPE, String.class, Integer.class, Long.class, DeliveryType.class, List.class, ThumbnailsManifest.class, StreamType.class, String.class, List.class, Integer.TYPE, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER);
                // If two threads both find the field null, each looks the constructor up and
                // stores it; the later write replaces the earlier.
                this.constructorRef = constructor;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constructor, "Stream::class.java.getDe\u2026his.constructorRef = it }");
            }
            // Twenty-eight slots: the 26 properties, the mask at index 26 and the marker slot at
            // index 27.
            Object[] args = new Object[28];
            args[0] = adVmapUrl;
            args[1] = allowedTracks;
            // Required properties are checked in argument order, so when several are missing the
            // first in that order (audio before drms before allowSeek, and so on) is the one
            // reported.
            if (audios == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("audios", "audio", reader);
            }
            args[2] = audios;
            args[3] = bbToken;
            args[4] = broadcastParameters;
            if (drms == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("drms", "drms", reader);
            }
            args[5] = drms;
            args[6] = edgeId;
            args[7] = fallbackToUnicastDuration;
            args[8] = bufferForMulticastPlaybackMs;
            args[9] = follow;
            args[10] = hasCeaCaptions;
            args[11] = isInterlaced;
            args[12] = isPinProtected;
            if (isSeekAllowed == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("isSeekAllowed", "allowSeek", reader);
            }
            // The null check above guarantees booleanValue does not throw.
            args[13] = Boolean.valueOf(isSeekAllowed.booleanValue());
            args[14] = offset;
            args[15] = manifestType;
            args[16] = isMarlin;
            args[17] = marlinContentId;
            args[18] = previewDuration;
            args[19] = remoteChannelUnicastId;
            if (streamType == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("streamType", "streamType", reader);
            }
            args[20] = streamType;
            if (subtitles == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("subtitles", "subtitle", reader);
            }
            args[21] = subtitles;
            args[22] = thumbnailsManifest;
            if (type == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader);
            }
            args[23] = type;
            args[24] = url;
            if (videoProfiles == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("videoProfiles", "videoProfiles", reader);
            }
            args[25] = videoProfiles;
            // The mask follows the last property; its set bits mark which of positions 7, 10, 11,
            // 12, 16 and 18 were not read.
            args[26] = Integer.valueOf(mask);
            args[27] = null;
            // Exceptions thrown by the Stream constructor arrive wrapped in
            // InvocationTargetException and pass through rethrow unchanged.
            Stream newInstance = constructor.newInstance(args);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026mask0,\n        null\n    )");
            return newInstance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public String toString() {
        // Returns the fixed label GeneratedJsonAdapter(Stream), independent of any state.
        StringBuilder sb = new StringBuilder(31);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Stream");
        sb.append(')');
        String result = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, Stream stream) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(stream, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("adVmap");
        this.stringAdapter.toJson(writer, stream.adVmapUrl);
        writer.name("allowedTracks");
        this.stringAdapter.toJson(writer, stream.allowedTracks);
        writer.name("audio");
        this.tracksAdapter.toJson(writer, stream.audios);
        writer.name("bbToken");
        this.stringAdapter.toJson(writer, stream.bbToken);
        writer.name("broadcast_parameters");
        this.broadcastParametersAdapter.toJson(writer, stream.broadcastParameters);
        writer.name("drms");
        this.mapOfStringStringAtForceMapAdapter.toJson(writer, stream.drms);
        writer.name("edgesId");
        this.longAdapter.toJson(writer, stream.edgeId);
        writer.name("vendors_multicast_unicast_fallback");
        this.longAdapter.toJson(writer, stream.fallbackToUnicastDuration);
        writer.name("vendors_buffer_for_multicast_playback_ms");
        this.intAdapter.toJson(writer, stream.bufferForMulticastPlaybackMs);
        writer.name("follow");
        this.intAdapter.toJson(writer, stream.follow);
        writer.name("hasCeaCaptions");
        // Each call writes the value and then the name of the next property.
        JsonBooleanWriter.writeBoolean(stream.hasCeaCaptions, this.booleanAdapter, writer, "interlaced");
        // Each helper's last argument must be the key that follows in options order; dropping or
        // reordering one attaches values to the wrong names.
        JsonBooleanWriter.writeBoolean(stream.isInterlaced, this.booleanAdapter, writer, "isPinProtected");
        JsonBooleanWriter.writeBoolean(stream.isPinProtected, this.booleanAtForceBooleanAdapter, writer, "allowSeek");
        JsonBooleanWriter.writeBoolean(stream.isSeekAllowed, this.booleanAdapter, writer, "offset");
        // Writes only the value for offset, whose name the previous helper already wrote.
        this.intAdapter.toJson(writer, stream.offset);
        writer.name("manifestType");
        this.manifestTypeAdapter.toJson(writer, stream.manifestType);
        writer.name("marlin");
        // This call writes marlin's value and names marlinContentId, so the next line writes only
        // a value.
        JsonBooleanWriter.writeBoolean(stream.isMarlin, this.booleanAtForceBooleanAdapter, writer, "marlinContentId");
        this.stringAdapter.toJson(writer, stream.marlinContentId);
        writer.name("previewDuration");
        this.intAdapter.toJson(writer, stream.previewDuration);
        writer.name("remoteChannelsUnicastId");
        this.longAdapter.toJson(writer, stream.remoteChannelUnicastId);
        writer.name("streamType");
        this.streamTypeAdapter.toJson(writer, stream.streamType);
        writer.name("subtitle");
        this.tracksAdapter.toJson(writer, stream.subtitles);
        writer.name("thumbnails");
        this.thumbnailsManifestAdapter.toJson(writer, stream.thumbnailsManifest);
        writer.name("type");
        this.categoryAdapter.toJson(writer, stream.type);
        writer.name("url");
        this.stringAdapter.toJson(writer, stream.url);
        writer.name("videoProfiles");
        this.videoProfilesAdapter.toJson(writer, stream.videoProfiles);
        writer.endObject();
    }

    // Rethrows any throwable, including checked reflection exceptions, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T is never checked and the throwable leaves as
        // itself; the RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
