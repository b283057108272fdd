/*
 * Writes EBook objects into an ObjectBox transaction. After cached property ids are read from
 * EBook_, put sends the three texts, three dates as epoch milliseconds and two flags in one native
 * call, skipping null values through id 0. It then stores the assigned id, attaches the store to
 * the entity and applies pending changes of the volumes and bookExtensions lists, which need the
 * book's id.
 */
package com.easy.easyedit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "EBook". Do not instantiate.
 */
public final class EBookCursor extends Cursor<EBook> {
    static final class Factory implements CursorFactory<EBook> {
        @Override
        public Cursor<EBook> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new EBookCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final EBook_.EBookIdGetter ID_GETTER = EBook_.__ID_GETTER;


    private final static int __ID_sequence = EBook_.sequence.id;
    private final static int __ID_created = EBook_.created.id;
    private final static int __ID_modified = EBook_.modified.id;
    private final static int __ID_recycled = EBook_.recycled.id;
    private final static int __ID_name = EBook_.name.id;
    private final static int __ID_author = EBook_.author.id;
    private final static int __ID_cover = EBook_.cover.id;
    private final static int __ID_locked = EBook_.locked.id;

    public EBookCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, EBook_.__INSTANCE, boxStoreForEntities);
    }


    /**
     * Gives the entity its store, which its relation lists use to load their targets.
     */
    private void attachEntity(EBook entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(EBook entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EBook entity) {
        String name = entity.getName();
        int __id5 = name != null ? __ID_name : 0;
        String author = entity.getAuthor();
        int __id6 = author != null ? __ID_author : 0;
        String cover = entity.getCover();
        int __id7 = cover != null ? __ID_cover : 0;
        java.util.Date sequence = entity.getSequence();
        int __id2 = sequence != null ? __ID_sequence : 0;
        java.util.Date created = entity.getCreated();
        int __id3 = created != null ? __ID_created : 0;
        java.util.Date modified = entity.getModified();
        int __id4 = modified != null ? __ID_modified : 0;
        Boolean recycled = entity.getRecycled();
        // recycled is nullable, so it can be left out; locked is a plain Boolean and is always
        // written.
        int __id9 = recycled != null ? __ID_recycled : 0;

        // Dates go in as milliseconds in the three long slots; booleans go in int slots as 1 or 0,
        // and a null recycled gives id 0, so false and absent are stored differently.
        long __id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id5, name,
                __id6, author,
                __id7, cover,
                0, null,
                __id2, __id2 != 0 ? sequence.getTime() : 0,
                __id3, __id3 != 0 ? created.getTime() : 0,
                __id4, __id4 != 0 ? modified.getTime() : 0,
                __id9, __id9 != 0 && recycled ? 1 : 0,
                __ID_locked, entity.getLocked() ? 1 : 0,
                0, 0,
                0, 0, 0, 0);
        entity.setId(__id);


        // Attached before the relation lists are applied, because applying them works through the
        // book and its id.
        attachEntity(entity);
        // Runs after setId, since linking volumes and extensions needs the book's id.
        checkApplyToManyToDb(entity.getVolumes(), EVolume.class);
        checkApplyToManyToDb(entity.getBookExtensions(), EBookExt.class);
        return __id;
    }
}
