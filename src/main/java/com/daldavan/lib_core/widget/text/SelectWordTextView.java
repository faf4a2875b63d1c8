/*
 * Runs a small gesture state machine over touch events. A down records the start point, clears the
 * last mark and posts longPress; drifting past the touch slop before it runs cancels it. Once
 * longPress has run, each move goes through slideTo, which maps the finger to a line and character
 * offset through the text Layout. markWordAt then widens that offset to a word and re-sets the
 * text with a highlight span. downX, downY, moved, selecting and the mark range are shared by
 * these steps.
 */
package com.daldavan.lib_core.widget.text;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A sentence whose words can be picked. A tap reports the text tap ({@link OnTextClickListener}).
 * A long press marks the word under the finger; sliding moves the mark from word to word and
 * reports the area around the finger for a magnifier ({@link OnSlideWordListener}); lifting the
 * finger ends the slide and reports the marked word ({@link OnClickWordListener}).
 */
public class SelectWordTextView extends AppCompatTextView {

    public interface OnClickWordListener {
        void onClickWord(String word);
    }

    /**
     * left/top/right/bottom: the area around the finger, in the parent's coordinates; popupX/popupY:
     * where a magnifier goes (the finger's x, the top of its line), in this view's coordinates.
     */
    public interface OnSlideWordListener {
        void onSlideWord(float left, float top, float popupX, float popupY, float right, float bottom);

        void onSlideEnd();
    }

    public interface OnTextClickListener {
        void onClick();
    }

    /**
     * Alpha 90 of 255 keeps the mark translucent; this exact colour value is also how the view
     * tells its own spans apart when it removes an old mark.
     */
    private static final int MARK_COLOR = Color.argb(90, 51, 153, 255);

    private OnClickWordListener onClickWordListener;
    private OnSlideWordListener onSlideWordListener;
    private OnTextClickListener onTextClickListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean moved;
    private boolean selecting;
    private String markedWord;
    private int markStart = -1;
    private int markEnd = -1;
    /**
     * Asking the parent not to intercept stops a scrolling container from taking over the slide,
     * and marking at the down point selects the word first pressed.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            selecting = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            slideTo(downX, downY);
        }
    };

    public SelectWordTextView(Context context) {
        this(context, null);
    }

    public SelectWordTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SelectWordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnClickWordListener(OnClickWordListener listener) {
        this.onClickWordListener = listener;
    }

    public void setOnSlideWordListener(OnSlideWordListener listener) {
        this.onSlideWordListener = listener;
    }

    public void setmOnClickListener(OnTextClickListener listener) {
        this.onTextClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                selecting = false;
                markedWord = null;
                markStart = -1;
                markEnd = -1;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selecting) {
                    slideTo(x, y);
                } else if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    moved = true;
                    removeCallbacks(longPress);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (selecting) {
                    endSlide();
                    // markedWord is null when the last slide position was over no word, so nothing
                    // is reported.
                    if (markedWord != null && onClickWordListener != null) {
                        onClickWordListener.onClickWord(markedWord);
                    }
                } else if (!moved) {
                    if (onTextClickListener != null) {
                        onTextClickListener.onClick();
                    }
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (selecting) {
                    endSlide();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void endSlide() {
        selecting = false;
        if (onSlideWordListener != null) {
            onSlideWordListener.onSlideEnd();
        }
    }

    /**
     * Marks the word under (x, y) and reports the area around the finger.
     */
    private void slideTo(float x, float y) {
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        int line = layout.getLineForVertical(Math.round(y) - getTotalPaddingTop());
        markWordAt(offsetAt(layout, line, x));
        if (onSlideWordListener == null) {
            return;
        }
        float lineTop = layout.getLineTop(line) + getTotalPaddingTop();
        float lineBottom = layout.getLineBottom(line) + getTotalPaddingTop();
        // The box reaches 2.5 line heights on each side of x: a 40 px line gives a 200 px wide
        // box, and getLeft/getTop shift it into the parent's coordinates.
        float halfWidth = (lineBottom - lineTop) * 2.5f;
        onSlideWordListener.onSlideWord(x - halfWidth + getLeft(), lineTop + getTop(), x, lineTop,
                x + halfWidth + getLeft(), lineBottom + getTop());
    }

    /**
     * The offset of the character under x on the line, measured with the view's paint from the
     * line's start (the sentences are plain left-to-right text).
     */
    private int offsetAt(Layout layout, int line, float x) {
        int start = layout.getLineStart(line);
        int end = layout.getLineEnd(line);
        float along = x - getTotalPaddingLeft() - layout.getLineLeft(line);
        for (int i = start; i < end; i++) {
            // Returns the first character whose prefix width passes x. With widths I=10, space=5,
            // a=12 and along=20, the prefixes 10 and 15 fall short and 27 passes, giving 'a'.
            if (getPaint().measureText(getText(), start, i + 1) > along) {
                return i;
            }
        }
        // Past the last character, a wrapped line steps back to end-1 because its end offset is
        // the start of the next line.
        return line < layout.getLineCount() - 1 ? end - 1 : end;
    }

    private void markWordAt(int offset) {
        CharSequence text = getText();
        int start = offset;
        int end = offset;
        while (start > 0 && isWordChar(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        // markedWord becomes null, so a lift reports nothing, and moving back onto the old word
        // re-marks it instead of being skipped by the check below.
        if (end <= start) {
            markedWord = null;
            return;
        }
        // When the range matches the current mark, the text is not rebuilt, so moves within one
        // word skip setText.
        if (markedWord != null && start == markStart && end == markEnd) {
            return;
        }
        markStart = start;
        markEnd = end;
        markedWord = text.subSequence(start, end).toString();
        SpannableString marked = new SpannableString(text);
        for (BackgroundColorSpan old : marked.getSpans(0, marked.length(), BackgroundColorSpan.class)) {
            if (old.getBackgroundColor() == MARK_COLOR) {
                marked.removeSpan(old);
            }
        }
        marked.setSpan(new BackgroundColorSpan(MARK_COLOR), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(marked);
    }

    /**
     * Letters of Latin scripts and the apostrophe of words like "don't".
     */
    private static boolean isWordChar(char c) {
        // The bound keeps code points below U+0250, which covers Basic Latin through Latin
        // Extended-B; digits are not letters, so in "mp3" only "mp" is marked.
        return (c < 0x0250 && Character.isLetter(c)) || c == '\'';
    }
}
