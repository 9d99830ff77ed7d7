/*
 * Gives typed access to the views of the activity_main layout. Both inflate overloads build the
 * view tree from that layout and pass its root to bind. bind finds the seven required children by
 * id and only then calls the private constructor, so every binding object holds a complete set of
 * non-null views. A missing child stops bind with an exception naming that child's resource, and a
 * root that is not a ConstraintLayout fails the cast in bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linBaseRoot;

  @NonNull
  public final QMUILinearLayout linBottom;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioGroup rbGroup;

  /**
   * Private, so bind is the only way to get an instance; it stores each view that bind found and
   * checks nothing itself.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linBaseRoot, @NonNull QMUILinearLayout linBottom,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioButton rb4, @NonNull RadioGroup rbGroup) {
    this.rootView = rootView;
    this.linBaseRoot = linBaseRoot;
    this.linBottom = linBottom;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rbGroup = rbGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, for the caller to place, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. When attachToParent is true the root is added by hand on the next line, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so if both rb2 and rbGroup were
    // absent, the message would name rb2 only.
    missingId: {
      id = R.id.linBaseRoot;
      LinearLayout linBaseRoot = ViewBindings.findChildViewById(rootView, id);
      if (linBaseRoot == null) {
        break missingId;
      }

      id = R.id.linBottom;
      QMUILinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      // rb1 to rb4 and rbGroup are each searched from rootView, so finding the buttons does not
      // depend on whether they sit inside the group.
      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, linBaseRoot, linBottom, rb1, rb2,
          rb3, rb4, rbGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full form, e.g. com.zennedor.foodworkshopfranchisee:id/linBaseRoot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
