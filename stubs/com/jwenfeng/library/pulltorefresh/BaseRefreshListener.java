// Stand-in for the PullToRefreshLayout library (BaseRefreshListener), written for this app.
package com.jwenfeng.library.pulltorefresh;

/** Told when the user pulls the list down at its top (refresh) or up at its end (loadMore). */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
