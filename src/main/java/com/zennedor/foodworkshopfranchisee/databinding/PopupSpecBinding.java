/*
 * Binds a root QMUILinearLayout inflated from popup_spec to typed references for a button, a close
 * container, and a radio group with two radio buttons. Callers go through inflate or bind. bind
 * resolves each child in turn and calls the private constructor only once all of them are present;
 * otherwise it throws with the resource name of the missing id. linRoot and the private rootView
 * field end up pointing at the same root.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * A view binding for {@link android.view.View} defined in
 * <code>res/layout/popup_spec.xml</code>.
 */
public final class PopupSpecBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final QMUIButton btnAdd;

  /**
   * Typed as LinearLayout rather than a button class.
   */
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final QMUILinearLayout linRoot;

  @NonNull
  public final RadioGroup rbGroup;

  /**
   * rbNormal and rbSales are looked up separately from rbGroup as descendants of the root, so bind
   * does not check that they sit inside rbGroup.
   */
  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbSales;

  private PopupSpecBinding(@NonNull QMUILinearLayout rootView, @NonNull QMUIButton btnAdd,
      @NonNull LinearLayout btnClose, @NonNull QMUILinearLayout linRoot,
      @NonNull RadioGroup rbGroup, @NonNull RadioButton rbNormal, @NonNull RadioButton rbSales) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.linRoot = linRoot;
    this.rbGroup = rbGroup;
    this.rbNormal = rbNormal;
    this.rbSales = rbSales;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by addView. That means
    // attachToParent must be false whenever parent is null.
    View root = inflater.inflate(R.layout.popup_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpecBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnAdd;
      QMUIButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is reused by cast instead of being searched for. A root that is not a
      // QMUILinearLayout fails here with ClassCastException before rbGroup is looked up.
      QMUILinearLayout linRoot = (QMUILinearLayout) rootView;

      id = R.id.rbGroup;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rbNormal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rbSales;
      RadioButton rbSales = ViewBindings.findChildViewById(rootView, id);
      if (rbSales == null) {
        break missingId;
      }

      return new PopupSpecBinding((QMUILinearLayout) rootView, btnAdd, btnClose, linRoot, rbGroup,
          rbNormal, rbSales);
    }
    // Example: if rbSales is absent, the earlier lookups succeed, id remains R.id.rbSales, and the
    // message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
