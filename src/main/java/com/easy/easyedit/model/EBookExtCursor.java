/*
 * Writes EBookExt objects into an ObjectBox transaction. put first stores a new book target so its
 * id is known, then writes the properties in two native calls: the first, flagged FIRST with id 0,
 * carries texts, bookId, two dates and the recycled flag; the second, flagged COMPLETE with the
 * entity id, carries modified. It ends by setting the assigned id and attaching the store to the
 * entity.
 */
package com.easy.easyedit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for entity "EBookExt". Do not instantiate.
 */
public final class EBookExtCursor extends Cursor<EBookExt> {
    static final class Factory implements CursorFactory<EBookExt> {
        @Override
        public Cursor<EBookExt> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new EBookExtCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final EBookExt_.EBookExtIdGetter ID_GETTER = EBookExt_.__ID_GETTER;


    private final static int __ID_sequence = EBookExt_.sequence.id;
    private final static int __ID_created = EBookExt_.created.id;
    private final static int __ID_modified = EBookExt_.modified.id;
    private final static int __ID_recycled = EBookExt_.recycled.id;
    private final static int __ID_description = EBookExt_.description.id;
    private final static int __ID_title = EBookExt_.title.id;
    private final static int __ID_content = EBookExt_.content.id;
    private final static int __ID_bookId = EBookExt_.bookId.id;

    public EBookExtCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, EBookExt_.__INSTANCE, boxStoreForEntities);
    }


    private void attachEntity(EBookExt entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(EBookExt entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EBookExt entity) {
        ToOne<EBook> book = entity.getBook();
        // Only a target that still has to be put takes this path; a saved one is linked by its id
        // alone.
        if (book != null && book.internalRequiresPutTarget()) {
            // Put target first so we already know its ID before putting source
            Cursor<EBook> targetCursor = getRelationTargetCursor(EBook.class);
            // The target cursor is closed even when putting the target throws.
            try {
                book.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String description = entity.getDescription();
        int __id5 = description != null ? __ID_description : 0;
        String title = entity.getTitle();
        int __id6 = title != null ? __ID_title : 0;
        String content = entity.getContent();
        int __id7 = content != null ? __ID_content : 0;
        java.util.Date sequence = entity.getSequence();
        int __id2 = sequence != null ? __ID_sequence : 0;
        java.util.Date created = entity.getCreated();
        int __id3 = created != null ? __ID_created : 0;
        Boolean recycled = entity.getRecycled();
        int __id9 = recycled != null ? __ID_recycled : 0;
        // Reads 0 when no book is set.
        long _bookId = entity.getBook().getTargetId();

        // collect313311 has three long slots, and bookId, sequence and created fill them, so
        // modified cannot fit in this call; recycled goes in as an int, 1 or 0, or is skipped with
        // id 0 when null.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id5, description,
                __id6, title,
                __id7, content,
                0, null,
                __ID_bookId, _bookId,
                __id2, __id2 != 0 ? sequence.getTime() : 0,
                __id3, __id3 != 0 ? created.getTime() : 0,
                __id9, __id9 != 0 && recycled ? 1 : 0,
                0, 0,
                0, 0,
                0, 0, 0, 0);

        java.util.Date modified = entity.getModified();
        int __id4 = modified != null ? __ID_modified : 0;
        // collect004000 takes four longs; here only modified is used, and this call returns the id
        // for the finished object.
        long __id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id4, __id4 != 0 ? modified.getTime() : 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__id);


        // Gives the entity its store, so book can load its target later.
        attachEntity(entity);
        return __id;
    }
}
