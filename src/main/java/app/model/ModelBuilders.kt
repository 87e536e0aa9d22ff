package app.model

/**
 * Kotlin-style `copy` for the detail models that are Java classes: every parameter defaults to the
 * current value, so callers name only what changes.
 */
fun VodDetailModel.copy(
    myListButtonState: MyListButtonState? = this.myListButtonState,
): VodDetailModel = VodDetailModel(isMyListButtonVisible, lockedVodPlaceholder, myListButtonState, ratingImage, vod)

fun CategoryDetailModel.copy(
    myListButtonState: MyListButtonState? = this.myListButtonState,
): CategoryDetailModel = CategoryDetailModel(category, isMyListButtonVisible, myListButtonState, ratingImage)

fun RecordingDetailModel.copy(
    myListButtonState: MyListButtonState? = this.myListButtonState,
    recordButtonState: RecordButtonState? = this.recordButtonState,
): RecordingDetailModel =
    RecordingDetailModel(channel, isMyListButtonVisible, myListButtonState, ratingImage, recordButtonState, recording)

fun EventDetailModel.copy(
    myListButtonState: MyListButtonState? = this.myListButtonState,
    recordButtonState: RecordButtonState? = this.recordButtonState,
): EventDetailModel = EventDetailModel(
    channel, event, isAvailableForPlaybackFromBeginning, isMyListButtonVisible, isRecordingEnabled,
    myListButtonState, playButtonState, ratingImage, recordButtonState,
)

/** Builds a guided action by name; anything not named takes the Java default-arguments constructor's default. */
fun GuidedActionModel(
    id: Long,
    description: String? = null,
    descriptionResId: Int? = null,
    editInputType: Int = 0,
    inputType: Int = 0,
    isEditable: Boolean = false,
    isFocusable: Boolean = false,
    title: String? = null,
    titleResId: Int? = null,
): GuidedActionModel = GuidedActionModel(
    description, descriptionResId, editInputType, id, inputType, isEditable, isFocusable, title, titleResId,
)

fun GuidedActionModel.copy(
    title: String? = this.title,
): GuidedActionModel = GuidedActionModel(
    description, descriptionResId, editInputType, id, inputType, isEditable, isFocusable, title, titleResId,
)

/** Builds a main menu header card by name; the new/old data flags default to false. */
fun MainHeaderCardModel(
    id: Int,
    iconResId: Int,
    navDirections: androidx.navigation.NavDirections?,
    titleResId: Int,
    hasNewData: Boolean = false,
    hasOldData: Boolean = false,
): MainHeaderCardModel = MainHeaderCardModel(hasNewData, hasOldData, id, iconResId, navDirections, titleResId)
