package com.welbera.recording.db;

import d1.c_2;

import dc.d_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import yb.y_2;

/**
 * Data access for recordings; suspending calls take a continuation and return their result through
 * it.
 */
public interface RecordingDao {
  /**
   * Get all recordings.
   */
  @NotNull
  c_2.c_3<Integer, Recording> all();

  /**
   * Get completed recordings.
   */
  @NotNull
  c_2.c_3<Integer, Recording> getCompleted();

  /**
   * Get a specific recording from the database.
   */
  @Nullable
  Object get(int id, @NotNull d_2<? super Recording> $completion);

  /**
   * Insert a recording to database.
   */
  @Nullable
  Object insert(@NotNull final Recording recording, @NotNull final d_2<? super Long> $completion);

  /**
   * Updates an existing recording in the database.
   */
  @Nullable
  Object update(@NotNull final Recording recording, @NotNull final d_2<? super y_2> $completion);

  /**
   * Updates the status of a recording in the database.
   */
  @Nullable
  Object updateStatus(int id, @NotNull String newStatus, @NotNull final d_2<? super y_2> $completion);

  /**
   * Updates the status of several recordings in the database.
   */
  @Nullable
  Object updateStatus(@NotNull long[] ids, @NotNull String newStatus, @NotNull final d_2<? super y_2> $completion);

  /**
   * Delete a recording from the database.
   */
  @Nullable
  Object delete(@NotNull final Recording recording, @NotNull final d_2<? super y_2> $completion);

  /**
   * Delete a recording from the database.
   */
  @Nullable
  Object delete(int id, @NotNull final d_2<? super y_2> $completion);
}
