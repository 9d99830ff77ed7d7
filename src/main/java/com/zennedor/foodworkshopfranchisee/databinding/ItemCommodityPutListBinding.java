/*
 * Binds the views of the item_commodity_put_list layout to typed fields. Both inflate overloads
 * inflate that layout and pass its root to bind, which also accepts a root a caller inflated
 * earlier. bind looks up nine child views by id in a fixed order and constructs the binding only
 * when all are found. Otherwise it throws with the name of the first missing id.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemCommodityPutListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout although named as a button, so callers get a container, not a QMUIButton
   * like btnChoice.
   */
  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final QMUIButton btnChoice;

  @NonNull
  public final QMUIRadiusImageView2 imgCover;

  @NonNull
  public final TextView tvCateName;

  @NonNull
  public final TextView tvCommodityNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vSpilt;

  /**
   * Reached only from bind after every lookup succeeded, so none of the nine child fields is null.
   */
  private ItemCommodityPutListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAdd, @NonNull QMUIButton btnChoice,
      @NonNull QMUIRadiusImageView2 imgCover, @NonNull TextView tvCateName,
      @NonNull TextView tvCommodityNo, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPrice, @NonNull View vSpilt) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnChoice = btnChoice;
    this.imgCover = imgCover;
    this.tvCateName = tvCateName;
    this.tvCommodityNo = tvCommodityNo;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.vSpilt = vSpilt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommodityPutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommodityPutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item root that bind needs; attaching happens
    // by hand below, and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.item_commodity_put_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityPutListBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so a break leaves it naming the first view that was
    // not found.
    int id;
    // A break from any null check jumps past the return to the exception below; only a complete
    // set of views reaches the constructor.
    missingId: {
      id = R.id.btnAdd;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnChoice;
      QMUIButton btnChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnChoice == null) {
        break missingId;
      }

      id = R.id.imgCover;
      QMUIRadiusImageView2 imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvCateName;
      TextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      id = R.id.tvCommodityNo;
      TextView tvCommodityNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityNo == null) {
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

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.vSpilt;
      View vSpilt = ViewBindings.findChildViewById(rootView, id);
      if (vSpilt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of the
      // missing-view message.
      return new ItemCommodityPutListBinding((LinearLayout) rootView, btnAdd, btnChoice, imgCover,
          tvCateName, tvCommodityNo, tvName, tvNum, tvPrice, vSpilt);
    }
    // getResourceName turns the numeric id into its resource name so the message names the view,
    // for example the tvCateName entry when that check breaks first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
