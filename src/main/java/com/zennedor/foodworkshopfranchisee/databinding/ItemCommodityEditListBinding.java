/*
 * Binds the views of the item_commodity_edit_list layout to typed fields, so callers can reach
 * them without their own lookups. Either inflate builds the layout and passes its root to bind, or
 * a caller passes an already inflated root to bind. bind looks up each of the seventeen child
 * views by id, in a fixed order, and builds the instance only when every lookup succeeds.
 * Otherwise it throws with the resource name of the first view it could not find. The resulting
 * object only holds references to the views and keeps no other state.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class ItemCommodityEditListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout; bind obtains
   * it by casting the view it was handed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnChangePrice;

  @NonNull
  public final QMUIButton btnChangeStatus;

  @NonNull
  public final QMUIButton btnChangeWarning;

  /**
   * Despite its btn prefix this field is typed ConstraintLayout, so callers get a layout container
   * here rather than a QMUIButton like its neighbours.
   */
  @NonNull
  public final ConstraintLayout btnDetail;

  @NonNull
  public final QMUIButton btnDiscount;

  @NonNull
  public final QMUIFrameLayout flCover;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View vSplit;

  /**
   * Private, so the only way in is bind, and bind calls it only after all seventeen lookups have
   * returned non-null views; every public field is therefore non-null.
   */
  private ItemCommodityEditListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnChangePrice, @NonNull QMUIButton btnChangeStatus,
      @NonNull QMUIButton btnChangeWarning, @NonNull ConstraintLayout btnDetail,
      @NonNull QMUIButton btnDiscount, @NonNull QMUIFrameLayout flCover,
      @NonNull ImageView imgCover, @NonNull ImageView imgType, @NonNull LinearLayout linBottom,
      @NonNull TextView tvDiscount, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPort, @NonNull TextView tvPrice,
      @NonNull TextView tvStatus, @NonNull View vSplit) {
    this.rootView = rootView;
    this.btnChangePrice = btnChangePrice;
    this.btnChangeStatus = btnChangeStatus;
    this.btnChangeWarning = btnChangeWarning;
    this.btnDetail = btnDetail;
    this.btnDiscount = btnDiscount;
    this.flCover = flCover;
    this.imgCover = imgCover;
    this.imgType = imgType;
    this.linBottom = linBottom;
    this.tvDiscount = tvDiscount;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPort = tvPort;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is built without layout
   * params from any parent and is left detached.
   */
  @NonNull
  public static ItemCommodityEditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityEditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new item root rather than the
    // parent, which is what bind must receive; parent, when given, still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.item_commodity_edit_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly and a
    // null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityEditListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed for the error path below.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and landing on the
    // throw; a successful run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.btnChangePrice;
      // findChildViewById searches beneath rootView and returns null when no view there has the
      // id, which is what each null check below relies on.
      QMUIButton btnChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePrice == null) {
        break missingId;
      }

      id = R.id.btnChangeStatus;
      QMUIButton btnChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeStatus == null) {
        break missingId;
      }

      id = R.id.btnChangeWarning;
      QMUIButton btnChangeWarning = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeWarning == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      ConstraintLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnDiscount;
      QMUIButton btnDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscount == null) {
        break missingId;
      }

      id = R.id.flCover;
      QMUIFrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.linBottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPort;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // The cast is outside the null checks: a root that is not a LinearLayout raises
      // ClassCastException here rather than the missing-view error.
      return new ItemCommodityEditListBinding((LinearLayout) rootView, btnChangePrice,
          btnChangeStatus, btnChangeWarning, btnDetail, btnDiscount, flCover, imgCover, imgType,
          linBottom, tvDiscount, tvInfo, tvName, tvOldPrice, tvPort, tvPrice, tvStatus, vSplit);
    }
    // Only the first failure is reported; for example, if btnChangePrice and btnDetail were both
    // absent, the first check breaks with id set to R.id.btnChangePrice, and only that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
