package com.easy.easyedit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Cursor for entity "EVolume". Do not instantiate.
 */
public final class EVolumeCursor extends Cursor<EVolume> {
    static final class Factory implements CursorFactory<EVolume> {
        @Override
        public Cursor<EVolume> createCursor(Transaction tx, long cursor,  BoxStore boxStoreForEntities) {
            return new EVolumeCursor(tx, cursor,  boxStoreForEntities);
        }
    }

    private static final EVolume_.EVolumeIdGetter ID_GETTER = EVolume_.__ID_GETTER;


    private final static int __ID_sequence = EVolume_.sequence.id;
    private final static int __ID_created = EVolume_.created.id;
    private final static int __ID_modified = EVolume_.modified.id;
    private final static int __ID_recycled = EVolume_.recycled.id;
    private final static int __ID_name = EVolume_.name.id;
    private final static int __ID_description = EVolume_.description.id;
    private final static int __ID_bookId = EVolume_.bookId.id;

    public EVolumeCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, EVolume_.__INSTANCE, boxStoreForEntities);
    }


    private void attachEntity(EVolume entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(EVolume entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EVolume entity) {
        // The book link is handled before the volume row is written. The target cursor is closed
        // in finally, even on failure.
        ToOne<EBook> book = entity.getBook();
        if (book != null && book.internalRequiresPutTarget()) {
            // Put target first so we already know its ID before putting source
            Cursor<EBook> targetCursor = getRelationTargetCursor(EBook.class);
            try {
                book.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        java.util.Date sequence = entity.getSequence();
        int __id4 = sequence != null ? __ID_sequence : 0;
        java.util.Date created = entity.getCreated();
        int __id5 = created != null ? __ID_created : 0;
        Boolean recycled = entity.getRecycled();
        int __id9 = recycled != null ? __ID_recycled : 0;
        long _bookId = entity.getBook().getTargetId();
        // First collect call (PUT_FLAG_FIRST). It writes name, description and bookId, puts sequence and
        // created in the long slots, and writes recycled as 1 or 0 in an int slot. Slot id 0 skips
        // a null value, and the && keeps a null recycled from being unboxed.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id2, name,
                __id3, description, 0,
                null,
                0,
                null,  __ID_bookId, _bookId,
                __id4, __id4 != 0 ? sequence.getTime() : 0,
                __id5, __id5 != 0 ? created.getTime() : 0,
                __id9, __id9 != 0 && recycled ? 1 : 0,
                0,
                0,
                0, 0, 0, 0, 0, 0);

        java.util.Date modified = entity.getModified();
        int __id6 = modified != null ? __ID_modified : 0;
        // The final call (PUT_FLAG_COMPLETE) carries only modified plus the entity's id, and returns the
        // stored id.
        long __id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id6, __id6 != 0 ? modified.getTime() : 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__id);


        attachEntity(entity);
        // This runs after setId and attachEntity, so the chapter list is applied with this
        // volume's final id. EChapterCursor.put writes volumeId from each chapter's own link.
        checkApplyToManyToDb(entity.getChapters(), EChapter.class);
        return __id;
    }
}
