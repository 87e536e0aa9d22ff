/*
 * Two hooks an implementer receives when resumed and when paused.
 */
package app.presenter;

public interface LifecycleCallbacks {
  void onResume();
  void onPause();
}
