/*
 * Declares an abstract callback, generic in item type I, whose subclasses supply view and path
 * creation, item binding, old/new item comparison, an enabled flag, error handling and reset; it
 * holds no state and runs no logic of its own.
 */
package activityresult;

import android.annotation.SuppressLint;
import android.graphics.Path;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

public abstract class DiffCallback<I> {
  // the argument is not used
  public DiffCallback(int value) {}

  public abstract View createView(int resourceId);

  public abstract Path createPath(
      float startX, float startY, float transitionHeight, float transitionWidth);

  public abstract void bindItem(
      @SuppressLint("UnknownNullness") I item, ActivityOptionsCompat completionCallback);

  public abstract boolean areItemsTheSame(Object oldItem, Object newItem);

  public abstract boolean areContentsTheSame(Object oldItem, Object newItem);

  public abstract boolean isEnabled();

  public abstract void onError(Throwable throwable, Throwable intermediate);

  public abstract void reset();
}
