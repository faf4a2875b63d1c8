// Stand-in for the Umeng push SDK (ITagManager), written for this app.
package com.umeng.message.common.inter;

public interface ITagManager {

    /** Outcome of a tag request: its status and how many more tags the device may add. */
    class Result {
        public final String status;
        public final int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }
    }
}
