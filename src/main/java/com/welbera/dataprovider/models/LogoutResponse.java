package com.welbera.dataprovider.models;

import org.jetbrains.annotations.NotNull;

import s6.c_2;

/**
 * Logout reply; message starts empty so it is non-null when absent.
 */
public final class LogoutResponse {
  @c_2("status")
  private boolean status;

  @c_2("message")
  @NotNull
  private String message = "";
}
