/*
 * Handles a back press on the main screen in two steps. If the menu already has focus, it opens
 * the exit confirmation unless PlayerFlows says to skip it. Otherwise it expands the menu and
 * moves focus into frameLayoutMenu. The receiver argument is never read, and Unit is always
 * returned.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

import br.umtelecom.playtv.R;

import eu.obvano.tv.fragments.MainFragment;
import eu.obvano.tv.player.PlayerFlows;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import support.NavigationUtils;
import kotlin.Unit;

public final class MainBackPressHandler extends Lambda implements Function1 {
    public final MainFragment fragment;

    public MainBackPressHandler(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public Object invoke(Object receiver) {
        MainFragment mainFragment = this.fragment;
        if (mainFragment.menuFocused) {
            // When confirmation is skipped, no navigation happens here.
            if (!PlayerFlows.skipsExitConfirmation(mainFragment.requireContext())) {
                NavController navController = NavigationUtils.findNavControllerForFragment(this.fragment);
                Bundle bundle = new Bundle();
                // The int value 1 under uiStyle is passed unchanged to the confirmation
                // destination.
                bundle.putInt("uiStyle", 1);
                navController.navigate(R.id.action_exit_confirmation, bundle, null);
            }
        } else {
            // Expanding comes before requesting focus, so the focus request targets the expanded
            // menu.
            mainFragment.setMenuExpanded(true, true);
            ((FrameLayout) this.fragment.requireView().findViewById(R.id.frameLayoutMenu)).requestFocus();
        }
        return Unit.INSTANCE;
    }
}
