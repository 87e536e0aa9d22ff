package app.viewmodels

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import app.model.PreferenceCategoryModel
import app.viewmodels.CodecViewModel as SupportedDecodersViewModel
import app.viewmodels.CodecViewModel.Mutation as CodecMutation
import br.umtelecom.playtv.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the supported decoders flow: lists the device's decoders for
 * audio and for video types, each sorted by name, and emits them as
 * preference categories (audio first, then video).
 */
internal suspend fun SupportedDecodersViewModel.mutateSupportedDecoders(
    collector: FlowCollector<CodecMutation>,
) {
    val categoryModels = mutableListOf<PreferenceCategoryModel>()
    val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
    // Encoders are removed first, so the audio and video lists below hold only decoders.
    val supportedDecoders =
        mediaCodecList.codecInfos.filterNot { it.isEncoder }

    // A decoder that supports both audio and video types matches both filters and is listed in
    // both categories.
    val audioDecoders =
        supportedDecoders.filter { it.supportedTypes.any { s -> s.startsWith("audio/") } }
    val sortedAudioDecoders = audioDecoders.sortedWith(Comparator { lhs, rhs ->
        lhs.name.compareTo(rhs.name)
    })
    val audioDecoderModels = sortedAudioDecoders.map { info ->
        createPreferenceModel(info)
    }
    // The audio category is added even when it has no decoders, so both categories are always
    // emitted.
    val audioCategoryModel =
        PreferenceCategoryModel(titleResId = R.string.label_audio, preferenceModels = audioDecoderModels)
    categoryModels.add(audioCategoryModel)

    val videoDecoders =
        supportedDecoders.filter { it.supportedTypes.any { s -> s.startsWith("video/") } }
    val sortedVideoDecoders = videoDecoders.sortedWith(Comparator { lhs, rhs ->
        lhs.name.compareTo(rhs.name)
    })
    val videoDecoderModels = sortedVideoDecoders.map { info ->
        createPreferenceModel(info)
    }
    val videoCategoryModel =
        PreferenceCategoryModel(titleResId = R.string.label_video, preferenceModels = videoDecoderModels)
    categoryModels.add(videoCategoryModel)

    // Nothing is emitted before this point, so the collector gets a single mutation carrying both
    // categories.
    collector.emit(CodecMutation.SetCategoryModels(categoryModels))
}

// One preference entry per decoder, built as the view model builds its codec entries.
private fun SupportedDecodersViewModel.createPreferenceModel(info: MediaCodecInfo) = toCodecModel(info)
