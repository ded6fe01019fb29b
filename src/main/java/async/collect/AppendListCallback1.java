/*
 * Puts one asynchronous list result at the head of the shared list and passes that list on. A
 * failure passes a separate list built from the throwable instead.
 */
package async.collect;

import messaging.ListSink;

import java.util.ArrayList;
import java.util.List;

class AppendListCallback1 implements ListResults.ResultCallback {
    final ArrayList list;
    final ListSink.ListCallback callback;

    AppendListCallback1(ArrayList list, ListSink.ListCallback callback) {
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
        // A value that is not a List throws ClassCastException here, before the shared list
        // changes.
        appendValue((List) in);
    }

    public void appendValue(List in){
        // The incoming list goes in as a single element rather than being spread, so [a] becomes
        // [[x, y], a].
        list.add(0, in);
        callback.accept( this.list);
    }
}
