/*
 * Describes EAnalytics to ObjectBox: its names, entity id 6, a Property for each stored field, the
 * id getter and the cursor factory. EAnalyticsCursor reads property ids from these constants when
 * it writes, and query conditions name fields through them.
 */
package com.easy.easyedit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "EAnalytics". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EAnalytics_ implements EntityInfo<EAnalytics> {

    public static final String __DB_NAME = "EAnalytics";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "EAnalytics";

    public static final Class<EAnalytics> __ENTITY_CLASS = EAnalytics.class;

    public static final io.objectbox.internal.CursorFactory<EAnalytics> __CURSOR_FACTORY = new EAnalyticsCursor.Factory();

    static final EAnalyticsIdGetter __ID_GETTER = new EAnalyticsIdGetter();

    /**
     * Declared before the properties because each Property takes this instance; static fields
     * initialize top to bottom, so moving it below them would hand them null.
     */
    public final static EAnalytics_ __INSTANCE = new EAnalytics_();

    /**
     * Arguments are ordinal 0, property id 1, type, name, an id flag and the database name; the
     * cursor uses the property id, not the ordinal.
     */
    public static final Property<EAnalytics> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The day as yyyy-MM-dd text.
     */
    public static final Property<EAnalytics> created = new Property<>(__INSTANCE, 1, 2, String.class, "created");

    /**
     * A boxed Long, so a null total is possible and the cursor leaves that slot out.
     */
    public static final Property<EAnalytics> totalTime = new Property<>(__INSTANCE, 2, 3, Long.class, "totalTime");

    public static final Property<EAnalytics> totalCount = new Property<>(__INSTANCE, 3, 4, Long.class, "totalCount");

    /**
     * Listed in ordinal order, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public static final Property<EAnalytics>[] __ALL_PROPERTIES = new Property[]{
            id,
            created,
            totalTime,
            totalCount
    };

    public static final Property<EAnalytics> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<EAnalytics> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<EAnalytics>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<EAnalytics> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<EAnalytics> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<EAnalytics> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    static final class EAnalyticsIdGetter implements io.objectbox.internal.IdGetter<EAnalytics> {
        @Override
        public long getId(EAnalytics object) {
            // Reads 0 for an object that has not been put yet.
            return object.getId();
        }
    }
}
