/*
 * Rebuilds the supported-decoders preference screen from the codec view model's category models.
 * ItemsFlow maps each state to its Revisioned category list, and
 * PlayerFlows.distinctUntilChangedBy keys emissions with SectionItemsSelector. DecoderListFlow
 * then unwraps the list from its Revisioned wrapper. For each collected list, run clears the whole
 * screen and recreates every category and preference, so nothing from an earlier list is kept.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import app.model.PreferenceCategoryModel
import app.player2.Revisioned
import app.viewmodels.CodecViewModel
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

class SupportedDecodersCollector(private val fragment: SupportedDecodersFragment) {

    // Emissions are compared by their revision only
    object SectionItemsSelector : Function1<Revisioned<*>, Any?> {
        /**
         * Returns the revision unchanged as the key; the wrapped value is never read here.
         */
        override fun invoke(p1: Revisioned<*>): Any? = p1.revision
    }

    suspend fun run() {
        // The unchecked cast throws ClassCastException if the fragment's view model is not a
        // CodecViewModel.
        val vm = fragment.viewModel.value as CodecViewModel
        val stateFlow = vm.stateFlow
        val itemsFlow = ItemsFlow(stateFlow)
        val selectedItemsFlow = PlayerFlows.distinctUntilChangedBy(itemsFlow, SectionItemsSelector)
        val selectedModels = DecoderListFlow(selectedItemsFlow)
        selectedModels.collect {
            val preferenceScreen = fragment.preferenceManager.preferenceScreen
            preferenceScreen.removeAll()

            // A null list fails here with NullPointerException; an empty list leaves the screen
            // empty.
            for (preferenceCategoryModel in it!!) {
                val categoryPreference =
                    PreferenceCategory(fragment.requireContext(), null)
                val categoryPreferenceTitle = preferenceCategoryModel.title
                // A literal title wins over titleResId; when both are null the category has no
                // title.
                if (categoryPreferenceTitle != null) {
                    categoryPreference.title = categoryPreferenceTitle
                } else {
                    val categoryPreferenceTitleResId = preferenceCategoryModel.titleResId
                    if (categoryPreferenceTitleResId != null) {
                        categoryPreference.setTitle(categoryPreferenceTitleResId)
                    }
                }
                // The category is added to the screen before its children, since a PreferenceGroup
                // needs its PreferenceManager when preferences are added to it.
                preferenceScreen.addPreference(categoryPreference)
                for (prefModel in preferenceCategoryModel.preferenceModels) {
                    val pref =
                        Preference(fragment.requireContext(), null)
                    pref.key = prefModel.key
                    val prefIcon = prefModel.iconResId
                    if (prefIcon != null) {
                        pref.setIcon(prefIcon)
                    }
                    val prefIsSelectable = prefModel.isSelectable
                    // isSelectable is only assigned when it differs from the preference's current
                    // value.
                    if (pref.isSelectable != prefIsSelectable) {
                        pref.isSelectable = prefIsSelectable
                    }
                    val prefModelSummary = prefModel.summary
                    // Summary follows the same precedence as titles, but a resource id is first
                    // resolved to a string through the preference's context.
                    if (prefModelSummary != null) {
                        pref.summary = prefModelSummary
                    } else {
                        val prefModelSummaryRes = prefModel.summaryResId
                        if (prefModelSummaryRes != null) {
                            pref.summary =
                                pref.context.getString(prefModelSummaryRes)
                        }
                    }
                    val prefModelTitle = prefModel.title
                    if (prefModelTitle != null) {
                        pref.title = prefModelTitle
                    } else {
                        val prefModelTitleResId = prefModel.titleResId
                        if (prefModelTitleResId != null) {
                            pref.setTitle(prefModelTitleResId)
                        }
                    }
                    categoryPreference.addPreference(pref)
                }
            }
        }
    }

    private class ItemsFlow(
        private val sourceFlow: StateFlow<CodecViewModel.State>
    ) : Flow<Revisioned<List<@JvmSuppressWildcards PreferenceCategoryModel>>> {

        override suspend fun collect(collector: FlowCollector<Revisioned<List<@JvmSuppressWildcards PreferenceCategoryModel>>>) {
            sourceFlow.collect {
                collector.emit(it.categoryModels)
            }
        }
    }

    private class DecoderListFlow(
        private val sourceFlow: Flow<Revisioned<*>>
    ) : Flow<List<PreferenceCategoryModel>?> {

        override suspend fun collect(collector: FlowCollector<List<PreferenceCategoryModel>?>) {
            sourceFlow.collect {
                // Generic types are erased, so this cast only checks that the value is a List or
                // null; element types are not checked until used.
                collector.emit(it.value as List<PreferenceCategoryModel>?)
            }
        }
    }
}
