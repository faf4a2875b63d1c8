/*
 * Builds a dialog in code: a green block showing a label and the wx_number preference, then copy
 * and close buttons, all visible from the start. The number is read once in the constructor, so a
 * later change to the preference does not show in a dialog already built. The setters only attach
 * click listeners. Copying the number and dismissing the dialog are left to those listeners.
 */
package app.support;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * Tells the user to add the teaching assistant on WeChat: the number, a button that the caller
 * uses to copy it, a close button, and the number block, which is clickable too.
 */
public class SignUpDialog extends Dialog {

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * This is a text block, used as it is named.
     */
    private final TextView imageView;
    private final TextView yesButton;
    private final TextView noButton;

    public SignUpDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        imageView = text(context, "添加助教微信\n" + SPStaticUtils.getString("wx_number"), Color.WHITE);
        imageView.setBackgroundColor(Color.parseColor("#2DB36B"));
        imageView.setPadding(pad, pad, pad, pad);
        // Fixed at 120 dp high; the text inside is centred.
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(120)));
        yesButton = text(context, "复制微信号", Color.parseColor("#2F7BF6"));
        noButton = text(context, "关闭", Color.parseColor("#888888"));
        root.addView(yesButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44)));
        root.addView(noButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44)));
        setContentView(root, new LinearLayout.LayoutParams(dp(280), LinearLayout.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /** A null text keeps the button's own words. */
    public void setYesButton(String text, final OnConfirmListener listener) {
        // A null text keeps the label set in the constructor; each call replaces the previous
        // click listener.
        if (text != null) {
            yesButton.setText(text);
        }
        yesButton.setOnClickListener(v -> listener.onConfirm());
    }

    public void setNoButton(String text, final OnCancelListener listener) {
        if (text != null) {
            noButton.setText(text);
        }
        noButton.setOnClickListener(v -> listener.onCancel());
    }

    /**
     * Takes an OnConfirmListener, so a caller can hand the number block the same action as the
     * copy button.
     */
    public void setImageClickListener(final OnConfirmListener listener) {
        imageView.setOnClickListener(v -> listener.onConfirm());
    }

    /**
     * Every view here is centred 15 sp text; only the colour and words differ.
     */
    private TextView text(Context context, String words, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(color);
        view.setText(words);
        return view;
    }

    /**
     * Converts dp to pixels and truncates toward zero.
     */
    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
