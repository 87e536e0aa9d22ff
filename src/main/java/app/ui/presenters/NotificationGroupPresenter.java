/*
 * Presents FeedItem.DateDivider entries as DateDividerCard headers whose text names the divider's
 * date group. On bind, the date TextView is found through the card's viewCache map, which is
 * created lazily, so findViewById runs only on the first bind of each card. The date group's
 * ordinal is then mapped to a string resource.
 */
package app.ui.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.model.FeedItem;
import app.tvui.DateDividerCard;

import br.umtelecom.playtv.R;

import java.util.HashMap;

import kotlin.NoWhenBranchMatchedException;

/**
 * Presenter for date dividers.
 */
public final class NotificationGroupPresenter extends Presenter {
	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		if (viewHolder instanceof NotificationGroupViewHolder && item instanceof FeedItem.DateDivider) {
			// The map is created on first use and filled under the view id. Later binds of the
			// same recycled card reuse the stored view instead of searching the hierarchy.
			DateDividerCard card = ((NotificationGroupViewHolder) viewHolder).card;

			// Look up the date view through the card's view cache.
			if (card.viewCache == null) {
				card.viewCache = new HashMap<>();
			}
			View view = (View) card.viewCache.get(R.id.textViewDate);
			if (view == null) {
				view = card.findViewById(R.id.textViewDate);
				card.viewCache.put(R.id.textViewDate, view);
			}
			TextView cardCachedView = (TextView) view;
			// Throws if the card's layout has no textViewDate view.
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardCachedView, "textViewDate");
			Resources resources = card.getResources();

			// Map the date group to its label.
			int ordinal = ((FeedItem.DateDivider) item).getDateGroup().ordinal();
			int titleResId;
			if (ordinal == 0) {
				titleResId = R.string.label_system_notifications;
			} else if (ordinal == 1) {
				titleResId = R.string.label_today;
			} else if (ordinal == 2) {
				titleResId = R.string.label_yesterday;
			} else if (ordinal == 3) {
				titleResId = R.string.label_before;
			} else {
				// Any ordinal above 3 throws instead of leaving the card with its previous text.
				throw new NoWhenBranchMatchedException();
			}
			cardCachedView.setText(resources.getString(titleResId));
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context = viewGroup.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
		return new NotificationGroupViewHolder(new DateDividerCard(context));
	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
	}

	public static final class NotificationGroupViewHolder extends Presenter.ViewHolder {
		public final DateDividerCard card;

		public NotificationGroupViewHolder(DateDividerCard card) {
			super(card);
			this.card = card;
		}
	}
}
