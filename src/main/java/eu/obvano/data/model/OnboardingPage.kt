/*
 * Holds one onboarding screen parsed by Moshi from snake_case JSON keys, and @JvmField exposes
 * each property as a public field for Java.
 */
package eu.obvano.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only title, text and imagePhonePortrait lack defaults, so JSON missing any of them fails to
 * parse, while missing images become null.
 */
@JsonClass(generateAdapter = true)
data class OnboardingPage(
    @JvmField
    @Json(name = "onboarding_name") val title: String,
    @JvmField
    @Json(name = "onboarding_text") val text: String,
    @JvmField
    @Json(name = "onboarding_image_phone_landscape") val imagePhoneLandscape: String? = null,
    @JvmField
    @Json(name = "onboarding_image_phone_portrait") val imagePhonePortrait: String,
    @JvmField
    @Json(name = "onboarding_image_tablet_landscape") val imageTabletLandscape: String? = null,
    @JvmField
    @Json(name = "onboarding_image_tablet_portrait") val imageTabletPortrait: String? = null,
    @JvmField
    @Json(name = "onboarding_image_tv") val imageTv: String? = null
)
