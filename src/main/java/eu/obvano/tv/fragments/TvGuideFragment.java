/*
 * Hosts the TV guide grid: a TvGuideRecyclerView driven by a lazily created TvGuideAdapter and
 * TvGuideLayoutManager. The isInPlayer navigation arg decides whether the guide is shown inside
 * the player. onViewCreated attaches the adapter, layout manager, decoration and listeners, then
 * launches the TvGuideScreenJoinsKt coroutines that bind state while the view is started.
 * pendingRow, pendingColumn and animateScroll describe a requested scroll target, which
 * restoreScrollPosition reads to decide how to scroll and which follow-up task to post. Views are
 * looked up through findCachedView; its cache is cleared on view destruction and on stop.
 */
package eu.obvano.tv.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BrowseFrameLayout;

import app.ui.bindings.BaseAnalyticsFragment;
import app.ui.bindings.TvGuideScreenJoinsKt;
import app.ui.bindings.GuideLoadingIndicatorJob;
import app.ui.bindings.GuideProgressBindUi;
import app.ui.bindings.NoChannelsVisibilityCollector;
import app.ui.bindings.TvGuideBindUi;
import app.ui.bindings.TvGuideBindUiJob;
import app.ui.bindings.TvGuideEdgeListener;
import app.ui.bindings.TvGuideErrorVisibility;
import app.ui.bindings.TvGuideFocusListener;
import app.ui.bindings.TvGuideFocusRestoreTask;
import app.ui.bindings.TvGuideFragmentArgs;
import app.ui.bindings.TvGuideItemClickHandler;
import app.ui.bindings.TvGuideKeyListener;
import app.ui.bindings.TvGuideScrollRestoreTask;
import app.ui.bindings.TvGuideScrollToPositionTask;
import app.ui.bindings.TvGuideUiCollector;

import br.umtelecom.playtv.R;

import app.device.Screen;

import eu.obvano.tv.presenters.tvguide.TvGuideLayoutManager;
import eu.obvano.tv.views.KeyInterceptFrameLayout;
import eu.obvano.tv.views.TvGuideRecyclerView;

import java.util.HashMap;

import app.tvguide.TvGuideAdapter;

import app.viewmodels.ChannelListViewModel;

import kotlin.jvm.JvmClassMappingKt;

/**
 * TV Guide
 */
public final class TvGuideFragment extends BaseAnalyticsFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Resolved on the first getGuideAdapter call. Creation reads Glide and the navigation args, so
     * the fragment needs its arguments before the adapter is first used.
     */
    public final kotlin.Lazy adapterLazy;
    /**
     * Uses the default synchronized lazy. The factory calls requireContext, so the first read must
     * happen while the fragment is attached.
     */
    public final kotlin.Lazy layoutManagerLazy;
    /**
     * Parses TvGuideFragmentArgs from the arguments Bundle on first read; FragmentArgsProvider
     * throws if the fragment has no arguments.
     */
    public final androidx.navigation.NavArgsLazy argsHolder;
    public final kotlin.Lazy preferencesLazy;
    public final kotlin.Lazy<ChannelListViewModel> userSessionLazy;
    /**
     * Target column of a pending scroll; -1, set in the constructor, means there is none.
     */
    public int pendingColumn;
    public long lastChannelId;
    public long lastRowId;
    /**
     * When false, restoreScrollPosition skips the direct scrollToCell for one call and sets this
     * back to true.
     */
    public boolean animateScroll;
    /**
     * Target row of a pending scroll, -1 meaning none. Together with a column it targets a cell;
     * on its own it targets a row.
     */
    public int pendingRow;
    public final Screen screenType = Screen.TvGuideScreen.INSTANCE;
    /**
     * Maps view ids to views found in the current hierarchy; it must be emptied when that
     * hierarchy goes away, or old views would be returned.
     */
    public HashMap viewCache;

    /**
     * Static accessor for code outside the fragment; the first call triggers the Koin view model
     * lookup.
     */
    public static final ChannelListViewModel getViewModel(TvGuideFragment fragment) {
        return (ChannelListViewModel) fragment.userSessionLazy.getValue();
    }

    /**
     * Picks one of three scroll paths from pendingRow and pendingColumn. Each path then posts a
     * follow-up task to the recycler view, which runs after the work already queued on it.
     */
    public static final void restoreScrollPosition(TvGuideFragment fragment) {
        final int row = fragment.pendingRow;
        final int col = fragment.pendingColumn;
        // A column without a row falls through to the last branch, the same as no target.
        if (row != -1 && col != -1) {
            if (fragment.animateScroll) {
                ((TvGuideRecyclerView) fragment.findCachedView(R.id.recyclerView)).scrollToCell(fragment.pendingRow, fragment.pendingColumn);
            } else {
                // The direct scroll is skipped for this call only; the restore task below is still
                // posted.
                fragment.animateScroll = true;
            }
            ((TvGuideRecyclerView) fragment.findCachedView(R.id.recyclerView)).post(new TvGuideScrollRestoreTask(fragment));
        } else if (row != -1) {
            // The getClass call only forces a NullPointerException if the adapter value is null.
            fragment.getGuideAdapter().getClass();
            // Uses the target row offset by 3: pendingRow 10 gives position 7, and rows 0 to 2
            // give negative positions that are passed on unchanged.
            int position = row - 3;
            ((TvGuideRecyclerView) fragment.findCachedView(R.id.recyclerView)).scrollToCurrentProgram(position);
            ((TvGuideRecyclerView) fragment.findCachedView(R.id.recyclerView)).post(new TvGuideScrollToPositionTask(fragment, position));
        } else {
            // No target: keeps the focused cell's row in view using the same offset, or scrolls to
            // 0 when no child has focus. Without an adapter no scroll happens, but the focus
            // restore task is still posted.
            TvGuideRecyclerView recyclerView = (TvGuideRecyclerView) ((TvGuideFragment) fragment).findCachedView(R.id.recyclerView);
            if (recyclerView.getAdapter() != null) {
                View focusedView = recyclerView.getFocusedChild();
                if (focusedView == null) {
                    recyclerView.scrollToCurrentProgram(0);
                } else {
                    TvGuideRecyclerView.LayoutParams tvGuideLayoutParams = (TvGuideRecyclerView.LayoutParams) focusedView.getLayoutParams();
                    recyclerView.getAdapter().getClass();
                    // A focused cell in row 5 gives position 2.
                    int position = tvGuideLayoutParams.row - 3;
                    recyclerView.scrollToCurrentProgram(position);
                }
            }
            ((TvGuideRecyclerView) fragment.findCachedView(R.id.recyclerView)).post(new TvGuideFocusRestoreTask(fragment));
        }
    }

    /**
     * Only creates the lazy holders and sets the defaults. Nothing is resolved here, because
     * Glide, requireContext and the view model all need an attached fragment.
     */
    public TvGuideFragment() {
        // Parameters passed on when the adapter is created
        final class AdapterParameters extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // Koin parameters are positional: the adapter definition receives Glide for this
                // fragment first and the isInPlayer flag second.
                Object[] parameters = new Object[2];
                parameters[0] = com.bumptech.glide.Glide.with(TvGuideFragment.this);
                TvGuideFragment fragment = TvGuideFragment.this;
                parameters[1] = fragment.getGuideArgs().isInPlayer;
                return org.koin.core.parameter.DefinitionParametersKt.parametersOf(parameters);
            }

            public AdapterParameters() {
                super(0);
            }
        }
        AdapterParameters adapterParameters = new AdapterParameters();
        kotlin.LazyThreadSafetyMode mode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
        this.adapterLazy = kotlin.LazyKt.lazy(mode, new GuideDataInjector(this, null, adapterParameters));
        final class LayoutManagerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // The second argument is the negation of isInPlayer, so it is true only when the
                // guide is not shown inside the player.
                return new TvGuideLayoutManager(TvGuideFragment.this.requireContext(), !TvGuideFragment.this.getGuideArgs().isInPlayer);
            }

            public LayoutManagerFactory() {
                super(0);
            }
        }
        LayoutManagerFactory layoutManagerFactory = new LayoutManagerFactory();
        this.layoutManagerLazy = kotlin.LazyKt.lazy(layoutManagerFactory);
        this.argsHolder = new androidx.navigation.NavArgsLazy<>(JvmClassMappingKt.getKotlinClass(TvGuideFragmentArgs.class), new FragmentArgsProvider(this));
        this.preferencesLazy = kotlin.LazyKt.lazy(mode, new PreferencesInjector(this, null, null));
        this.userSessionLazy = kotlin.LazyKt.lazy(mode, new UserSessionInjector(this, null, null));
        // -1 in both fields means no pending target; animateScroll starts true, so the first
        // restore scrolls directly.
        this.pendingRow = -1;
        this.pendingColumn = -1;
        this.animateScroll = true;
    }

    @Override
    public Screen getScreenInfo() {
        return screenType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tvguide, container, false);
    }

    /**
     * Returns the cached view for id, otherwise looks it up in the root view and stores the
     * result, returning null when the fragment has no view. A failed lookup stores null, which
     * counts as a miss and is searched again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View mView = this.getView();
            if (mView == null) {
                return null;
            }
            view = mView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The recycler view is looked up before the cache is cleared; detaching it from the
        // adapter and layout manager, which live as long as the fragment, lets a new view attach
        // them again.
        TvGuideRecyclerView recyclerView = (TvGuideRecyclerView) this.findCachedView(R.id.recyclerView);
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only inside the player, a flag is written to preferences; apply commits it without
        // blocking the main thread.
        if (this.getGuideArgs().isInPlayer) {
            ((SharedPreferences) this.preferencesLazy.getValue()).edit().putBoolean("tv_tv_guide_opened", true).apply();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inside the player the guide is inset by the margin dimensions and its background made
        // transparent, so whatever lies behind it shows through.
        if (this.getGuideArgs().isInPlayer) {
            int horizontalPadding = this.getResources().getDimensionPixelSize(R.dimen.tv_guide_in_tv_margin_horizontal);
            int verticalPadding = this.getResources().getDimensionPixelSize(R.dimen.tv_guide_in_tv_margin_vertical);
            ((KeyInterceptFrameLayout) this.findCachedView(R.id.keyInterceptFrameLayout)).setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            view.setBackgroundResource(R.color.background_transparent);
        }

        TvGuideRecyclerView recyclerView = (TvGuideRecyclerView) this.findCachedView(R.id.recyclerView);
        // Both come from the fragment-lifetime lazies, so a recreated view reuses the same adapter
        // and layout manager.
        recyclerView.setAdapter(this.getGuideAdapter());
        recyclerView.setLayoutManager((TvGuideLayoutManager)this.layoutManagerLazy.getValue());
        this.requireContext();
        recyclerView.addItemDecoration(new TvGuideRecyclerView.ItemDecoration());
        // Each job is suspended while the view lifecycle is below STARTED and cancelled when the
        // view is destroyed.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(TvGuideScreenJoinsKt.TvGuideBindUiCoroutine(this, null));
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(TvGuideScreenJoinsKt.TvGuideErrorVisibility(this, null));
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(TvGuideScreenJoinsKt.GuideLoadingIndicatorJob(this, null));
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(TvGuideScreenJoinsKt.NoChannelsVisibilityCollector(this, null));
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(TvGuideScreenJoinsKt.GuideProgressBindUi(this, null));
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(TvGuideScreenJoinsKt.TvGuideUiCollector(this, null));
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(TvGuideScreenJoinsKt.ErrorToastCollector(this, null));
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(TvGuideScreenJoinsKt.TvGuideBindUiJob(this, null));
        // The extra binding job starts only while the view model's model value is still null; once
        // a value exists it is skipped.
        if (((ChannelListViewModel.ViewState) ((ChannelListViewModel) this.userSessionLazy.getValue()).getState()).getModel().value == null) {
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()).launchWhenStarted(TvGuideScreenJoinsKt.TvGuideBindUi(this, null));
        }

        // Handlers are set after the adapter and layout manager are attached to the recycler view.
        this.getGuideAdapter().eventListener = new TvGuideItemClickHandler<>(this);
        ((TvGuideLayoutManager)this.layoutManagerLazy.getValue()).edgeListener = new TvGuideEdgeListener(this);
        // Child focus changes and intercepted keys are both handled on the frame that wraps the
        // grid.
        BrowseFrameLayout frameLayout = (KeyInterceptFrameLayout) this.findCachedView(R.id.keyInterceptFrameLayout);
        frameLayout.setOnChildFocusListener(new TvGuideFocusListener(this));
        ((KeyInterceptFrameLayout) this.findCachedView(R.id.keyInterceptFrameLayout)).setOnKeyInterceptListener(new TvGuideKeyListener(this));
    }

    @Override
    public void onStopHook() {
        // Clearing on stop means the next lookup queries the view hierarchy again.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * The first call resolves the adapter through Koin, using Glide and isInPlayer.
     */
    public final TvGuideAdapter getGuideAdapter() {
        return (TvGuideAdapter) this.adapterLazy.getValue();
    }

    /**
     * Throws through FragmentArgsProvider if the fragment has no arguments.
     */
    public final TvGuideFragmentArgs getGuideArgs() {
        return (TvGuideFragmentArgs) this.argsHolder.getValue();
    }
}
