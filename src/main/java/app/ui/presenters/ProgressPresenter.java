/*
 * Renders a RecordingsReport as a RecordingsReportView with a circular progress view, a percentage
 * label and two lines for remaining and total minutes. The report's progress goes unchanged to the
 * circle and is scaled by 100 for the text, so it is treated as a fraction. The minute counts are
 * printed as whole numbers after localized labels.
 */
package app.ui.presenters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import br.umtelecom.playtv.R;

import eu.obvano.tv.views.CircleProgressView;

import app.tvui.RecordingsReportView;
import app.model2.RecordingsReport;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/** A card presenter that displays a progress circle with the remaining and total minutes. */
public final class ProgressPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNull(viewGroup);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");
        return new ProgressViewHolder(new RecordingsReportView(context));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof ProgressViewHolder && item instanceof RecordingsReport) {
            RecordingsReportView cardView = ((ProgressViewHolder) viewHolder).cardView;
            ((CircleProgressView) cardView.getCachedView(R.id.progress_view)).setProgress(((RecordingsReport) item).progress);
            TextView text_view_percent = (TextView) cardView.getCachedView(R.id.text_view_percent);
            Intrinsics.checkNotNullExpressionValue(text_view_percent, "text_view_percent");
            // Multiplies by 100 and rounds to the nearest int before adding a literal percent
            // sign, written as "%%" in the pattern. So 0.456 becomes 45.6, rounds to 46 and is
            // shown as "46%".
            String format = String.format("%s%%", Arrays.copyOf(new Object[]{Integer.valueOf(kotlin.math.MathKt.roundToInt(((RecordingsReport) item).progress * 100))}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            text_view_percent.setText(format);
            TextView text_view_remaining = (TextView) cardView.getCachedView(R.id.text_view_remaining);
            Intrinsics.checkNotNullExpressionValue(text_view_remaining, "text_view_remaining");
            // Labels come from resources through the card's context, so they follow the device
            // language.
            String string = cardView.getContext().getString(R.string.label_remaining);
            Object[] objArr = new Object[2];
            objArr[0] = string;
            objArr[1] = ((RecordingsReport) item).minutesRemaining;
            // %d needs an integral value, so minutesRemaining must be an int or long. A value of
            // 37 gives the label, a colon and "37 min".
            String format1 = String.format("%s: %d min", Arrays.copyOf(objArr, 2));
            Intrinsics.checkNotNullExpressionValue(format1, "java.lang.String.format(this, *args)");
            text_view_remaining.setText(format1);
            TextView text_view_total = (TextView) cardView.getCachedView(R.id.text_view_total);
            Intrinsics.checkNotNullExpressionValue(text_view_total, "text_view_total");
            String string1 = cardView.getContext().getString(R.string.label_total);
            Object[] objArr1 = new Object[2];
            objArr1[0] = string1;
            objArr1[1] = ((RecordingsReport) item).minutesTotal;
            // Same pattern as the remaining line, using the total label and minutesTotal.
            String format2 = String.format("%s: %d min", Arrays.copyOf(objArr1, 2));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(this, *args)");
            text_view_total.setText(format2);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static final class ProgressViewHolder extends Presenter.ViewHolder {
        public final RecordingsReportView cardView;

        public ProgressViewHolder(RecordingsReportView RecordingsReportView) {
            super(RecordingsReportView);
            this.cardView = RecordingsReportView;
        }
    }
}
