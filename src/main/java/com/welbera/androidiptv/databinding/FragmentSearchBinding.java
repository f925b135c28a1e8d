/*
 * Ties the fragment_search layout, with a ConstraintLayout root, to its three child views. inflate
 * never lets the inflater attach; it adds the root to the parent itself when asked and then binds.
 * bind looks the children up in a fixed order (details, results row, search box) and throws at the
 * first one that is absent, naming its resource ID.
 */
package com.welbera.androidiptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.DetailsView;
import com.welbera.androidiptv.views.KeyboardSearchView;

/**
 * View binding of fragment_search.xml: the search box, the details panel and the results row.
 */
public final class FragmentSearchBinding {
  private final ConstraintLayout rootView;

  public final DetailsView details;

  public final HorizontalGridView searchResults;

  public final KeyboardSearchView searchView;

  private FragmentSearchBinding(ConstraintLayout rootView, DetailsView details,
      HorizontalGridView searchResults, KeyboardSearchView searchView) {
    this.rootView = rootView;
    this.details = details;
    this.searchResults = searchResults;
    this.searchView = searchView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params; with attachToParent true a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to one shared error path, where id still holds the ID that was
    // not found.
    missingId: {
      id = R.id.details;
      DetailsView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.search_results;
      HorizontalGridView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.search_view;
      KeyboardSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new FragmentSearchBinding((ConstraintLayout) rootView, details, searchResults,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
