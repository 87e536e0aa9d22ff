/*
 * Shows a HoverRecommendationCard whose title is set to the fixed label_more string whenever it is
 * bound to a Recommendation. No image and no per-item data are used.
 */
package app.ui.presenters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.tvui.HoverRecommendationCard;

import br.umtelecom.playtv.R;

import eu.obvano.data.model.Recommendation;

/**
 * A {@link Presenter} used to display see more items.
 */
public final class MoreTitlePresenter extends Presenter {
	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		// Only the item's type matters here. Any Recommendation gets the same label, and other
		// items leave the card's text as it was.
		if (viewHolder instanceof MoreTitleViewHolder && item instanceof Recommendation) {
			((TextView) ((MoreTitleViewHolder) viewHolder).card.getCachedView(R.id.text_view_title))
				.setText(R.string.label_more);
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context = viewGroup.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
		// A new card starts without the label until it is bound.
		return new MoreTitleViewHolder(new HoverRecommendationCard(context));
	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
	}

	public static final class MoreTitleViewHolder extends Presenter.ViewHolder {
		public final HoverRecommendationCard card;

		public MoreTitleViewHolder(HoverRecommendationCard card) {
			super(card);
			this.card = card;
		}
	}
}
