/*
 * Gives typed access to the views of the activity_commodity_purchase layout. Its ConstraintLayout
 * root contains an add text view and a pay button, the clArea and linBottom containers, and a
 * RadioGroup rbGroup. It also holds the RadioButtons rbAliPay, rbBalance and rbWechatPay, the
 * rvList view, a title bar, three text views and a plain View vSplit1. Both inflate overloads
 * build the layout and forward its root to bind. bind checks all fourteen children in alphabetical
 * order and returns a binding only if every one is found; the first missing ID is reported in a
 * NullPointerException.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class ActivityCommodityPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final QMUIButton btnPay;

  @NonNull
  public final ConstraintLayout clArea;

  @NonNull
  public final QMUIConstraintLayout linBottom;

  @NonNull
  public final RadioButton rbAliPay;

  @NonNull
  public final RadioButton rbBalance;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbWechatPay;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAgentName;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Typed only as View, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View vSplit1;

  private ActivityCommodityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAdd, @NonNull QMUIButton btnPay, @NonNull ConstraintLayout clArea,
      @NonNull QMUIConstraintLayout linBottom, @NonNull RadioButton rbAliPay,
      @NonNull RadioButton rbBalance, @NonNull RadioGroup rbGroup, @NonNull RadioButton rbWechatPay,
      @NonNull MyRecyclerView rvList, @NonNull BaseTitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tvAgentName, @NonNull TextView tvTotalPrice, @NonNull View vSplit1) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnPay = btnPay;
    this.clArea = clArea;
    this.linBottom = linBottom;
    this.rbAliPay = rbAliPay;
    this.rbBalance = rbBalance;
    this.rbGroup = rbGroup;
    this.rbWechatPay = rbWechatPay;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tvAgentName = tvAgentName;
    this.tvTotalPrice = tvTotalPrice;
    this.vSplit1 = vSplit1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommodityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommodityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the result the new root rather than parent, which bind needs.
    // Attaching, when asked, happens just below with parent, which then must not be null.
    View root = inflater.inflate(R.layout.activity_commodity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommodityPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Every one of the fourteen lookups sets id before searching, so a break leaves id on exactly
    // the view that failed and skips all lookups after it.
    missingId: {
      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnPay;
      QMUIButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.clArea;
      ConstraintLayout clArea = ViewBindings.findChildViewById(rootView, id);
      if (clArea == null) {
        break missingId;
      }

      id = R.id.linBottom;
      QMUIConstraintLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.rbAliPay;
      RadioButton rbAliPay = ViewBindings.findChildViewById(rootView, id);
      if (rbAliPay == null) {
        break missingId;
      }

      id = R.id.rbBalance;
      RadioButton rbBalance = ViewBindings.findChildViewById(rootView, id);
      if (rbBalance == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      // Lookups follow alphabetical ID order rather than nesting, so if rbAliPay and rbGroup were
      // both absent the message would name rbAliPay.
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rbWechatPay;
      RadioButton rbWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (rbWechatPay == null) {
        break missingId;
      }

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAgentName;
      TextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.vSplit1;
      // The last check; a missing vSplit1 is only detected after all thirteen earlier views were
      // found.
      View vSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit1 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; the binding keeps it as rootView
      // and getRoot returns it unchanged.
      return new ActivityCommodityPurchaseBinding((ConstraintLayout) rootView, btnAdd, btnPay,
          clArea, linBottom, rbAliPay, rbBalance, rbGroup, rbWechatPay, rvList, titleBar, tv1,
          tvAgentName, tvTotalPrice, vSplit1);
    }
    // getResourceName yields a package:type/entry string, so a missing tvTotalPrice, for example,
    // is reported by its id/tvTotalPrice entry rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
