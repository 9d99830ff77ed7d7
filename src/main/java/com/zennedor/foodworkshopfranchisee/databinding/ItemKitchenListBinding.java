/*
 * Binds the item_kitchen_list layout to typed fields, with a QMUILinearLayout as its root. inflate
 * creates the layout and passes its root to bind, which also accepts a root a caller already
 * holds. The root doubles as btnRoot, and the seven text views are looked up by id in a fixed
 * order. The binding is built only when all seven are found; otherwise bind throws, naming the
 * first missing id.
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

public final class ItemKitchenListBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final QMUILinearLayout btnRoot;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvKitchenNo;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOffLine;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStock;

  /**
   * Called only from bind once all seven text-view lookups succeed, with rootView and btnRoot both
   * set to the cast root.
   */
  private ItemKitchenListBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout btnRoot, @NonNull TextView tvAddress, @NonNull TextView tvKitchenNo,
      @NonNull TextView tvMac, @NonNull TextView tvName, @NonNull TextView tvOffLine,
      @NonNull TextView tvStatus, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.btnRoot = btnRoot;
    this.tvAddress = tvAddress;
    this.tvKitchenNo = tvKitchenNo;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.tvOffLine = tvOffLine;
    this.tvStatus = tvStatus;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKitchenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKitchenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root for bind; with attachToParent true
    // the parent is added to by hand and must not be null.
    View root = inflater.inflate(R.layout.item_kitchen_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKitchenListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was
    // missing.
    int id;
    missingId: {
      // The root itself carries this view, so it is taken by casting rather than searched for
      // among the children; a root that is not a QMUILinearLayout throws ClassCastException here,
      // before any lookup.
      QMUILinearLayout btnRoot = (QMUILinearLayout) rootView;

      // Each null result breaks out of the labeled block to the throw below, so the text views are
      // checked in the order written here.
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOffLine;
      TextView tvOffLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOffLine == null) {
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

      return new ItemKitchenListBinding((QMUILinearLayout) rootView, btnRoot, tvAddress,
          tvKitchenNo, tvMac, tvName, tvOffLine, tvStatus, tvStock);
    }
    // Turns the id of the first failed lookup into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
