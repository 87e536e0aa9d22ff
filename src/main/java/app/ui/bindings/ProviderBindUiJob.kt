/*
 * Turns the provider view model's action descriptions into Leanback GuidedActions and assigns them
 * to the fragment whenever the action list's revision changes.
 */
package app.ui.bindings

import androidx.leanback.widget.GuidedAction
import eu.obvano.tv.fragments.ProviderFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map

class ProviderBindUiJob(
    private val fragment: ProviderFragment
) {
    suspend fun bindUi() {
        fragment.viewModel.stateFlow
            .map { it.actions }
            .distinctUntilChangedBy { it.revision }
            .collect { value ->
                val actions = value.value.map {
                    val context = fragment.requireContext()
                    // Literal text wins over the resource id, and if both are null the description
                    // stays null. The title follows the same rule.
                    val description = it.description
                        ?: it.descriptionResId?.let { context.getString(it) }

                    GuidedAction.Builder(context)
                        .description(description)
                        .editable(it.isEditable)
                        .editInputType(it.editInputType)
                        .focusable(it.isFocusable)
                        .id(it.id)
                        .inputType(it.inputType)
                        .title(it.title ?: it.titleResId?.let { context.getString(it) })
                        .build()
                }

                fragment.actions = actions
            }
    }
}
