/*
 * A title bar view that inflates its own layout into itself. It reads the title, right text and
 * back flag from XML once, in the constructor. Screens then change the title and attach click
 * handlers to the two side areas.
 */
package com.zennedor.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar: a back area on the left, the title in the middle and a text area on the right.
 * From XML: app:barTitle (title text), app:barRightText (right text), app:barShowBack (default true).
 * The back area does nothing until setLeftLayoutClickListener; the right area until setRightLayoutClickListener2.
 */
public class BaseTitleBar extends FrameLayout {

    /**
     * These are views of layout_base_title_bar, found once in the constructor. The layout must
     * contain all five ids, or these fields stay null.
     */
    private final View layoutRoot;
    private final View leftLayout;
    private final View rightLayout;
    private final TextView tvTitle;
    private final TextView textView;

    public BaseTitleBar(Context context) {
        // A bar created in code gets no attributes, so its title and right text are empty and the
        // back area is shown.
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_base_title_bar, this, true);
        layoutRoot = findViewById(R.id.titleBarRoot);
        leftLayout = findViewById(R.id.titleBarLeft);
        rightLayout = findViewById(R.id.titleBarRight);
        tvTitle = findViewById(R.id.titleBarTitle);
        textView = findViewById(R.id.titleBarText);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar);
        String title = a.getString(R.styleable.BaseTitleBar_barTitle);
        String rightText = a.getString(R.styleable.BaseTitleBar_barRightText);
        boolean showBack = a.getBoolean(R.styleable.BaseTitleBar_barShowBack, true);
        // The TypedArray is recycled as soon as the three values are read and must not be used
        // after this.
        a.recycle();
        // Attributes that are not set come back as null and are shown as empty text.
        tvTitle.setText(title == null ? "" : title);
        textView.setText(rightText == null ? "" : rightText);
        // INVISIBLE, unlike GONE, keeps the back area's space in the layout.
        leftLayout.setVisibility(showBack ? VISIBLE : INVISIBLE);
    }

    /** The bar's own root: it takes the status bar padding in immersive screens. */
    public View getLayoutRoot() {
        return layoutRoot;
    }

    /** The text of the right area. */
    public TextView getTextView() {
        return textView;
    }

    public void setTitle(String title) {
        // A null title clears the text, as it does in the constructor.
        tvTitle.setText(title == null ? "" : title);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener2(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
