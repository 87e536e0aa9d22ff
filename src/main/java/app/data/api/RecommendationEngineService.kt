package app.data.api

import eu.obvano.data.model.CategoryWithRecommendations
import eu.obvano.data.model.MyListItem
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.model.Stream
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Wire scheme, the same for every service interface of the app: each call is
 * `POST <base url>/<service>/<method name>`, here `POST recommendationEngine/<method name>`, with an [MwRequestBody]
 * `{"data":{...}}` as body (an empty body for methods without arguments). The reply is
 * `{"status":<int>,"response":<payload>}`; status 1 is success, any other status is turned into an
 * exception by the interceptors, and ApiConverterFactory returns the payload.
 */
interface RecommendationEngineService {

    /** The homepage rows (ids only are used). */
    @POST("recommendationEngine/getHomepage")
    suspend fun getHomepage(): List<RecommendationRow>

    /** Keys: id (row id). */
    @POST("recommendationEngine/getRecommendation")
    suspend fun getRecommendation(@Body payload: MwRequestBody): RecommendationRow

    @POST("recommendationEngine/getAtvHomepageRows")
    suspend fun getAtvHomepageRows(): List<RecommendationRow>

    /** Keys: categoriesId. */
    @POST("recommendationEngine/getCategory")
    suspend fun getCategory(@Body payload: MwRequestBody): CategoryWithRecommendations

    /** Keys: id, type. */
    @POST("recommendationEngine/getEventRecommendations")
    suspend fun getEventRecommendations(@Body payload: MwRequestBody): List<RecommendationRow>

    /** Keys: id, type. */
    @POST("recommendationEngine/getPreview")
    suspend fun getPreview(@Body payload: MwRequestBody): Stream

    /** Keys: id, type. */
    @POST("recommendationEngine/getNextPlaybackItems")
    suspend fun getNextPlaybackItems(@Body payload: MwRequestBody): List<Recommendation>

    /** Keys: search. */
    @POST("recommendationEngine/search")
    suspend fun search(@Body payload: MwRequestBody): List<RecommendationRow>

    @POST("recommendationEngine/getMyList")
    suspend fun getMyList(): List<MyListItem>

    /** Keys: id, type. */
    @POST("recommendationEngine/addToMyList")
    suspend fun addToMyList(@Body payload: MwRequestBody)

    /** Keys: id, type. */
    @POST("recommendationEngine/removeFromMyList")
    suspend fun removeFromMyList(@Body payload: MwRequestBody)
}
