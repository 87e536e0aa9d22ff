/*
 * Exposes an ActivityResultRegistry through a single getter.
 */
package activityresult;

public interface ResultProvider {

  androidx.activity.result.ActivityResultRegistry getActivityResult();
}
