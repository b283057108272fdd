/*
 * Describes the EBook entity to the object store: its name and entity id, one Property per stored
 * field, the factory that creates EBookCursor instances, an id reader, and two to-many relations.
 * The singleton __INSTANCE is passed into every Property and RelationInfo. The EntityInfo getters
 * hand out the same static values, so every caller reads one shared description.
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
 * Properties for entity "EBook". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EBook_ implements EntityInfo<EBook> {

    public static final String __DB_NAME = "EBook";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "EBook";

    public static final Class<EBook> __ENTITY_CLASS = EBook.class;

    public static final io.objectbox.internal.CursorFactory<EBook> __CURSOR_FACTORY = new EBookCursor.Factory();

    static final EBookIdGetter __ID_GETTER = new EBookIdGetter();

    /**
     * Static fields initialize in textual order, so this must stay above the Property and
     * RelationInfo fields; placed below them, they would receive null as their owner.
     */
    public final static EBook_ __INSTANCE = new EBook_();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the property id; the
     * trailing true and "id" mark this as the id property that __ID_PROPERTY returns.
     */
    public static final Property<EBook> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<EBook> sequence = new Property<>(__INSTANCE, 1, 2, Date.class, "sequence");

    public static final Property<EBook> created = new Property<>(__INSTANCE, 2, 3, Date.class, "created");

    public static final Property<EBook> modified = new Property<>(__INSTANCE, 3, 4, Date.class, "modified");

    /**
     * The two numbers need not match: recycled sits at position 4 but carries property id 9.
     */
    public static final Property<EBook> recycled = new Property<>(__INSTANCE, 4, 9, Boolean.class, "recycled");

    public static final Property<EBook> name = new Property<>(__INSTANCE, 5, 5, String.class, "name");

    public static final Property<EBook> author = new Property<>(__INSTANCE, 6, 6, String.class, "author");

    public static final Property<EBook> cover = new Property<>(__INSTANCE, 7, 7, String.class, "cover");

    public static final Property<EBook> locked = new Property<>(__INSTANCE, 8, 8, boolean.class, "locked");

    /**
     * Each property sits at the index equal to its first constructor number, from id at 0 through
     * locked at 8.
     */
    @SuppressWarnings("unchecked")
    public static final Property<EBook>[] __ALL_PROPERTIES = new Property[]{
            id,
            sequence,
            created,
            modified,
            recycled,
            name,
            author,
            cover,
            locked
    };

    public static final Property<EBook> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<EBook> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<EBook>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<EBook> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<EBook> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<EBook> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Reads the id through EBook.getId, and getIdGetter hands it to the store.
     */
    static final class EBookIdGetter implements io.objectbox.internal.IdGetter<EBook> {
        @Override
        public long getId(EBook object) {
            return object.getId();
        }
    }

    /**
     * Backlink relation: a book's volumes are the EVolume rows whose bookId equals the book's id,
     * exposed through getVolumes. The ToOneGetter returns each volume's own book ToOne, which is
     * the same link seen from the volume side.
     */
    public static final RelationInfo<EBook, EVolume>
            volumes = new RelationInfo<>(__INSTANCE, EVolume_.__INSTANCE,
            new ToManyGetter<EBook>() {
                @Override
                public List<EVolume> getToMany(EBook object) {
                    return object.getVolumes();
                }
            }, EVolume_.bookId,
            new io.objectbox.internal.ToOneGetter<EVolume>() {
                @Override
                public ToOne<EBook> getToOne(EVolume entity) {
                    return entity.getBook();
                }
            });

    /**
     * Uses the same backlink pattern for EBookExt rows, joined on EBookExt_.bookId and read
     * through each extension's book ToOne.
     */
    public static final RelationInfo<EBook, com.easy.easyedit.model.EBookExt>
            bookExtensions = new RelationInfo<EBook, EBookExt>(__INSTANCE, EBookExt_.__INSTANCE,
            new ToManyGetter<EBook>() {
                @Override
                public List<EBookExt> getToMany(EBook object) {
                    return object.getBookExtensions();
                }
            }, EBookExt_.bookId,
            new io.objectbox.internal.ToOneGetter<EBookExt>() {
                @Override
                public ToOne<EBook> getToOne(EBookExt entity) {
                    return entity.getBook();
                }
            });

}
