/*
 * Sends a single Refresh action to the detail state and collects nothing.
 */
package app.ui.bindings

import app.viewmodels.HomeViewModel

suspend fun VodDetailPurchaseResultHandler.collectVodDetail() {
    fragment.detailState.actions.send(HomeViewModel.Action.Refresh(true))
}
