/*
 * Handles remote-control keys on the live TV player screen. Every key first reschedules the
 * playback timeout. A key is acted on only when the hints are showing, when there is no overlay,
 * or when the overlay is empty and the nested navigation is on the empty destination. Arrow keys
 * open the channel list, event list or guide, seeded with the current channel and event. Channel,
 * media and page keys launch a next or previous dispatch coroutine, and digit keys build a number
 * of up to three digits on the inactivity timer. Returning true consumes the key; false passes it
 * on.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import br.umtelecom.playtv.R;

import app.model2.Channel;
import app.model2.Event;
import app.player2.MessageTimer;
import app.viewmodels.PlayerViewModel2;
import kotlin.TuplesKt;
import eu.obvano.tv.fragments.TvPlayerFragment;

import java.io.Serializable;
import java.util.Date;

public final class TvPlayerKeyListener implements View.OnKeyListener {

    public final TvPlayerFragment playerFragment;

    public TvPlayerKeyListener(TvPlayerFragment fragment) {
        this.playerFragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // This runs before any filtering, so even keys that are passed on reset the timeout.
        playerFragment.schedulePlaybackTimeout();

        TvPlaybackFragment overlay = playerFragment.getNavigationListener();
        // While the hints are visible, these checks are skipped; otherwise a non-empty overlay or
        // a destination other than fragment_empty means the key is left for another screen.
        if (overlay != null && overlay.hintsView.getVisibility() != View.VISIBLE) {
            TvPlaybackFragment controls = playerFragment.getNavigationListener();
            if (controls != null && !controls.isDestinationEmpty()) {
                return false;
            }
            NavDestination destination = playerFragment.navController.getCurrentDestination();
            if (destination == null || destination.getId() != R.id.fragment_empty) {
                return false;
            }
        }
        // Keys are classified by the event's own key code; a missing event matches none of them
        int eventKeyCode = event != null ? event.getKeyCode() : KeyEvent.KEYCODE_UNKNOWN;
        // Arrow keys act only on key down, while the controls overlay is hidden and the empty
        // destination is current; in every other case they return false so the view can still
        // handle them.
        if (
                (eventKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) ||
                        (eventKeyCode == KeyEvent.KEYCODE_DPAD_LEFT) ||
                        (eventKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT) ||
                        (eventKeyCode == KeyEvent.KEYCODE_DPAD_UP)
        ) {
            TvPlaybackFragment controls = playerFragment.getNavigationListener();
            if ((controls != null && controls.isControlsOverlayVisible()) || event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            NavController navController = playerFragment.navController;
            NavDestination destination = navController.getCurrentDestination();
            if (destination == null || destination.getId() != R.id.fragment_empty) {
                return false;
            }
            TvPlaybackFragment hints = playerFragment.getNavigationListener();
            if (hints != null) {
                hints.hideHints();
            }
            // DPAD_DOWN reaches the default case and is passed on, although the hints were already
            // hidden.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    Channel channel = ((PlayerViewModel2.PlayerState) playerFragment.getPlayerViewModel().getState()).getChannel();
                    // With no current channel the id 0 is sent, so the key is always present in
                    // the bundle.
                    navController.navigate(R.id.action_tv_channels, BundleKt.bundleOf(TuplesKt.to("initialChannelId", channel != null ? channel.id : 0L)), null);
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    Channel channel = ((PlayerViewModel2.PlayerState) playerFragment.getPlayerViewModel().getState()).getChannel();
                    long channelId = channel != null ? channel.id : 0L;
                    Event currentEvent = ((PlayerViewModel2.PlayerState) playerFragment.getPlayerViewModel().getState()).getEvent();
                    long eventId = currentEvent != null ? currentEvent.id : 0L;
                    // The channel and event ids default to 0 when the player has none, and both
                    // keys are always put into the bundle.
                    Bundle bundle = BundleKt.bundleOf(TuplesKt.to("initialChannelId", channelId));
                    bundle.putLong("initialEventId", eventId);
                    navController.navigate(R.id.action_tv_events, bundle, null);
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    Channel channel = ((PlayerViewModel2.PlayerState) playerFragment.getPlayerViewModel().getState()).getChannel();
                    long channelId = channel != null ? channel.id : 0L;
                    Event currentEvent = ((PlayerViewModel2.PlayerState) playerFragment.getPlayerViewModel().getState()).getEvent();
                    Date start = currentEvent != null ? currentEvent.start : null;
                    Bundle bundle = BundleKt.bundleOf(TuplesKt.to("channelId", channelId));
                    // java.util.Date implements Serializable but not Parcelable, so the date goes
                    // in through putSerializable; a null start is stored as a null value under
                    // date.
                    if (Parcelable.class.isAssignableFrom(Date.class)) {
                        bundle.putParcelable("date", (Parcelable) start);
                    } else if (Serializable.class.isAssignableFrom(Date.class)) {
                        bundle.putSerializable("date", start);
                    }
                    bundle.putBoolean("isInPlayer", true);
                    navController.navigate(R.id.action_tv_guide, bundle, null);
                    return true;
                }
                default:
                    return false;
            }
        } else if (eventKeyCode == KeyEvent.KEYCODE_CHANNEL_UP || eventKeyCode == KeyEvent.KEYCODE_MEDIA_NEXT || eventKeyCode == KeyEvent.KEYCODE_PAGE_UP) {
            if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            // Only key down launches the coroutine, so one press gives one dispatch, and the final
            // return true consumes the key.
            TvPlayerScreenJoinsKt.launchWhenStarted(LifecycleOwnerKt.getLifecycleScope(playerFragment), new DispatchMediaNextCoroutine(playerFragment));
        } else if (eventKeyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || eventKeyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || eventKeyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
            if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            // Same as the next branch, but it launches the previous dispatch.
            TvPlayerScreenJoinsKt.launchWhenStarted(LifecycleOwnerKt.getLifecycleScope(playerFragment), new DispatchMediaPreviousCoroutine(playerFragment));
        } else {
            if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_0:
                case KeyEvent.KEYCODE_1:
                case KeyEvent.KEYCODE_2:
                case KeyEvent.KEYCODE_3:
                case KeyEvent.KEYCODE_4:
                case KeyEvent.KEYCODE_5:
                case KeyEvent.KEYCODE_6:
                case KeyEvent.KEYCODE_7:
                case KeyEvent.KEYCODE_8:
                case KeyEvent.KEYCODE_9: {
                    // count on the inactivity timer holds the number typed so far, and its
                    // listener is told each new value.
                    MessageTimer numberInput = playerFragment.getInactivityTimer();
                    // A digit is refused within 1000 ms of lastFiredMillis, or once count already
                    // has three digits; count 123 gives the string "123", whose length is 3.
                    if (event.getAction() != KeyEvent.ACTION_DOWN
                            || System.currentTimeMillis() - numberInput.lastFiredMillis < 1000L
                            || String.valueOf(numberInput.count).length() >= 3) {
                        return false;
                    }
                    // Digit keys are consecutive key codes starting at KEYCODE_0
                    int digit = event.getKeyCode() - KeyEvent.KEYCODE_0;
                    // While count is below 1, a 0 is ignored, so pressing 0 then 5 gives 5; a lone
                    // 0 still restarts the delay below.
                    if (numberInput.count < 1) {
                        if (digit > 0) {
                            numberInput.count = digit;
                            MessageTimer.TimerListener listener = numberInput.listener;
                            if (listener != null) {
                                listener.onStart(digit);
                            }
                        }
                    } else {
                        // Appending works on the decimal string: count 12 with digit 7 becomes
                        // "127", which parses to 127.
                        int number = Integer.valueOf(String.valueOf(numberInput.count) + String.valueOf(digit));
                        numberInput.count = number;
                        MessageTimer.TimerListener listener = numberInput.listener;
                        if (listener != null) {
                            listener.onStart(number);
                        }
                    }
                    // Clearing any pending message 1 first means only the newest press schedules
                    // it, so each digit restarts the delay.
                    numberInput.getHandler().removeMessages(1);
                    // Commit at once when the number is complete, otherwise after the delay
                    Message message = Message.obtain(numberInput.getHandler(), 1);
                    // At count 127 the string has three digits and message 1 is sent at once;
                    // count 12 waits intervalMillis for a possible third digit.
                    if (String.valueOf(numberInput.count).length() >= 3) {
                        numberInput.getHandler().sendMessage(message);
                    } else {
                        numberInput.getHandler().sendMessageDelayed(message, numberInput.intervalMillis);
                    }
                    break;
                }
                // Any other key on key down is passed on unhandled.
                default:
                    return false;
            }
        }
        return true;
    }
}
