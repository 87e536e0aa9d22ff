/*
 * Hosts Leanback list rows and can own an ExoPlayer for subclasses to use. onCreate binds a Glide
 * RequestManager to the fragment and, when playerEnabled is true, resolves a DefaultTrackSelector
 * from the scope given by PlayerFlows.resolveScope and builds the player around it. It then
 * resolves a RecordingsRowPresenter whose parameters carry those three objects. Each created view
 * gets a fresh DiffObjectAdapter whose ListRow presenter is a GridPresenter, and onDestroyView
 * drops it again. Pause and resume suspend and restore playback, and onDestroy releases the
 * player, so the player lives as long as the fragment, not its view.
 */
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
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import androidx.leanback.app.RowsSupportFragment;
import eu.obvano.tv.player.PlayerFlows;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Row;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import org.koin.core.parameter.DefinitionParametersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;

public class BaseRowsFragment extends RowsSupportFragment {
    /**
     * Fixed at construction; when false, onCreate builds no player, player and playerViewModel
     * stay null, and every player call in the lifecycle callbacks is skipped.
     */
    public final boolean playerEnabled;

    public BaseRowsFragment(boolean playerEnabled) {
        this.playerEnabled = playerEnabled;
    }

    // Bit 0 of the mask selects the default value (true) for playerEnabled
    public BaseRowsFragment(boolean playerEnabled, int defaults) {
        // Only bit 0 is tested: (false, 1) gives true and (false, 0) gives false, so the
        // no-argument constructor, which passes mask 1, yields true.
        this.playerEnabled = (defaults & 1) != 0 ? true : playerEnabled;
    }

    public BaseRowsFragment() {
        this(false, 1);
    }

    public DiffObjectAdapter<Row> adapter;
    public RecordingsRowPresenter viewModel;
    public DefaultTrackSelector playerViewModel;
    public RequestManager playerHolder;
    public SimpleExoPlayer player;
    public boolean wasPlaying;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        playerHolder = Glide.with(this);
        if (playerEnabled) {

            playerViewModel = (DefaultTrackSelector) PlayerFlows.resolveScope(BaseRowsFragment.this).get(JvmClassMappingKt.getKotlinClass(DefaultTrackSelector.class), null, null);


            Context context = requireContext();
            SimpleExoPlayer.Builder builder2 = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context));
            DefaultTrackSelector requireNotNull =
                    playerViewModel;
            // Throws NullPointerException if the scope returned no track selector, before any
            // player is built.
            Intrinsics.checkNotNull(requireNotNull);
            // The builder can only be configured before it has built; this check guards the track
            // selector assignment.
            // The player uses the scoped TrackSelector, so it must be resolved before the player
            // is built.
            builder2.setTrackSelector(requireNotNull);
            player = builder2.build();



        }
        // Resolved last because PlayerParamsProvider reads playerHolder, player and
        // playerViewModel when it is invoked; with playerEnabled false the last two are passed as
        // null.
        viewModel = (RecordingsRowPresenter) PlayerFlows.resolveScope(BaseRowsFragment.this).get(JvmClassMappingKt.getKotlinClass(RecordingsRowPresenter.class), null, new PlayerParamsProvider());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int themeResId = getThemeResId();
        // The inflater is cloned with a theme wrapper so the rows view inflates with the style
        // from getThemeResId, which subclasses can override.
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
        // The adapter belongs to the view: it is dropped here and a new one is made in
        // onViewCreated.
        adapter = null;
        setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SimpleExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            // The player is released together with the fragment, because only onCreate builds it
            // and a recreated view keeps using it.
            exoPlayer.release();
        }
        player = null;
        playerViewModel = null;
    }


    /**
     * Supplies the parameters in the order RequestManager, player, track selector; as an inner
     * class it reads the fragment's fields at the moment it is invoked, and it throws
     * NullPointerException if playerHolder is still null.
     */
    final public class PlayerParamsProvider extends Lambda implements Function0 {

        public Object invoke(){
            RequestManager requestManager = playerHolder;
            Intrinsics.checkNotNull(requestManager);
            return DefinitionParametersKt.parametersOf(new Object[]{requestManager ,BaseRowsFragment.this.player, playerViewModel});
        }
        public PlayerParamsProvider(){super(0);
        }
    }

    public ClassPresenterSelector createPresenters() {
        ClassPresenterSelector localPresenter = new ClassPresenterSelector();
        // Only ListRow gets a presenter here, a GridPresenter resolved with the fragment's
        // RequestManager; rows of other classes get no presenter from this selector.
        localPresenter.addClassPresenter(
                ListRow.class,
                (Presenter)PlayerFlows.resolveScope(BaseRowsFragment.this).get(JvmClassMappingKt.getKotlinClass(GridPresenter.class), null, new PresenterParamsProvider()));
        return localPresenter;
    }

    final public class PresenterParamsProvider extends Lambda implements Function0 {

        public Object invoke(){
            RequestManager requestManager = playerHolder;
            Intrinsics.checkNotNull(requestManager);
            return DefinitionParametersKt.parametersOf(new Object[]{requestManager});
        }
        public PresenterParamsProvider(){super(0);
        }
    }

    /**
     * Empty hook run on every onStop after the base class stop; subclasses put their own work
     * here.
     */
    public void setupContent(){

    }

    @Override public void onStop(){
        super.onStop();
        setupContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        SimpleExoPlayer localPlayer = player;
        if (localPlayer != null) {
            // Restores the state saved in onPause. wasPlaying starts false, so a resume before any
            // pause leaves the player paused; if playWhenReady was true at pause, playback
            // resumes.
            localPlayer.setPlayWhenReady(wasPlaying);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SimpleExoPlayer localPlayer = player;
        // Saves the play intent before forcing a pause, so onResume can restore it; with no player
        // it records false.
        wasPlaying = localPlayer != null ? localPlayer.getPlayWhenReady() : false;
        localPlayer = player;
        if (localPlayer != null) {
            localPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter =new DiffObjectAdapter<>(createPresenters(), HeaderAwareDiffCallback.INSTANCE);
        Intrinsics.checkNotNull(adapter);

        setAdapter(adapter);
    }

}
