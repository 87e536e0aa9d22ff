package app.ui.bindings;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.player2.DiffObjectAdapter;
import app.player2.HeaderAwareDiffCallback;
import app.ui.presenters.GridPresenter;
import app.ui.presenters.RecordingsRowPresenter;

import br.umtelecom.playtv.R;
import images.RequestManager;
import images.RequestManagers;
import com.google.android.exoplayer2.o_2;
import browse.RowsSupportFragment;
import eu.obvano.tv.player.PlayerFlows;
import tracks.TrackSelector;
import assertions.Preconditions;
import rows.PresenterSelector;
import rows.RecordingRow;
import rows.RecordingRowDescriptor;
import checks.Intrinsics;
import renderers.DefaultRenderersFactory;
import parameters.ObjectHashes;
import functions.Function0;
import lambdas.Definition;
import lambdas.JvmClassMapping;

/**
 * Base rows fragment that can own an ExoPlayer instance; playerEnabled decides whether one is
 * built in onCreate.
 */
public class BaseRowsFragment extends RowsSupportFragment {
    public final boolean playerEnabled;

    public BaseRowsFragment(boolean playerEnabled) {
        this.playerEnabled = playerEnabled;
    }

    // Bit 0 of the mask selects the default value (true) for playerEnabled
    public BaseRowsFragment(boolean playerEnabled, int defaults) {
        // With bit 0 set, the passed flag is ignored and playerEnabled becomes true; for example
        // defaults = 1 always gives true.
        this.playerEnabled = (defaults & 1) != 0 ? true : playerEnabled;
    }

    public BaseRowsFragment() {
        this(false, 1);
    }

    public DiffObjectAdapter<RecordingRowDescriptor> adapter;
    public RecordingsRowPresenter viewModel;
    public TrackSelector playerViewModel;
    public RequestManager playerHolder;
    public o_2 player;
    public boolean wasPlaying;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The image request manager is bound to this fragment's lifecycle and is needed by both
        // parameter providers below.
        playerHolder = RequestManagers.with(getContext()).attach(this);
        if (playerEnabled) {

            playerViewModel = (TrackSelector) PlayerFlows.resolveScope(BaseRowsFragment.this).get(JvmClassMapping.getKotlinClass(TrackSelector.class), null, null);


            Context context = requireContext();
            o_2.b_2 builder2 = new o_2.b_2(context, new DefaultRenderersFactory(context));
            TrackSelector requireNotNull =
                    playerViewModel;
            Intrinsics.checkNotNull(requireNotNull);
            // The builder can only be configured before it has built; this check guards the track
            // selector assignment.
            Preconditions.checkState(!builder2.i);
            // The player uses the scoped TrackSelector, so it must be resolved before the player
            // is built.
            builder2.d = requireNotNull;
            player = builder2.a();



        }
        // Resolved after the player so that PlayerParamsProvider can hand it the player and the
        // track selector; both are null when playerEnabled is false.
        viewModel = (RecordingsRowPresenter) PlayerFlows.resolveScope(BaseRowsFragment.this).get(JvmClassMapping.getKotlinClass(RecordingsRowPresenter.class), null, new PlayerParamsProvider());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int themeResId = getThemeResId();
        // Inflates the rows with a themed inflater so getThemeResId overrides apply to the whole
        // view tree.
        View view = super.onCreateView(
                inflater.cloneInContext(new ContextThemeWrapper(inflater.getContext(), themeResId)),
                container,
                savedInstanceState);

        return   view;
    }

    public int getThemeResId() {
        return R.style.RowsFragmentStyle;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        o_2 exoPlayer = player;
        if (exoPlayer != null) {
            // The player is released together with the view, and every view-bound reference is
            // cleared so a recreated view rebuilds them.
            exoPlayer.A();
        }
        player = null;
        playerViewModel = null;
        viewModel = null;
        adapter = null;
        setAdapter(null);
    }


    final public class PlayerParamsProvider extends Definition implements Function0 {

        public Object invoke(){
            RequestManager requestManager = playerHolder;
            Intrinsics.checkNotNull(requestManager);
            // Invoked lazily at resolution time; playerHolder must already be set by onCreate.
            return ObjectHashes.hash(new Object[]{requestManager ,BaseRowsFragment.this.player, playerViewModel});
        }
        public PlayerParamsProvider(){super(0);
        }
    }

    public PresenterSelector createPresenters() {
        PresenterSelector localPresenter = new PresenterSelector();
        localPresenter.addClassPresenter(
                RecordingRow.class,
                (Presenter)PlayerFlows.resolveScope(BaseRowsFragment.this).get(JvmClassMapping.getKotlinClass(GridPresenter.class), null, new PresenterParamsProvider()));
        return localPresenter;
    }

    final public class PresenterParamsProvider extends Definition implements Function0 {

        public Object invoke(){
            RequestManager requestManager = playerHolder;
            Intrinsics.checkNotNull(requestManager);
            return ObjectHashes.hash(new Object[]{requestManager});
        }
        public PresenterParamsProvider(){super(0);
        }
    }

    public void setupContent(){

    }

    @Override public void onStop(){
        super.onStop();
        setupContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        o_2 localPlayer = player;
        if (localPlayer != null) {
            localPlayer.C(wasPlaying);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        o_2 localPlayer = player;
        // The playing state is saved before pausing so onResume restores it; with no player it is
        // false.
        wasPlaying = localPlayer != null ? localPlayer.e() : false;
        localPlayer = player;
        if (localPlayer != null) {
            localPlayer.C(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built in onViewCreated because onDestroyView clears the adapter.
        adapter =new DiffObjectAdapter<>(createPresenters(), HeaderAwareDiffCallback.INSTANCE);
        Intrinsics.checkNotNull(adapter);

        setAdapter(adapter);
    }

}
