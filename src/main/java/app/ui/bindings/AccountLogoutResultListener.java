/*
 * Reacts to a fragment result from the logout confirmation. When the request key is
 * "logout_confirmation", it looks up the account fragment's navigation controller and follows the
 * logout action with an empty argument bundle. Results under any other key are ignored. A
 * confirmed result is also dropped when no controller is found.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavController;

import br.umtelecom.playtv.R;
import kotlin.jvm.internal.Intrinsics;
import eu.obvano.tv.fragments.AccountFragment;
import androidx.fragment.app.FragmentResultListener;

public final class AccountLogoutResultListener implements FragmentResultListener {
    public final AccountFragment fragment;

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "requestKey");
        Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
        if (Intrinsics.areEqual(str, "logout_confirmation")) {
            NavController findNavController = AccountFragment.findNavController(this.fragment);
            if (findNavController != null) {
                findNavController.navigate(R.id.action_logout, new Bundle(), null);
            }
        }
    }

    public AccountLogoutResultListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }
}
