/*
 * Presents MainHeaderCardModel sections on MainHeaderCard tiles. Binding sets the icon and title
 * from the model and asks the ActiveSectionIdProvider for the active section to decide whether the
 * selection indicator shows. It also tints that indicator when a colour was given, applies the
 * presenter-wide expanded flag and shows at most one of two data markers. The active section and
 * the expanded flag are read only at bind time, so changing them reaches cards only after they are
 * rebound.
 */
package app.ui.presenters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.model.MainHeaderCardModel;
import app.tvui.MainHeaderCard;

import br.umtelecom.playtv.R;

/**
 * Presenter for displaying main header sections.
 */
public final class SectionPresenter extends Presenter {
	/**
	 * Queried on every bind. A null answer means no section is selected.
	 */
	public final ActiveSectionIdProvider activeSectionIdProvider;
	/**
	 * When null, the indicator keeps the tint its layout defines. Otherwise it is applied as a
	 * single-colour tint list.
	 */
	public final Integer selectionTintColor;

	/**
	 * Shared by every card of this presenter. Callers set it, and binding copies it onto each
	 * card.
	 */
	public boolean expanded;

	public SectionPresenter(ActiveSectionIdProvider activeSectionIdProvider, Integer selectionTintColor) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activeSectionIdProvider, "activeSectionIdProvider");
		this.activeSectionIdProvider = activeSectionIdProvider;
		this.selectionTintColor = selectionTintColor;
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		if (viewHolder instanceof SectionViewHolder && item instanceof MainHeaderCardModel) {
			MainHeaderCard view = ((SectionViewHolder) viewHolder).card;

			ImageView imageViewIcon = (ImageView) view.findCachedView(R.id.imageViewIcon);
			MainHeaderCardModel section = (MainHeaderCardModel) item;
			imageViewIcon.setImageResource(section.iconResId);

			// Check if section is currently selected.
			MainHeaderCardModel activeSection = activeSectionIdProvider.getActiveSectionId();
			// Selection compares the id fields, not the model instances, so a fresh model with the
			// active id still counts as selected.
			boolean isSelected = (activeSection != null && activeSection.id == section.id);

			// Update selection background tint color.
			Number tint = this.selectionTintColor;
			if (tint != null) {
				int tintColor = tint.intValue();
				View viewSelectionIndicator = view.findCachedView(R.id.viewSelectionIndicator);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewSelectionIndicator, "viewSelectionIndicator");
				viewSelectionIndicator.setBackgroundTintList(ColorStateList.valueOf(tintColor));
			}

			// Update selection indicator visibility.
			View viewSelectionIndicator = view.findCachedView(R.id.viewSelectionIndicator);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewSelectionIndicator, "viewSelectionIndicator");
			// Unselected sections hide the indicator with GONE, so a recycled card never keeps a
			// stale selection mark.
			viewSelectionIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);

			// Update section title.
			TextView textViewTitle = (TextView) view.findCachedView(R.id.textViewTitle);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textViewTitle, "textViewTitle");
			textViewTitle.setText(view.getResources().getString(section.titleResId));

			// Update collapsed/expanded state.
			view.setExpanded(expanded);

			// Update if section has unseen items.
			ImageView imageViewHasNewData = (ImageView) view.findCachedView(R.id.imageViewHasNewData);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageViewHasNewData, "imageViewHasNewData");
			// The new-data marker depends only on hasNewData.
			imageViewHasNewData.setVisibility(section.hasNewData ? View.VISIBLE : View.GONE);

			// Update if section has seen items but no new data.
			ImageView imageViewHasOldData = (ImageView) view.findCachedView(R.id.imageViewHasOldData);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageViewHasOldData, "imageViewHasOldData");
			// The old-data marker shows only when hasOldData is true and hasNewData is false. For
			// example, new=false and old=true shows it, while new=true and old=true shows only the
			// new marker.
			imageViewHasOldData.setVisibility(!section.hasOldData || section.hasNewData ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context = viewGroup.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
		return new SectionViewHolder(new MainHeaderCard(context));
	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
	}

	public interface ActiveSectionIdProvider {
		/**
		 * Returns the active section's model, or null when none is active; only its id is
		 * compared.
		 */
		MainHeaderCardModel getActiveSectionId();
	}

	public static final class SectionViewHolder extends Presenter.ViewHolder {
		public final MainHeaderCard card;

		public SectionViewHolder(MainHeaderCard card) {
			super(card);
			this.card = card;
		}
	}
}
