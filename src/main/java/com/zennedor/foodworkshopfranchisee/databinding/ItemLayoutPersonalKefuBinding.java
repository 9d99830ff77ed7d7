/*
 * Binds the item_layout_personal_kefu layout, whose root is a LinearLayout, to typed fields.
 * inflate creates the layout and hands its root to bind, or a caller passes an existing root
 * straight to bind. bind looks up a QMUIButton, two RelativeLayout sections and three text views
 * by id and builds the binding only when all six exist. Otherwise it throws, naming the first id
 * it could not find.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ItemLayoutPersonalKefuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnCall;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind after all six child lookups returned non-null, so each
   * public field is set.
   */
  private ItemLayoutPersonalKefuBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnCall, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvNumber, @NonNull TextView tvRemarks,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.tvNumber = tvNumber;
    this.tvRemarks = tvRemarks;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPersonalKefuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPersonalKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root; a true attachToParent then calls
    // addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_layout_personal_kefu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPersonalKefuBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still holds the id of the first view that
    // was not found.
    int id;
    // A null lookup breaks out to the throw; only a root holding all six views reaches the return.
    missingId: {
      id = R.id.btnCall;
      QMUIButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException rather than
      // the missing-view error.
      return new ItemLayoutPersonalKefuBinding((LinearLayout) rootView, btnCall, layoutContent,
          layoutTitle, tvNumber, tvRemarks, tvTitle);
    }
    // If, say, layoutTitle is absent while btnCall and layoutContent exist, id is R.id.layoutTitle
    // here and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
