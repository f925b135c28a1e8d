package com.welbera.dataprovider.models;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A model class that holds all info for a specific Series.
 */
public final class SeriesInfo {
  /**
   * Title of the series.
   */
  @SerializedName("name")
  @NotNull
  private String name;

  /**
   * Poster image of the series.
   */
  @SerializedName("cover")
  @NotNull
  private String cover;

  /**
   * Plot of the series.
   */
  @SerializedName("plot")
  @NotNull
  private String plot;

  /**
   * Cast of the series.
   */
  @SerializedName("cast")
  @NotNull
  private String cast;

  /**
   * Director of the series.
   */
  @SerializedName("director")
  @NotNull
  private String director;

  /**
   * Genre of the series.
   */
  @SerializedName("genre")
  @NotNull
  private String genre;

  /**
   * Release date of the series.
   */
  @SerializedName("releaseDate")
  @NotNull
  private String releaseDate;

  /**
   * Last media modification for this series.
   */
  @SerializedName("last_modified")
  private long lastModified;

  /**
   * Rating of the series
   */
  @SerializedName("rating")
  private double rating;

  /**
   * Series duration for episodes
   */
  @SerializedName("episode_run_time")
  private int episodeRunTime;

  /**
   * Series category id
   */
  @SerializedName("category_id")
  private int categoryId;

  /**
   * Trailer Id for the series.
   */
  @SerializedName("youtube_trailer")
  @NotNull
  private String trailer;

  /**
   * Number of seasons, read from "seasons_count"; zero when absent.
   */
  @SerializedName("seasons_count")
  private int seasonCount;

  /**
   * Not mapped to any JSON key, so it stays false after parsing until setFavorite is called.
   */
  private boolean isFavorite;

  /**
   * Every string field starts empty so the non-null getters never return null when the JSON lacks
   * a key.
   */
  public SeriesInfo() {
    plot = "";
    cast = "";
    director = "";
    name = "";
    cover = "";
    releaseDate = "";
    genre = "";
    trailer = "";
  }

  @NotNull
  public String getCover() {
    return cover;
  }

  @NotNull
  public String getName() {
    return name;
  }

  @NotNull
  public String getPlot() {
    return plot;
  }

  public double getRating() {
    return rating;
  }

  public int getSeasonCount() {
    return seasonCount;
  }

  @NotNull
  public String getTrailer() {
    return trailer;
  }

  public boolean isFavorite() {
    return isFavorite;
  }

  public void setFavorite(boolean favorite) {
    isFavorite = favorite;
  }

  /**
   * Reads the series only from the nested "info" object, not the top-level element.
   */
  public static final class Deserializer implements JsonDeserializer<SeriesInfo> {
    /**
     * Reads the series from the "info" member of the given JSON object.
     *
     * @param json    The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @param context
     * @return the deserialized series, or null if {@code json} is null.
     */
    @Override
    @Nullable
    public SeriesInfo deserialize(@Nullable final JsonElement json, @Nullable final Type typeOfT,
                              @Nullable final JsonDeserializationContext context) {
      SeriesInfo seriesInfo = null;
      if (json != null) {
        // Assumes json is an object; the series fields live under its "info" member, and other
        // members are ignored.
        final JsonElement info = json.getAsJsonObject().get("info");
        // Uses a plain Gson instance, so adapters registered on the outer Gson do not apply to the
        // inner fields.
        seriesInfo = new Gson().fromJson(info, SeriesInfo.class);
      }
      return seriesInfo;
    }
  }
}
