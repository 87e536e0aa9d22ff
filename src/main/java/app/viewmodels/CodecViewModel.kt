/*
 * Builds a preference list that describes the device's media codecs. A LoadCodecs action opens a
 * flow in which mutateSupportedDecoders emits the mutations, and reduce swaps in each new category
 * list through updateRevisioned. toCodecModel turns a single MediaCodecInfo into one preference
 * entry.
 */
package app.viewmodels

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import app.model.PreferenceCategoryModel
import app.model.PreferenceModel
import app.player2.Revisioned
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
	/**
	 * The when covers every Action subtype, so it needs no else branch.
	 */
	override fun handleAction(action: Action) = when(action) {
		is Action.LoadCodecs -> flow {
			mutateSupportedDecoders(this)
		}
	}

	/**
	 * Only the category list changes, and its previous Revisioned value goes to updateRevisioned
	 * along with the new list.
	 */
	override fun reduce(mutation: Mutation, state: State) = when(mutation) {
		is Mutation.SetCategoryModels -> state.copy(
			categoryModels = updateRevisioned(state.categoryModels, mutation.categoryModels)
		)
	}

	/**
	 * The state starts with no categories, wrapped in Revisioned with revision 1.
	 */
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
