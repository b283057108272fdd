package com.easy.easyedit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Cursor for entity "EChapter". Do not instantiate.
 */
public final class EChapterCursor extends Cursor<EChapter> {
    static final class Factory implements CursorFactory<EChapter> {
        @Override
        public Cursor<EChapter> createCursor(Transaction tx, long cursor,  BoxStore boxStoreForEntities) {
            return new EChapterCursor(tx, cursor,  boxStoreForEntities);
        }
    }

    private static final EChapter_.EChapterIdGetter ID_GETTER = EChapter_.__ID_GETTER;


    private final static int __ID_sequence = EChapter_.sequence.id;
    private final static int __ID_created = EChapter_.created.id;
    private final static int __ID_modified = EChapter_.modified.id;
    private final static int __ID_recycled = EChapter_.recycled.id;
    private final static int __ID_title = EChapter_.title.id;
    private final static int __ID_content = EChapter_.content.id;
    private final static int __ID_bookId = EChapter_.bookId.id;
    private final static int __ID_volumeId = EChapter_.volumeId.id;

    public EChapterCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, EChapter_.__INSTANCE, boxStoreForEntities);
    }


    /**
     * Gives the stored entity the store it was put through, so its relations can load later. This
     * only runs after the id is set.
     */
    private void attachEntity(EChapter entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long getId(EChapter entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EChapter entity) {
        // The related volume and book are handled before the chapter's own row is written. Each
        // target cursor is closed in finally, even if that call throws.
        ToOne<EVolume> volume = entity.getVolume();
        if (volume != null && volume.internalRequiresPutTarget()) {
            // Put target first so we already know its ID before putting source
            Cursor<EVolume> targetCursor = getRelationTargetCursor(EVolume.class);
            try {
                volume.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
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
        String title = entity.getTitle();
        // A property id of 0 marks a skipped slot. So a null title, content, sequence or recycled
        // leaves that value unwritten.
        int __id2 = title != null ? __ID_title : 0;
        String content = entity.getContent();
        int __id3 = content != null ? __ID_content : 0;
        java.util.Date sequence = entity.getSequence();
        int __id4 = sequence != null ? __ID_sequence : 0;
        Boolean recycled = entity.getRecycled();
        int __id10 = recycled != null ? __ID_recycled : 0;
        long __volumeId = entity.getVolume().getTargetId();
        long __bookId = entity.getBook().getTargetId();

        // First of two collect calls (PUT_FLAG_FIRST). The unused string, byte-array, int, float and
        // double slots are passed as 0 pairs. The && on recycled keeps a null from being unboxed:
        // true stores 1 and false stores 0.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id2, title,
                __id3, content,
                0, null,
                0, null,
                __ID_volumeId, __volumeId,
                __ID_bookId, __bookId,
                __id4, __id4 != 0 ? sequence.getTime() : 0,
                __id10, __id10 != 0 && recycled ? 1 : 0,
                0, 0,
                0, 0, 0, 0, 0, 0);

        java.util.Date created = entity.getCreated();
        int __id5 = created != null ? __ID_created : 0;
        java.util.Date modified = entity.getModified();
        int __id6 = modified != null ? __ID_modified : 0;
        // The final call passes the entity's id and PUT_FLAG_COMPLETE. It writes created and modified as
        // epoch milliseconds and returns the id the row was stored under, which is copied back
        // into the entity.
        long __id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, __id5 != 0 ? created.getTime() : 0,
                __id6, __id6 != 0 ? modified.getTime() : 0,
                0, 0,
                0, 0);
        entity.setId(__id);


        attachEntity(entity);
        return __id;
    }
}
