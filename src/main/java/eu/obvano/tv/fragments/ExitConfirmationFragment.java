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

public final class ExitConfirmationFragment extends BaseGuidedStepFragment {
    public final Screen screen = Screen.ExitConfirmationScreen.INSTANCE;

    @Override
    public void onBuildActions(List<GuidedAction> list, Bundle bundle) {
        String string = y0().getString(R.string.label_exit);
        GuidedAction exitAction = new GuidedAction();
        exitAction.id = 1L;
        exitAction.title = string;
        exitAction.editTitle = null;
        exitAction.description = null;
        exitAction.editDescription = null;
        exitAction.icon = null;
        exitAction.intent = null;
        exitAction.editingMode = 0;
        // Both actions use identical display and input settings. Only id and title differ.
        exitAction.inputType = 524289;
        exitAction.descriptionInputType = 524289;
        exitAction.editInputType = 1;
        exitAction.descriptionEditInputType = 1;
        exitAction.actionFlags = 112;
        exitAction.checkSetId = 0;
        list.add(exitAction);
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
        return new GuidanceStylist.Guidance(I(R.string.message_confirm_exit), null, null, null);
    }

    @Override
    public Screen getScreenInfo() {
        return this.screen;
    }

    @Override
    public void onActionClicked(GuidedAction guidedAction) {
        Long l;
        // A null action or an unknown id does nothing.
        if (guidedAction != null) {
            l = guidedAction.id;
        } else {
            l = null;
        }
        // Exit does not navigate itself. It posts an empty "exit_confirmation" result, and whoever
        // listens to that key performs the exit.
        if (l != null && l.longValue() == 1L) {
            Bundle bundle = Bundle.EMPTY;
            NullChecks.checkNotNullExpressionValue(bundle, "Bundle.EMPTY");
            NavigationUtils.setFragmentResultCompat(this, "exit_confirmation", bundle);
        } else if (l != null && l.longValue() == 2L) {
            NullChecks.checkParameterIsNotNull(this, "$this$findNavController");
            NavController findNavController = NavHostFragment.findNavController(this);
            NullChecks.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
            findNavController.l();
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
