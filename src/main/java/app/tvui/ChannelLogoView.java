/*
 * Shows a channel logo on a background tinted from the logo's own colours. The constructor
 * inflates the layout into this view and prepares two lazy values: the default background colour
 * and a Glide request manager. setChannelLogo loads the logo into the layout's ImageView. Glide's
 * listener then picks the background: the default on failure, or a blend with the logo's vibrant
 * colour on success.
 */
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
import androidx.core.graphics.drawable.DrawableKt;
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

public final class ChannelLogoView extends FrameLayout {
   /**
    * Per-view lookup cache for the logo ImageView, created on the first setChannelLogo call so
    * that later calls skip findViewById.
    */
   public HashMap _$_findViewCache;
   public String channelLogo;
   /**
    * Resolved from R.color.background on first read and reused after that; it is the failure
    * colour and one end of the success blend.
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

   public final void setChannelLogo(String channelLogo) {
      this.channelLogo = channelLogo;
      // Both callbacks return false, so Glide still does its normal handling: the loaded drawable
      // is shown, or its error handling runs.
      RequestBuilder<Drawable> request = getGlide().load(this.channelLogo).listener(new RequestListener<Drawable>() {
         @Override
         public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            ChannelLogoView.this.setBackgroundColor(ChannelLogoView.this.getDefaultBackground());
            return false;
         }

         @Override
         public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (resource != null) {
               // Rasterised at intrinsic size because Palette works on a Bitmap, and the palette
               // is generated synchronously inside this callback.
               Bitmap bitmap = DrawableKt.toBitmap(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), null);
               int vibrantColor = ChannelLogoView.this.getDefaultBackground();
               Palette.Swatch vibrantSwatch = Palette.from(bitmap).generate().getVibrantSwatch();
               if (vibrantSwatch != null) {
                  vibrantColor = vibrantSwatch.getRgb();
               }
               // Halfway mix of the default and the vibrant colour. With black (0xFF000000) and
               // pure red (0xFFFF0000), each channel is averaged and truncated, giving 0xFF7F0000.
               // Without a vibrant swatch both ends are the default, so the default is used
               // unchanged.
               ChannelLogoView.this.setBackgroundColor(ColorUtils.blendARGB(ChannelLogoView.this.getDefaultBackground(), vibrantColor, 0.5F));
            }

            return false;
         }
      });

      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }
      View logoView = (View)this._$_findViewCache.get(R.id.imageViewChannelLogo);
      if (logoView == null) {
         logoView = findViewById(R.id.imageViewChannelLogo);
         this._$_findViewCache.put(R.id.imageViewChannelLogo, logoView);
      }
      // into needs a non-null ImageView, so imageViewChannelLogo must exist among this view's
      // children; calling again on the same view replaces the previous load.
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
