package app.ui.presenters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import app.tvui.MoreItemCardView;

import br.umtelecom.playtv.R;

import eu.obvano.data.model.Recommendation;

/**
 * A {@link Presenter} used to display see more items.
 */
public final class MoreItemPresenter extends Presenter {
	public final a3.f_2 glide;

	public MoreItemPresenter(a3.f_2 glide) {
		super();
		q3.e_2.j(glide, "glide");
		this.glide = glide;
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		if (viewHolder instanceof MoreItemViewHolder && item instanceof Recommendation) {
			// Loads the same fixed drawable for every recommendation. Going through the image
			// loader keeps loading on the same path as the other poster cards.
			glide.m(R.drawable.ic_more_items)
				.B((ImageView) ((MoreItemViewHolder) viewHolder).card.findCachedView(R.id.image_view_poster));
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context = viewGroup.getContext();
		q3.e_2.i(context, "parent!!.context");
		return new MoreItemViewHolder(new MoreItemCardView(context));
	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
	}

	public static final class MoreItemViewHolder extends Presenter.ViewHolder {
		public final MoreItemCardView card;

		public MoreItemViewHolder(MoreItemCardView card) {
			super(card);
			this.card = card;
		}
	}
}
