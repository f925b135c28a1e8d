/*
 * Retrofit declaration of the backend calls for profile, app configuration, themes, players,
 * catalogues, catch-ups, login, sync, messages, reports, sections and sport or event schedules.
 * The trailing Continuation makes each method a Kotlin suspending call, and every result is
 * wrapped in the shared Response model. Paths are relative, so Retrofit resolves them against the
 * base URL of whatever instance creates this service.
 */
package app.network;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.welbera.dataprovider.models.AppConfig;
import com.welbera.dataprovider.models.AppItem;
import com.welbera.dataprovider.models.AppTheme;
import com.welbera.dataprovider.models.Catchup;
import com.welbera.dataprovider.models.Category;
import com.welbera.dataprovider.models.Channel;
import com.welbera.dataprovider.models.Episode;
import com.welbera.dataprovider.models.EventCategory;
import com.welbera.dataprovider.models.Favorite;
import com.welbera.dataprovider.models.LoginResponse;
import com.welbera.dataprovider.models.Message;
import com.welbera.dataprovider.models.Movie;
import com.welbera.dataprovider.models.MovieInfo;
import com.welbera.dataprovider.models.PlayerItem;
import com.welbera.dataprovider.models.Profile;
import com.welbera.dataprovider.models.Response;
import com.welbera.dataprovider.models.Season;
import com.welbera.dataprovider.models.Section;
import com.welbera.dataprovider.models.SectionItem;
import com.welbera.dataprovider.models.Series;
import com.welbera.dataprovider.models.SeriesInfo;
import com.welbera.dataprovider.models.SportsEvent;
import com.welbera.dataprovider.models.WatchStatusData;

import kotlin.coroutines.Continuation;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ApiService {
    @GET("profile")
    @NotNull
    Object getProfile(@NotNull Continuation<? super Response<Profile>> continuation);

    /**
     * app_id goes into the query string, so for example getAppConfig("tv") requests
     * app-configs?app_id=tv; Retrofit URL-encodes the value.
     */
    @GET("app-configs")
    @NotNull
    Object getAppConfig(@Query("app_id") @NotNull String appId,
            @NotNull Continuation<? super Response<AppConfig>> continuation);

    @GET("themes/get/{id}")
    @NotNull
    Object getTheme(@Path("id") int id, @NotNull Continuation<? super Response<AppTheme>> continuation);

    @GET("themes")
    @NotNull
    Object getThemes(@Query("app_id") @NotNull String appId,
            @NotNull Continuation<? super Response<List<AppTheme>>> continuation);

    @GET("apps/{id}")
    @NotNull
    Object getAppItem(@Path("id") int id, @NotNull Continuation<? super Response<AppItem>> continuation);

    @GET("players")
    @NotNull
    Object getPlayers(@Query("app_id") @NotNull String appId,
            @NotNull Continuation<? super Response<List<PlayerItem>>> continuation);

    /**
     * The fixed type query is written into the relative URL, so these three category calls differ
     * only in that value, and the three streams calls below follow the same pattern.
     */
    @GET("stream-categories?type=movie")
    @NotNull
    Object getMovieCategories(@NotNull Continuation<? super Response<List<Category>>> continuation);

    @GET("stream-categories?type=series")
    @NotNull
    Object getSeriesCategories(@NotNull Continuation<? super Response<List<Category>>> continuation);

    @GET("stream-categories?type=live")
    @NotNull
    Object getLiveCategories(@NotNull Continuation<? super Response<List<Category>>> continuation);

    @GET("streams?type=movie")
    @NotNull
    Object getMovieStreams(@NotNull Continuation<? super Response<List<Movie>>> continuation);

    @GET("streams?type=series")
    @NotNull
    Object getSeriesStreams(@NotNull Continuation<? super Response<List<Series>>> continuation);

    @GET("streams?type=live")
    @NotNull
    Object getLiveStreams(@NotNull Continuation<? super Response<List<Channel>>> continuation);

    /**
     * The movie and series detail calls put the numeric id straight into the path, and no range
     * check is made on this side.
     */
    @GET("movies/show/{id}")
    @NotNull
    Object getMovieInfo(@Path("id") int id, @NotNull Continuation<? super Response<MovieInfo>> continuation);

    @GET("series/info/{id}")
    @NotNull
    Object getSeriesInfo(@Path("id") int id, @NotNull Continuation<? super Response<SeriesInfo>> continuation);

    @GET("series/seasons/{id}")
    @NotNull
    Object getSeriesSeasons(@Path("id") int id,
            @NotNull Continuation<? super Response<List<Season>>> continuation);

    /**
     * Both ids are positional path segments, so series 12 with season 3 requests
     * series/episodes/12/3. Swapping the arguments asks for other data without any error.
     */
    @GET("series/episodes/{series}/{season}")
    @NotNull
    Object getEpisodes(@Path("series") int series, @Path("season") int season,
            @NotNull Continuation<? super Response<List<Episode>>> continuation);

    /**
     * The reply is a map from string keys to lists of catch-up entries rather than a flat list.
     */
    @GET("streams/catchups/{id}")
    @NotNull
    Object getCatchups(@Path("id") int id,
            @NotNull Continuation<? super Response<Map<String, List<Catchup>>>> continuation);

    /**
     * Credentials go as form fields in the POST body, not in the URL. Retrofit rejects any
     * FormUrlEncoded method that has no Field parameter.
     */
    @FormUrlEncoded
    @POST("auth/login")
    @NotNull
    Object login(
            @Field("app_id") @NotNull String appId,
            @Field("username") @NotNull String username,
            @Field("password") @NotNull String password,
            @NotNull Continuation<? super Response<LoginResponse>> continuation);

    /**
     * The sync, message and report posts each send a single string in the data field, and the
     * caller must build that string in the format the server expects.
     */
    @FormUrlEncoded
    @POST("watching/sync")
    @NotNull
    Object syncWatchStatus(@Field("data") @NotNull String data,
            @NotNull Continuation<? super Response<WatchStatusData>> continuation);

    @FormUrlEncoded
    @POST("favorites/sync")
    @NotNull
    Object syncFavorites(@Field("data") @NotNull String data,
            @NotNull Continuation<? super Response<List<Favorite>>> continuation);

    @GET("messages")
    @NotNull
    Object getMessages(@NotNull Continuation<? super Response<List<Message>>> continuation);

    /**
     * The id is typed Object, so any value is accepted and Retrofit puts its string form into the
     * path. The reply body is left untyped.
     */
    @GET("messages/read/{id}")
    @NotNull
    Object markMessageRead(@Path("id") @NotNull Object id,
            @NotNull Continuation<? super Response<Object>> continuation);

    @FormUrlEncoded
    @POST("messages/send")
    @NotNull
    Object sendMessage(@Field("data") @NotNull String data,
            @NotNull Continuation<? super Response<Message>> continuation);

    @FormUrlEncoded
    @POST("report")
    @NotNull
    Object sendReport(@Field("data") @NotNull String data,
            @NotNull Continuation<? super Response<Object>> continuation);

    @GET("sections")
    @NotNull
    Object getSections(@Query("app_id") @NotNull String appId,
            @NotNull Continuation<? super Response<List<Section>>> continuation);

    @GET("sections/{section}")
    @NotNull
    Object getSectionItems(@Path("section") int section,
            @NotNull Continuation<? super Response<List<SectionItem>>> continuation);

    /**
     * Dates are parsed straight into Date objects, so the configured converter must understand the
     * date format the server returns.
     */
    @GET("sports-events/schedule-dates")
    @NotNull
    Object getSportsScheduleDates(@NotNull Continuation<? super Response<List<Date>>> continuation);

    /**
     * The date is a string formatted by the caller, which Retrofit URL-encodes into the path.
     */
    @GET("sports-events/get/{date}")
    @NotNull
    Object getSportsEventsByDate(@Path("date") @NotNull String date,
            @NotNull Continuation<? super Response<List<SportsEvent>>> continuation);

    @GET("event-categories")
    @NotNull
    Object getEventCategories(@NotNull Continuation<? super Response<List<EventCategory>>> continuation);

    /**
     * Here the category id is a path segment, while getEventsByDate below sends it as a form
     * field.
     */
    @GET("event-categories/schedule-dates/{id}")
    @NotNull
    Object getEventScheduleDates(@Path("id") int catId,
            @NotNull Continuation<? super Response<List<Date>>> continuation);

    /**
     * This call POSTs the date and the category as form fields, and the int is sent as its decimal
     * string.
     */
    @POST("event-categories/getByDate")
    @FormUrlEncoded
    @NotNull
    Object getEventsByDate(
            @Field("date") @NotNull String date,
            @Field("category_id") int categoryId,
            @NotNull Continuation<? super Response<List<SportsEvent>>> continuation);

    @GET("catalogues")
    @NotNull
    Object getCatalogues(@Query("app_id") @NotNull String appId,
            @NotNull Continuation<? super Response<List<AppItem>>> continuation);
}
