/*
 * Declares a Retrofit interface in which every method sends an HTTP GET to a relative path and
 * returns a Deferred holding the decoded response. Many calls share a path and differ only in the
 * request or prod query value and in the type the body is decoded into, so those values decide
 * which result arrives. Kotlin fills in default arguments before Retrofit sees the call, so each
 * defaulted key is still sent unless the caller passes another value. A call adapter that can
 * produce Deferred must be registered on the Retrofit builder for these return types to work, and
 * the caller awaits the Deferred to get the body.
 */
package com.valtafen.android.network

import com.valtafen.android.fragments.settings.modelsadaptors.SettingsUpdateResult
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paths are relative, so Retrofit resolves them against the base URL given when the service is
 * built, and it appends query keys in parameter order.
 */
interface WeatherApiService {

    /**
     * Nullable lat and lng let a caller drop either key, because Retrofit skips a query value that
     * is null. With default string conversion, getCurrents(40.7, -74.0) yields
     * api/post/?lat=40.7&lng=-74.0&request=getCurrents&resultformat=json followed by the token
     * key.
     */
    @GET("api/post/")
    fun getCurrents(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("request") request : String = "getCurrents",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Currents>

    /**
     * Uses the same path and keys as getCurrents. Only the request value and the DailyForecast
     * result type differ.
     */
    @GET("api/post/")
    fun getDailyForecast(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("request") request : String = "getForecast",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<DailyForecast>

    /**
     * Differs from getDailyForecast only in its request value and its HourlyForecast result type.
     */
    @GET("api/post/")
    fun getHourlyForecast(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("request") request : String = "getHourlyForecast",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<HourlyForecast>



    /**
     * Reuses the getForecast request value of getDailyForecast, but on the acs path. The caller
     * must always supply voice and sounder, which have no default. The unit keys default to F and
     * MPH, and passing c_or_f = "C" changes only that key.
     */
    @GET("acs/api/post/")
    fun getForecastAudio(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("voice") voice : String,
        @Query("sounder") sounder : String,
        @Query("c_or_f") c_or_f : String = "F",
        @Query("mph_or_kph") mph_or_kph : String = "MPH",
        @Query("request") request : String = "getForecast",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<AudioForecast>

    /**
     * The long- and short-duration alert calls share a path and keys. They differ in their request
     * value (getLdAlerts vs getSdAlerts) and in their result type.
     */
    @GET("acs/api/post/")
    fun getLongDurationAudioAlerts(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("request") request : String = "getLdAlerts",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<LongDurationAudioAlerts>

    /**
     * Mirrors getLongDurationAudioAlerts, but with request getSdAlerts.
     */
    @GET("acs/api/post/")
    fun getShortDurationAudioAlerts(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("request") request : String = "getSdAlerts",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<ShortDurationAudioAlerts>

    /**
     * Takes no location. A null limit drops the limit key, while order has no default and is
     * always sent.
     */
    @GET("acs/api/post/")
    fun getWordOfTheDayAudio(
        @Query("limit") limit: Int?,
        @Query("order") order: String,
        @Query("request") request : String = "getWords",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<WordsOfTheDayAudio>

    /**
     * limit defaults to 1. startDate is passed through as given, so the caller must match the
     * expected date format.
     */
    @GET("acs/api/post/")
    fun getTodayInHistoryAudio(
        @Query("startDate") startDate: String,
        @Query("limit") limit: Int = 1,
        @Query("request") request : String = "getHistory",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<WeatherHistoriesAudio>

    /**
     * Here limit is a String, unlike the Int limit of the word call. headerPhotoSize defaults to
     * large.
     */
    @GET("acs/api/post/")
    fun getArticles(
        @Query("order") order: String,
        @Query("limit") limit: String,
        @Query("request") request : String = "getArticles",
        @Query("resultformat") resultformat : String = "json",
        @Query("headerPhotoSize") headerPhotoSize : String = "large",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<ArticlesList>

    /**
     * articleId is sent under the article_id key, with includedetails defaulting to yes.
     */
    @GET("acs/api/post/")
    fun getArticle(
        @Query("article_id") articleId: String,
        @Query("request") request : String = "getArticle",
        @Query("resultformat") resultformat : String = "json",
        @Query("includedetails") includedetails : String = "yes",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<SingleArticle>

    /**
     * Sends only the query key on the utilities path, with no token or resultformat.
     */
    @GET("api/utilities/")
    fun getSearchCities(
        @Query("query") query : String
    ) : Deferred<CitySearch>


    /**
     * The wg/api/get/ calls select data with the prod key instead of request. This body is decoded
     * into a map from String keys to SatelliteTimeStamp.
     */
    @GET("wg/api/get/")
    fun getSatelliteTimeStampsAsync(
        @Query("prod") prod: String = "global-satellite-timestamps",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Map<String, SatelliteTimeStamp>>

    /**
     * Parameters come in the order max latitude, min latitude, max longitude, min longitude, then
     * zoom, so a positional caller passes maxima first. For example, a box spanning 30 to 40 north
     * starts (40.0, 30.0, ...). All bounds and zoom are non-null, so each key is always sent.
     */
    @GET("wg/api/get/")
    fun getMapStorms(
        @Query("bbox-max-lat") maxLat: Double,
        @Query("bbox-min-lat") minLat: Double,
        @Query("bbox-max-lng") maxLng: Double,
        @Query("bbox-min-lng") minLng: Double,
        @Query("z") zoom: Int,
        @Query("prod") prod: String = "plot-storms",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Map<String, MapStorm>>

    /**
     * Takes the same bounding-box parameters as getMapStorms, with prod plot-temps.
     */
    @GET("wg/api/get/")
    fun getMapTemperatures(
        @Query("bbox-max-lat") maxLat: Double,
        @Query("bbox-min-lat") minLat: Double,
        @Query("bbox-max-lng") maxLng: Double,
        @Query("bbox-min-lng") minLng: Double,
        @Query("z") zoom: Int,
        @Query("prod") prod: String = "plot-temps",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Map<String, MapTemperature>>

    /**
     * Takes the same bounding-box parameters as getMapStorms, with prod plot-global-rainfall.
     */
    @GET("wg/api/get/")
    fun getMapRainfall(
        @Query("bbox-max-lat") maxLat: Double,
        @Query("bbox-min-lat") minLat: Double,
        @Query("bbox-max-lng") maxLng: Double,
        @Query("bbox-min-lng") minLng: Double,
        @Query("z") zoom: Int,
        @Query("prod") prod: String = "plot-global-rainfall",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Map<String, MapRainfall>>

    /**
     * Takes the same bounding-box parameters as getMapStorms, with prod plot-all-snowfall.
     */
    @GET("wg/api/get/")
    fun getMapSnowfall(
        @Query("bbox-max-lat") maxLat: Double,
        @Query("bbox-min-lat") minLat: Double,
        @Query("bbox-max-lng") maxLng: Double,
        @Query("bbox-min-lng") minLng: Double,
        @Query("z") zoom: Int,
        @Query("prod") prod: String = "plot-all-snowfall",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Map<String, MapSnowfall>>

    /**
     * Follows the getCurrents pattern: nullable coordinates on api/post/, with the request value
     * getAlerts.
     */
    @GET("api/post/")
    fun getAlertsByLocation(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("request") request: String = "getAlerts",
        @Query("resultformat") resultformat: String = "json",
        @Query("token") token: String = "YOUR_API_TOKEN"
    ) : Deferred<AlertsByLocation>

    /**
     * Sends request getTropicalSummary and decodes the body into TropicalWarning.
     */
    @GET("api/post/")
    fun getTropicalAlertDataByLocation(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("request") request : String = "getTropicalSummary",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<TropicalWarning>

    /**
     * Builds the same URL as getAlertById, since both send alert_id with request getAlertDetails.
     * Only the decoded result type differs.
     */
    @GET("api/post/")
    fun getAlertDataById(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("alert_id") alertId: String,
        @Query("request") request : String = "getAlertDetails",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<AlertDataById>

    /**
     * Sends request getHighlights on api/post/. getHighlightsAudio sends the same request value on
     * the acs path.
     */
    @GET("api/post/")
    fun getHighlightsByLocation(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("request") request : String = "getHighlights",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<HighlightsByLocation>

    /**
     * Uses the same keys as getHighlightsByLocation, but on acs/api/post/, and decodes into
     * HighlightsAudio.
     */
    @GET("acs/api/post/")
    fun getHighlightsAudio(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("request") request : String = "getHighlights",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<HighlightsAudio>

    /**
     * The parameter itself is named alert_id, so callers using named arguments must use that
     * spelling rather than alertId.
     */
    @GET("api/post/")
    fun getAlertById(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("alert_id") alert_id: String,
        @Query("request") request : String = "getAlertDetails",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<AlertById>

    /**
     * Needs only the alert id, with no coordinates.
     */
    @GET("acs/api/post/")
    fun getAlertAudioById(
        @Query("alert_id") alertId: String,
        @Query("request") request : String = "getAlertAudioById",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<AudioAlertsById>

    /**
     * Sends highlight_id together with request getAlertDetails, the same request value the
     * alert-detail calls use.
     */
    @GET("api/post/")
    fun getHighlightById(
        @Query("lat") lat : Double?,
        @Query("lng") lng : Double?,
        @Query("highlight_id") highlight_id: String,
        @Query("request") request : String = "getAlertDetails",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<HighlightById>

    /**
     * Takes no location or bounds. The prod value radar-timestamps alone selects the data, which
     * is decoded into a map of RadarTimeStamp.
     */
    @GET("wg/api/get/")
    fun getRadarTimeStamps(
        @Query("prod") prod: String = "radar-timestamps",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Map<String, RadarTimeStamp>>

    /**
     * The flood and severe polygon calls take no bounding box. Only their prod value selects the
     * data.
     */
    @GET("wg/api/get/")
    fun getMapFloodPolygons(
        @Query("prod") prod: String = "flood-polygons",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Map<String, FloodPolygon>>

    /**
     * Sends prod severe-polygons and decodes the body into a map of SeverePolygon.
     */
    @GET("wg/api/get/")
    fun getMapSeverePolygons(
        @Query("prod") prod: String = "severe-polygons",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Map<String, SeverePolygon>>


    /**
     * Takes no location; the prod value tropical-storms alone selects the data.
     */
    @GET("wg/api/get/")
    fun getTropicalStorms(
        @Query("prod") prod: String = "tropical-storms",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Map<String, TropicalStorm>>

    /**
     * Unlike the api/post/ calls, lat and lng here are non-null, so both keys are always sent.
     */
    @GET("wg/api/get/")
    fun getMapLatLngAdvisories(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("prod") prod: String = "point-advisories",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Map<String, LatLngPointAdvisory>>

    /**
     * stormMode is sent as the storm_mode query key and defaults to "LIVE".
     */
    @GET("wg/api/get/")
    fun getMapWarningStorms(
        @Query("bbox-max-lat") maxLat: Double,
        @Query("bbox-min-lat") minLat: Double,
        @Query("bbox-max-lng") maxLng: Double,
        @Query("bbox-min-lng") minLng: Double,
        @Query("z") zoom: Int,
        @Query("storm_mode") stormMode: String = "LIVE",
        @Query("prod") prod: String = "plot-warning-storms",
        @Query("resultformat") resultformat : String = "json",
        @Query("token") token : String = "YOUR_API_TOKEN"
    ) : Deferred<Map<String, MapWarningStorm>>

    /**
     * The settings string is sent as a single query value, which Retrofit URL-encodes because
     * encoded is left false. No token or resultformat key is added.
     */
    @GET("api/utilities/mobileSettings.php")
    fun updateRemoteSettings(
        @Query("settings") settings: String
    ) : Deferred<SettingsUpdateResult>

}
