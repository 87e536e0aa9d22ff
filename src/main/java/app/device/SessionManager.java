/*
 * Holds the login token and the chosen profile, saves both in the current preferences and falls
 * back to the legacy preferences for a token saved there. While a token is present, the periodic
 * edge work stays scheduled through EdgeSession. Clearing the token cancels that work, forgets the
 * touch times and signals a reset. Other events are published on one-slot shared flows.
 */
package app.device;

import android.content.SharedPreferences;

import eu.obvano.data.model.Profile;

import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SessionManager {
    public final EdgeSession edgeSession;
    public final SharedPreferences legacySharedPreferences, sharedPreferences;
    public Long previousSessionProfileId;
    public String token;
    public boolean initialized;
    public Profile profile;


    public final MutableSharedFlow<Object> loginChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final Flow<Object> loginFlow = loginChannel;
    public final MutableSharedFlow<Object> loggedInChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final Flow<Object> loggedInFlow = loggedInChannel;
    public final MutableSharedFlow<List<Profile>> profilesChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final Flow<List<Profile>> profilesFlow = profilesChannel;


    public final MutableSharedFlow<Profile> currentProfileChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    public final Flow<Profile> currentProfileFlow = currentProfileChannel;

    public final MutableSharedFlow<Profile> defaultProfileChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final Flow<Profile> defaultProfileFlow = defaultProfileChannel;

    public final MutableSharedFlow<Profile> activeProfileChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final Flow<Profile> activeProfileFlow = activeProfileChannel;


    public final MutableSharedFlow<Object> tokenResetChannel = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public final Flow<Object> tokenResetFlow = tokenResetChannel;

    public SessionManager(EdgeSession edgeSession, SharedPreferences legacySharedPreferences, SharedPreferences sharedPreferences) {

        this.edgeSession = edgeSession;
        this.legacySharedPreferences = legacySharedPreferences;
        this.sharedPreferences = sharedPreferences;

        long profileId = sharedPreferences.getLong("previous_session_profile_id", 0);
        // Zero is the stored marker for no profile, so an id of 0 or below reads back as null.
        previousSessionProfileId = profileId > 0 ? profileId : null;

        String savedToken = sharedPreferences.getString("token", null);
        if (savedToken == null) {
            // A token found only under the legacy key is used, but it is not copied to the new key
            // until setToken runs.
            savedToken = legacySharedPreferences.getString("key_token", null);
        }
        token = savedToken;

        if (token != null) {
            // Restores the background edge work at startup when a session was saved; REPLACE keeps
            // this to a single schedule.
            edgeSession.scheduleWork();
        }
    }


    public final Long getPreviousProfileId() {
        return previousSessionProfileId;
    }

    public final void login() {
        // This emits on the logged-in flow, not the login flow, which asks for the login screen.
        this.loggedInChannel.tryEmit(new Object());
    }



    public final void setProfile(Profile profile) {
        this.profile = profile;
        this.previousSessionProfileId = profile != null ? profile.getId() : null;
        // A null profile stores 0, which the constructor reads back as null.
        this.sharedPreferences.edit().putLong("previous_session_profile_id", previousSessionProfileId != null ? previousSessionProfileId.longValue() : 0L).apply();
        // Only a real profile is emitted, so clearing the profile sends nothing on the active
        // profile flow.
        if (profile != null) {
            this.activeProfileChannel.tryEmit(profile);
        }
    }


    public final void setToken(String newToken) {
        this.token = newToken;
        // Storing null through putString removes the key, as SharedPreferences documents.
        this.sharedPreferences.edit().putString("token", newToken).apply();
        if (newToken == null) {
            // The legacy token is removed too; otherwise the constructor would pick it up again on
            // the next start.
            this.legacySharedPreferences.edit().remove("key_token").apply();
            timber.log.Timber.d("clearing");
            // Cancels by the same unique name that EdgeSession.scheduleWork uses, then empties the
            // touch times so getActiveIds returns nothing.
            this.edgeSession.workManager.cancelUniqueWork("preferredEdgeWork");
            this.edgeSession.timestamps.clear();
            this.tokenResetChannel.tryEmit(new Object());
        } else {
            this.edgeSession.scheduleWork();
        }
    }
}
