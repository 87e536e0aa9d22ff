package app.tvui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.ColorCutQuantizer;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import br.umtelecom.playtv.R;

/**
 * Shows a channel logo and tints the view's background from the logo's vibrant colour, falling
 * back to the app background colour when loading fails.
 */
public final class ChannelLogoView extends FrameLayout {
   public HashMap _$_findViewCache;
   public String channelLogo;
   /**
    * Both delegates resolve on first use, so the colour lookup and the Glide manager are only
    * created once a logo is actually set.
    */
   public final Lazy defaultBackground$delegate;
   public final Lazy glide$delegate;

   public ChannelLogoView(Context context) {
      super(context);
      this.defaultBackground$delegate = LazyKt.lazy(new DefaultBackgroundInitializer(context));

      final class GlideInitializer extends Lambda<Object> implements Function0<Object> {
         public GlideInitializer() {
            super(0);
         }

         @Override
         public Object invoke() {
            return Glide.with(ChannelLogoView.this);
         }
      }
      this.glide$delegate = LazyKt.lazy(new GlideInitializer());
      // Inflates straight into this view, so the logo ImageView becomes a direct descendant and
      // findViewById can reach it.
      View.inflate(context, R.layout.view_radio_background, this);
   }

   private final RequestManager getGlide() {
      return (RequestManager)this.glide$delegate.getValue();
   }

   private final int getDefaultBackground() {
      return ((Number)this.defaultBackground$delegate.getValue()).intValue();
   }

   public final String getChannelLogo() {
      return this.channelLogo;
   }

   /**
    * Every call starts a new Glide load into the same ImageView, and the background is recoloured
    * when that load finishes or fails.
    */
   public final void setChannelLogo(String channelLogo) {
      this.channelLogo = channelLogo;
      RequestBuilder<Drawable> request = getGlide().load(this.channelLogo).listener(new RequestListener<Drawable>() {
         @Override
         public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide carry on with its own failure handling, such as an error
            // placeholder.
            ChannelLogoView.this.setBackgroundColor(ChannelLogoView.this.getDefaultBackground());
            return false;
         }

         @Override
         public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (resource != null) {
               Bitmap bitmap = h.c_2.l(resource, 0, 0, null, 7);
               ArrayList<androidx.palette.graphics.Target> targets = new ArrayList<>();
               ArrayList<Palette.Filter> filters = new ArrayList<>();
               // A recycled bitmap cannot be read, so it is rejected before any pixels are
               // sampled.
               if (bitmap.isRecycled()) {
                  throw new IllegalArgumentException("Bitmap is not valid");
               }
               filters.add(Palette.DEFAULT_FILTER);
               targets.add(androidx.palette.graphics.Target.LIGHT_VIBRANT);
               targets.add(androidx.palette.graphics.Target.VIBRANT);
               targets.add(androidx.palette.graphics.Target.DARK_VIBRANT);
               targets.add(androidx.palette.graphics.Target.LIGHT_MUTED);
               targets.add(androidx.palette.graphics.Target.MUTED);
               targets.add(androidx.palette.graphics.Target.DARK_MUTED);

               // Scale the bitmap down to at most 12544 pixels before quantizing
               double scaleRatio = -1.0D;
               int area = bitmap.getWidth() * bitmap.getHeight();
               if (area > 12544) {
                  scaleRatio = Math.sqrt((double)12544 / area);
               }

               Bitmap scaledBitmap;
               // A ratio of -1 means no downscaling was needed, and the original bitmap is used as
               // it is.
               if (scaleRatio <= 0.0D) {
                  scaledBitmap = bitmap;
               } else {
                  scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int)Math.ceil(bitmap.getWidth() * scaleRatio), (int)Math.ceil(bitmap.getHeight() * scaleRatio), false);
               }

               int width = scaledBitmap.getWidth();
               int height = scaledBitmap.getHeight();
               int[] pixels = new int[width * height];
               scaledBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
               Palette.Filter[] filterArray = filters.isEmpty() ? null : filters.toArray(new Palette.Filter[filters.size()]);
               ColorCutQuantizer quantizer = new ColorCutQuantizer(pixels, 16, filterArray);
               // Only the temporary scaled copy is recycled; the source bitmap may still be in use
               // elsewhere.
               if (scaledBitmap != bitmap) {
                  scaledBitmap.recycle();
               }

               List<Palette.Swatch> swatches = quantizer.mQuantizedColors;
               SparseBooleanArray usedColors = new SparseBooleanArray();
               SimpleArrayMap<androidx.palette.graphics.Target, Palette.Swatch> selectedSwatches = new ArrayMap<>();

               // Find the swatch with the highest population
               int swatchCount = swatches.size();
               // If there are no swatches, the dominant swatch stays null and the population score
               // divides by 1 instead.
               int maxPopulation = Integer.MIN_VALUE;
               Palette.Swatch dominantSwatch = null;
               for (int i = 0; i < swatchCount; i++) {
                  Palette.Swatch swatch = swatches.get(i);
                  int population = swatch.mPopulation;
                  if (population > maxPopulation) {
                     dominantSwatch = swatch;
                     maxPopulation = population;
                  }
               }

               // Pick the best scoring, not yet used swatch for every target
               int targetCount = targets.size();
               for (int i = 0; i < targetCount; i++) {
                  androidx.palette.graphics.Target paletteTarget = targets.get(i);
                  int weightCount = paletteTarget.mWeights.length;
                  float weightSum = 0.0F;
                  for (int j = 0; j < weightCount; j++) {
                     float weight = paletteTarget.mWeights[j];
                     if (weight > 0.0F) {
                        weightSum += weight;
                     }
                  }

                  // Positive weights are normalised to sum to 1, e.g. weights 0.24, 0.52, 0.24
                  // stay as they are, while 1, 1, 2 become 0.25, 0.25, 0.5. This writes into the
                  // target's own weight array, so later runs divide again by a sum that is already
                  // 1.
                  if (weightSum != 0.0F) {
                     int length = paletteTarget.mWeights.length;
                     for (int j = 0; j < length; j++) {
                        float[] weights = paletteTarget.mWeights;
                        if (weights[j] > 0.0F) {
                           weights[j] /= weightSum;
                        }
                     }
                  }

                  int candidateCount = swatches.size();
                  Palette.Swatch bestSwatch = null;
                  float bestScore = 0.0F;
                  for (int j = 0; j < candidateCount; j++) {
                     Palette.Swatch swatch = swatches.get(j);
                     float[] hsl = swatch.getHsl();
                     float[] saturationTargets = paletteTarget.mSaturationTargets;
                     boolean matches;
                     // A swatch is a candidate only if both saturation and lightness fall between
                     // the target's minimum (index 0) and maximum (index 2) and another target has
                     // not already claimed its colour.
                     if (hsl[1] >= saturationTargets[0] && hsl[1] <= saturationTargets[2]) {
                        float[] lightnessTargets = paletteTarget.mLightnessTargets;
                        matches = hsl[2] >= lightnessTargets[0] && hsl[2] <= lightnessTargets[2] && !usedColors.get(swatch.mRgb);
                     } else {
                        matches = false;
                     }

                     if (matches) {
                        float[] swatchHsl = swatch.getHsl();
                        int dominantPopulation = dominantSwatch != null ? dominantSwatch.mPopulation : 1;
                        float[] weights = paletteTarget.mWeights;
                        // Each term gets closer to its weight the nearer the value is to the
                        // target's ideal (index 1). The population term is relative to the most
                        // populous swatch.
                        float saturationScore = weights[0] > 0.0F ? weights[0] * (1.0F - Math.abs(swatchHsl[1] - paletteTarget.mSaturationTargets[1])) : 0.0F;
                        float lightnessScore = weights[1] > 0.0F ? weights[1] * (1.0F - Math.abs(swatchHsl[2] - paletteTarget.mLightnessTargets[1])) : 0.0F;
                        float populationScore = weights[2] > 0.0F ? weights[2] * ((float)swatch.mPopulation / dominantPopulation) : 0.0F;
                        float score = saturationScore + lightnessScore + populationScore;
                        if (bestSwatch == null || score > bestScore) {
                           bestSwatch = swatch;
                           bestScore = score;
                        }
                     }
                  }

                  // Marking the winner as used stops a later target in the list from picking the
                  // same colour, so the order of the targets decides who wins ties.
                  if (bestSwatch != null) {
                     usedColors.append(bestSwatch.mRgb, true);
                  }
                  // A null is stored when nothing matched, so a lookup for that target returns
                  // null.
                  selectedSwatches.put(paletteTarget, bestSwatch);
               }

               usedColors.clear();
               int vibrantColor = ChannelLogoView.this.getDefaultBackground();
               Palette.Swatch vibrantSwatch = selectedSwatches.get(androidx.palette.graphics.Target.VIBRANT);
               if (vibrantSwatch != null) {
                  vibrantColor = vibrantSwatch.mRgb;
               }
               // Mixes the vibrant colour half-and-half with the default background. Without a
               // vibrant swatch this blends the default with itself.
               ChannelLogoView.this.setBackgroundColor(ColorUtils.blendARGB(ChannelLogoView.this.getDefaultBackground(), vibrantColor, 0.5F));
            }

            // False lets Glide go on to set the drawable on the ImageView.
            return false;
         }
      });

      // Caches the ImageView lookup so that repeated logo changes do not search the view tree
      // again.
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }
      View logoView = (View)this._$_findViewCache.get(R.id.imageViewChannelLogo);
      if (logoView == null) {
         logoView = findViewById(R.id.imageViewChannelLogo);
         this._$_findViewCache.put(R.id.imageViewChannelLogo, logoView);
      }
      request.into((ImageView)logoView);
   }

   public static final class DefaultBackgroundInitializer extends Lambda<Object> implements Function0<Object> {
      public final Context context;

      public DefaultBackgroundInitializer(Context context) {
         super(0);
         this.context = context;
      }

      @Override
      public Object invoke() {
         return ContextCompat.getColor(this.context, R.color.background);
      }
   }
}
