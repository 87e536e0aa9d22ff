/*
 * A presenter for the "see more" card. It creates a MoreItemCardView and, when bound to a
 * Recommendation, loads the fixed ic_more_items drawable into the card's poster view through
 * Glide. The item's type decides whether binding happens, but none of its fields are read.
 */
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
	/**
	 * The Glide request manager used to load the fixed drawable on each bind.
	 */
	public final com.bumptech.glide.RequestManager glide;

	public MoreItemPresenter(com.bumptech.glide.RequestManager glide) {
		super();
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(glide, "glide");
		this.glide = glide;
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		if (viewHolder instanceof MoreItemViewHolder && item instanceof Recommendation) {
			// Every bound item gets the same drawable resource, so cards look the same whatever
			// Recommendation they hold.
			glide.load(R.drawable.ic_more_items)
				.into((ImageView) ((MoreItemViewHolder) viewHolder).card.findView(R.id.image_view_poster));
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context = viewGroup.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
		// Cards start with no content; the image appears only once onBindViewHolder runs.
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
