/*
 * Tracks when each profile id was last touched and schedules periodic edge work that needs a
 * network. touch records the current time. getActiveIds keeps the ids whose time
 * DateUtils.isWithin accepts for a 30-minute window. scheduleWork enqueues the worker under a
 * unique name, which SessionManager also uses to cancel it.
 */
package app.device;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import eu.obvano.data.utils.PreferredEdgeWorker;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.util.DateUtils;
import kotlin.collections.EmptySet;

public final class EdgeSession {
    /**
     * Maps each profile id to its latest touch time. Expired entries stay in this map, because
     * getActiveIds only filters them out; SessionManager clears the map when the token is reset.
     */
    public final HashMap<Long, Date> timestamps = new HashMap<>();
    public Set<Long> validIds = (Set) EmptySet.INSTANCE;

    public final WorkManager workManager;

    public final void touch(long profileId) {

        this.timestamps.put(profileId, new Date());
    }

    public final Set<Long> getActiveIds() {
        Map timestamps = this.timestamps;


        Map result = new LinkedHashMap();

        Iterator iterator = timestamps.entrySet().iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Map.Entry entry = (Map.Entry) element;
            if (DateUtils.isWithin((Date) entry.getValue(), EXPIRY_MILLIS)) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result.keySet();
    }

    public final void scheduleWork() {
        timber.log.Timber.d("scheduling");
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // The work repeats every 15 minutes, the smallest period WorkManager accepts, and runs
        // only while a network is connected.
        PeriodicWorkRequest work = (PeriodicWorkRequest) ((PeriodicWorkRequest.Builder) new PeriodicWorkRequest.Builder((Class) PreferredEdgeWorker.class, 15L, TimeUnit.MINUTES).setConstraints(constraints)).build();
        // REPLACE with a fixed unique name means a repeated call swaps out the existing schedule
        // instead of adding another.
        this.workManager.enqueueUniquePeriodicWork("preferredEdgeWork", ExistingPeriodicWorkPolicy.REPLACE, (PeriodicWorkRequest) work);
    }

    public EdgeSession(WorkManager workManager) {
        this.workManager = workManager;
    }
    static {
        long millis = TimeUnit.MINUTES.toMillis((long) 30);
        EXPIRY_MILLIS = millis;
    }

    public final static long EXPIRY_MILLIS;
}
