/*
 * Shows a guided-step dialog that asks whether to exit, with an exit action and a cancel action.
 * Choosing exit posts an empty fragment result under the key "exit_confirmation" and does not pop
 * the back stack itself. Choosing cancel pops the navigation back stack.
 */
package eu.obvano.tv.fragments;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.device.Screen;

import app.ui.bindings.BaseGuidedStepFragment;

import br.umtelecom.playtv.R;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import support.NavigationUtils;

public final class ExitConfirmationFragment extends BaseGuidedStepFragment {
    public final Screen screen = Screen.ExitConfirmationScreen.INSTANCE;

    @Override
    public void onCreateActions(List<GuidedAction> list, Bundle bundle) {
        String string = requireContext().getString(R.string.label_exit);
        // Ids 1 and 2 are the values onGuidedActionClicked matches on, so a change to either id
        // here needs the same change there.
        GuidedAction exitAction = new GuidedAction.Builder(requireContext()).id(1L).title(string).build();
        list.add(exitAction);
        String string2 = requireContext().getString(R.string.label_cancel);
        GuidedAction cancelAction = new GuidedAction.Builder(requireContext()).id(2L).title(string2).build();
        list.add(cancelAction);
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        // Only the title slot is filled; the description, breadcrumb and icon are null.
        return new GuidanceStylist.Guidance(getString(R.string.message_confirm_exit), null, null, null);
    }

    @Override
    public Screen getScreenInfo() {
        return this.screen;
    }

    @Override
    public void onGuidedActionClicked(GuidedAction guidedAction) {
        Long l;
        // A null action gives a null id, which matches neither branch, so nothing happens. Any id
        // other than 1 or 2 is ignored in the same way.
        if (guidedAction != null) {
            l = guidedAction.getId();
        } else {
            l = null;
        }
        if (l != null && l.longValue() == 1L) {
            Bundle bundle = Bundle.EMPTY;
            Intrinsics.checkNotNullExpressionValue(bundle, "Bundle.EMPTY");
            // The bundle carries no data; the result key alone signals the choice.
            NavigationUtils.setFragmentResultCompat(this, "exit_confirmation", bundle);
        } else if (l != null && l.longValue() == 2L) {
            Intrinsics.checkNotNullParameter(this, "$this$findNavController");
            NavController findNavController = NavHostFragment.findNavController(this);
            Intrinsics.checkNotNullExpressionValue(findNavController, "NavHostFragment.findNavController(this)");
            findNavController.popBackStack();
        }
    }

    @Override
    public void onContentReady() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
