/*
 * List update callback that makes an EPGViewer refresh its selection when items are inserted or
 * changed, and logs the count of each such event. Removals and moves are ignored. Both handled
 * events call updateSelection(-1, false) with the same fixed arguments, whatever the position or
 * count.
 */
package com.welbera.epg;

import androidx.recyclerview.widget.ListUpdateCallback;

import org.jetbrains.annotations.Nullable;

import app.session.ScheduleUtilsKt;

public final class EPGViewerDataObserver implements ListUpdateCallback {

  final EPGViewer viewer;

  EPGViewerDataObserver(EPGViewer viewer) {
    this.viewer = viewer;
  }

  @Override
  public void onRemoved(int positionStart, int itemCount) {
  }

  @Override
  public void onInserted(int positionStart, int itemCount) {
    ScheduleUtilsKt.debugLog("New Items Inserted : Count " + itemCount);
    viewer.updateSelection(-1, false);
  }

  @Override
  public void onMoved(int fromPosition, int toPosition) {
  }

  @Override
  public void onChanged(int positionStart, int itemCount, @Nullable Object payload) {
    ScheduleUtilsKt.debugLog("Items Changed Position " + positionStart + " Count " + itemCount);
    viewer.updateSelection(-1, false);
  }
}
