/*
 * Runs the login screen as a reactor-style view model: handleAction turns each action into a flow
 * of mutations, and reduce folds each mutation into a new immutable State. The companion keeps one
 * lazily built GuidedActionModel per screen entry, with ids 1 to 13, so every caller shares the
 * same instances. Login and password text are stored as mutations while the user types. The login,
 * refresh and session-login flows delegate to separate mutate functions. Errors are delivered
 * through a channel exposed as a flow.
 */
package app.viewmodels

import android.text.InputType
import app.data.repository.NetworkSourceRepository
import app.data.repository.SmsRepository
import app.data.repository.VendorRepository
import app.device.ProviderHolder
import app.device.SessionManager
import app.model.GuidedActionModel
import app.player2.Revisioned
import br.umtelecom.playtv.R
import eu.obvano.data.model.Provider
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow

internal class AccountStore(
    val isSingleVendor: Boolean,
    val isAutoLogin: Boolean,
    val macAddress: String,
    val providerManager: ProviderHolder,
    val profileLoader: () -> NetworkSourceRepository,
    val vendorLoader: () -> SmsRepository,
    val regionLoader: () -> VendorRepository,
    val userManager: SessionManager,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<AccountStore.Action, AccountStore.Mutation, AccountStore.State>(State(), defaultDispatcher) {

    /**
     * Channel() is a rendezvous channel by default, and receiveAsFlow hands each error to only one
     * collector rather than broadcasting it.
     */
    val actionChannel = Channel<Throwable>()
    val errors = actionChannel.receiveAsFlow()

    companion object {
        // lazy uses synchronized initialization by default, so each model is created once even
        // across threads; both text fields suppress keyboard suggestions.
        private val loginAction = lazy {
            GuidedActionModel(
                id = 1L,
                editInputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                isEditable = true,
                isFocusable = true,
                descriptionResId = R.string.label_login
            )
        }

        // Returns the shared instance, building it on the first call.
        fun getLoginAction(): GuidedActionModel = loginAction.value


        // Adds the password variation so entered text is masked, and uses matching edit and
        // display input types.
        private val passwordAction = lazy {
            GuidedActionModel(
                id = 2L,
                editInputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                isEditable = true,
                isFocusable = true,
                descriptionResId = R.string.label_password
            )
        }

        fun getPasswordAction(): GuidedActionModel = passwordAction.value


        // Exposed as the Lazy itself, so callers read value; the private getLogInAction property
        // wraps the same instance.
        val logInAction = lazy {
            GuidedActionModel(
                id = 3L,
                isFocusable = true,
                titleResId = R.string.label_log_in
            )
        }
        private val getLogInAction: GuidedActionModel
            get() {
                return logInAction.value
            }

        // Sets only its id, with no title or focus flag given here.
        private val changeProfileAction = lazy {
            GuidedActionModel(
                id = 4L
            )
        }

        fun getChangeProfileAction(): GuidedActionModel = changeProfileAction.value

        val logInWithMacAction = lazy {
            GuidedActionModel(
                id = 5L,
                isFocusable = true,
                titleResId = R.string.label_log_in_with_mac_address
            )
        }

        val logInWithQrAction = lazy {
            GuidedActionModel(
                id = 6L,
                isFocusable = true,
                titleResId = R.string.label_log_in_with_qr_code
            )
        }

        private val providerAction = lazy {
            GuidedActionModel(
                id = 7L,
                isFocusable = true,
                titleResId = R.string.label_provider
            )
        }

        fun getProviderAction(): GuidedActionModel = providerAction.value


        private val systemSettingsAction = lazy {
            GuidedActionModel(
                id = 8L,
                isFocusable = true,
                titleResId = R.string.label_system_settings
            )
        }

        fun getSystemSettingsAction(): GuidedActionModel = systemSettingsAction.value

        private val dvbRegionsAction = lazy {
            GuidedActionModel(
                id = 9L
            )
        }

        fun getDvbRegionsAction(): GuidedActionModel = dvbRegionsAction.value

        private val skipAction = lazy {
            GuidedActionModel(
                id = 10L,
                isFocusable = true,
                titleResId = R.string.label_skip
            )
        }

        fun getSkipAction(): GuidedActionModel = skipAction.value

        val tryAgainAction = lazy {
            GuidedActionModel(
                id = 11L,
                isFocusable = true,
                titleResId = R.string.label_try_again
            )
        }

        val logOutAction = lazy {
            GuidedActionModel(
                id = 12L
            )
        }

        private val appPreferencesAction = lazy {
            GuidedActionModel(
                id = 13L,
                isFocusable = true,
                titleResId = R.string.label_app_preferences
            )
        }

        fun getAppPreferencesAction(): GuidedActionModel = appPreferencesAction.value
    }

    sealed class Action {

        data class UpdateLogin(val login: String) : Action()

        data class UpdatePassword(val password: String) : Action()

        /**
         * Login, Refresh and LoginWithSession carry no data, so they are singleton objects.
         */
        object Login : Action()

        object Refresh : Action()

        object LoginWithSession : Action()
    }

    sealed class Mutation {

        data class SetLogin(val login: String) : Mutation()

        data class SetPassword(val password: String) : Mutation()

        /**
         * A null provider sets the State's provider back to its default of null.
         */
        data class SetProvider(val provider: Provider?) : Mutation()

        data class SetActions(val actions: List<GuidedActionModel>) : Mutation()
    }

    /**
     * actions is wrapped in Revisioned so each SetActions yields a new revision; lastActions keeps
     * the list that was current before the latest SetActions.
     */
    data class State(
        val actions: Revisioned<List<GuidedActionModel>> = Revisioned(0, emptyList()),
        val provider: Provider? = null,
        val lastActions: List<GuidedActionModel> = emptyList(),
        val login: String = "",
        val password: String = ""
    )

    /**
     * UpdateLogin and UpdatePassword map straight to one mutation each; the other three actions
     * build flows whose mutations come from the called functions.
     */
    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.Login -> flow { loginMutate(this) }
        is Action.Refresh -> flow { mutate(this) }
        is Action.LoginWithSession -> flow { loginMacMutate(macAddress, regionLoader, vendorLoader, userManager) }
        is Action.UpdateLogin -> flowOf(Mutation.SetLogin(action.login))
        is Action.UpdatePassword -> flowOf(Mutation.SetPassword(action.password))
    }

    /**
     * Folds one mutation into the next State through copy, and only SetActions changes two fields.
     * Example: with actions holding list A, SetActions(B) stores nextRevision(previous actions, B)
     * and sets lastActions to A.
     */
    override fun reduce(mutation: Mutation, state: State) = when (mutation) {
        is Mutation.SetActions -> state.copy(
            actions = PlayerFlows.nextRevision(state.actions, mutation.actions),
            lastActions = state.actions.value
        )
        is Mutation.SetLogin -> state.copy(login = mutation.login)
        is Mutation.SetPassword -> state.copy(password = mutation.password)
        is Mutation.SetProvider -> state.copy(provider = mutation.provider)
    }
}
