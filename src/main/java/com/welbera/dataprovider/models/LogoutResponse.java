/*
 * Gson model holding a status flag and a message. The message keeps its empty default when the
 * JSON has no message field.
 */
package com.welbera.dataprovider.models;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class LogoutResponse {
  @SerializedName("status")
  private boolean status;

  @SerializedName("message")
  @NotNull
  private String message = "";
}
