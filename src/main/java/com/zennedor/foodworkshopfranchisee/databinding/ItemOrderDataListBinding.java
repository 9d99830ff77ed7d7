/*
 * Binds the item_order_data_list layout to typed references. Each inflate overload produces a view
 * tree and hands it to bind, which looks up the seven text views by ID and returns one instance
 * holding them. The root QMUILinearLayout serves both as getRoot and as btnRoot, so those two
 * always point at the same object. The fields are final and are never changed after construction.
 * A layout lacking any required ID fails in bind with an exception naming that ID, and no partly
 * filled binding is returned.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ItemOrderDataListBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * Same object as rootView, so a listener set on it acts on the whole row.
   */
  @NonNull
  public final QMUILinearLayout btnRoot;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvKitchenName;

  @NonNull
  public final TextView tvKitchenNo;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStock;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ItemOrderDataListBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout btnRoot, @NonNull TextView tvAddress,
      @NonNull TextView tvAreaName, @NonNull TextView tvKitchenName,
      @NonNull TextView tvKitchenNo, @NonNull TextView tvMac, @NonNull TextView tvStatus,
      @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.btnRoot = btnRoot;
    this.tvAddress = tvAddress;
    this.tvAreaName = tvAreaName;
    this.tvKitchenName = tvKitchenName;
    this.tvKitchenNo = tvKitchenNo;
    this.tvMac = tvMac;
    this.tvStatus = tvStatus;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters have no container to resolve against,
   * and the caller must attach the root itself.
   */
  @NonNull
  public static ItemOrderDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the item root is returned rather
    // than the parent, while the parent still supplies layout parameters. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_order_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDataListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it names the view that was not found.
    int id;
    missingId: {
      // The root is cast rather than searched for, because it is the row itself; a root of another
      // type throws ClassCastException here.
      QMUILinearLayout btnRoot = (QMUILinearLayout) rootView;

      // Each ID is stored before its search so the error path can report it. Lookups run in field
      // order, so when several are missing, tvAddress is reported first.
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAreaName;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tvKitchenName;
      TextView tvKitchenName = ViewBindings.findChildViewById(rootView, id);
      if (tvKitchenName == null) {
        break missingId;
      }

      id = R.id.tvKitchenNo;
      TextView tvKitchenNo = ViewBindings.findChildViewById(rootView, id);
      if (tvKitchenNo == null) {
        break missingId;
      }

      id = R.id.tvMac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      return new ItemOrderDataListBinding((QMUILinearLayout) rootView, btnRoot, tvAddress,
          tvAreaName, tvKitchenName, tvKitchenNo, tvMac, tvStatus, tvStock);
    }
    // Turns the numeric ID into its full resource name for the message, such as the tvMac entry
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
