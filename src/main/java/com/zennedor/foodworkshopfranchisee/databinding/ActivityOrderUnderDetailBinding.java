/*
 * Provides the views of activity_order_under_detail: a LinearLayout root with a
 * QMUIRadiusImageView2, a MyRecyclerView, a BaseTitleBar and four TextViews. inflate produces the
 * tree and passes it to bind, and bind looks up each child by id in declaration order. The private
 * constructor then stores the results in final public fields. Any absent child makes bind throw
 * with that child's resource name instead of returning a partial binding.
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
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ActivityOrderUnderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as QMUIRadiusImageView2, so a view of another class under this id makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final QMUIRadiusImageView2 imgCover;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPayTime;

  private ActivityOrderUnderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRadiusImageView2 imgCover, @NonNull MyRecyclerView rvList,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvOrderNo, @NonNull TextView tvPayTime) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvOrderNo = tvOrderNo;
    this.tvPayTime = tvPayTime;
  }

  /**
   * The narrowed return type lets callers use LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderUnderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderUnderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout params for that parent type, while
    // attaching waits for the check below.
    View root = inflater.inflate(R.layout.activity_order_under_detail, parent, false);
    // attachToParent true with a null parent would call addView on null, so callers must pass a
    // parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderUnderDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // For example, if imgCover and rvList resolve but titleBar does not, the block exits with id
    // equal to R.id.titleBar and the last four lookups are skipped.
    missingId: {
      id = R.id.imgCover;
      QMUIRadiusImageView2 imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      // Reachable only when all seven lookups returned views.
      return new ActivityOrderUnderDetailBinding((LinearLayout) rootView, imgCover, rvList,
          titleBar, tvInfo, tvName, tvOrderNo, tvPayTime);
    }
    // The id is converted to its resource name so the exception text can be read without
    // translating numbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
