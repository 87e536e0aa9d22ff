/*
 * Reports Firebase Analytics "screen_view" and "select_content" events from a base fragment,
 * adding the current profile id whenever the session has a profile. onCreate must run first,
 * because both logging methods read the analytics field that it sets and throw an
 * uninitialized-property error while that field is still null. onResume logs a screen view
 * whenever isAnalyticsEnabled returns true, using the title from the subclass's getScreenInfo. The
 * static openContent helpers choose a selection event and funnel into selectContent, which
 * forwards to logSelectContent. onViewCreated tints the progress bar with the provider colour, and
 * onDestroyView calls the onStopHook extension point.
 */
package app.ui.bindings;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import app.device.AnalyticsEvent;
import app.device.ProviderHolder;
import app.device.Screen;
import app.device.SessionManager;
import com.google.firebase.FirebaseApp;
import kotlin.Lazy;
import app.model2.RecommendationOwner;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.text.StringsKt;

import br.umtelecom.playtv.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import eu.obvano.data.model.Profile;
import eu.obvano.data.model.Provider;
import eu.obvano.data.model.RecommendationType;
import eu.obvano.tv.player.PlayerFlows;

import java.util.Objects;

import kotlin.LazyThreadSafetyMode;

public abstract class BaseAnalyticsFragment extends Fragment {

    /**
     * Flags value with no bits set; passing it to openContent or openContentWithType keeps the
     * given rowType.
     */
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Read only through isAnalyticsEnabled, which subclasses can override to stop the automatic
     * screen view in onResume.
     */
    public final boolean analyticsEnabled = true;

    /**
     * Stays null until onCreate assigns it; logSelectContent and logScreenView throw if they are
     * called before then.
     */
    public FirebaseAnalytics analytics;
    /**
     * Uses the runtime class, so each concrete subclass reports its own simple name as
     * screen_class.
     */
    public final String screenClass = this.getClass().getSimpleName();
    /**
     * Resolves the session manager from Koin on the first getValue and reuses it afterwards; its
     * profile supplies profiles_id.
     */
    public final Lazy<SessionManager> profileModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> PlayerFlows.koin(this).get(JvmClassMappingKt.getKotlinClass(SessionManager.class), null, null));

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public abstract Screen getScreenInfo();

    /**
     * Turns the numeric id into its decimal string (42 becomes "42") and passes searchTerm and
     * rowType through unchanged.
     */
    public final void selectContent(RecommendationType contentType, long id, AnalyticsEvent selectionType, String searchTerm, RecommendationOwner rowType) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(selectionType, "selectionType");
        logSelectContent(contentType, String.valueOf(id), selectionType, searchTerm, rowType);
    }

    public static void openContent(BaseAnalyticsFragment fragment, RecommendationType contentType, long id, String action, String searchTerm, RecommendationOwner rowType, int flags, Object ignored) {
        // Bit 16 of the flags marks rowType as omitted.
        if ((flags & 16) != 0) {
            rowType = null;
        }
        Objects.requireNonNull(fragment);
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        AnalyticsEvent selectionType;
        if (StringsKt.contains(action, "category/detail", false)) {
            selectionType = AnalyticsEvent.CategoryDetailEvent.INSTANCE;
        } else if (StringsKt.contains(action, "event/detail", false)) {
            selectionType = AnalyticsEvent.EventDetailEvent.INSTANCE;
        } else if (StringsKt.contains(action, "recording/detail", false)) {
            selectionType = AnalyticsEvent.RecordingDetailEvent.INSTANCE;
        } else if (StringsKt.contains(action, "recording/player", false)) {
            selectionType = AnalyticsEvent.RecordingPlaybackEvent.INSTANCE;
        } else if (StringsKt.contains(action, "tv/player", false)) {
            selectionType = AnalyticsEvent.ChannelPlaybackEvent.INSTANCE;
        } else if (StringsKt.contains(action, "vod/detail", false)) {
            selectionType = AnalyticsEvent.VodDetailEvent.INSTANCE;
        } else {
            if (!StringsKt.contains(action, "vod/player", false)) {
                return;
            }
            selectionType = AnalyticsEvent.VodPlaybackEvent.INSTANCE;
        }
        fragment.selectContent(contentType, id, selectionType, null, rowType);
    }

    /**
     * Applies the same rowType masking as openContent, but the caller passes the selection event
     * directly, so the method parses no action string.
     */
    public static void openContentWithType(
            BaseAnalyticsFragment fragment, RecommendationType contentType, long id, AnalyticsEvent selectionType, String searchTerm, RecommendationOwner rowType, int flags, Object ignored
    ) {
        if ((flags & 16) != 0) {
            rowType = null;
        }
        fragment.selectContent(contentType, id, selectionType, null, rowType);
    }

    /**
     * content_type is the enum constant name, and item_id and selection_type are always set.
     * search_term, row_type and profiles_id are added only when their values are non-null. The
     * method throws before it builds the bundle if analytics is not yet assigned.
     */
    public final void logSelectContent(RecommendationType contentType, String id, AnalyticsEvent selectionType, String searchTerm, RecommendationOwner rowType) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(selectionType, "selectionType");

        FirebaseAnalytics analytics = this.analytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }

        Bundle params = new Bundle();
        params.putString("content_type", contentType.name());
        params.putString("item_id", id);
        params.putString("selection_type", selectionType.getName());

        if (searchTerm != null) {
            params.putString("search_term", searchTerm);
        }

        // A row type whose key is null adds no row_type entry.
        if (rowType != null) {
            String rowTypeName = rowType.getKey();
            if (rowTypeName != null) {
                params.putString("row_type", rowTypeName);
            }
        }

        Profile profile = ((SessionManager) this.profileModel.getValue()).profile;
        if (profile != null) {
            params.putLong("profiles_id", profile.getId());
        }

        analytics.logEvent("select_content", params);
    }

    public final void logScreenView() {
        FirebaseAnalytics analytics = this.analytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }

        Bundle params = new Bundle();
        // screen_name comes from the subclass's Screen, and screen_class comes from the simple
        // class name captured at construction.
        params.putString("screen_name", getScreenInfo().getTitle());
        params.putString("screen_class", screenClass);

        Profile profile = ((SessionManager) this.profileModel.getValue()).profile;
        if (profile != null) {
            params.putLong("profiles_id", profile.getId());
        }

        analytics.logEvent("screen_view", params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets the instance from the default Firebase app's context, so that app must already be
        // initialized when the fragment is created.
        this.analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment logs another screen view.
        if (isAnalyticsEnabled()) {
            logScreenView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Builds a new lazy and reads it at once, so the provider holder is resolved again on each
        // view creation instead of being cached.
        ProviderHolder providerHolder = (ProviderHolder) LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () ->
                PlayerFlows.koin(this).get(JvmClassMappingKt.getKotlinClass(ProviderHolder.class), null, null)).getValue();
        Provider provider = providerHolder.provider;

        // Tinting happens only when a provider with a colour exists and the layout contains a
        // progressBar view.
        if (provider != null && provider.getColor() != null) {
            int tintColor = provider.getColor().intValue();
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            if (progressBar != null) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(tintColor));
            }
        }
    }

    /**
     * Empty hook that onDestroyView calls after the base teardown; subclasses override it to add
     * their own cleanup.
     */
    public void onStopHook() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onStopHook();
    }
}
