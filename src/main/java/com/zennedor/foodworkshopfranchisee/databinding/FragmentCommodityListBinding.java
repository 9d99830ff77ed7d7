/*
 * Binds the goods list layout: two buttons above a refresh layout that wraps the list. inflate
 * builds the layout unattached, optionally adds it to the given parent, and hands it to bind. bind
 * checks the four ids in order and either returns a binding that holds them all or throws, naming
 * the first one missing. Callers can rely on every public field being non-null once they have an
 * instance.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zennedor.library.view.MyRecyclerView;

/**
 * Holds the views of R.layout.fragment_commodity_list; every view is required and bound once.
 */
public final class FragmentCommodityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnCommodity;

  @NonNull
  public final QMUIButton btnTableware;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MyRecyclerView rvList;

  /**
   * Private so that instances come only from bind, which has already checked each view for null.
   */
  private FragmentCommodityListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnCommodity, @NonNull QMUIButton btnTableware,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MyRecyclerView rvList) {
    this.rootView = rootView;
    this.btnCommodity = btnCommodity;
    this.btnTableware = btnTableware;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached. The one-argument inflate is the form
    // BasicActivity looks up by reflection.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommodityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_commodity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommodityListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it names the view that was not found.
    int id;
    // The first view not found leaves the block with its id kept for the message.
    missingId: {
      id = R.id.btnCommodity;
      // Searches the descendants of rootView. If a view with this id is not a QMUIButton, the
      // assignment throws ClassCastException instead of breaking out.
      QMUIButton btnCommodity = ViewBindings.findChildViewById(rootView, id);
      if (btnCommodity == null) {
        break missingId;
      }

      id = R.id.btnTableware;
      QMUIButton btnTableware = ViewBindings.findChildViewById(rootView, id);
      if (btnTableware == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refresh layout must sit under the root with this id and type. Callers pass it to
      // closeRefresh, which finishes refresh and load-more.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Only runs once all four views are found. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentCommodityListBinding((LinearLayout) rootView, btnCommodity, btnTableware,
          refreshLayout, rvList);
    }
    // For example, if only rvList is missing, the first three lookups pass, the fourth breaks out,
    // and the message names rvList's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
