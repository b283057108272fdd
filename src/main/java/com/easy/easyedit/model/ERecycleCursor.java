package com.easy.easyedit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for entity "ERecycle". Do not instantiate.
 */
 public final class ERecycleCursor extends Cursor<ERecycle> {
    static final class Factory implements CursorFactory<ERecycle> {
        @Override
        public Cursor<ERecycle> createCursor(Transaction tx, long cursor,  BoxStore boxStoreForEntities) {
            return new ERecycleCursor(tx, cursor,  boxStoreForEntities);
        }
    }

    private static final ERecycle_.ERecycleIdGetter ID_GETTER = ERecycle_.__ID_GETTER;


    private final static int __ID_type = ERecycle_.type.id;
    private final static int __ID_itemID = ERecycle_.itemID.id;
    private final static int __ID_created = ERecycle_.created.id;

    public ERecycleCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, ERecycle_.__INSTANCE, boxStoreForEntities);
    }


    @Override
    public final long getId(ERecycle entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ERecycle entity) {
        // ERecycle has no relations, so no targets are put first and no store is attached to the
        // entity.
        Long type = entity.getType();
        int __id2 = type != null ? __ID_type : 0;
        Long itemID = entity.getItemID();
        int __id3 = itemID != null ? __ID_itemID : 0;
        java.util.Date created = entity.getCreated();
        int __id4 = created != null ? __ID_created : 0;
        // A single collect call, both first and complete, writes all three values and returns the
        // stored id. A null type, itemID or created passes slot id 0 and stays unwritten.
        long __id = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, __id2 != 0 ? type.longValue() : 0, __id3, __id3 != 0 ? itemID.longValue() : 0,
                __id4, __id4 != 0 ? created.getTime() : 0, 0, 0);
        entity.setId(__id);
        return __id;
    }
}
