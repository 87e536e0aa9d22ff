package eu.obvano.tv.fragments;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.device.Screen;

import app.ui.bindings.BaseGuidedStepFragment;

import br.umtelecom.playtv.R;

import guidance.GuidanceStylist;
import guidance.GuidedAction;

import java.util.List;

import checks.NullChecks;

import support.NavigationUtils;

public final class LogoutConfirmationFragment extends BaseGuidedStepFragment {
    public final Screen screen = Screen.LogoutConfirmationScreen.INSTANCE;

    @Override
    public void onBuildActions(List<GuidedAction> list, Bundle bundle) {
        String string = y0().getString(R.string.label_log_out);
        GuidedAction logoutAction = new GuidedAction();
        logoutAction.id = 1L;
        logoutAction.title = string;
        logoutAction.editTitle = null;
        logoutAction.description = null;
        logoutAction.editDescription = null;
        logoutAction.icon = null;
        logoutAction.intent = null;
        logoutAction.editingMode = 0;
        logoutAction.inputType = 524289;
        logoutAction.descriptionInputType = 524289;
        logoutAction.editInputType = 1;
        logoutAction.descriptionEditInputType = 1;
        logoutAction.actionFlags = 112;
        logoutAction.checkSetId = 0;
        list.add(logoutAction);
        String string2 = y0().getString(R.string.label_cancel);
        GuidedAction cancelAction = new GuidedAction();
        cancelAction.id = 2L;
        cancelAction.title = string2;
        cancelAction.editTitle = null;
        cancelAction.description = null;
        cancelAction.editDescription = null;
        cancelAction.icon = null;
        cancelAction.intent = null;
        cancelAction.editingMode = 0;
        cancelAction.inputType = 524289;
        cancelAction.descriptionInputType = 524289;
        cancelAction.editInputType = 1;
        cancelAction.descriptionEditInputType = 1;
        cancelAction.actionFlags = 112;
        cancelAction.checkSetId = 0;
        list.add(cancelAction);
    }

    @Override
    public GuidanceStylist.Guidance createMessage(Bundle bundle) {
        return new GuidanceStylist.Guidance(I(R.string.message_confirm_log_out), null, null, null);
    }

    @Override
    public Screen getScreenInfo() {
        return this.screen;
    }

    @Override
    public void onActionClicked(GuidedAction guidedAction) {
        Long l;
        // A null action or an unrecognised id is ignored.
        if (guidedAction != null) {
            l = guidedAction.id;
        } else {
            l = null;
        }
        // This screen is left before the "logout_confirmation" result is posted, so the listener
        // runs with the dialog already gone. Only this branch posts a result.
        if (l != null && l.longValue() == 1L) {
            NullChecks.checkParameterIsNotNull(this, "$this$findNavController");
            NavController findNavController = NavHostFragment.findNavController(this);
            NullChecks.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
            findNavController.l();
            Bundle bundle = Bundle.EMPTY;
            NullChecks.checkNotNullExpressionValue(bundle, "Bundle.EMPTY");
            NavigationUtils.setFragmentResultCompat(this, "logout_confirmation", bundle);
        } else if (l != null && l.longValue() == 2L) {
            NullChecks.checkParameterIsNotNull(this, "$this$findNavController");
            NavController findNavController2 = NavHostFragment.findNavController(this);
            NullChecks.checkExpressionValueIsNotNull(findNavController2, "NavHostFragment.findNavController(this)");
            findNavController2.l();
        }
    }

    @Override
    public void onContentReady() {
    }

    @Override
    public void W() {
        super.W();
    }
}
