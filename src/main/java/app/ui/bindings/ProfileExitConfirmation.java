/*
 * A one-argument callback that navigates from the profile selection screen to the exit
 * confirmation with uiStyle set to 1, unless PlayerFlows.skipsExitConfirmation reports true for
 * the fragment's context. It returns Unit whatever the argument.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavController;

import br.umtelecom.playtv.R;

import kotlin.Unit;

import eu.obvano.tv.fragments.ProfileSelectionFragment;
import eu.obvano.tv.player.PlayerFlows;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import support.NavigationUtils;

public final class ProfileExitConfirmation extends Lambda implements Function1 {
	public final ProfileSelectionFragment fragment;

	public ProfileExitConfirmation(ProfileSelectionFragment fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object receiver) {
		// requireContext throws if the fragment is not attached to a context.
		if (!PlayerFlows.skipsExitConfirmation(fragment.requireContext())) {
			NavController controller = NavigationUtils.findNavControllerForFragment(fragment);
			Bundle args = new Bundle();
			args.putInt("uiStyle", 1);
			controller.navigate(R.id.action_exit_confirmation, args, null);
		}
		return Unit.INSTANCE;
	}
}
