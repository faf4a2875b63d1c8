/*
 * Composite view that shows an icon, a caption and a number badge, built in two steps. Chained
 * setters record the icon, text, padding and other values in fields. build() then inflates the
 * my_img_text layout with the stored activity, binds its child views and applies the icon, text
 * and padding. setBadgeCount, setTextColor and setTextSize write straight to the bound views, so
 * they belong after build().
 */
package com.daldavan.lib_core.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldavan.lib_core.R;

/**
 * 带数字图标的图文混编组件
 */

public class MyImgTextView extends RelativeLayout {

    public int iconRes;
    public String text;
    public int paddingAll;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int badgeCount = 0;
    public int textColor = Color.BLACK;
    public int textSize;
    public Activity activity;
    public int extraValue;

    public LinearLayout container;
    public ImageView iconView;
    public TextView badgeView;
    public TextView textView;


    public MyImgTextView(Context context) {
        super(context);
    }

    public MyImgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor stores the context's activity; with the others, setActivity must
        // precede build.
        activity = findActivity(context);
    }

    public MyImgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyImgTextView setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public MyImgTextView setText(String text) {
        this.text = text;
        return this;
    }

    public MyImgTextView setIconAndText(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
        return this;
    }

    /**
     * Sets all four sides at once; a single-side setter called afterwards overrides just that
     * side.
     */
    public MyImgTextView setPaddingAll(int paddingAll) {
        this.paddingAll = paddingAll;
        this.paddingBottom = paddingAll;
        this.paddingTop = paddingAll;
        this.paddingLeft = paddingAll;
        this.paddingRight = paddingAll;
        return this;
    }

    public MyImgTextView setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public MyImgTextView setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public MyImgTextView setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public MyImgTextView setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public MyImgTextView setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        // A zero count hides the badge once the views exist; before build it is only stored. A
        // non-zero count writes to badgeView directly, so setBadgeCount(3) shows "3" only after
        // build.
        if (badgeCount == 0) {
            if (badgeView != null) {
                badgeView.setVisibility(GONE);
            }
        } else {
            badgeView.setText("" + badgeCount);
            badgeView.setVisibility(VISIBLE);
        }
        return this;
    }

    public MyImgTextView setTextColor(int textColor) {
        this.textColor = textColor;
        // Needs build first, because textView is bound there; build itself applies neither the
        // text color nor the text size.
        textView.setTextColor(textColor);
        return this;
    }

    public MyImgTextView setTextSize(int textSize) {
        this.textSize = textSize;
        textView.setTextSize(textSize);
        return this;
    }

    public MyImgTextView setExtraValue(int extraValue) {
        // Only stored here; nothing in this class reads it.
        this.extraValue = extraValue;
        return this;
    }

    public MyImgTextView setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MyImgTextView build() {
        // With a null parent the layout_ attributes of the inflated root are ignored, and addView
        // gives it default params.
        View view = LayoutInflater.from(activity).inflate(R.layout.my_img_text, null);
        bindViews(view);
        iconView.setImageResource(iconRes);
        textView.setText(text);
        // Padding goes to the inner container, not to this view.
        container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Each call inflates and adds another copy of the layout.
        addView(view);
        return this;
    }

    private void bindViews(View view) {
        iconView = view.findViewById(R.id.imgs);
        badgeView = view.findViewById(R.id.text_nums);
        textView = view.findViewById(R.id.texts);
        container = view.findViewById(R.id.ll);
    }

    private static Activity findActivity(Context context) {
        // Unwraps the ContextWrapper chain until an Activity appears; returns null when there is
        // none, as with an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
