/*
 * Binds the item_shop_car_list row, a LinearLayout with plus and minus image buttons, an editable
 * count, a cover image, name, category, several price and discount texts, and two divider views.
 * The inflate overloads create the tree and delegate to bind. bind resolves fifteen children by ID
 * in field order and takes the root itself as btnRoot before building the binding. If any one
 * lookup fails, no binding is returned and a NullPointerException names the missing resource ID.
 * Every field is final, so the references stay fixed for as long as the binding exists.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemShopCarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final ImageView btnReduce;

  /**
   * Same object as rootView, not a child looked up by ID.
   */
  @NonNull
  public final LinearLayout btnRoot;

  @NonNull
  public final EditText editNum;

  @NonNull
  public final QMUIRadiusImageView2 imgCover;

  @NonNull
  public final LinearLayout linTotalPrice;

  @NonNull
  public final TextView tvCateName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Plain View fields: the dividers are found by ID but typed no more narrowly than View.
   */
  @NonNull
  public final View vSplit;

  @NonNull
  public final View vSplit2;

  /**
   * Argument order must match the call in bind; several parameters share a type, so a swap would
   * still compile.
   */
  private ItemShopCarListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAdd,
      @NonNull LinearLayout btnEdit, @NonNull ImageView btnReduce, @NonNull LinearLayout btnRoot,
      @NonNull EditText editNum, @NonNull QMUIRadiusImageView2 imgCover,
      @NonNull LinearLayout linTotalPrice, @NonNull TextView tvCateName,
      @NonNull TextView tvDiscount, @NonNull TextView tvItemPrice, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
      @NonNull View vSplit, @NonNull View vSplit2) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnEdit = btnEdit;
    this.btnReduce = btnReduce;
    this.btnRoot = btnRoot;
    this.editNum = editNum;
    this.imgCover = imgCover;
    this.linTotalPrice = linTotalPrice;
    this.tvCateName = tvCateName;
    this.tvDiscount = tvDiscount;
    this.tvItemPrice = tvItemPrice;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.vSplit = vSplit;
    this.vSplit2 = vSplit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCarListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML have no container to resolve
    // against; callers that need them should pass the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so bind receives the row, not the parent. addView then attaches on
    // request, and fails if the parent is null.
    View root = inflater.inflate(R.layout.item_shop_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCarListBinding bind(@NonNull View rootView) {
    // Set before each search so that, on a break, it holds the ID that failed.
    int id;
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnReduce;
      ImageView btnReduce = ViewBindings.findChildViewById(rootView, id);
      if (btnReduce == null) {
        break missingId;
      }

      // Taken between the btnReduce and editNum lookups. Because it is a cast and not a search, it
      // can never break out; it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout btnRoot = (LinearLayout) rootView;

      id = R.id.editNum;
      EditText editNum = ViewBindings.findChildViewById(rootView, id);
      if (editNum == null) {
        break missingId;
      }

      id = R.id.imgCover;
      QMUIRadiusImageView2 imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.linTotalPrice;
      LinearLayout linTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (linTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvCateName;
      TextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The divider views are required like the others: a layout without vSplit or vSplit2 throws,
      // even though they are plain Views.
      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      id = R.id.vSplit2;
      View vSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit2 == null) {
        break missingId;
      }

      return new ItemShopCarListBinding((LinearLayout) rootView, btnAdd, btnEdit, btnReduce,
          btnRoot, editNum, imgCover, linTotalPrice, tvCateName, tvDiscount, tvItemPrice, tvName,
          tvNum, tvOldPrice, tvPrice, vSplit, vSplit2);
    }
    // Example: if only tvOldPrice is absent, id still holds R.id.tvOldPrice here, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
