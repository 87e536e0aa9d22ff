/*
 * Presents Recommendation items as RecommendationImageCard posters. Binding builds a Glide request
 * for the item's image, with the ic_advert_placeholder drawable as the error fallback. The request
 * then targets the poster ImageView, which is found through the card's viewCache map; the map is
 * created lazily, so the lookup runs once per card.
 */
package app.ui.presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import app.tvui.RecommendationImageCard;

import br.umtelecom.playtv.R;

import eu.obvano.data.model.Recommendation;

import java.util.HashMap;

/**
 * Card presenter for poster recommendations.
 */
public final class PosterPresenter extends Presenter {
	/**
	 * The Glide request manager used for both the poster image and its error fallback.
	 */
	public final com.bumptech.glide.RequestManager glide;

	/**
	 * @param glide Glide instance for image loading.
	 */
	public PosterPresenter(com.bumptech.glide.RequestManager glide) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(glide, "glide");
		this.glide = glide;
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		if (viewHolder instanceof PosterViewHolder && item instanceof Recommendation) {
			// Load the poster image.
			com.bumptech.glide.RequestBuilder<Drawable> request = glide.load(((Recommendation) item).image)
				.error(glide.load(R.drawable.ic_advert_placeholder));
			RecommendationImageCard card = ((PosterViewHolder) viewHolder).card;
			// The map and the stored ImageView persist on the card, so a recycled card skips
			// findViewById on later binds.
			if (card.viewCache == null) {
				card.viewCache = new HashMap<>();
			}
			View view = (View) card.viewCache.get(R.id.imageViewPoster);
			if (view == null) {
				view = card.findViewById(R.id.imageViewPoster);
				card.viewCache.put(R.id.imageViewPoster, view);
			}
			// Starting a new load into the same ImageView replaces any request still pending for
			// the card's previous item.
			request.into((ImageView) view);
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context = viewGroup.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
		return new PosterViewHolder(new RecommendationImageCard(context));
	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
	}

	public static final class PosterViewHolder extends Presenter.ViewHolder {
		public final RecommendationImageCard card;

		public PosterViewHolder(RecommendationImageCard card) {
			super(card);
			this.card = card;
		}
	}
}
