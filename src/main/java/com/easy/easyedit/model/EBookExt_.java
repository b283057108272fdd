/*
 * Describes EBookExt to ObjectBox: its names, entity id 2, a Property for each stored column, the
 * id getter, the cursor factory and the book relation. EBookExtCursor reads property ids from
 * these constants when it writes, and EBook_.bookExtensions and queries such as equal on bookId
 * refer to them.
 */
package com.easy.easyedit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;
import io.objectbox.relation.RelationInfo;

import java.util.Date;

/**
 * Properties for entity "EBookExt". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EBookExt_ implements EntityInfo<EBookExt> {

    public static final String __DB_NAME = "EBookExt";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "EBookExt";

    public static final Class<EBookExt> __ENTITY_CLASS = EBookExt.class;

    public static final io.objectbox.internal.CursorFactory<EBookExt> __CURSOR_FACTORY = new EBookExtCursor.Factory();

    static final EBookExtIdGetter __ID_GETTER = new EBookExtIdGetter();

    /**
     * Must come before the properties and the relation, which take this instance; static fields
     * initialize top to bottom.
     */
    public final static EBookExt_ __INSTANCE = new EBookExt_();

    public static final Property<EBookExt> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Arguments are ordinal, property id, type and name; sequence has ordinal 1 and id 2.
     */
    public static final Property<EBookExt> sequence = new Property<>(__INSTANCE, 1, 2, Date.class, "sequence");

    public static final Property<EBookExt> created = new Property<>(__INSTANCE, 2, 3, Date.class, "created");

    public static final Property<EBookExt> modified = new Property<>(__INSTANCE, 3, 4, Date.class, "modified");

    /**
     * Ordinal 4 but property id 9, so ids don't follow declaration order; the cursor names its
     * local __id9 after this id.
     */
    public static final Property<EBookExt> recycled = new Property<>(__INSTANCE, 4, 9, Boolean.class, "recycled");

    public static final Property<EBookExt> description = new Property<>(__INSTANCE, 5, 5, String.class, "description");

    public static final Property<EBookExt> title = new Property<>(__INSTANCE, 6, 6, String.class, "title");

    public static final Property<EBookExt> content = new Property<>(__INSTANCE, 7, 7, String.class, "content");

    /**
     * EBookExt has no bookId field; the cursor fills this column from book's target id.
     */
    public static final Property<EBookExt> bookId = new Property<>(__INSTANCE, 8, 8, long.class, "bookId", true);

    /**
     * Listed in ordinal order, 0 to 8.
     */
    @SuppressWarnings("unchecked")
    public static final Property<EBookExt>[] __ALL_PROPERTIES = new Property[]{
            id,
            sequence,
            created,
            modified,
            recycled,
            description,
            title,
            content,
            bookId
    };

    public static final Property<EBookExt> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<EBookExt> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<EBookExt>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<EBookExt> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<EBookExt> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<EBookExt> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    static final class EBookExtIdGetter implements io.objectbox.internal.IdGetter<EBookExt> {
        @Override
        public long getId(EBookExt object) {
            // Reads 0 for an object that has not been put yet.
            return object.getId();
        }
    }


    /**
     * Extension-to-book link over bookId, the column EBook_.bookExtensions also reads.
     */
    public static final RelationInfo<EBookExt, EBook>

            book = new RelationInfo<>(__INSTANCE, EBook_.__INSTANCE, bookId,
            new io.objectbox.internal.ToOneGetter<EBookExt>() {
                @Override
                public ToOne<EBook> getToOne(EBookExt entity) {
                    // Hands ObjectBox the entity's ToOne, which the relation reads and fills.
                    return entity.getBook();
                }
            });
}
