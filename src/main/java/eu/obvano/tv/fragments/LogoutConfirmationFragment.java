/*
 * Shows a guided-step dialog that asks the user to confirm logging out, with a log-out action and
 * a cancel action. Both choices pop the navigation back stack. Only log-out then posts an empty
 * fragment result under "logout_confirmation", after the pop has been requested.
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

public final class LogoutConfirmationFragment extends BaseGuidedStepFragment {
    public final Screen screen = Screen.LogoutConfirmationScreen.INSTANCE;

    @Override
    public void onCreateActions(List<GuidedAction> list, Bundle bundle) {
        String string = requireContext().getString(R.string.label_log_out);
        // Ids 1 and 2 must stay in step with the checks in onGuidedActionClicked.
        GuidedAction logoutAction = new GuidedAction.Builder(requireContext()).id(1L).title(string).build();
        list.add(logoutAction);
        String string2 = requireContext().getString(R.string.label_cancel);
        GuidedAction cancelAction = new GuidedAction.Builder(requireContext()).id(2L).title(string2).build();
        list.add(cancelAction);
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        // Only the title is set; the other guidance fields are null.
        return new GuidanceStylist.Guidance(getString(R.string.message_confirm_log_out), null, null, null);
    }

    @Override
    public Screen getScreenInfo() {
        return this.screen;
    }

    @Override
    public void onGuidedActionClicked(GuidedAction guidedAction) {
        Long l;
        // With a null action the id is null and neither branch runs. Ids other than 1 and 2 are
        // ignored as well.
        if (guidedAction != null) {
            l = guidedAction.getId();
        } else {
            l = null;
        }
        if (l != null && l.longValue() == 1L) {
            Intrinsics.checkNotNullParameter(this, "$this$findNavController");
            NavController findNavController = NavHostFragment.findNavController(this);
            Intrinsics.checkNotNullExpressionValue(findNavController, "NavHostFragment.findNavController(this)");
            // The pop is requested before the result is posted. The exit dialog, by contrast,
            // posts its result without popping.
            findNavController.popBackStack();
            Bundle bundle = Bundle.EMPTY;
            Intrinsics.checkNotNullExpressionValue(bundle, "Bundle.EMPTY");
            // The bundle is empty; the result key alone is the signal.
            NavigationUtils.setFragmentResultCompat(this, "logout_confirmation", bundle);
        } else if (l != null && l.longValue() == 2L) {
            Intrinsics.checkNotNullParameter(this, "$this$findNavController");
            NavController findNavController2 = NavHostFragment.findNavController(this);
            Intrinsics.checkNotNullExpressionValue(findNavController2, "NavHostFragment.findNavController(this)");
            findNavController2.popBackStack();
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
