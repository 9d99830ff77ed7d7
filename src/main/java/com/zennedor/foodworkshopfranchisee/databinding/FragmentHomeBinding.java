/*
 * Binds the home layout: a title area, the user's name, phone, balance and WeChat state, a list
 * inside a refresh layout, and buttons for bill, withdrawal, customer service, agreement, account
 * deletion and logout. inflate builds the layout unattached, optionally adds it to the parent,
 * then hands it to bind. bind checks fourteen ids in a fixed order and either returns a binding
 * holding all of them or throws, naming the first one missing. Every public field is therefore
 * non-null on any instance.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zennedor.library.view.MyRecyclerView;

/**
 * Holds the views of R.layout.fragment_home; every view is required and bound once.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnBill;

  @NonNull
  public final TextView btnDelAccount;

  @NonNull
  public final TextView btnKF;

  @NonNull
  public final QMUIButton btnLogout;

  /**
   * btnWX is held as a LinearLayout, so click handling goes on that layout. If the layout changes
   * its class, this field type must change too.
   */
  @NonNull
  public final LinearLayout btnWX;

  @NonNull
  public final QMUIButton btnWithdrawal;

  /**
   * The title area is a ConstraintLayout. A screen can pass it to setImmerseLayout to pad it below
   * the status bar.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MyRecyclerView rvList;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvWxBind;

  /**
   * Private so that instances come only from bind, after all fourteen views have been found.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnBill, @NonNull TextView btnDelAccount, @NonNull TextView btnKF,
      @NonNull QMUIButton btnLogout, @NonNull LinearLayout btnWX, @NonNull QMUIButton btnWithdrawal,
      @NonNull ConstraintLayout clTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MyRecyclerView rvList, @NonNull TextView tvBalance, @NonNull TextView tvNickname,
      @NonNull TextView tvTel, @NonNull TextView tvWxBind) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnBill = btnBill;
    this.btnDelAccount = btnDelAccount;
    this.btnKF = btnKF;
    this.btnLogout = btnLogout;
    this.btnWX = btnWX;
    this.btnWithdrawal = btnWithdrawal;
    this.clTitle = clTitle;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvBalance = tvBalance;
    this.tvNickname = tvNickname;
    this.tvTel = tvTel;
    this.tvWxBind = tvWxBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached. This is the form BasicActivity calls by
    // reflection.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the missing view.
    int id;
    // The first view not found leaves the block with its id kept for the message.
    missingId: {
      id = R.id.btnAgree;
      // Searches the descendants of rootView, not rootView itself. A view found with this id but
      // of another class throws ClassCastException here instead of breaking out.
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnBill;
      TextView btnBill = ViewBindings.findChildViewById(rootView, id);
      if (btnBill == null) {
        break missingId;
      }

      id = R.id.btnDelAccount;
      TextView btnDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDelAccount == null) {
        break missingId;
      }

      id = R.id.btnKF;
      TextView btnKF = ViewBindings.findChildViewById(rootView, id);
      if (btnKF == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      QMUIButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnWX;
      // The declared type must match the layout. If btnWX became a button in the layout, this
      // assignment would throw ClassCastException.
      LinearLayout btnWX = ViewBindings.findChildViewById(rootView, id);
      if (btnWX == null) {
        break missingId;
      }

      id = R.id.btnWithdrawal;
      QMUIButton btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refresh layout wrapping the list. Screens end its gestures through closeRefresh.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvList;
      MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvWxBind;
      TextView tvWxBind = ViewBindings.findChildViewById(rootView, id);
      if (tvWxBind == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, btnAgree, btnBill, btnDelAccount,
          btnKF, btnLogout, btnWX, btnWithdrawal, clTitle, refreshLayout, rvList, tvBalance,
          tvNickname, tvTel, tvWxBind);
    }
    // For example, if only tvTel is missing, thirteen lookups pass, tvTel breaks out, and tvWxBind
    // is never checked. id still holds R.id.tvTel, so its full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, so a missing view fails the same way a null required view
    // would.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
