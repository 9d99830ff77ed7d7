/*
 * Wraps the activity_mine_help layout, whose LinearLayout root holds an ExpandableListView, a
 * MultiStateContainer, a SmartRefreshLayout and a BaseTitleBar. inflate creates the tree and
 * delegates to bind, which resolves the four ids in order and builds the binding only once all of
 * them are found. The fields are final and public, so callers read the views directly and cannot
 * replace them after construction.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.zennedor.library.BaseTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zy.multistatepage.MultiStateContainer;

public final class ActivityMineHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView exList;

  @NonNull
  public final MultiStateContainer multiStateContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  private ActivityMineHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView exList, @NonNull MultiStateContainer multiStateContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.exList = exList;
    this.multiStateContainer = multiStateContainer;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so it is the view the caller inflated
   * or supplied.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater still uses it to build the root's layout params, even
    // though attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_mine_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineHelpBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // If exList is found but multiStateContainer is not, id still holds R.id.multiStateContainer
    // when the block is left, and that is the name reported.
    missingId: {
      id = R.id.exList;
      ExpandableListView exList = ViewBindings.findChildViewById(rootView, id);
      if (exList == null) {
        break missingId;
      }

      id = R.id.multiStateContainer;
      MultiStateContainer multiStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiStateContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityMineHelpBinding((LinearLayout) rootView, exList, multiStateContainer,
          refreshLayout, titleBar);
    }
    // The numeric id is turned into its resource name first, so the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
