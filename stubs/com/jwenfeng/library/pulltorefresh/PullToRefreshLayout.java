// Stand-in for the PullToRefreshLayout library, written for this app.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one scrolling child. Pulling down while the child is at its top, or up while it is at
 * its end, moves the child with the finger; letting go past a distance starts a refresh or a
 * load of more rows, and the child stays moved until finishRefresh / finishLoadMore.
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int NONE = 0;
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;

    private final int touchSlop;
    private final float triggerDistance;
    private BaseRefreshListener refreshListener;
    private boolean canLoadMore = true;
    private float downY;
    private int pulling = NONE;
    private int running = NONE;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        finish(REFRESH);
    }

    public void finishLoadMore() {
        finish(LOAD_MORE);
    }

    private void finish(int kind) {
        if (running == kind) {
            running = NONE;
            moveChild(0);
        }
    }

    private View child() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * This stub only shifts the child with setTranslationY and draws nothing in the gap it opens,
     * while the library shows its own header and footer views there for refresh and load-more.
     */
    private void moveChild(float offset) {
        View child = child();
        if (child != null) {
            child.setTranslationY(offset);
        }
    }

    /** The pull that a finger moved by dy starts, if the child cannot scroll that way. */
    private int pullFor(float dy) {
        View child = child();
        if (child == null) {
            return NONE;
        }
        if (dy > touchSlop && !child.canScrollVertically(-1)) {
            return REFRESH;
        }
        if (dy < -touchSlop && canLoadMore && !child.canScrollVertically(1)) {
            return LOAD_MORE;
        }
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (running != NONE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pulling = pullFor(ev.getY() - downY);
        }
        return pulling != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (running != NONE) {
            return false;
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == NONE) {
                    pulling = pullFor(dy);
                }
                if (pulling != NONE) {
                    moveChild(pulling == REFRESH ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int kind = pulling;
                pulling = NONE;
                boolean far = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(dy) / 2 >= triggerDistance;
                if (kind == NONE || !far || refreshListener == null) {
                    moveChild(0);
                    return true;
                }
                running = kind;
                moveChild(kind == REFRESH ? triggerDistance : -triggerDistance);
                if (kind == REFRESH) {
                    refreshListener.refresh();
                } else {
                    refreshListener.loadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
