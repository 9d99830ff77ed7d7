/*
 * Binds a layout whose LinearLayout root holds a QMUIButton, a SmartRefreshLayout and a
 * MyRecyclerView, all three required. Every inflate path ends in bind(), which checks btnAdd,
 * refreshLayout and rvList in that order and builds the binding only after all three are found.
 * The first missing id stops the checks, so a tree missing both refreshLayout and rvList reports
 * refreshLayout. The fields are final and set once, so each binding stays tied to the tree it
 * checked.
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
 * Holds the views of R.layout.fragment_tableware_list; every view is required and bound once.
 */
public final class FragmentTablewareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnAdd;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MyRecyclerView rvList;

  private FragmentTablewareListBinding(@NonNull LinearLayout rootView, @NonNull QMUIButton btnAdd,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MyRecyclerView rvList) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTablewareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTablewareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tableware_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTablewareListBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found leaves the block with its id kept for the message.
    missingId: {
      id = R.id.btnAdd;
      QMUIButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view is found even when nested inside other children, because each child's whole
      // subtree is searched.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The arguments follow the constructor order, and the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentTablewareListBinding((LinearLayout) rootView, btnAdd, refreshLayout,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
