/*
 * Back-press handler for the login screen, invoked as a Kotlin Function1 with the
 * OnBackPressedCallback as its receiver. Unless PlayerFlows.skipsExitConfirmation reports true for
 * the fragment's context, it navigates to the exit confirmation destination with uiStyle set to 0.
 * Otherwise it does nothing, and in both cases it returns Unit.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavController;

import androidx.activity.OnBackPressedCallback;
import br.umtelecom.playtv.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import eu.obvano.tv.fragments.LoginFragment;
import eu.obvano.tv.player.PlayerFlows;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import support.NavigationUtils;

public final class LoginExitHandler extends Lambda implements Function1 {
    public final LoginFragment fragment;

    @Override
    public Object invoke(Object obj) {
        OnBackPressedCallback callback = (OnBackPressedCallback) obj;
        Intrinsics.checkNotNullParameter(callback, "$receiver");
        // requireContext throws when the fragment is not attached, so this handler must only run
        // while the login fragment is attached.
        if (!PlayerFlows.skipsExitConfirmation(this.fragment.requireContext())) {
            NavController findNavControllerForFragment = NavigationUtils.findNavControllerForFragment(this.fragment);
            Bundle bundle = new Bundle();
            bundle.putInt("uiStyle", 0);
            findNavControllerForFragment.navigate(R.id.action_exit_confirmation, bundle, null);
        }
        return Unit.INSTANCE;
    }

    public LoginExitHandler(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }
}
