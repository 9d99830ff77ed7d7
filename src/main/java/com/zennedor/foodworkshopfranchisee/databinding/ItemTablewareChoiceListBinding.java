/*
 * Binds the item_tableware_choice_list row: a LinearLayout containing a LinearLayout btnAdd, a
 * QMUIButton, a rounded cover and six text views for name, info, alert, discount and two prices.
 * Both inflate overloads lead into bind, which searches for the nine children by ID in field
 * order. It either returns the filled binding or throws, naming the first missing ID. The root has
 * no alias field and is reachable only through getRoot.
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

public final class ItemTablewareChoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout rather than a Button, so bind assigns it as that type; a different view class
   * under this ID would fail the cast on assignment.
   */
  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final QMUIButton btnChoice;

  @NonNull
  public final QMUIRadiusImageView2 imgCover;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private: callers go through inflate or bind, so every field has been found before
   * construction.
   */
  private ItemTablewareChoiceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAdd, @NonNull QMUIButton btnChoice,
      @NonNull QMUIRadiusImageView2 imgCover, @NonNull TextView tvAlert,
      @NonNull TextView tvDiscount, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnChoice = btnChoice;
    this.imgCover = imgCover;
    this.tvAlert = tvAlert;
    this.tvDiscount = tvDiscount;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTablewareChoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTablewareChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the row. The addView below attaches only on
    // request and throws if the parent is null.
    View root = inflater.inflate(R.layout.item_tableware_choice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTablewareChoiceListBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id holding the ID of the failed lookup.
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

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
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

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up only after all nine children were
      // found.
      return new ItemTablewareChoiceListBinding((LinearLayout) rootView, btnAdd, btnChoice, imgCover,
          tvAlert, tvDiscount, tvInfo, tvName, tvOldPrice, tvPrice);
    }
    // For instance, a layout lacking only tvAlert stops at that lookup, and this line resolves
    // R.id.tvAlert to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
