/*
 * Writes EAnalytics objects into an ObjectBox transaction with a single native call. The Factory
 * creates a cursor for a given transaction, and the cursor reads its property ids from EAnalytics_
 * once. put passes each non-null property with its id and gives id 0 to a null one, so that slot
 * is not stored; it then writes the assigned object id back into the entity.
 */
package com.easy.easyedit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "EAnalytics". Do not instantiate.
 */
public final class EAnalyticsCursor extends Cursor<EAnalytics> {
    static final class Factory implements CursorFactory<EAnalytics> {
        @Override
        public Cursor<EAnalytics> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new EAnalyticsCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Same getter object that EAnalytics_ hands out, so both read the id the same way.
     */
    private static final EAnalytics_.EAnalyticsIdGetter ID_GETTER = EAnalytics_.__ID_GETTER;


    /**
     * Property ids from the EAnalytics_ model: created is 2, totalTime 3 and totalCount 4.
     */
    private final static int __ID_created = EAnalytics_.created.id;
    private final static int __ID_totalTime = EAnalytics_.totalTime.id;
    private final static int __ID_totalCount = EAnalytics_.totalCount.id;

    public EAnalyticsCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, EAnalytics_.__INSTANCE, boxStoreForEntities);
    }


    @Override
    public final long getId(EAnalytics entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EAnalytics entity) {
        String created = entity.getCreated();
        // A null date text gives id 0, which makes the call below skip the created slot.
        int __id2 = created != null ? __ID_created : 0;
        Long totalTime = entity.getTotalTime();
        int __id3 = totalTime != null ? __ID_totalTime : 0;
        Long totalCount = entity.getTotalCount();
        int __id4 = totalCount != null ? __ID_totalCount : 0;

        // collect313311 takes three strings, one byte array, three longs, three ints, one float
        // and one double; the two totals fill two of the long slots and unused slots get id 0.
        // FIRST together with COMPLETE writes the whole object in this one call; an entity id of 0
        // makes the store assign a new one.
        long __id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, created,
                0, null,
                0, null,
                0, null,
                __id3, __id3 != 0 ? totalTime.longValue() : 0,
                __id4, __id4 != 0 ? totalCount.longValue() : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0, 0, 0);
        // Keeping the assigned id makes a later put of the same object update its row instead of
        // adding one.
        entity.setId(__id);
        return __id;
    }
}
