package async.collect;

import java.util.ArrayList;

public class ListResults {

    // What an asynchronous call hands back when it ends with a value.
    public interface ResultCallback {
        void success(Object in);

        void onFailure(Throwable throwable);
    }

    // What an asynchronous call hands back when it ends with no value.
    public interface VoidCallback {
        void onEmpty();

        void onFailure(Throwable throwable);
    }

    public static class ItemResult {
    }

    public static class GroupResult {
    }

    public static class BatchResult {
    }

    public static class TokenResult {
    }

    static ArrayList failureList(Throwable throwable) {
        // A new list, so the caller's own list is left as it was; plain values a sink can carry.
        ArrayList failure = new ArrayList();
        failure.add(throwable.getClass().getSimpleName());
        failure.add(throwable.getMessage());
        return failure;
    }
}
