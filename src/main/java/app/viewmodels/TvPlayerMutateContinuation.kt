/*
 * Extension on the player view model that turns one zap to a channel into an ordered series of
 * mutations: first clear the error and record the zap, then publish the stream with its channel,
 * current and previous event and rating, and finally publish the detail and recommendation rows.
 * Every repository call is wrapped so a failure becomes null or an empty list, is logged, and
 * never stops the later emits. The channel and event looked up first decide whether the later
 * detail and recommendation lookups run at all.
 */
package app.viewmodels

import app.viewmodels.PlayerViewModel2 as TvPlayerViewModel
import app.model.EventDetailModel
import app.model.SearchRowItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.obvano.data.model.ChannelType
import eu.obvano.data.model.RecommendationType
import eu.obvano.data.network.exceptions.MwException
import java.util.Calendar
import java.util.Date

internal suspend fun TvPlayerViewModel.mutate(
  channelId: Long,
  date: Date?,
  ignoreFollow: Boolean,
  forceUnicast: Boolean,
  emit: suspend (TvPlayerViewModel.PlayerMutation) -> Unit,
) {
  emit(TvPlayerViewModel.PlayerMutation.ClearError)
  emit(
    TvPlayerViewModel.PlayerMutation.SetLastZap(
      TvPlayerViewModel.PlayerAction.Zap(
        channelId,
        date,
        forceUnicast,
        ignoreFollow = false,
      )
    )
  )

  val stream = try {
    // The stream call gets forceUnicast negated as its first argument. With ignoreFollow the copy
    // drops the follow value.
    channelRepository.getStream(!forceUnicast, channelId, date).let { s ->
      if (ignoreFollow) s.copy(follow = null) else s
    }
  } catch (e: Throwable) {
    // Any failure leaves the stream null, yet SetStream is still emitted below. An unavailable
    // stream shows the vendor outage image, an unauthorized one shows the locked placeholder, and
    // any other error is emitted as SetError.
    when (e) {
      is MwException.ChannelStreamUnavailable -> {
        try {
          val vendor = vendorRepository.findCurrent()
          emit(TvPlayerViewModel.PlayerMutation.SetOutageImage(vendor.outageImage))
        } catch (e2: Throwable) {
          e2.printStackTrace()
          emit(TvPlayerViewModel.PlayerMutation.SetError(e2))
        }
        null
      }
      is MwException.ChannelUnauthorized -> {
        try {
          val placeholder = vendorRepository.getLockedChannelPlaceholder(channelId)
          emit(TvPlayerViewModel.PlayerMutation.SetLockedAssetPlaceholder(placeholder))
        } catch (e2: Throwable) {
          e2.printStackTrace()
          emit(TvPlayerViewModel.PlayerMutation.SetError(e2))
        }
        null
      }
      else -> {
        e.printStackTrace()
        emit(TvPlayerViewModel.PlayerMutation.SetError(e))
        null
      }
    }
  }

  // A null channel is reported to Crashlytics as a non-fatal exception, but the function goes on
  // with null.
  val channel = try {
    channelRepository.findWithId(channelId).also {
      if (it == null) FirebaseCrashlytics.getInstance().recordException(RuntimeException("Unable to fetch channel with id $channelId, got null"))
    }
  } catch (e: Throwable) {
    e.printStackTrace()
    FirebaseCrashlytics.getInstance().log("Unable to fetch channel with id $channelId")
    FirebaseCrashlytics.getInstance().recordException(e)
    null
  }

  val event = try {
    // With no date the lookup uses the current time.
    eventRepository.findWithChannelIdAtDate(channelId, date ?: Date()).also {
      if (it == null) FirebaseCrashlytics.getInstance().recordException(RuntimeException("Unable to fetch event for channel id: $channelId at: ${date ?: Date()}, got null"))
    }
  } catch (e: Throwable) {
    e.printStackTrace()
    FirebaseCrashlytics.getInstance().log("Unable to fetch event for channel id: $channelId at: ${date ?: Date()}")
    FirebaseCrashlytics.getInstance().recordException(e)
    null
  }

  // The event running one minute before the current one starts
  val previousEvent = event?.let {
    // For an event starting at 20:00, this looks up whatever runs at 19:59.
    val calendar = Calendar.getInstance().apply { time = it.start; add(Calendar.MINUTE, -1) }
    try { eventRepository.findWithChannelIdAtDate(channelId, calendar.time) } catch (e: Throwable) { e.printStackTrace(); null }
  }

  val rating = event?.rating?.let {
    // The event rating is converted with toInt before the lookup.
    try { ratingRepository.getRating(it.toInt()) } catch (e: Throwable) { e.printStackTrace(); null }
  }

  emit(TvPlayerViewModel.PlayerMutation.SetStream(stream, channel, event, previousEvent, rating))

  // A null channel fails this comparison, so channel.logo is reached only when a channel exists.
  if (channel?.type == ChannelType.Radio) {
    emit(TvPlayerViewModel.PlayerMutation.SetRadioBackgroundViewImage(channel.logo))
  }

  val details = try {
    // Detail rows need both channel and event; autoPlay and isRadioMode are read from the view
    // model.
    if (channel != null && event != null) {
      val isInMyList = recommendationRepository.isInMyList(event.id, RecommendationType.TV)
      val isRecorded = recordingRepository.isRecorded(event.id)
      val detailModel = EventDetailModel.create(channel, event, isInMyList, autoPlay, isRecorded, isRadioMode, rating)
      SearchRowItem.DetailsRow(detailModel)
    } else null
  } catch (e: Throwable) { e.printStackTrace(); null }

  val recommendationRows: List<SearchRowItem> = if (event != null) {
    try {
      val customer = this.customerRepository.getCustomer()
      // Recommendations load only when the customer has the engine enabled; otherwise, or on any
      // error, the list is empty.
      if (customer.isRecommendationEngineEnabled) {
        val list = recommendationRepository.getRecommendationRows(event.id, RecommendationType.TV)
        list.map { SearchRowItem.RecommendationRow(it) }
      } else emptyList()
    } catch (e: Throwable) { e.printStackTrace(); emptyList() }
  } else emptyList()

  // The details row comes first, then the recommendations. When both are missing, an empty list is
  // still emitted, which replaces the previous rows.
  val itemsList = listOfNotNull(details) + recommendationRows
  emit(TvPlayerViewModel.PlayerMutation.SetRecommendationRows(itemsList))
}
