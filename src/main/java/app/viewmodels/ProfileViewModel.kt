/*
 * Loads profiles into a state that drives a profile list, an error text and a progress bar.
 * LoadProfiles opens a flow in which mutateProfiles emits mutations, while SetProfiles turns a
 * list the caller already has straight into SetData without going to the repository. reduce copies
 * the state for each mutation and passes the list through updateRevisioned with its previous
 * value.
 */
package app.viewmodels

import app.data.repository.ProfileRepository
import app.player2.Revisioned
import eu.obvano.data.model.Profile
import eu.obvano.tv.player.updateRevisioned
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * A view model for profiles
 */
class ProfileViewModel(
	val profileRepository: ProfileRepository,
	defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<ProfileViewModel.Action, ProfileViewModel.Mutation, ProfileViewModel.State>(
	ProfileViewModel.State(), defaultDispatcher
) {
	override fun handleAction(action: Action) = when(action) {
		is Action.LoadProfiles -> flow<Mutation> { mutateProfiles(this) }
		is Action.SetProfiles -> flowOf(Mutation.SetData(action.profiles))
	}

	/**
	 * SetError empties the profile list and hides the progress bar, while Reset clears only the
	 * error fields.
	 */
	override fun reduce(mutation: Mutation, state: State) = when(mutation) {
		is Mutation.Reset -> state.copy(
			error = null,
			isErrorTextViewVisible = false
		)
		is Mutation.SetData -> state.copy(
			error = null,
			isErrorTextViewVisible = false,
			isProgressBarVisible = false,
			profiles = updateRevisioned(state.profiles, mutation.profiles)
		)
		is Mutation.SetError -> state.copy(
			error = mutation.exception,
			isErrorTextViewVisible = true,
			isProgressBarVisible = false,
			profiles = updateRevisioned(state.profiles, emptyList())
		)
	}

	/**
	 * The progress bar starts visible, so loading shows until SetData or SetError hides it.
	 */
	data class State(
		val error: Throwable? = null,
		val isErrorTextViewVisible: Boolean = false,
		val isProgressBarVisible: Boolean = true,
		val profiles: Revisioned<List<Profile>> = Revisioned(1, emptyList())
	)

	sealed class Action {
		object LoadProfiles : Action()
		data class SetProfiles(val profiles: List<Profile>) : Action()
	}

	sealed class Mutation {
		object Reset : Mutation()
		data class SetData(val profiles: List<Profile>) : Mutation()
		data class SetError(val exception: Throwable?) : Mutation()
	}
}
