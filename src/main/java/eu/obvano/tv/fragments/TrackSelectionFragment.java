/*
 * Lets the viewer pick one audio, subtitle or video track in a leanback guided-step screen; the
 * track type, channel id and vod id come from the navigation arguments. onCreateActions builds a
 * radio group from the player adapter's current tracks, with the selected one marked, and adds an
 * optional Off or Auto row, a non-focusable divider and a cancel row. onGuidedActionClicked
 * applies the choice through the same adapter. It then either stores a preferred bitrate in
 * SharedCounters or queues AudioTextTrackChangedWorker to run once a network is available, and on
 * every path it pops the screen. onResume moves the selection to the first checked row.
 */
package eu.obvano.tv.fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.Data;
import androidx.work.NetworkType;

import br.umtelecom.playtv.R;

import kotlin.collections.CollectionsKt;

import app.device.Screen;

import eu.obvano.tv.player.TrackType;
import eu.obvano.tv.utils.AudioTextTrackChangedWorker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;

import kotlin.LazyKt;

import timber.log.Timber;

import androidx.navigation.NavArgsLazy;

import app.player.AmlogicTrack;
import app.player.PlayerAdapter;
import app.player.SharedCounters;
import app.player.TrackInfo;

import kotlin.Lazy;

import app.ui.bindings.BaseGuidedStepFragment;
import app.ui.bindings.TrackSelectionFragmentArgs;
import app.ui.bindings.TrackTypeMap;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class TrackSelectionFragment extends BaseGuidedStepFragment {
    /**
     * Lazy TrackSelectionFragmentArgs parsed from the fragment arguments through
     * ArgumentsProvider; reads go through getViewModel.
     */
    public final NavArgsLazy viewModel;
    public final PlayerAdapter<?> playerAdapter;
    /**
     * Whether the adapter reports automatic video quality. It is read once on first use and then
     * cached, so a later change in the adapter is not seen by this fragment instance.
     */
    public final Lazy hasAutoTrack;
    /**
     * WorkManager resolved on first use. Its initializer calls requireContext, so the first read
     * must happen while the fragment is attached, as it does during click handling.
     */
    public final Lazy workManager;

    public TrackSelectionFragment(PlayerAdapter<?> playerAdapter) {
        super();

        this.playerAdapter = playerAdapter;

        this.viewModel = new NavArgsLazy<>(JvmClassMappingKt.getKotlinClass(TrackSelectionFragmentArgs.class), new ArgumentsProvider(this));

        final class HasAutoTrackInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return TrackSelectionFragment.this.playerAdapter.isAutoVideoQuality();
            }

            public HasAutoTrackInitializer() {
                super(0);
            }
        }
        this.hasAutoTrack = LazyKt.lazy(new HasAutoTrackInitializer());

        final class WorkManagerInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return WorkManager.getInstance(TrackSelectionFragment.this.requireContext());
            }

            public WorkManagerInitializer() {
                super(0);
            }
        }
        this.workManager = LazyKt.lazy(new WorkManagerInitializer());
    }

    @Override
    public void onCreateActions(List<GuidedAction> actionList, Bundle bundle) {
        TrackSelectionFragmentArgs args = getViewModel();
        TrackType trackType = args.trackType;

        // The lowest flag bit marks the action as checked
        if (TrackTypeMap.$SwitchMap$eu$motv$tv$player$TrackType$[trackType.ordinal()] == 1) {
            requireContext();
            // Off row (id 3) is checked when no text track is selected. For example, none selected
            // gives 1 & 1 | 0x70 = 0x71, whose low bit checks it.
            int flags = (!playerAdapter.isTextTrackSelected() ? 1 : 0) & 1 | 0x70;
            String string = getResources().getString(R.string.label_off);
            GuidedAction action = new GuidedAction.Builder(requireContext())
                    .id(3L)
                    .title(string)
                    .editTitle(null)
                    .description(null)
                    .editDescription(null)
                    .icon(null)
                    .intent(null)
                    .editable(false)
                    .inputType(524289)
                    .descriptionInputType(524289)
                    .editInputType(1)
                    .descriptionEditInputType(1)
                    .checked((flags & 1) != 0)
                    .checkSetId(1).build();
            actionList.add(action);
        } else if (TrackTypeMap.$SwitchMap$eu$motv$tv$player$TrackType$[trackType.ordinal()] == 2) {
            requireContext();
            // Auto row (id 2) is checked when automatic quality is on. Off gives 0 | 0x70 = 0x70,
            // whose low bit is clear, so the row is unchecked.
            int flags = (((Boolean) hasAutoTrack.getValue()).booleanValue() ? 1 : 0) & 1 | 0x70;
            String string2 = getResources().getString(R.string.label_auto);
            GuidedAction action = new GuidedAction.Builder(requireContext())
                    .id(2L)
                    .title(string2)
                    .editTitle(null)
                    .description(null)
                    .editDescription(null)
                    .icon(null)
                    .intent(null)
                    .editable(false)
                    .inputType(524289)
                    .descriptionInputType(524289)
                    .editInputType(1)
                    .descriptionEditInputType(1)
                    .checked((flags & 1) != 0)
                    .checkSetId(1).build();
            actionList.add(action);
        }

        TrackType trackType2 = getViewModel().trackType;
        Iterable tracks;

        // This uses a different switch map than the one above. Each branch picks the adapter's
        // track list for the requested type, and an unmapped type throws.
        switch (TrackTypeMap.$SwitchMap$eu$motv$tv$player$TrackType$$[trackType2.ordinal()]) {
            case 1:
                tracks = playerAdapter.getAudioTracks();
                break;
            case 2:
                tracks = playerAdapter.getSubtitleTracks();
                break;
            case 3:
                tracks = playerAdapter.getVideoTracks();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The initial capacity is the track count when tracks is a Collection, otherwise 10.
        ArrayList<GuidedAction> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tracks, 10));

        // Every track row shares id 1, so a click finds its track through the "track" intent
        // extra, not through the id.
        for (final TrackInfo item : (Iterable<TrackInfo>) tracks) {
            TrackInfo track = item;

            // For this subclass the row carries a rebuilt copy with the same bitrate, selection
            // flag, language, order and type, and "Enable" as the third constructor argument. Both
            // the label and the intent extra come from the copy.
            if (item instanceof AmlogicTrack) {
                AmlogicTrack amlogicTrack = (AmlogicTrack) item;
                Integer id = amlogicTrack.bitrate;
                boolean selected = amlogicTrack.isSelected;
                String lang = amlogicTrack.language;
                int ordinal = amlogicTrack.order;
                TrackType trackType3 = amlogicTrack.trackType;

                track = new AmlogicTrack(id, selected, "Enable", lang, ordinal, trackType3);
            }

            requireContext();

            // Under automatic video quality no video track row is checked, which leaves Auto as
            // the only checked row. For example, auto on with a selected video track gives n =
            // 0x70, bit 0 clear, so the row is unchecked.
            boolean unchecked = (((Boolean) hasAutoTrack.getValue()).booleanValue() && getViewModel().trackType == TrackType.Video)
                    || !track.isSelected();

            int n = (unchecked ? 0 : 1) & 1
                    | 0x70;

            Intent intent = new Intent();
            // Stored as a Serializable extra; onGuidedActionClicked reads it back with
            // getSerializableExtra.
            intent.putExtra("track", track);

            String label = track.getLabel();
            // Check set 1 puts the Off or Auto row and all track rows in one radio group, so
            // checking one unchecks the others.
            GuidedAction action = new GuidedAction.Builder(requireContext())
                    .id(1L)
                    .title(label)
                    .editTitle(null)
                    .description(null)
                    .editDescription(null)
                    .icon(null)
                    .intent(intent)
                    .editable(false)
                    .inputType(524289)
                    .descriptionInputType(524289)
                    .editInputType(1)
                    .descriptionEditInputType(1)
                    .checked((n & 1) != 0)
                    .checkSetId(1).build();
            items.add(action);
        }

        actionList.addAll(items);
        requireContext();

        // Divider row, drawn with its own layout by the actions stylist
        GuidedAction divider = new GuidedAction.Builder(requireContext())
                .id(5L)
                .title(null)
                .editTitle(null)
                .description(null)
                .editDescription(null)
                .icon(null)
                .intent(null)
                .editable(false)
                .inputType(524289)
                .descriptionInputType(524289)
                .editInputType(1)
                .descriptionEditInputType(1)
                .focusable(false)
                .checkSetId(0).build();
        // Id 5 is what the actions stylist matches to give this row the divider layout. It is not
        // focusable and is in no check set, so it cannot be chosen.
        actionList.add(divider);
        requireContext();

        String cancelLabel = getResources().getString(R.string.label_cancel);
        // Cancel (id 4) has no branch in onGuidedActionClicked, so clicking it only pops the
        // screen.
        GuidedAction cancelAction = new GuidedAction.Builder(requireContext())
                .id(4L)
                .title(cancelLabel)
                .editTitle(null)
                .description(null)
                .editDescription(null)
                .icon(null)
                .intent(null)
                .editable(false)
                .inputType(524289)
                .descriptionInputType(524289)
                .editInputType(1)
                .descriptionEditInputType(1)
                .checked(false)
                .checkSetId(0).build();

        actionList.add(cancelAction);
    }

    @Override
    public androidx.leanback.widget.GuidedActionsStylist onCreateActionsStylist() {
        return new BaseGuidedStepFragment.ThemedActionsStylist(getContext()) {
            // View type 3 is the divider action
            @Override
            public int getItemViewType(GuidedAction action) {
                Long id;
                if (action != null) {
                    id = action.getId();
                } else {
                    id = null;
                }
                // Null actions and every id other than 5 keep the base view type.
                return id == null || id.longValue() != 5L ? super.getItemViewType(action) : 3;
            }

            @Override
            public int onProvideItemLayoutId(int n) {
                // Type 3 gets the divider layout; every other type falls through to the themed
                // stylist's layouts.
                return n != 3 ? super.onProvideItemLayoutId(n) : R.layout.guided_item_divider;
            }
        };
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle bundle) {
        TrackType trackType = getViewModel().trackType;
        String title;
        // The title names the track type. The guidance has no description, breadcrumb or icon, and
        // a type with no branch throws.
        switch (TrackTypeMap.$SwitchMap$eu$motv$tv$player$TrackType$$$[trackType.ordinal()]) {
            case 1:
                title = getResources().getString(R.string.label_audio);
                break;

            case 2:
                title = getResources().getString(R.string.label_closed_captions);
                break;

            case 3:
                title = getResources().getString(R.string.label_video_quality);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        return new GuidanceStylist.Guidance(title, null, null, null);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        Serializable serializableExtra;

        Long actionId;
        if (action != null) {
            actionId = action.getId();
        } else {
            actionId = null;
        }
        // Branches by id: 2 is Auto, 3 is Off and 1 is a track row. Any other id, including cancel
        // or a null action, falls through to the pop below.
        if (actionId == null || actionId != 2L) {
            if (actionId == null || actionId != 3L) {
                if (actionId != null && actionId == 1L) {
                    Intent extra = action.getIntent();

                    if (extra != null) {
                        serializableExtra = extra.getSerializableExtra("track");
                        if (serializableExtra != null) {
                            // An extra that is not a TrackInfo is treated as absent, so the click
                            // only pops the screen.
                            if (!(serializableExtra instanceof TrackInfo)) {
                                serializableExtra = null;
                            }
                            TrackInfo track = (TrackInfo) serializableExtra;
                            if (track != null) {
                                // The track is applied to the adapter first; the follow-up for its
                                // type is recorded after that.
                                playerAdapter.selectTrack(getViewModel().trackType, track);

                                TrackType trackType = getViewModel().trackType;

                                switch (TrackTypeMap.$SwitchMap$eu$motv$tv$player$TrackType$$$$$[trackType.ordinal()]) {
                                    case 3: {
                                        Integer bitrate = track.getBitrate();
                                        // A track with no bitrate stores 0. For example, bitrate
                                        // null gives SharedCounters.value = 0, the same value one
                                        // Auto branch stores.
                                        int bitrateInt = bitrate != null ? bitrate : 0;

                                        SharedCounters.value = bitrateInt;

                                        Timber.d("preferredBitrate: %d", bitrateInt);
                                        break;
                                    }
                                    case 1:
                                    case 2:
                                        // The other two types queue the change with the chosen
                                        // track's language.
                                        enqueueTrackChangedWork(track.getLanguage());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            } else {
                // Off deselects the track and queues the change with a null language.
                playerAdapter.selectTrack(getViewModel().trackType, null);

                enqueueTrackChangedWork(null);
            }
        } else {
            // Auto passes a null track to the adapter; for one type it also resets the stored
            // preferred bitrate to 0.
            playerAdapter.selectTrack(getViewModel().trackType, null);
            TrackType trackType = getViewModel().trackType;
            switch (TrackTypeMap.$SwitchMap$eu$motv$tv$player$TrackType$$$$[trackType.ordinal()]) {
                case 1:
                    SharedCounters.value = 0;
                    Timber.d("preferredBitrate: %d", 0);
                    break;
                default:
                    break;
            }
        }

        // Every path, including ignored clicks and cancel, closes the screen.
        NavController controller = NavHostFragment.findNavController(this);

        controller.popBackStack();
    }

    @Override
    public void onContentReady() {

    }

    @Override
    public Screen getScreenInfo() {
        Screen screenInfo;
        // Reads the track type from the arguments, so this too needs them present; a type with no
        // branch throws NoWhenBranchMatchedException.
        switch (TrackTypeMap.$SwitchMap$eu$motv$tv$player$TrackType[getViewModel().trackType.ordinal()]) {
            case 1:
                screenInfo = Screen.AudioSelectionScreen.INSTANCE;
                break;
            case 2:
                screenInfo = Screen.ClosedCaptionsSelectionScreen.INSTANCE;
                break;
            case 3:
                screenInfo = Screen.BitrateSelectionScreen.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return screenInfo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int onProvideTheme() {
        // Uses the transparent guided-step style.
        return R.style.BaseGuidedStep2Transparent;
    }

    public final void enqueueTrackChangedWork(String str) {
        String trackType;

        // Only the branches that produce "audio" and "subtitles" queue work. Any other type
        // returns without enqueuing, so a video choice never reaches the worker.
        switch (TrackTypeMap.$SwitchMap$eu$motv$tv$player$TrackType$$$$$$[getViewModel().trackType.ordinal()]) {
            case 1:
                trackType = "audio";
                break;

            case 2:
                trackType = "subtitles";
                break;

            default:
                return;
        }

        WorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(AudioTextTrackChangedWorker.class);
        Constraints.Builder builder = new Constraints.Builder();
        // The worker runs only once a network connection is available; until then the request
        // waits in WorkManager.
        builder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = builder.build();
        requestBuilder.setConstraints(constraints);

        HashMap<String, Object> map = new HashMap<>();
        // channel_id and vodId come straight from the navigation arguments; language is null when
        // the track was turned off.
        map.put("channel_id", getViewModel().channelId);
        map.put("vodId", getViewModel().vodId);
        map.put("language", str);
        map.put("track_type", trackType);

        Data inputData = new Data(map);
        Data.toByteArrayInternal(inputData);
        requestBuilder.setInputData(inputData);

        OneTimeWorkRequest request = (OneTimeWorkRequest) requestBuilder.build();

        WorkManager workManagerValue = (WorkManager) this.workManager.getValue();

        // Each call enqueues a new, independent one-time request, so repeated choices queue
        // separate runs.
        workManagerValue.enqueue(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Select the first checked action
        final List<GuidedAction> actions = getActions();
        // Finds the index of the first checked row, or -1 when none is checked. For example, an
        // Auto row checked at the top gives 0.
        Iterator<GuidedAction> it = actions.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            GuidedAction action = it.next();
            if (action.isChecked()) {
                break;
            }
            i++;
        }
        this.setSelectedActionPosition(i);
    }

    /**
     * Each call reads the cached args; the first call throws if the fragment has no arguments.
     */
    public final TrackSelectionFragmentArgs getViewModel() {
        return (TrackSelectionFragmentArgs) viewModel.getValue();
    }
}
