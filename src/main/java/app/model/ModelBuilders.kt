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

/**
 * Builds a preference category by name, as CodecViewModel writes it. The category key resource
 * names the category in the preference XML only; the model keeps the entries and the title
 * resource.
 */
fun PreferenceCategoryModel(
    categoryKeyRes: Int? = null,
    preferenceModels: List<PreferenceModel>,
    titleRes: Int? = null,
    titleResId: Int? = titleRes,
): PreferenceCategoryModel = PreferenceCategoryModel(preferenceModels, null, titleResId, 0)

/** Builds a preference entry by name; summary and title are literal text. */
fun PreferenceModel(
    summary: String?,
    title: String?,
    iconResId: Int? = null,
    isSelectable: Boolean = true,
    key: String? = null,
    order: Int = Int.MAX_VALUE,
    titleResId: Int? = null,
): PreferenceModel = PreferenceModel(iconResId, isSelectable, key, order, summary, null, title, titleResId, 0)

/** Mutable fields of a preference entry being built; a disabled entry is not selectable. */
class PreferenceModelBuilder {
    var icon: Int? = null
    var isEnabled: Boolean = true
    var key: String? = null
    var summary: String? = null
    var title: String? = null
    var titleResId: Int? = null

    fun build(): PreferenceModel =
        PreferenceModel(icon, isEnabled, key, Int.MAX_VALUE, summary, null, title, titleResId, 0)
}

/** Builds a preference entry by setting its fields in [init]. */
fun PreferenceModel(init: PreferenceModelBuilder.() -> Unit): PreferenceModel =
    PreferenceModelBuilder().apply(init).build()
