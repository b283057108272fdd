/*
 * Describes the EChapter entity to the object store: nine properties, the factory for
 * EChapterCursor, an id reader, and two to-one relations, to EVolume and EBook. EChapterCursor
 * caches the property ids from here. On put, it writes each relation's target id into the volumeId
 * and bookId columns declared below.
 */
package com.easy.easyedit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;
import io.objectbox.relation.RelationInfo;

import java.util.Date;

/**
 * Properties for entity "EChapter". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EChapter_ implements EntityInfo<EChapter> {

    public static final String __DB_NAME = "EChapter";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "EChapter";

    public static final Class<EChapter> __ENTITY_CLASS = EChapter.class;

    public static final io.objectbox.internal.CursorFactory<EChapter> __CURSOR_FACTORY = new EChapterCursor.Factory();

    static final EChapterIdGetter __ID_GETTER = new EChapterIdGetter();

    /**
     * Static fields initialize in textual order, so this must precede the Property and
     * RelationInfo fields that take it as their owner.
     */
    public final static EChapter_ __INSTANCE = new EChapter_();

    public static final Property<EChapter> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<EChapter> sequence = new Property<>(__INSTANCE, 1, 2, Date.class, "sequence");

    public static final Property<EChapter> created = new Property<>(__INSTANCE, 2, 3, Date.class, "created");

    public static final Property<EChapter> modified = new Property<>(__INSTANCE, 3, 4, Date.class, "modified");

    /**
     * Recycled is at position 4 but has property id 10. When recycled is non-null, EChapterCursor
     * passes 10 as the slot number and writes the value as 1 or 0.
     */
    public static final Property<EChapter> recycled = new Property<>(__INSTANCE, 4, 10, Boolean.class, "recycled");

    public static final Property<EChapter> title = new Property<>(__INSTANCE, 5, 6, String.class, "title");

    public static final Property<EChapter> content = new Property<>(__INSTANCE, 6, 7, String.class, "content");

    /**
     * Holds the target id of the volume relation: EChapterCursor.put writes
     * entity.getVolume().getTargetId() here, and EVolume_.chapters joins on this same column to
     * list a volume's chapters.
     */
    public static final Property<EChapter> volumeId = new Property<>(__INSTANCE, 7, 8, long.class, "volumeId", true);

    /**
     * Holds the target id of the book relation, filled the same way from entity.getBook().
     */
    public static final Property<EChapter> bookId = new Property<>(__INSTANCE, 8, 9, long.class, "bookId", true);

    /**
     * The order matches each property's first constructor number, from id at 0 through bookId at
     * 8.
     */
    @SuppressWarnings("unchecked")
    public static final Property<EChapter>[] __ALL_PROPERTIES = new Property[]{
            id,
            sequence,
            created,
            modified,
            recycled,
            title,
            content,
            volumeId,
            bookId
    };

    public static final Property<EChapter> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<EChapter> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<EChapter>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<EChapter> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<EChapter> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<EChapter> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    static final class EChapterIdGetter implements io.objectbox.internal.IdGetter<EChapter> {
        @Override
        public long getId(EChapter object) {
            return object.getId();
        }
    }


    /**
     * To-one link from a chapter to its volume, stored in volumeId and read through the ToOne that
     * getVolume returns.
     */
    public static final RelationInfo<EChapter, EVolume>

            volume = new RelationInfo<>(__INSTANCE, EVolume_.__INSTANCE, volumeId,
            new io.objectbox.internal.ToOneGetter<EChapter>() {
                @Override
                public ToOne<EVolume> getToOne(EChapter entity) {
                    return entity.getVolume();
                }
            });
    /**
     * Same to-one pattern for the owning book, stored in bookId.
     */
    public static final RelationInfo<EChapter, EBook>

            book = new RelationInfo<>(__INSTANCE, EBook_.__INSTANCE, bookId,
            new io.objectbox.internal.ToOneGetter<EChapter>() {
                @Override
                public ToOne<EBook> getToOne(EChapter entity) {
                    return entity.getBook();
                }
            });
}
