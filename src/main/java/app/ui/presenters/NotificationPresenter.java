/*
 * Presents FeedItem.Notification entries on NotificationCardView cards. Binding picks a card style
 * from whether the message and image are blank, toggles the content image and the system icon,
 * loads images through Glide, fills the text fields and formats a date line. The date and time
 * formatters are fields that onCreateViewHolder fills on its first call with default-locale
 * patterns, and all later cards reuse them. A holder must therefore be created by this presenter
 * before any bind; otherwise binding a non-system notification throws an uninitialized-property
 * exception.
 */
package app.ui.presenters;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.model.FeedItem;
import app.model2.Notification;
import app.tvui.NotificationCardView;

import br.umtelecom.playtv.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Presenter to display notifications.
 */
public final class NotificationPresenter extends Presenter {
	/**
	 * The Glide request manager used for the content and big-picture images.
	 */
	public final com.bumptech.glide.RequestManager glide;

	/**
	 * A weekday-only format built from the best "EEE" pattern for the default locale. It stays
	 * null until the first onCreateViewHolder.
	 */
	public DateFormat dateFormat;

	/**
	 * The device time format from the context. It stays null until the first onCreateViewHolder.
	 */
	public DateFormat timeFormat;

	/**
	 * @param glide Glide instance for image loading.
	 */
	public NotificationPresenter(com.bumptech.glide.RequestManager glide) {
		this.glide = glide;
	}

	@Override
	public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		if (viewHolder instanceof NotificationViewHolder && item instanceof FeedItem.Notification) {
			Notification notification = ((FeedItem.Notification) item).getNotification();
			NotificationCardView view = ((NotificationViewHolder) viewHolder).card;

			// Handle notification state and style.
			view.setDismissable(notification.isDismissable);
			String message = notification.message;
			NotificationCardView.NotificationStyle notificationStyle;
			// A non-blank message gives BigText, flagged true when a non-blank image exists.
			// Without a message, a non-blank image gives BigPicture, a system notification gives
			// Compact, and anything else gives Plain. For example, message "Hi" with a null image
			// gives BigText(false).
			if (message != null && !kotlin.text.StringsKt.isBlank(message)) {
				String image = notification.image;
				notificationStyle = new NotificationCardView.NotificationStyle.BigText(!(image == null || kotlin.text.StringsKt.isBlank(image)));
			} else {
				String image = notification.image;
				notificationStyle = image != null && !kotlin.text.StringsKt.isBlank(image) ? NotificationCardView.NotificationStyle.BigPicture.INSTANCE
					: notification.isSystem ? NotificationCardView.NotificationStyle.Compact.INSTANCE
					: NotificationCardView.NotificationStyle.Plain.INSTANCE;
			}
			view.setStyle(notificationStyle);

			ImageView imageViewImage = (ImageView) view.findView(R.id.imageViewImage);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageViewImage, "imageViewImage");
			// These checks test only for non-null, not for blank. The content image shows only for
			// non-system notifications and the system icon only for system ones, so at most one of
			// the two is ever visible.
			imageViewImage.setVisibility(!notification.isSystem && notification.image != null ? View.VISIBLE : View.GONE);

			ImageView imageViewSystemIcon = (ImageView) view.findView(R.id.imageViewSystemIcon);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageViewSystemIcon, "imageViewSystemIcon");
			imageViewSystemIcon.setVisibility(notification.isSystem && notification.imageIcon != null ? View.VISIBLE : View.GONE);

			// Display notification image icon if available.
			if (notification.image != null) {
				glide.load(notification.image)
					.into((ImageView) view.findView(R.id.imageViewImage));
				glide.load(notification.image)
					.into((ImageView) view.findView(R.id.imageViewBigPicture));
			} else if (notification.imageIcon != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				((ImageView) view.findView(R.id.imageViewSystemIcon)).setImageIcon(notification.imageIcon);
			}

			// Update title, subtitle and text.
			TextView cardCachedView = (TextView) view.findView(R.id.textViewTitle);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardCachedView, "textViewTitle");
			cardCachedView.setText(notification.title);

			cardCachedView = (TextView) view.findView(R.id.textViewSubtitle);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardCachedView, "textViewSubtitle");
			cardCachedView.setText(notification.subtitle);

			cardCachedView = (TextView) view.findView(R.id.textViewMessage);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardCachedView, "textViewMessage");
			cardCachedView.setText(notification.message);

			// System notifications get no date text. If neither the date nor the date plus one day
			// falls today (not today and not yesterday), the text is "weekday, time", for example
			// "Mon, 14:05". A date from today or yesterday shows only the time.
			String text = null;
			if (notification.isSystem) {
				text = null;
			} else if (!DateUtils.isToday(notification.date.getTime())
				&& !DateUtils.isToday(notification.date.getTime() + TimeUnit.DAYS.toMillis(1L))) {
				StringBuilder stringBuilder = new StringBuilder();
				DateFormat format = dateFormat;
				if (format == null) {
					// These checks throw when a bind comes before any onCreateViewHolder has set
					// the formats.
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dateFormat");
				}
				stringBuilder = stringBuilder.append(format.format(notification.date)).append(", ");
				format = this.timeFormat;
				if (format == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timeFormat");
				}
				text = stringBuilder.append(format.format(notification.date)).toString();
			} else {
				DateFormat format = timeFormat;
				if (format == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timeFormat");
				}
				text = format.format(notification.date);
			}
			TextView textViewDate = (TextView) view.findView(R.id.textViewDate);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textViewDate, "textViewDate");
			// A null text clears whatever date a recycled card showed before.
			textViewDate.setText(text);
		}
	}

	@Override
	public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		Context context = viewGroup.getContext();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent!!.context");

		// Get the localized date format for "EEE".
		if (dateFormat == null) {
			// The "EEE" skeleton is turned into the locale's own pattern for an abbreviated
			// weekday.
			String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEE");
			Locale locale = Locale.getDefault();
			dateFormat = new SimpleDateFormat(pattern, locale);
		}

		// Get the localized time format.
		if (timeFormat == null) {
			// The time format comes from the context and follows the device's 12- or 24-hour
			// setting.
			DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timeFormat, "android.text.format.Date\u2026at.getTimeFormat(context)");
			this.timeFormat = timeFormat;
		}

		// The formats are set before the first holder is returned, so the bind that follows can
		// use them.
		return new NotificationViewHolder(new NotificationCardView(viewGroup.getContext()));
	}

	@Override
	public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
	}

	/**
	 * Notification ViewHolder.
	 */
	public static final class NotificationViewHolder extends Presenter.ViewHolder {
		public final NotificationCardView card;

		public NotificationViewHolder(NotificationCardView card) {
			super(card);
			this.card = card;
		}
	}
}
