/*
 * Binds the activity_layout_agreement layout: an agree button, a cancel text view and two more
 * text views under a LinearLayout root. Instances come only from inflate or bind. inflate inflates
 * the layout and hands the root to bind, which finds the four children in the order btnAgree,
 * btnCancel, tv1, tvInfo before the private constructor runs. The first child not found aborts
 * binding with a NullPointerException naming it.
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
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityLayoutAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIButton btnAgree;

    /**
     * Held as a TextView rather than a button type, so only TextView methods are available through
     * this field.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvInfo;

    private ActivityLayoutAgreementBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIButton btnAgree, @NonNull TextView btnCancel, @NonNull TextView tv1,
            @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnCancel = btnCancel;
        this.tv1 = tv1;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLayoutAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLayoutAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the layout's own root. With attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_layout_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLayoutAgreementBinding bind(@NonNull View rootView) {
        // The first view not found leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btnAgree;
            QMUIButton btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a LinearLayout to
            // pass the cast.
            return new ActivityLayoutAgreementBinding((LinearLayout) rootView, btnAgree, btnCancel,
                    tv1, tvInfo);
        }
        // getResourceName gives "package:id/entry", so a missing tvInfo yields "Missing required
        // view with ID: com.zennedor.foodworkshopfranchisee:id/tvInfo".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
