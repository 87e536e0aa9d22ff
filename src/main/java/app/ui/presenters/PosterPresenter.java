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
	public final a3.f_2 glide;

	/**
	 * @param glide Glide instance for image loading.
	 */
	public PosterPresenter(a3.f_2 glide) {
		q3.e_2.j(glide, "glide");
		this.glide = glide;
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		if (viewHolder instanceof PosterViewHolder && item instanceof Recommendation) {
			// Load the poster image.
			com.bumptech.glide.b_2<Drawable> request = glide.n(((Recommendation) item).image)
				.E(glide.m(R.drawable.ic_advert_placeholder));
			RecommendationImageCard card = ((PosterViewHolder) viewHolder).card;
			if (card.viewCache == null) {
				card.viewCache = new HashMap<>();
			}
			// The view is looked up once per card through its lazily created cache. Later binds
			// reuse the stored view.
			View view = (View) card.viewCache.get(R.id.imageViewPoster);
			if (view == null) {
				view = card.findViewById(R.id.imageViewPoster);
				card.viewCache.put(R.id.imageViewPoster, view);
			}
			request.B((ImageView) view);
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context = viewGroup.getContext();
		q3.e_2.i(context, "parent!!.context");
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
