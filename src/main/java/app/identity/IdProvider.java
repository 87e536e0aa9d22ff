package app.identity;

import com.google.android.gms.tasks.c_2;

/**
 * Gives access to an id, both directly and as a task, and lets callers register listeners.
 */
public interface IdProvider {

    c_2<String> getIdTask();

    String getId();

    void addListener(IdListener listener);

    interface IdListener {
    }
}
