/*
 * Supplies a DismissAllCard for its slot and binds nothing, so the card looks the same for every
 * item and the item is never read.
 */
package app.ui.presenters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.tvui.DismissAllCard;

/**
 * Empty {@link Presenter}.
 */
public final class PlaceholderPresenter2 extends Presenter {
	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context = viewGroup.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
		return new PlaceholderViewHolder(new DismissAllCard(context));
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

	}

	public static final class PlaceholderViewHolder extends Presenter.ViewHolder {
		/**
		 * The holder keeps no field for the card. It can be reached only through the base holder's
		 * view.
		 */
		public PlaceholderViewHolder(DismissAllCard card) {
			super(card);
		}
	}
}
