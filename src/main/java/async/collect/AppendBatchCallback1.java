/*
 * Puts one asynchronous batch result at the head of the shared list and passes that same list to
 * the sink callback. On failure, a separate list built from the throwable goes to the callback
 * instead.
 */
package async.collect;

import messaging.ListSink;

import java.util.ArrayList;

class AppendBatchCallback1 implements ListResults.ResultCallback {
    final ArrayList list;
    final ListSink.ListCallback callback;

    AppendBatchCallback1(ArrayList list, ListSink.ListCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable throwable) {
        ArrayList failure = ListResults.failureList(throwable);
        callback.accept(failure);
    }

    @Override
    public void success(Object in) {
        // A value that is not a BatchResult throws ClassCastException here, before the list is
        // touched.
        appendValue((ListResults.BatchResult) in);
    }

    public void appendValue(ListResults.BatchResult in) {
        list.add(0, in);
        callback.accept(list);
    }
}
