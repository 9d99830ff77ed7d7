/*
 * Finds the nine required views of the withdrawal layout under its LinearLayout root and keeps
 * them as final fields. inflate builds the layout unattached, optionally adds it to the parent,
 * then hands it to bind. bind looks up each id in a fixed order and either returns a complete
 * binding or throws, naming the first id it could not find. Screens get this class through
 * BasicActivity's reflective call to the one-argument inflate, so that method's name and signature
 * must stay.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.zennedor.library.BaseTitleBar;

/**
 * Holds the views of R.layout.activity_withdrawal; every view is required and bound once.
 */
public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAllBalance;

  @NonNull
  public final QMUIButton btnSubmit;

  @NonNull
  public final TextView btnType;

  @NonNull
  public final EditText editAccount;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final LinearLayout linZFB;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvBalance;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAllBalance,
      @NonNull QMUIButton btnSubmit, @NonNull TextView btnType, @NonNull EditText editAccount,
      @NonNull EditText editName, @NonNull EditText editPrice, @NonNull LinearLayout linZFB,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.btnAllBalance = btnAllBalance;
    this.btnSubmit = btnSubmit;
    this.btnType = btnType;
    this.editAccount = editAccount;
    this.editName = editName;
    this.editPrice = editPrice;
    this.linZFB = linZFB;
    this.titleBar = titleBar;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached. This is the form BasicActivity calls by
    // reflection.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // The first view not found leaves the block with its id kept for the message.
    missingId: {
      id = R.id.btnAllBalance;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view found
      // with this id but of another class throws ClassCastException at the assignment instead of
      // breaking out.
      TextView btnAllBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnAllBalance == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnType;
      TextView btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      id = R.id.editAccount;
      EditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editPrice;
      EditText editPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.linZFB;
      LinearLayout linZFB = ViewBindings.findChildViewById(rootView, id);
      if (linZFB == null) {
        break missingId;
      }

      // Screens pass this view to setImmerseLayout so it is padded below the status bar. A layout
      // without it fails here.
      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityWithdrawalBinding((LinearLayout) rootView, btnAllBalance, btnSubmit,
          btnType, editAccount, editName, editPrice, linZFB, titleBar, tvBalance);
    }
    // For example, if btnType is missing, the lookups for btnAllBalance and btnSubmit succeed and
    // the third one breaks out. id still holds R.id.btnType, so its full resource name goes into
    // the message and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, so a missing view fails the same way a null required view
    // would.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
