/*
 * Binds the item_msg_list layout to typed fields, with a LinearLayout root that also serves as
 * btnRoot. inflate creates the layout and passes its root to bind. bind looks up the remaining
 * five views by id in a fixed order and builds the binding only when all five are present.
 * Otherwise it throws, naming the first missing id.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout btnRoot;

  @NonNull
  public final FrameLayout flType;

  @NonNull
  public final QMUIRadiusImageView2 imgType;

  @NonNull
  public final QMUIRelativeLayout linUnread;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  private ItemMsgListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnRoot,
      @NonNull FrameLayout flType, @NonNull QMUIRadiusImageView2 imgType,
      @NonNull QMUIRelativeLayout linUnread, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnRoot = btnRoot;
    this.flType = flType;
    this.imgType = imgType;
    this.linUnread = linUnread;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root comes back for bind; when attachToParent is true the
    // parent is added to by hand and must be non-null.
    View root = inflater.inflate(R.layout.item_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the first missing id for the error path.
    int id;
    missingId: {
      // The root carries this view itself, so it is cast rather than searched for among children;
      // a root of another type throws ClassCastException before any lookup.
      LinearLayout btnRoot = (LinearLayout) rootView;

      id = R.id.flType;
      FrameLayout flType = ViewBindings.findChildViewById(rootView, id);
      if (flType == null) {
        break missingId;
      }

      id = R.id.imgType;
      QMUIRadiusImageView2 imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // Typed QMUIRelativeLayout despite its lin prefix, so callers receive a relative layout
      // here.
      id = R.id.linUnread;
      QMUIRelativeLayout linUnread = ViewBindings.findChildViewById(rootView, id);
      if (linUnread == null) {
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

      // Reached only when all five lookups found their views, so no field of the new binding is
      // null.
      return new ItemMsgListBinding((LinearLayout) rootView, btnRoot, flType, imgType, linUnread,
          tvInfo, tvName);
    }
    // The resource name of the id left by the first break goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
