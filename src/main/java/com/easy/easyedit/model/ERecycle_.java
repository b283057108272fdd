/*
 * Describes the ERecycle entity to the object store: four properties, the factory for
 * ERecycleCursor and an id reader, with no relations. ERecycleCursor takes the type, itemID and
 * created property ids from here and writes all values in a single collect call.
 */
package com.easy.easyedit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Properties for entity "ERecycle". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ERecycle_ implements EntityInfo<ERecycle> {
    public static final String __DB_NAME = "ERecycle";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "ERecycle";

    public static final Class<ERecycle> __ENTITY_CLASS = ERecycle.class;

    public static final CursorFactory<ERecycle> __CURSOR_FACTORY = new ERecycleCursor.Factory();

    static final ERecycleIdGetter __ID_GETTER = new ERecycleIdGetter();

    /**
     * Static fields initialize in textual order, so this must precede the Property fields that
     * take it as their owner.
     */
    public final static ERecycle_ __INSTANCE = new ERecycle_();

    /**
     * Position 0 and property id 1; the true and "id" mark this as the id property that
     * __ID_PROPERTY returns.
     */
    public static final Property<ERecycle> id
            = new Property<>(__INSTANCE, 0, 1, long.class,
            "id", true, "id");

    public static final Property<ERecycle> created
            = new Property<>(__INSTANCE, 1, 2, Date.class,
            "created");

    /**
     * type and itemID are boxed Longs, so either can be null; in that case ERecycleCursor passes
     * slot 0 and leaves the value unwritten.
     */
    public static final Property<ERecycle> type
            = new Property<>(__INSTANCE, 2, 3, Long.class,
            "type");

    public static final Property<ERecycle> itemID
            = new Property<>(__INSTANCE, 3, 4, Long.class,
            "itemID");

    /**
     * Each entry sits at its first constructor number: id 0, created 1, type 2, itemID 3. The
     * trailing comma adds no element.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ERecycle>[] __ALL_PROPERTIES = new Property[]{
            id,
            created,
            type,
            itemID,
    };

    public static final Property<ERecycle> __ID_PROPERTY = id;

    @Override
    public Property<ERecycle>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ERecycle> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<ERecycle> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ERecycle> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ERecycle> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class ERecycleIdGetter implements io.objectbox.internal.IdGetter<ERecycle> {
        @Override
        public long getId(ERecycle object) {
            return object.getId();
        }
    }
}
