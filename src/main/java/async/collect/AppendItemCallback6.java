/*
 * Inserts an incoming item result at the head of the shared list, then hands it to the callback. A
 * failure hands over a separate list made from the throwable.
 */
package async.collect;

import messaging.ListSink;

import java.util.ArrayList;

class AppendItemCallback6 implements ListResults.ResultCallback {
    final ArrayList list;
    final ListSink.ListCallback callback;

    AppendItemCallback6(ArrayList list, ListSink.ListCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable throwable) {
        ArrayList fail = ListResults.failureList(throwable);
        callback.accept(fail);
    }

    @Override
    public void success(Object in) {
        // A wrongly typed value fails here with ClassCastException, so the callback is not
        // reached.
        appendValue((ListResults.ItemResult) in);
    }

    public void appendValue(ListResults.ItemResult in){
        list.add(0, in);
        callback.accept(this.list);
    }

}
