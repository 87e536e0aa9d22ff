/*
 * Renders CategoryFilter items as MainHeaderCard views and marks the one whose id matches the id
 * reported by the injected CategoryIdProvider. The provider is queried on every bind, so the
 * marker follows the current selection only when a card is rebound. An optional tint colours the
 * marker, and the public expanded flag is pushed into each card as it is bound.
 */
package app.ui.presenters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import br.umtelecom.playtv.R;

import app.tvui.MainHeaderCard;
import app.model.CategoryFilter;

import kotlin.jvm.internal.Intrinsics;

/** A card presenter that displays a category. */
public final class CategoryPresenter extends Presenter {
    public final CategoryIdProvider currentCategoryIdProvider;
    /**
     * Colour int for the selection marker. When null, the card keeps the tint its layout gives it.
     */
    public final Integer selectionTint;
    /**
     * Read during each bind, so changing it affects only cards bound afterwards. Cards already on
     * screen keep their previous state until they are rebound.
     */
    public boolean expanded = false;

    public CategoryPresenter(CategoryIdProvider CategoryIdProvider, Integer selectionTint) {
        Intrinsics.checkNotNullParameter(CategoryIdProvider, "currentCategoryIdProvider");
        this.currentCategoryIdProvider = CategoryIdProvider;
        this.selectionTint = selectionTint;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNull(viewGroup);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");

        return new CategoryViewHolder(new MainHeaderCard(context));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof CategoryViewHolder && item instanceof CategoryFilter) {
            CategoryViewHolder viewHolder1 = (CategoryViewHolder) viewHolder;

            ImageView imageViewIcon = (ImageView)(viewHolder1.cardView.findCachedView(R.id.imageViewIcon));
            imageViewIcon.setImageResource(R.drawable.ic_record);

            View viewSelectionIndicator;
            // Intrinsics.areEqual compares with equals and treats two nulls as equal, so a filter
            // with a null id is marked whenever the provider also returns null.
            boolean shouldShowSelectionIndicator = Intrinsics.areEqual(this.currentCategoryIdProvider.getCurrentCategoryId(), ((CategoryFilter) item).getCategoryId());
            viewSelectionIndicator = viewHolder1.cardView.findCachedView(R.id.viewSelectionIndicator);
            Intrinsics.checkNotNullExpressionValue(viewSelectionIndicator, "viewHolder.cardView.viewSelectionIndicator");
            // Uses GONE rather than INVISIBLE, so unselected cards reserve no space for the
            // marker.
            viewSelectionIndicator.setVisibility(shouldShowSelectionIndicator ? View.VISIBLE : View.GONE);
            Integer num = this.selectionTint;
            if (num != null) {
                int intValue = num.intValue();
                viewSelectionIndicator = viewHolder1.cardView.findCachedView(R.id.viewSelectionIndicator);
                Intrinsics.checkNotNullExpressionValue(viewSelectionIndicator, "viewHolder.cardView.viewSelectionIndicator");
                viewSelectionIndicator.setBackgroundTintList(ColorStateList.valueOf(intValue));
            }
            TextView textViewTitle = (TextView) viewHolder1.cardView.findCachedView(R.id.textViewTitle);
            Intrinsics.checkNotNullExpressionValue(textViewTitle, "viewHolder.cardView.textViewTitle");
            // Only the Category subtype carries a name. Any other CategoryFilter is shown with the
            // all-channels label from resources.
            textViewTitle.setText(item instanceof CategoryFilter.Category ? ((CategoryFilter.Category) item).getCategory().name : viewHolder1.cardView.getResources().getString(R.string.label_all_channels));

            viewHolder1.cardView.setExpanded(expanded);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public interface CategoryIdProvider {
        Long getCurrentCategoryId();
    }

    public static final class CategoryViewHolder extends Presenter.ViewHolder {
        public final MainHeaderCard cardView;

        public CategoryViewHolder(MainHeaderCard MainHeaderCard) {
            super(MainHeaderCard);
            this.cardView = MainHeaderCard;
        }
    }
}
