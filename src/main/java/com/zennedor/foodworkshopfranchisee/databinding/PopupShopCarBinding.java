/*
 * Binds a root QMUILinearLayout inflated from popup_shop_car to typed references for seven child
 * views that are looked up by id. inflate creates the tree and passes it to bind. bind searches
 * for each child in turn and either builds the instance through the private constructor or throws
 * an exception naming the first missing id. The root is exposed both by getRoot and by the public
 * linRoot field, and the two hold the same object.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * A view binding for {@link android.view.View} defined in
 * <code>res/layout/popup_shop_car.xml</code>.
 */
public final class PopupShopCarBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final ImageView btnCar;

  @NonNull
  public final QMUIButton btnSubmit;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * This is the same object as rootView, because bind sets both from one cast of the given root.
   */
  @NonNull
  public final QMUILinearLayout linRoot;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Declared as a plain View, so callers need their own cast to use any subtype-specific method.
   */
  @NonNull
  public final View vSplit;

  private PopupShopCarBinding(@NonNull QMUILinearLayout rootView, @NonNull ImageView btnCar,
      @NonNull QMUIButton btnSubmit, @NonNull ConstraintLayout clBottom,
      @NonNull QMUILinearLayout linRoot, @NonNull MyRecyclerView rvList, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPrice, @NonNull View vSplit) {
    this.rootView = rootView;
    this.btnCar = btnCar;
    this.btnSubmit = btnSubmit;
    this.clBottom = clBottom;
    this.linRoot = linRoot;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is left to addView. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.popup_shop_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShopCarBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnCar;
      ImageView btnCar = ViewBindings.findChildViewById(rootView, id);
      if (btnCar == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // linRoot is the root itself, so it is taken by cast rather than searched for among the
      // descendants. A root of any other type throws ClassCastException here, before the remaining
      // lookups run.
      QMUILinearLayout linRoot = (QMUILinearLayout) rootView;

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      return new PopupShopCarBinding((QMUILinearLayout) rootView, btnCar, btnSubmit, clBottom,
          linRoot, rvList, tvTitle, tvTotalPrice, vSplit);
    }
    // id still holds the last id tried, for example R.id.rvList when the list is missing, so the
    // message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
