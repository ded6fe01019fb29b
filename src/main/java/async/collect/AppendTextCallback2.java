/*
 * Puts a received string at index 0 of the shared list and forwards the list. A failure forwards a
 * separate list derived from the throwable.
 */
package async.collect;

import messaging.ListSink;

import java.util.ArrayList;

class AppendTextCallback2 implements  ListResults.ResultCallback {
    final ArrayList list;
    final ListSink.ListCallback callback;

    AppendTextCallback2(ArrayList list, ListSink.ListCallback callback) {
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
        // Any other type fails the cast with ClassCastException, while null passes through and is
        // stored as null.
        appendValue((String) in);
    }

    public void appendValue(String in){
        list.add(0, in);
        callback.accept( this.list);
    }
}
