package app.ui.bindings;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

import br.umtelecom.playtv.R;

import eu.obvano.tv.fragments.MainFragment;
import eu.obvano.tv.player.PlayerFlows;
import functions.OneArgFunction;
import jvmsupport.BaseLambda;
import support.NavigationUtils;
import units.UnitValue;

/**
 * Back handling for the main screen.
 */
public final class MainBackPressHandler extends BaseLambda implements OneArgFunction {
    public final MainFragment fragment;

    public MainBackPressHandler(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public Object invoke(Object receiver) {
        MainFragment mainFragment = this.fragment;
        // With the menu focused, back asks for exit confirmation, but only when nothing is
        // playing. While playing, it does nothing.
        if (mainFragment.menuFocused) {
            if (!PlayerFlows.isPlaying(mainFragment.getPlayerState())) {
                NavController navController = NavigationUtils.findNavControllerForFragment(this.fragment);
                Bundle bundle = new Bundle();
                // uiStyle 1 is passed to the confirmation dialog.
                bundle.putInt("uiStyle", 1);
                navController.navigate(R.id.action_exit_confirmation, bundle, null);
            }
        } else {
            // Otherwise the first back press opens the menu and moves focus into it, instead of
            // leaving.
            MainFragment.setMenuOpen$default(mainFragment, true, false, 2);
            ((FrameLayout) this.fragment._$_findCachedViewById(R.id.frameLayoutMenu)).requestFocus();
        }
        return UnitValue.INSTANCE;
    }
}
