/*
 * Binds the item_stock_info_list row: a LinearLayout root that doubles as btnRoot, a checkbox and
 * two text views. inflate produces the tree and bind checks the three children by ID. The result
 * holds final references, and its getRoot returns the row.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;

public final class ItemStockInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView, set by casting the root in bind.
   */
  @NonNull
  public final LinearLayout btnRoot;

  @NonNull
  public final CheckBox cbStatus;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNo;

  private ItemStockInfoListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnRoot,
      @NonNull CheckBox cbStatus, @NonNull TextView tvEndTime, @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.btnRoot = btnRoot;
    this.cbStatus = cbStatus;
    this.tvEndTime = tvEndTime;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the row is returned. addView attaches only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_stock_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockInfoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type throws ClassCastException before
      // any ID is checked.
      LinearLayout btnRoot = (LinearLayout) rootView;

      id = R.id.cbStatus;
      CheckBox cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      return new ItemStockInfoListBinding((LinearLayout) rootView, btnRoot, cbStatus, tvEndTime,
          tvNo);
    }
    // id is the last ID assigned before the break, so it names the first of cbStatus, tvEndTime
    // and tvNo that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
