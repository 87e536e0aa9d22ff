/*
 * Shows the selected provider's login image in the login fragment's guidance icon and refreshes
 * its action rows. invoke maps each AccountStore state to its provider through LoginProviderFlow
 * and LoginProviderFlowCollector. ProviderImageCollector then lays out the icon and loads the
 * image with Glide. Collecting a StateFlow never ends normally, so this runs until its coroutine
 * is cancelled.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import eu.obvano.data.model.Provider
import eu.obvano.tv.fragments.LoginFragment
import eu.obvano.tv.player.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.viewmodels.AccountStore

internal class LoginBindingCoroutine(
    private val fragment: LoginFragment,
) : suspend (CoroutineScope) -> Unit {

    private class LoginProviderFlow(private val flow: StateFlow<AccountStore.State>) : Flow<Provider?> {
        override suspend fun collect(collector: FlowCollector<Provider?>) {
            flow.collect(LoginProviderFlowCollector(collector))
        }
    }

    private class LoginProviderFlowCollector(
        private val collector: FlowCollector<Provider?>,
    ) : FlowCollector<AccountStore.State> {
        override suspend fun emit(value: AccountStore.State) {
            collector.emit(value.provider)
        }
    }

    private class ProviderImageCollector(
        private val fragment: LoginFragment,
    ) : FlowCollector<Provider?> {
        override suspend fun emit(value: Provider?) {
            // A null provider changes nothing, so the icon keeps whatever layout and image it
            // already had.
            value?.let { provider ->
                fragment.guidanceStylist.iconView.apply {
                    // The cast requires the icon's parent to be a FrameLayout; with any other
                    // parent it throws ClassCastException.
                    val layoutParams = layoutParams as FrameLayout.LayoutParams
                    layoutParams.height =
                        if (provider.isLoginImageCenterCropped) ViewGroup.LayoutParams.MATCH_PARENT else resources.getDimensionPixelSize(
                            R.dimen.login_image_size
                        )
                    // Width copies height, so the icon is square: both are MATCH_PARENT when the
                    // image is center cropped, or both are login_image_size in pixels otherwise.
                    layoutParams.width = layoutParams.height
                    layoutParams.marginStart =
                        if (provider.isLoginImageCenterCropped) 0 else resources.getDimensionPixelSize(R.dimen.lb_guidedactions_list_padding_end)
                    this.layoutParams = layoutParams
                    scaleType =
                        if (provider.isLoginImageCenterCropped) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
                    visibility = View.VISIBLE
                }.let { imageView ->
                    Glide.with(fragment).load(provider.image).into(imageView)
                }

                fragment.actions.apply {
                    // Rows are rebound one by one only when every action is the DVB regions
                    // action; an empty list also passes all, but then no row is notified.
                    if (all { it.id == AccountStore.getDvbRegionsAction().id }) {
                        forEachIndexed { i, _ ->
                            fragment.notifyActionChanged(i)
                        }
                    }
                }
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        LoginProviderFlow(LoginFragment.getLoginState(fragment).stateFlow)
            .asFlow()
            .collect(ProviderImageCollector(fragment))
    }
}
