/*
 * Implements StorageApi by queuing one task per call on the client's executor. Write methods
 * return without waiting for any result. Read methods give the task a ResultFuture and wait on it
 * with a per-method timeout argument. nextId, getBundles, getFilteredEntries and getIntValue
 * substitute a default when nothing usable comes back. The int passed to ServiceCallTask and
 * KeyTask selects the operation and must match what those tasks expect.
 */
package app.remote;

import android.os.Bundle;

import app.api.StorageApi;
import app.script.BundleSaveTask;
import app.script.FilteredEntriesTask;
import app.script.IntValueTask;
import app.script.KeyTask;
import app.script.KeyValueTask;
import app.script.RemoteClient;
import app.script.ResultFuture;
import app.script.ServiceCallTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class RemoteStorage implements StorageApi {
    public final RemoteClient client;

    public RemoteStorage(RemoteClient client) {
        this.client = client;
    }

    @Override
    public final void reportEvent(String event, String parameters, Bundle params) {
        client.report(event, parameters, params, true, true, null);
    }

    @Override
    public final long nextId() {
        ResultFuture result = new ResultFuture();
        ServiceCallTask task = new ServiceCallTask(client, result, 2);
        client.executor.execute(task);
        // Waits with a timeout argument of 500; a null from unwrap sends nextId to the fallback
        // below.
        Long id = ResultFuture.unwrap(result.awaitBundle(500L), Long.class);
        // Fallback is a random long seeded from both clocks, plus client.idCounter after
        // incrementing it.
        return id == null ? new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++client.idCounter
                : id.longValue();
    }

    @Override
    public final String getUserName() {
        ResultFuture result = new ResultFuture();
        ServiceCallTask task = new ServiceCallTask(client, result, 0);
        client.executor.execute(task);
        // Returns whatever awaitString yields for a timeout argument of 500; no default is
        // substituted here.
        return result.awaitString(500L);
    }

    @Override
    public final String getSessionToken() {
        ResultFuture result = new ResultFuture();
        ServiceCallTask task = new ServiceCallTask(client, result, 3);
        client.executor.execute(task);
        return result.awaitString(500L);
    }

    @Override
    public final void saveBundle(Bundle bundle) {
        BundleSaveTask task = new BundleSaveTask(client, bundle);
        client.executor.execute(task);
    }

    @Override
    public final List<Bundle> getBundles(String dataType, String sessionToken) {
        ResultFuture result = new ResultFuture();
        KeyValueTask task = new KeyValueTask(client, dataType, sessionToken, result);
        client.executor.execute(task);
        // Uses a larger timeout argument, 5000; a null result becomes an immutable empty list.
        List list = ResultFuture.unwrap(result.awaitBundle(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final void deleteKey(String key) {
        // KeyTask mode 1 here and mode 2 in removeKey; KeyTask defines what each mode does.
        KeyTask task = new KeyTask(client, key, 1);
        client.executor.execute(task);
    }

    @Override
    public final void removeKey(String key) {
        KeyTask task = new KeyTask(client, key, 2);
        client.executor.execute(task);
    }

    @Override
    public final void putValue(String key, String id, Bundle value) {
        // Same task class as getBundles, but built without a future, so nothing waits for the
        // write.
        KeyValueTask task = new KeyValueTask(client, key, id, value);
        client.executor.execute(task);
    }

    @Override
    public final Map<String, Object> getFilteredEntries(String key, String start, boolean descending) {
        ResultFuture result = new ResultFuture();
        FilteredEntriesTask task = new FilteredEntriesTask(client, key, start, descending, result);
        client.executor.execute(task);
        Bundle bundle = result.awaitBundle(5000L);
        Map<String, Object> map;
        // A null or empty bundle gives an immutable empty map. Example: {a=1.5 Double, b=true, c=7
        // Integer, d="x"} yields {a=1.5, d="x"}, so Integer values are dropped too.
        if (bundle != null && bundle.size() != 0) {
            HashMap<String, Object> entries = new HashMap<>(bundle.size());
            map = entries;
            // Only numeric and text values are passed on
            for (String entryKey : bundle.keySet()) {
                Object value = bundle.get(entryKey);
                if (!(value instanceof Double) && !(value instanceof Long) && !(value instanceof String)) {
                    continue;
                }
                entries.put(entryKey, value);
            }
        } else {
            map = Collections.emptyMap();
        }
        return map;
    }

    @Override
    public final String getTitle() {
        ResultFuture result = new ResultFuture();
        ServiceCallTask task = new ServiceCallTask(client, result, 1);
        client.executor.execute(task);
        // Shortest timeout argument of any read here: 50, against 500 for the other string reads.
        return result.awaitString(50L);
    }

    @Override
    public final int getIntValue(String key) {
        ResultFuture result = new ResultFuture();
        IntValueTask task = new IntValueTask(client, key, result);
        client.executor.execute(task);
        Integer value = ResultFuture.unwrap(result.awaitBundle(10000L), Integer.class);
        // 25 is returned when unwrap gives null after the timeout argument of 10000.
        return value == null ? 25 : value.intValue();
    }

    @Override
    public final String getLocale() {
        ResultFuture result = new ResultFuture();
        ServiceCallTask task = new ServiceCallTask(client, result, 4);
        client.executor.execute(task);
        return result.awaitString(500L);
    }
}
