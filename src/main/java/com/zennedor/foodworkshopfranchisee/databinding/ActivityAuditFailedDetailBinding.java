/*
 * Gives typed access to the views of the activity_audit_failed_detail layout: a LinearLayout root
 * with a detail button, a title bar and the tvInfo, tvStatus and tvType text views. The inflate
 * overloads create the layout and forward its root to bind. bind resolves the five children in a
 * fixed order and returns a binding only if every one is found; otherwise it throws with the name
 * of the first absent ID.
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
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityAuditFailedDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnDetail;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  private ActivityAuditFailedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnDetail, @NonNull BaseTitleBar titleBar, @NonNull TextView tvInfo,
      @NonNull TextView tvStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.titleBar = titleBar;
    this.tvInfo = tvInfo;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuditFailedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditFailedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audit_failed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditFailedDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; if both tvInfo and tvStatus were
    // absent, the block is left with id equal to R.id.tvInfo and only that view is reported.
    missingId: {
      id = R.id.btnDetail;
      QMUIButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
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

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivityAuditFailedDetailBinding((LinearLayout) rootView, btnDetail, titleBar,
          tvInfo, tvStatus, tvType);
    }
    // getResourceName gives the full package:type/entry form, so the message names the view's ID
    // resource rather than its bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
