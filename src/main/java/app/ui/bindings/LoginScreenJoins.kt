package app.ui.bindings

import app.model.GuidedActionModel
import app.viewmodels.AccountStore

/*
 * The login screen's names for the form actions AccountStore builds (LoginMutateCoroutine): the
 * untitled action shown while loading, the untitled separator listed between the log-in options,
 * the untitled logo entry at the top of single-vendor forms, the username and password fields and
 * the buttons.
 */

internal val AccountStore.Companion.processingAction: GuidedActionModel get() = getDvbRegionsAction()

internal val AccountStore.Companion.dividerAction: GuidedActionModel get() = getChangeProfileAction()

internal val AccountStore.Companion.logoAction: GuidedActionModel get() = logOutAction.value

internal val AccountStore.Companion.usernameAction: GuidedActionModel get() = getLoginAction()

internal val AccountStore.Companion.passwordAction: GuidedActionModel get() = getPasswordAction()

/** The "Log in" button. */
internal val AccountStore.Companion.loginAction: GuidedActionModel get() = logInAction.value

internal val AccountStore.Companion.skipAction: GuidedActionModel get() = getSkipAction()

internal val AccountStore.Companion.providerAction: GuidedActionModel get() = getProviderAction()

internal val AccountStore.Companion.systemSettingsAction: GuidedActionModel get() = getSystemSettingsAction()

internal val AccountStore.Companion.appPreferencesAction: GuidedActionModel get() = getAppPreferencesAction()

/** Id of an action the store keeps behind a lazy. */
val Lazy<GuidedActionModel>.id: Long get() = value.id
