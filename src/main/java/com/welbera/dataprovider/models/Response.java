package com.welbera.dataprovider.models;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper.
 */
public final class Response<T> {
  /**
   * Response data.
   */
  @Nullable
  @SerializedName("data")
  private T data;

  /**
   * Response status.
   */
  @SerializedName("status")
  private boolean status;

  /**
   * Response status message.
   */
  @SerializedName("message")
  @NotNull
  private String message;

  /**
   * Constructor
   */
  public Response() {
    // Starts empty so message stays non-null when the JSON omits it.
    this.message = "";
  }

  /**
   * Get response data.
   *
   * @return Response data, or null if no data is returned.
   */
  @Nullable
  public T getData() {
    // Null when the reply carried no "data" member.
    return data;
  }

  /**
   * Get response status.
   *
   * @return the response status.
   */
  public boolean isStatus() {
    return status;
  }

  public boolean getStatus() {
    return status;
  }
}
