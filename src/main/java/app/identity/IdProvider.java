/*
 * Supplies a string id as a Play services Task or directly.
 */
package app.identity;

import com.google.android.gms.tasks.Task;

public interface IdProvider {

    Task<String> getIdTask();

    String getId();

    void addListener(IdListener listener);

    interface IdListener {
    }
}
