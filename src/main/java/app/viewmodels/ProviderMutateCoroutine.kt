/*
 * Checks the entered provider name and resolves it to a provider. An empty name stops at once with
 * a form validation error and no mutation. Otherwise a placeholder list is emitted, and after a
 * one-second pause the lookup runs on the repository's IO dispatcher. Success emits
 * SetNewProvider; any throwable is sent to errorChannel and the previous actions are restored.
 */
package app.viewmodels

import app.model.copy
import app.data.repository.ProviderNameLookup
import br.umtelecom.playtv.R
import eu.obvano.tv.utils.FormValidationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Looks up the entered provider name; on failure restores the actions with the entered name as header title.
internal suspend fun ProviderViewModel.mutate(collector: FlowCollector<ProviderViewModel.ProviderMutation>) {
    val providerName = state.providerName

    // Validation happens before any emit, so an empty name leaves the current actions unchanged.
    if (providerName.isEmpty()) {
        errorChannel.send(FormValidationException(R.string.label_provider))
        return
    }

    collector.emit(ProviderViewModel.ProviderMutation.SetActions(listOf(ProviderViewModel.providerNameAction)))
    delay(1000L)

    try {
        val provider = withContext(providerRepository.ioDispatcher) {
            ProviderNameLookup(providerRepository, providerName).find()
        }
        collector.emit(ProviderViewModel.ProviderMutation.SetNewProvider(provider))
    } catch (e: Throwable) {
        e.printStackTrace()
        errorChannel.send(e)

        // Actions are matched by id, and only the header is changed: an entered "abc" gives a
        // header titled "abc" while every other action is kept as is.
        val actions = state.lastActions.map {
            if (it.id == ProviderViewModel.providerHeaderAction.id) {
                it.copy(title = state.providerName)
            } else {
                it
            }
        }
        collector.emit(ProviderViewModel.ProviderMutation.SetActions(actions))
    }
}
