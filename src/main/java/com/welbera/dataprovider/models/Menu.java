package com.welbera.dataprovider.models;

import org.jetbrains.annotations.NotNull;

/**
 * Menu entry exposing a numeric id and a non-null title.
 */
public interface Menu {
  int getId();
  @NotNull String getTitle();


}
