/*
 * Turns a completion with no value into a null at the head of the shared list, then forwards that
 * list. A failure forwards a separate list built from the throwable.
 */
package async.collect;

import messaging.ListSink;

import java.util.ArrayList;

class AppendEmptyCallback2 implements ListResults.VoidCallback {
    final ArrayList list;
    final ListSink.ListCallback callback;

    AppendEmptyCallback2(ArrayList list, ListSink.ListCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable throwable) {
        ArrayList failure = ListResults.failureList(throwable);
        callback.accept(failure);
    }

    @Override
    public void onEmpty() {
        // The same list object goes out each time onEmpty runs, so [a] becomes [null, a].
        list.add(0, null);
        callback.accept(list);
    }
}
