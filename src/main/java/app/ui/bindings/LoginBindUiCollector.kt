/*
 * Turns the login state into the Leanback guided actions that the login fragment shows. The
 * account store's state flow is reduced to its revisioned action list, and repeats with the same
 * revision are dropped. Each action model is then built into a GuidedAction. The result replaces
 * both the fragment's actions field and its displayed list.
 */
package app.ui.bindings

import app.model.GuidedActionModel
import app.player2.Revisioned
import app.viewmodels.AccountStore
import eu.obvano.tv.fragments.LoginFragment
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import androidx.leanback.widget.GuidedAction as GuidedActionItem

class LoginBindUiCollector(private val fragment: LoginFragment) {
    suspend fun bindUi() {
        LoginFragment.getLoginState(fragment)
            .stateFlow
            .run { LoginResultFlow(this) }
            .distinctUntilChangedBy(ResultItemsSelector)
            .map { revisioned ->
                revisioned.value.map iterationResult@{ action ->
                    val context = fragment.requireContext()
                    // Text set directly takes priority over the resource id; with neither, the
                    // description stays null.
                    val description = action.description ?: action.descriptionResId?.let {
                        context.getString(it)
                    }
                    val editable = if (!action.isEditable) {
                        0
                    } else {
                        if ((0x70 and 1) == 1) {
                            throw IllegalArgumentException("Editable actions cannot also be checked")
                        }
                        1
                    }
                    val editableType = action.editInputType
                    // default flags 0x70 with the focusable bit (0x20) taken from the action
                    val flags = (0x70 and 32.inv()) or ((if (action.isFocusable) 32 else 0) and 0x20)
                    val id = action.id
                    val inputType = action.inputType
                    val title = action.title ?: action.titleResId?.let {
                        context.getString(it)
                    }
                    return@iterationResult GuidedActionItem.Builder(context)
                        .id(id)
                        .title(title)
                        .editTitle(null)
                        .description(description)
                        .editDescription(null)
                        .icon(null)
                        .intent(null)
                        .editable(editable == 1)
                        .inputType(inputType)
                        .descriptionInputType(524289)
                        .editInputType(editableType)
                        .descriptionEditInputType(1)
                        .enabled(flags and 16 != 0).focusable(flags and 32 != 0).autoSaveRestoreEnabled(flags and 64 != 0)
                        .build()
                }
            }.collect {
                // The field and the shown list are set from the same list, so the fragment's
                // stored actions match what is displayed.
                fragment.actions = it
                fragment.setActions(it)
            }
    }

    private object ResultItemsSelector : Function1<Revisioned<List<GuidedActionModel>>, Any?> {
        /**
         * Only the revision is compared, so a changed list with an unchanged revision is neither
         * rebuilt nor shown.
         */
        override fun invoke(revisioned: Revisioned<List<GuidedActionModel>>) = revisioned.revision
    }

    /**
     * Adapts the state flow by emitting each upstream state's actions as they are, one emission
     * per state.
     */
    private class LoginResultFlow(private val source: Flow<AccountStore.State>) :
        Flow<Revisioned<List<GuidedActionModel>>> {
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<Revisioned<List<GuidedActionModel>>>) = source.collect {
            collector.emit(it.actions)
        }
    }
}
