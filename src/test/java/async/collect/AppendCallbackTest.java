/*
 * Tests a family of callbacks, each built from a caller's list and a sink. On success, a callback
 * puts the value at index 0 of that list and hands the same list to the sink. On empty, it puts
 * null there instead. On failure, it leaves the list alone and sends a fresh two-item list built
 * by failureList. Each check builds a new list holding "old", drives one callback, then drains the
 * shared received record, so every assertion sees only that callback's own sink call.
 */
package async.collect;

import messaging.ListSink;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class AppendCallbackTest {
    // Builds a callback the way a caller does: its own list and a sink.
    interface Maker<T> {
        /**
         * Each constructor reference listed below must accept exactly these two arguments, or the
         * lists will not compile.
         */
        T make(ArrayList list, ListSink.ListCallback sink);
    }

    /**
     * The makers are grouped by the success type they accept, so each group is tested with a value
     * of its own type.
     */
    static final List<Maker<ListResults.ResultCallback>> ITEMS = List.of(
            AppendItemCallback1::new, AppendItemCallback2::new, AppendItemCallback3::new,
            AppendItemCallback4::new, AppendItemCallback5::new, AppendItemCallback6::new,
            AppendItemCallback7::new, AppendItemCallback8::new, AppendItemCallback9::new,
            AppendItemCallback10::new, AppendItemCallback11::new, AppendItemCallback12::new);
    static final List<Maker<ListResults.ResultCallback>> TEXTS = List.of(
            AppendTextCallback1::new, AppendTextCallback2::new, AppendTextCallback3::new,
            AppendTextCallback4::new, AppendTextCallback5::new);
    static final List<Maker<ListResults.ResultCallback>> GROUPS = List.of(
            AppendGroupCallback1::new, AppendGroupCallback2::new, AppendGroupCallback3::new,
            AppendGroupCallback4::new, AppendGroupCallback5::new);
    static final List<Maker<ListResults.ResultCallback>> BATCH = List.of(AppendBatchCallback1::new);
    static final List<Maker<ListResults.ResultCallback>> TOKEN = List.of(AppendTokenCallback1::new);
    static final List<Maker<ListResults.ResultCallback>> WHOLE_LIST = List.of(AppendListCallback1::new);
    /**
     * The six groups are joined in order into 12+5+5+1+1+1 = 25 makers, which the failure and
     * wrong-type checks both use.
     */
    static final List<Maker<ListResults.ResultCallback>> ALL_RESULTS =
            Stream.of(ITEMS, TEXTS, GROUPS, BATCH, TOKEN, WHOLE_LIST).flatMap(List::stream).toList();
    static final List<Maker<ListResults.VoidCallback>> EMPTIES = List.of(
            AppendEmptyCallback1::new, AppendEmptyCallback2::new, AppendEmptyCallback3::new,
            AppendEmptyCallback4::new, AppendEmptyCallback5::new, AppendEmptyCallback6::new,
            AppendEmptyCallback7::new, AppendEmptyCallback8::new, AppendEmptyCallback9::new,
            AppendEmptyCallback10::new, AppendEmptyCallback11::new);

    // Every list the sink was handed, in order.
    final ArrayList<ArrayList> received = new ArrayList<>();

    static ArrayList oldList() {
        // List.of is immutable, so it is copied into an ArrayList the callback can insert into.
        // The "old" entry shows whether the new value was inserted ahead of it or written over it.
        return new ArrayList(List.of("old"));
    }

    // The value lands at index 0 of the caller's own list, which then reaches the sink.
    void assertStoresAtFront(List<Maker<ListResults.ResultCallback>> makers, Object value) {
        for (Maker<ListResults.ResultCallback> maker : makers) {
            ArrayList list = oldList();
            // The method reference makes received the sink, recording every list handed to it.
            ListResults.ResultCallback callback = maker.make(list, received::add);
            callback.success(value);
            String name = callback.getClass().getSimpleName();
            assertEquals(1, received.size(), name);
            // Removing the recorded list leaves received empty again, so the size check holds for
            // the next maker in the loop.
            assertSame(list, received.remove(0), name);
            // For example, ["old"] becomes [value, "old"], with size 2 and "old" moved to index 1.
            assertEquals(2, list.size(), name);
            assertSame(value, list.get(0), name);
            assertEquals("old", list.get(1), name);
        }
    }

    @Test
    void itemReachesSinkAtIndexZero() {
        assertStoresAtFront(ITEMS, new ListResults.ItemResult());
    }

    @Test
    void textReachesSinkAtIndexZero() {
        assertStoresAtFront(TEXTS, "ready");
    }

    @Test
    void groupReachesSinkAtIndexZero() {
        assertStoresAtFront(GROUPS, new ListResults.GroupResult());
    }

    @Test
    void batchReachesSinkAtIndexZero() {
        assertStoresAtFront(BATCH, new ListResults.BatchResult());
    }

    @Test
    void tokenReachesSinkAtIndexZero() {
        assertStoresAtFront(TOKEN, new ListResults.TokenResult());
    }

    @Test
    void wholeListIsOneElementAtIndexZero() {
        // The two-element list is stored as a single entry, so the caller's list grows to 2 items,
        // not 3.
        assertStoresAtFront(WHOLE_LIST, List.of("a", "b"));
    }

    @Test
    void emptyPutsNullAtIndexZero() {
        for (Maker<ListResults.VoidCallback> maker : EMPTIES) {
            ArrayList list = oldList();
            maker.make(list, received::add).onEmpty();
            assertEquals(1, received.size());
            assertSame(list, received.remove(0));
            // Arrays.asList is used because List.of rejects null elements.
            assertEquals(Arrays.asList(null, "old"), list);
        }
    }

    // The sink gets a new list describing the error; the caller's list is left alone.
    void assertFailureSent(ArrayList list) {
        assertEquals(List.of("old"), list);
        assertEquals(1, received.size());
        ArrayList sent = received.remove(0);
        // The sink must receive a different list from the caller's, while the caller's list still
        // holds only "old".
        assertNotSame(list, sent);
        assertEquals(List.of("IllegalStateException", "down"), sent);
    }

    @Test
    void failureReachesSinkAsFailureList() {
        for (Maker<ListResults.ResultCallback> maker : ALL_RESULTS) {
            ArrayList list = oldList();
            maker.make(list, received::add).onFailure(new IllegalStateException("down"));
            assertFailureSent(list);
        }
        for (Maker<ListResults.VoidCallback> maker : EMPTIES) {
            ArrayList list = oldList();
            maker.make(list, received::add).onFailure(new IllegalStateException("down"));
            assertFailureSent(list);
        }
        // A throwable with no message still reaches the sink, with null in its place.
        assertEquals(Arrays.asList("RuntimeException", null), ListResults.failureList(new RuntimeException()));
    }

    @Test
    void wrongTypeIsRefusedAndNullPassesThrough() {
        for (Maker<ListResults.ResultCallback> maker : ALL_RESULTS) {
            ArrayList list = oldList();
            ListResults.ResultCallback callback = maker.make(list, received::add);
            String name = callback.getClass().getSimpleName();
            // The list and the sink are both still untouched after the throw, so the cast happens
            // before any insert or sink call.
            assertThrows(ClassCastException.class, () -> callback.success(new Object()), name);
            assertEquals(List.of("old"), list, name);
            assertTrue(received.isEmpty(), name);

            // A null passes the cast, so it is stored at index 0 like any other value.
            callback.success(null);
            assertEquals(Arrays.asList(null, "old"), list, name);
            assertSame(list, received.remove(0), name);
        }
    }
}
