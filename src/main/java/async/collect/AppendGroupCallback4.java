/*
 * Places a group result at the head of the shared list and passes the list on. A failure passes a
 * distinct list made from the throwable instead.
 */
package async.collect;

import messaging.ListSink;

import java.util.ArrayList;

class AppendGroupCallback4 implements ListResults.ResultCallback {
    final ArrayList list;
    final ListSink.ListCallback callback;

    AppendGroupCallback4(ArrayList list, ListSink.ListCallback callback) {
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
        // The cast throws ClassCastException for values that are not GroupResult, before the list
        // changes.
        appendValue((ListResults.GroupResult) in);
    }

    public void appendValue(ListResults.GroupResult in) {
        list.add(0, in);
        callback.accept(list);
    }
}
