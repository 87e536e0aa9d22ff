/*
 * Glide target for one seek index. When the bitmap arrives, it is cached in the adapter, passed to
 * the seek callback, and the index's pending entry is removed. A cleared load only removes the
 * entry, so the adapter can request that index again.
 */
package app.player;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.leanback.widget.PlaybackSeekDataProvider;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ThumbnailTarget extends CustomTarget {

  public final int position;

  public final PlaybackSeekDataProvider.ResultCallback listener;

  public final ThumbnailAdapter adapter;

  public ThumbnailTarget(ThumbnailAdapter thumbnailAdapter, int position, PlaybackSeekDataProvider.ResultCallback callback) {
    super();
    this.adapter = thumbnailAdapter;
    this.position = position;
    this.listener = callback;
  }

  @Override
  public void onLoadCleared(Drawable drawable) {
    this.adapter.targets.remove(Integer.valueOf(this.position));
  }

  @Override
  public void onResourceReady(Object obj, Transition transition) {
    Bitmap bitmap = (Bitmap) obj;
    Intrinsics.checkParameterIsNotNull(bitmap, "resource");
    // Cached before the callback is notified, so a later getThumbnail call for this index is
    // served from the cache.
    this.adapter.bitmapCache.put(this.position, bitmap);
    this.listener.onThumbnailLoaded(bitmap, this.position);
    this.adapter.targets.remove(Integer.valueOf(this.position));
  }
}
