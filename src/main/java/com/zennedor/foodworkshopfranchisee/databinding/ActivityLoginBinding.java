/*
 * Binds the activity_login layout: login and send buttons, an agreement checkbox, two edit fields
 * and two text views under a LinearLayout root. inflate creates the views and delegates to bind.
 * bind resolves all seven children by id in a fixed order and only then builds the binding through
 * the private constructor, so each public field is final and non-null. Binding stops at the first
 * absent child, and the NullPointerException names it. For example, with btnSend and editCode both
 * missing, only btnSend is reported.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIButton btnLogin;

    @NonNull
    public final QMUIButton btnSend;

    /**
     * Held as a CheckBox, so a view of another type under this id throws a ClassCastException at
     * its assignment in bind.
     */
    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final EditText editCode;

    @NonNull
    public final EditText editTel;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull QMUIButton btnLogin,
            @NonNull QMUIButton btnSend, @NonNull CheckBox cbAgreement,
            @NonNull EditText editCode, @NonNull EditText editTel, @NonNull TextView tv1,
            @NonNull TextView tv2) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnSend = btnSend;
        this.cbAgreement = cbAgreement;
        this.editCode = editCode;
        this.editTel = editTel;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout; this is the same view that was given
     * to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no layout params from a parent; the caller adds getRoot()
        // to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false, then addView, so bind always receives the layout's own root instead of the
        // parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // The first view not found leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btnLogin;
            QMUIButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btnSend;
            QMUIButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.cbAgreement;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.editCode;
            EditText editCode = ViewBindings.findChildViewById(rootView, id);
            if (editCode == null) {
                break missingId;
            }

            id = R.id.editTel;
            EditText editTel = ViewBindings.findChildViewById(rootView, id);
            if (editTel == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            // All seven children exist at this point; the cast requires a LinearLayout root.
            return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnSend, cbAgreement,
                    editCode, editTel, tv1, tv2);
        }
        // Produces a name such as "com.zennedor.foodworkshopfranchisee:id/editTel", which is then
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
