/*
 * Shows a leanback guided-step screen after a session error. The guidance pane takes its message
 * from the navigation arguments, and the action list offers try-again and, for a logged-in
 * session, log-out. Each handled click pops this screen off the back stack and reports to the
 * caller through a fragment result under the key "session_error"; only the action with id 3 adds
 * "should_skip". The session manager comes lazily from Koin through SessionManagerProvider, and
 * the arguments come lazily through ArgumentsProvider, so both may be read only once the fragment
 * is attached and has arguments. While the view exists, back presses go to an exit-confirmation
 * destination instead of leaving the screen.
 */
package eu.obvano.tv.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import androidx.activity.OnBackPressedDispatcherKt;

import app.device.Screen;
import app.device.SessionManager;

import eu.obvano.tv.player.PlayerFlows;

import support.NavigationUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;

import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import androidx.navigation.NavArgsLazy;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.text.StringsKt;

import app.ui.bindings.BaseGuidedStepFragment;
import app.ui.bindings.SessionErrorFragmentArgs;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import java.util.List;

public final class SessionErrorFragment extends BaseGuidedStepFragment {
    /**
     * Lazily parses the navigation arguments into SessionErrorFragmentArgs. The first getValue
     * reads getArguments through ArgumentsProvider, so it throws if the fragment was created
     * without arguments.
     */
    public final NavArgsLazy viewModel;
    /**
     * Holds the Koin-resolved SessionManager; SYNCHRONIZED mode makes concurrent first reads share
     * a single lookup.
     */
    public final Lazy sessionManager;
    public final Screen screenInfo;

    public SessionErrorFragment() {
        this.viewModel = new NavArgsLazy<>(JvmClassMappingKt.getKotlinClass(SessionErrorFragmentArgs.class), new ArgumentsProvider(this));
        this.sessionManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SessionManagerProvider(this, null, null));
        this.screenInfo = Screen.SessionErrorScreen.INSTANCE;
    }

    @Override
    public Screen getScreenInfo() {
        return screenInfo;
    }

    private final SessionManager getSessionManager() {
        return (SessionManager) this.sessionManager.getValue();
    }

    @Override
    public void onCreateActions(List<GuidedAction> guidedActionList, Bundle savedInstanceState) {
        // Try-again has id 2. onGuidedActionClicked dispatches on these ids, so the ids here and
        // there must stay in step.
        String string = requireContext().getString(br.umtelecom.playtv.R.string.label_try_again);
        GuidedAction actionTryAgain = new GuidedAction.Builder(requireContext()).id(2L).title(string).build();

        guidedActionList.add(actionTryAgain);
        if (StringsKt.contains("exampleGooglePlayStore", "AtvLauncher", true)) {
            Context context = requireContext();

            String message = context.getString(br.umtelecom.playtv.R.string.message_you_wont_be_able_to_access_login_features);
            int n = (0x20 & 0x20 | ~32 & 0x70) & ~2 | 2 & 2;

            String string2 = context.getString(br.umtelecom.playtv.R.string.label_skip);
            GuidedAction actionDismiss = new GuidedAction.Builder(requireContext()).id(3L).title(string2).description(message).multilineDescription((n & 2) != 0).build();
            guidedActionList.add(actionDismiss);
        }

        // Log-out (id 1) is offered only when a token is held and the
        // show_log_out_in_error_fragment resource flag is true.
        if (getSessionManager().token != null && getResources().getBoolean(br.umtelecom.playtv.R.bool.show_log_out_in_error_fragment)) {
            String string3 = requireContext().getString(br.umtelecom.playtv.R.string.label_log_out);
            GuidedAction actionDismiss = new GuidedAction.Builder(requireContext()).id(1L).title(string3).build();
            guidedActionList.add(actionDismiss);
        }
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        String title = getString(br.umtelecom.playtv.R.string.message_something_went_wrong);
        // A null error falls back to the generic connectivity message, so the guidance description
        // is never null.
        String error = ((SessionErrorFragmentArgs) viewModel.getValue()).error;
        if (error == null) {
            error = getString(br.umtelecom.playtv.R.string.message_connectivity_error);
        }
        return new GuidanceStylist.Guidance(title, error, null, null);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        // A null action is ignored: the screen stays and no result is sent.
        if (action == null) {
            return;
        }

        Long actionId = action.getId();
        if (actionId != null && actionId == 1L) {
            // Log-out clears token and profile before reporting, so the result listener already
            // sees the cleared session. Its bundle is empty, as for try-again, so the listener can
            // tell the two apart only through the session state.
            SessionManager getSessionManager = getSessionManager();
            getSessionManager.setToken(null);
            getSessionManager.setProfile(null);

            NavHostFragment.findNavController(this).popBackStack();

            Bundle bundle = Bundle.EMPTY;

            NavigationUtils.setFragmentResultCompat(this, "session_error", bundle);
            return;
        }

        // Id 3 is the only action whose result carries should_skip=true.
        long j = 3L;
        if (actionId != null && actionId == j) {
            NavHostFragment.findNavController(this).popBackStack();
            Bundle bundle = new Bundle();
            bundle.putBoolean("should_skip", true);
            NavigationUtils.setFragmentResultCompat(this, "session_error", bundle);
            return;
        }

        // Try-again pops and reports with an empty bundle; any other id falls through with no pop
        // and no result.
        j = 2L;
        if (actionId != null && actionId == j) {
            NavHostFragment.findNavController(this).popBackStack();

            Bundle bundle = Bundle.EMPTY;

            NavigationUtils.setFragmentResultCompat(this, "session_error", bundle);
        }
    }

    /**
     * Nothing is loaded here; the whole screen comes from onCreateActions and onCreateGuidance.
     */
    @Override
    public void onContentReady() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();

        // Back press asks for exit confirmation unless the player check passes
        final class ExitConfirmationCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object receiver) {
                if (!PlayerFlows.skipsExitConfirmation(SessionErrorFragment.this.requireContext())) {
                    NavController navController = NavigationUtils.findNavControllerForFragment(SessionErrorFragment.this);
                    Bundle bundle = new Bundle();
                    // uiStyle 0 goes to the confirmation destination as a navigation argument.
                    bundle.putInt("uiStyle", 0);
                    navController.navigate(br.umtelecom.playtv.R.id.action_exit_confirmation, bundle, null);
                }
                return Unit.INSTANCE;
            }

            public ExitConfirmationCallback() {
                super(1);
            }
        }

        // The callback is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed and added again with a new view. Because it is registered enabled, it consumes
        // every back press. When the player check skips confirmation, pressing back therefore does
        // nothing and this screen stays.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, getViewLifecycleOwner(), true, new ExitConfirmationCallback());
    }
}
