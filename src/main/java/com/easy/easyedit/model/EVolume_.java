/*
 * Describes the EVolume entity to the object store: eight properties, the factory for
 * EVolumeCursor, an id reader, a to-one link to its book and a to-many link to its chapters.
 * EVolumeCursor.put writes the book's target id into bookId. It then passes getChapters to
 * checkApplyToManyToDb, so the list described by chapters below gets applied.
 */
package com.easy.easyedit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.ToOne;
import io.objectbox.relation.RelationInfo;

import java.util.Date;
import java.util.List;

/**
 * Properties for entity "EVolume". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EVolume_ implements EntityInfo<EVolume> {

    public static final String __DB_NAME = "EVolume";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "EVolume";

    public static final Class<EVolume> __ENTITY_CLASS = EVolume.class;

    public static final io.objectbox.internal.CursorFactory<EVolume> __CURSOR_FACTORY = new EVolumeCursor.Factory();

    static final EVolumeIdGetter __ID_GETTER = new EVolumeIdGetter();

    /**
     * Static fields initialize in textual order, so this must precede the Property and
     * RelationInfo fields that take it as their owner.
     */
    public final static EVolume_ __INSTANCE = new EVolume_();

    public static final Property<EVolume> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<EVolume> sequence = new Property<>(__INSTANCE, 1, 2, Date.class, "sequence");

    public static final Property<EVolume> created = new Property<>(__INSTANCE, 2, 3, Date.class, "created");

    public static final Property<EVolume> modified = new Property<>(__INSTANCE, 3, 4, Date.class, "modified");

    /**
     * Position 4 with property id 8. When recycled is non-null, EVolumeCursor passes 8 as the slot
     * and writes the value as 1 or 0.
     */
    public static final Property<EVolume> recycled = new Property<>(__INSTANCE, 4, 8, Boolean.class, "recycled");

    public static final Property<EVolume> name = new Property<>(__INSTANCE, 5, 5, String.class, "name");

    public static final Property<EVolume> description = new Property<>(__INSTANCE, 6, 6, String.class, "description");

    /**
     * Target id of the book relation, written by EVolumeCursor.put from
     * entity.getBook().getTargetId(). EBook_.volumes joins on this column to find a book's
     * volumes.
     */
    public static final Property<EVolume> bookId = new Property<>(__INSTANCE, 7, 7, long.class, "bookId", true);

    /**
     * The order matches each property's first constructor number, from id at 0 through bookId at
     * 7.
     */
    @SuppressWarnings("unchecked")
    public static final Property<EVolume>[] __ALL_PROPERTIES = new Property[]{
            id,
            sequence,
            created,
            modified,
            recycled,
            name,
            description,
            bookId
    };

    public static final Property<EVolume> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<EVolume> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<EVolume>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<EVolume> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<EVolume> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<EVolume> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    static final class EVolumeIdGetter implements io.objectbox.internal.IdGetter<EVolume> {
        @Override
        public long getId(EVolume object) {
            return object.getId();
        }
    }


    /**
     * To-one link to the owning book, stored in bookId and read through the ToOne that getBook
     * returns.
     */
    public static final RelationInfo<EVolume, EBook>

            book = new RelationInfo<>(__INSTANCE, EBook_.__INSTANCE, bookId,
            new io.objectbox.internal.ToOneGetter<EVolume>() {
                @Override
                public ToOne<EBook> getToOne(EVolume entity) {
                    return entity.getBook();
                }
            });

    /**
     * Backlink relation: a volume's chapters are the EChapter rows whose volumeId equals the
     * volume's id. The ToOneGetter returns each chapter's volume ToOne, whose target id
     * EChapterCursor writes into that same column.
     */
    public static final RelationInfo<EVolume, EChapter>
            chapters = new RelationInfo<>(__INSTANCE, EChapter_.__INSTANCE,
            new ToManyGetter<EVolume>() {
                @Override
                public List<EChapter> getToMany(EVolume object) {
                    return object.getChapters();
                }
            }, EChapter_.volumeId,
            new io.objectbox.internal.ToOneGetter<EChapter>() {
                @Override
                public ToOne<EVolume> getToOne(EChapter entity) {
                    return entity.getVolume();
                }
            });
}
