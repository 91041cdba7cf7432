/*
 * Presents one positional list made of a supplied prefix list followed by the items of a wrapped
 * PositionalDataSource. loadInitial pulls the prefix from the loader and asks the wrapped source
 * for the remaining items. It then stitches both into the window the paging library requested and
 * records how many prefix items it counted. loadRange uses that count to decide which positions
 * come from the prefix and which are shifted into the wrapped source. Invalidation is delegated to
 * the wrapped source, and the nested Factory builds the wrapper.
 */
package com.torbelix.android.utils.paging;

import androidx.core.util.Supplier;
import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagedList data source wrapper that allows users to provide a "base" list ("prefix") to the
 * rest of the content managed by the wrapped data source.
 *
 * This PrefixedPositionalDataSource can be instantiated within the Factory defined at the bottom
 * of this file.
 */
public class PrefixedPositionalDataSource<T> extends PositionalDataSource<T> {
    /**
     * Items appended from the loader on each loadInitial; loadRange reads from it at positions
     * below countedPrefixLen.
     */
    private final List<T> prefix;
    private final Supplier<List<T>> prefixLoader;
    private final PositionalDataSource<T> wrapped;
    /**
     * A negative value counts the whole prefix; otherwise at most this many prefix items are used,
     * e.g. 3 with a five-item prefix gives 3.
     */
    private final int prefixShortLen;
    /**
     * Number of prefix items the initial load counted; loadRange shifts wrapped positions by it.
     */
    private int countedPrefixLen;


    /**
     * The loader is not called here, so countedPrefixLen stays 0 until loadInitial delivers its
     * result.
     */
    public PrefixedPositionalDataSource(final Supplier<List<T>> prefixLoader,
                                        final int prefixShortLen,
                                        final PositionalDataSource<T> wrapped) {
        this.prefix = new ArrayList<>();
        this.prefixLoader = prefixLoader;
        this.prefixShortLen = prefixShortLen;
        this.wrapped = wrapped;
    }


    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback) {
        prefix.addAll(prefixLoader.get());
        // How many elements from the prefix list should be included?
        final int prefixLen =
            prefixShortLen >= 0 ? Math.min(prefixShortLen, prefix.size()) : prefix.size();
        // Compute initial pull from wrapped data source
        final int alignedStart = params.requestedStartPosition / params.pageSize * params.pageSize;
        // Counts the prefix items inside the first window. With prefixLen 3, alignedStart 0 and
        // requestedLoadSize 30 it is 3, and the wrapped source is asked for 27 items from position
        // 0. With alignedStart 20 it is 0, and the wrapped request starts at 17.
        final int wrappedCount = Math.max( // how many elements come from the prefix?
            Math.min(prefixLen - alignedStart, params.requestedLoadSize), 0);
        final LoadInitialParams wrappedParams = new LoadInitialParams(
            alignedStart - prefixLen >= 0 ? alignedStart - prefixLen : 0,
            params.requestedLoadSize - wrappedCount,
            1,
            params.placeholdersEnabled
        );
        wrapped.loadInitial(wrappedParams, new LoadInitialCallback<T>() {
            @Override
            public void onResult(final List<? extends T> wrappedData, final int wrappedPos) {
                // Only the three-argument form, which reports the wrapped total, is handled; this
                // one throws.
                throw new RuntimeException("Not implemented");
            }


            @Override
            public void onResult(final List<? extends T> wrappedData, final int wrappedPos,
                                 final int wrappedAvailableItems) {
                // Did we receive a valid wrapped data response?
                final int wrappedLen = wrappedAvailableItems == 0 ? prefix.size() : prefixLen;
                // wrappedLen is the prefix count used from here on: the full prefix when the
                // wrapped source reports no items, otherwise prefixLen. wrappedEnd is the combined
                // position where wrapped items begin, and the total is the prefix count plus the
                // wrapped items, e.g. 3 + 40 = 43.
                final int wrappedEnd = wrappedPos + wrappedLen;
                final int wcount = wrappedLen + wrappedAvailableItems;
                // loadRange maps later combined positions back to prefix or wrapped positions with
                // this value.
                countedPrefixLen = wrappedLen;

                // Now compute the wrapper parameters that callback.onResult() is expecting
                final int availableItems = wcount;
                // The library helpers recompute the start and size the paging library expects
                // against the combined total rather than the wrapped one.
                final int startPos =
                    PositionalDataSource.computeInitialLoadPosition(params, availableItems);
                final int loadSize = PositionalDataSource
                    .computeInitialLoadSize(params, startPos, availableItems);
                final List<T> data = new ArrayList<>();
                // Provide as many items as possible from the prefix
                if (startPos < wrappedEnd) {
                    // offset is the number of prefix items that come before wrapped data in this
                    // window. wrappedPos 0, wrappedLen 3 and startPos 0 give 3, so prefix items 0
                    // to 2 come first and the wrapped list supplies loadSize - 3 items.
                    final int offset = wrappedEnd - startPos;
                    data.addAll(prefix.subList(wrappedLen - offset, wrappedLen));
                    data.addAll(wrappedData.subList(0, loadSize - offset));
                } else {
                    // The window starts past the prefix, so offset skips that many wrapped items
                    // before loadSize of them are taken.
                    final int offset = startPos - wrappedEnd;
                    data.addAll(wrappedData.subList(offset, offset + loadSize));
                }
                // onResult() wrapper parameters (data, startPos, availableItems) are ready
                callback.onResult(data, startPos, availableItems);
            }
        });
    }


    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback) {
        final int prefixLen = countedPrefixLen;
        final List<T> data = new ArrayList<>();
        int prefixCount = 0;
        // Example with countedPrefixLen 3: start 1 and size 10 take prefix items 1 and 2, then 8
        // wrapped items from wrapped position 0. Start 13 takes no prefix items and 10 wrapped
        // items from position 10.
        if (params.startPosition < prefixLen) {
            prefixCount = Math.min(prefixLen - params.startPosition, params.loadSize);
            data.addAll(prefix.subList(params.startPosition, params.startPosition + prefixCount));
        }
        // A range lying wholly inside the prefix is answered without calling the wrapped source.
        if (params.loadSize - prefixCount > 0) {
            final LoadRangeParams wrappedParams = new LoadRangeParams(
                params.startPosition < prefixLen ? 0 : params.startPosition - prefixLen,
                params.loadSize - prefixCount);
            wrapped.loadRange(wrappedParams, new LoadRangeCallback<T>() {
                @Override
                public void onResult(final List<? extends T> wrappedData) {
                    data.addAll(wrappedData);
                    callback.onResult(data);
                }
            });
        } else {
            callback.onResult(data);
        }
    }


    /**
     * Invalidation callbacks and state live on the wrapped source, so invalidating either object
     * invalidates both.
     */
    @Override
    public void addInvalidatedCallback(final InvalidatedCallback onInvalidatedCallback) {
        wrapped.addInvalidatedCallback(onInvalidatedCallback);
    }


    @Override
    public void removeInvalidatedCallback(final InvalidatedCallback onInvalidatedCallback) {
        wrapped.removeInvalidatedCallback(onInvalidatedCallback);
    }


    @Override
    public void invalidate() {
        wrapped.invalidate();
    }


    @Override
    public boolean isInvalid() {
        return wrapped.isInvalid();
    }


    public static class Factory<T> extends DataSource.Factory<Integer, T> {
        private final Supplier<List<T>> prefixLoader;
        private final DataSource.Factory<Integer, T> wrapped;
        private final int prefixShortLen;


        public Factory(final Supplier<List<T>> prefixLoader, final int prefixShortLen,
                       final DataSource.Factory<Integer, T> wrapped) {
            this.prefixLoader = prefixLoader;
            this.prefixShortLen = prefixShortLen;
            this.wrapped = wrapped;
        }


        @Override
        public DataSource<Integer, T> create() {
            DataSource<Integer, T> source = wrapped.create();
            // Only positional sources are accepted, because the wrapper delegates loadInitial and
            // loadRange by position; anything else fails with the produced class name.
            if ((source instanceof PositionalDataSource) == false) {
                throw new IllegalArgumentException(String.format(
                    "Must wrap a factory producing PositionalDataSource objects, instead it " +
                    "produces %s objects", source.getClass().getName()));
            }
            return new PrefixedPositionalDataSource<T>(
                this.prefixLoader, this.prefixShortLen, (PositionalDataSource<T>)wrapped.create());
        }
    }
}
