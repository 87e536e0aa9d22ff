package app.viewmodels

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import app.model.PreferenceCategoryModel
import app.model.PreferenceModel
import app.player2.Revisioned
import br.umtelecom.playtv.R
import eu.obvano.tv.player.updateRevisioned
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

/**
 * A view model for codecs
 */
class CodecViewModel(
	defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<CodecViewModel.Action, CodecViewModel.Mutation, CodecViewModel.State>(
	CodecViewModel.State(), defaultDispatcher
) {
	override fun handleAction(action: Action) = when(action) {
		is Action.LoadCodecs -> flow {
			// REGULAR_CODECS lists only the codecs suitable for normal playback and encoding, not
			// every codec on the device.
			val codecInfos = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
			// Decoders and encoders are split into two categories by isEncoder. A codec with no
			// entries leaves its category empty rather than removing it.
			val supportedDecoderModels = codecInfos.filter { !it.isEncoder }.map { toCodecModel(it) }
			val supportedEncoderModels = codecInfos.filter { it.isEncoder }.map { toCodecModel(it) }

			// The decoder category always comes before the encoder category, and both are emitted
			// in a single mutation.
			emit(Mutation.SetCategoryModels(listOf(
				PreferenceCategoryModel(
					categoryKeyRes = R.string.preference_key_category_system_decoder,
					preferenceModels = supportedDecoderModels,
					titleRes = R.string.preference_title_category_system_decoder
				),
				PreferenceCategoryModel(
					categoryKeyRes = R.string.preference_key_category_system_encoder,
					preferenceModels = supportedEncoderModels,
					titleRes = R.string.preference_title_category_system_encoder
				)
			)))

		}
	}

	/**
	 * There is no loading or error state, so any failure from MediaCodecList travels up the flow
	 * uncaught.
	 */
	override fun reduce(mutation: Mutation, state: State) = when(mutation) {
		is Mutation.SetCategoryModels -> state.copy(
			categoryModels = updateRevisioned(state.categoryModels, mutation.categoryModels)
		)
	}

	data class State(
		val categoryModels: Revisioned<List<PreferenceCategoryModel>> = Revisioned(1, emptyList())
	)

	sealed class Action {
		object LoadCodecs : Action()
	}

	sealed class Mutation {

		data class SetCategoryModels(
			val categoryModels: List<PreferenceCategoryModel>
		) : Mutation()
	}

	// one preference entry per codec: its supported MIME types, one per line, under the codec's name
	fun toCodecModel(item : MediaCodecInfo) =
		PreferenceModel(
			summary = item.supportedTypes.joinToString("\n"),
			title = item.name
		)
}
