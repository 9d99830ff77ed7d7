/*
 * Wraps the item_pic_list layout, a LinearLayout holding a single rounded image, imgPic. inflate
 * builds the view tree, and bind checks that imgPic exists before returning a binding. If imgPic
 * is absent, bind throws an exception naming its ID.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemPicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 imgPic;

  private ItemPicListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView2 imgPic) {
    this.rootView = rootView;
    this.imgPic = imgPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the item root. addView below attaches only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPic;
      QMUIRadiusImageView2 imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      return new ItemPicListBinding((LinearLayout) rootView, imgPic);
    }
    // Reached only when imgPic is absent, since that single lookup holds the only break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
