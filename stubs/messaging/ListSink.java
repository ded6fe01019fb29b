// Stand-in for the messaging host's sink API, which no registry serves.
// The host, or the library's caller, hands in the ListCallback; nothing here implements it.
package messaging;

import java.util.ArrayList;

public interface ListSink {
    interface ListCallback {
        void accept(ArrayList list);
    }
}
