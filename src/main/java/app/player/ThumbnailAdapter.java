/*
 * Gives a Leanback seek bar its seek positions and preview thumbnails, taken from a manifest of
 * sprite images that each hold a grid of tiles spaced by a fixed frequency. getSeekPositions
 * builds up to 100 evenly spaced positions once. getThumbnail turns positions near the focused
 * index into a sheet and tile, loads them with Glide through ThumbnailTarget, and caches the
 * bitmaps. ThumbnailTarget updates the shared targets map and cache, and reset clears both along
 * with the positions.
 */
package app.player;

import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.leanback.widget.PlaybackSeekDataProvider;

import com.bumptech.glide.RequestBuilder;

import app.player2.GridCropTransformation;
import eu.obvano.data.model.ThumbnailsManifest;
import eu.obvano.data.model.ThumbnailsManifestFormula;
import kotlin.math.MathKt;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.CustomTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ThumbnailAdapter extends PlaybackSeekDataProvider {

  public final PlayerAdapter<?> playerAdapter;

  public final RequestManager requestManager;

  public final ThumbnailsManifest manifest;

  /**
   * Pending loads keyed by seek index, so an index already being loaded is not requested again.
   * Entries leave the map when a load finishes or is cleared.
   */
  public final HashMap<Integer, CustomTarget<Bitmap>> targets;

  /**
   * Holds up to 16 decoded tiles, keyed by seek index.
   */
  public final LruCache<Integer, Bitmap> bitmapCache;

  /**
   * An empty array means the positions are not built yet. getSeekPositions fills it lazily and
   * reset empties it again.
   */
  public long[] seekPositions;

  public ThumbnailAdapter(RequestManager requestManager, ThumbnailsManifest manifest, PlayerAdapter<?> playerAdapter) {
    Intrinsics.checkParameterIsNotNull(playerAdapter, "playerAdapter");
    this.requestManager = requestManager;
    this.manifest = manifest;
    this.playerAdapter = playerAdapter;
    this.targets = new HashMap();
    this.bitmapCache = new LruCache(16);
    this.seekPositions = new long[0];
  }

  @Override
  public long[] getSeekPositions() {
    if (this.seekPositions.length == 0) {
      // Positions are one hundredth of the duration apart, so 3,600,000 ms gives 36,000 ms steps.
      // A duration under 100 ms gives 0, which leaves the array empty so the build is retried on
      // the next call.
      long interval = this.playerAdapter.getDurationMs() / 100;
      if (interval > 0) {
        // With a live uptime, the list stops at the first position at or past the last known
        // uptime minus one frequency interval, and that position is included; the list holds at
        // most 100 entries.
        if (this.manifest.getCurrentUptime() > 0L) {
          ArrayList thumbnails = new ArrayList();
          long offset = this.playerAdapter.getLiveOffset() - this.playerAdapter.getPositionMs();
          long lastKnownUptime = System.currentTimeMillis() - offset;
          long limit = lastKnownUptime - this.manifest.formula.frequency;
          int thumbnail = 0;
          long positionMs = 0L;
          while (thumbnail < 100 && positionMs < limit) {
            thumbnails.add(positionMs = thumbnail * interval);
            ++thumbnail;
          }
          this.seekPositions = new long[thumbnails.size()];
          int thumbnail2 = 0;
          int thumbnailCount = thumbnails.size();
          while (thumbnail2 < thumbnailCount) {
            this.seekPositions[thumbnail2] = ((Number) thumbnails.get(thumbnail2)).longValue();
            ++thumbnail2;
          }
        } else {
          this.seekPositions = new long[100];
          int i = 0;
          while (i < 100) {
            this.seekPositions[i] = i * interval;
            ++i;
          }
        }
      }
    }
    return this.seekPositions;
  }

  @Override
  public void getThumbnail(int i, PlaybackSeekDataProvider.ResultCallback callback) {
    Bitmap bitmap;
    ThumbnailsManifestFormula formula;
    int thumbnail;
    int cropGridX;
    int width;
    int height;
    int thumbnail2;
    // The window covers indices i-5 through i+4, clipped to 0 and to the position count. For
    // example, i = 2 gives 0 through 6.
    int cropGridY = Math.max(0, i - 5);
    int thumbnailCount = Math.min(i + 5, this.seekPositions.length);
    // Drop pending requests outside the window around the current position.
    Iterator it = new HashSet(this.targets.keySet()).iterator();
    while (it.hasNext()) {
      thumbnail = ((Number) it.next()).intValue();
      if (!(Intrinsics.compare(thumbnail, cropGridY) >= 0) || !(Intrinsics.compare(thumbnailCount, thumbnail) > 0)) {
        this.targets.remove(Integer.valueOf(thumbnail));
      }
    }
    if (callback != null) {
      cropGridX = Math.max(0, i - 5);
      int cropGridY2 = Math.min(i + 5, this.seekPositions.length);
      while (cropGridX < cropGridY2) {
        bitmap = this.bitmapCache.get(Integer.valueOf(cropGridX));
        if (bitmap != null) {
          callback.onThumbnailLoaded(bitmap, cropGridX);
        } else if (!this.targets.containsKey(Integer.valueOf(cropGridX))) {
          long position = this.seekPositions[cropGridX];
          // For live manifests, the position is shifted by the gap between the manifest's uptime
          // (in seconds) and the player's last known uptime, which moves it onto the manifest's
          // timeline.
          if (this.manifest.getCurrentUptime() > 0L) {
            long offset = this.playerAdapter.getLiveOffset() - this.playerAdapter.getPositionMs();
            long lastKnownUptime = System.currentTimeMillis() - offset;
            position += TimeUnit.SECONDS.toMillis(this.manifest.getCurrentUptime()) - lastKnownUptime;
          }
          formula = this.manifest.formula;
          width = formula.gridWidth;
          int totalTiles = width;
          height = formula.gridHeight;
          int totalTiles2 = totalTiles * height;
          // Tile number is the position divided by the frequency, rounded. The sheet is tile /
          // tiles per sheet + 1, and the tile inside that sheet is the remainder. For a 5x4 grid
          // with frequency 10000 ms, position 250000 ms gives tile 25, sheet t2.jpg and tile 5.
          thumbnail2 = MathKt.roundToInt(position / (double) formula.frequency);
          int thumbnail5 = thumbnail2 / totalTiles2 + 1;
          int thumbnail6 = thumbnail2 % totalTiles2;
          RequestManager requestManager = this.requestManager;
          Objects.requireNonNull(requestManager);
          RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
          String imageUrl = String.format("%s/t%d.jpg", Arrays.copyOf(new Object[]{manifest.folderUrl, thumbnail5}, 2));
          Intrinsics.checkNotNullExpressionValue(imageUrl, "java.lang.String.format(this, *args)");
          RequestBuilder request = (RequestBuilder) requestBuilder.load(imageUrl).transform(new GridCropTransformation(thumbnail6, totalTiles, height));
          ThumbnailTarget target = new ThumbnailTarget(this, cropGridX, callback);
          request.into(target);
          this.targets.put(Integer.valueOf(cropGridX), target);
        }
        ++cropGridX;
      }
    }
  }

  @Override
  public void reset() {
    // Iterates over a copy of the keys because clearing a target can call onLoadCleared, which
    // removes entries from this same map.
    Iterator it = new HashSet<>(this.targets.keySet()).iterator();
    while (it.hasNext()) {
      int thumbnail = ((Number) it.next()).intValue();
      CustomTarget<Bitmap> target = this.targets.remove(Integer.valueOf(thumbnail));
      if (target != null) {
        this.requestManager.clear(target);
      }
    }
    this.bitmapCache.evictAll();
    this.seekPositions = new long[0];
  }
}
