/*
 * Builds a yes/no dialog entirely in code as a white, rounded card 280 dp wide. It holds the
 * title, then the message, then a row with the no button on the left and the yes button on the
 * right. The message and both buttons start hidden, and setMessage, setYesButton and setNoButton
 * reveal them. A button click only runs its listener; these handlers never dismiss the dialog.
 */
package app.support;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A yes/no question: a title, an optional message, and two buttons, each with its own listener.
 * A button shows only once it has been given.
 */
public class ConfirmDialog extends Dialog {

    public interface OnYesClickListener {
        void onYesClick();
    }

    public interface OnNoClickListener {
        void onNoClick();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView yesButton;
    private final TextView noButton;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, which Android enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        titleView = text(context, 17, Color.parseColor("#222222"));
        messageView = text(context, 14, Color.parseColor("#888888"));
        messageView.setVisibility(View.GONE);
        root.addView(titleView);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        noButton = text(context, 15, Color.parseColor("#888888"));
        yesButton = text(context, 15, Color.parseColor("#2F7BF6"));
        noButton.setVisibility(View.GONE);
        yesButton.setVisibility(View.GONE);
        // Zero width with weight 1 splits the row evenly; a button left GONE gives the whole row
        // to the other.
        buttons.addView(noButton, new LinearLayout.LayoutParams(0, dp(44), 1));
        buttons.addView(yesButton, new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(buttons);
        setContentView(root, new LinearLayout.LayoutParams(dp(280), LinearLayout.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // A transparent window lets the card's rounded corners show instead of the default
            // dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleTextSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setYesButton(String text, final OnYesClickListener listener) {
        yesButton.setText(text);
        yesButton.setVisibility(View.VISIBLE);
        // A null listener still shows the button, whose click then does nothing; calling again
        // replaces both the text and the listener.
        yesButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onYesClick();
            }
        });
    }

    public void setNoButton(String text, final OnNoClickListener listener) {
        noButton.setText(text);
        noButton.setVisibility(View.VISIBLE);
        noButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNoClick();
            }
        });
    }

    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    /**
     * Converts dp to pixels and truncates, so at density 2.75 a value of 16 gives 44.
     */
    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
