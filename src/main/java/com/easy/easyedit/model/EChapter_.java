package com.easy.easyedit.model;

import io.objectbox.c_2;
import io.objectbox.h;
import io.objectbox.relation.ToOne;
import io.objectbox.relation.b_2;

import java.util.Date;

/**
 * Properties for entity "EChapter". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EChapter_ implements c_2<EChapter> {

    public static final String __DB_NAME = "EChapter";

    /**
     * Entity id 3, repeated as a literal in getEntityId.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "EChapter";

    public static final Class<EChapter> __ENTITY_CLASS = EChapter.class;

    public static final io.objectbox.j.b_2<EChapter> __CURSOR_FACTORY = new EChapterCursor.Factory();

    static final EChapterIdGetter __ID_GETTER = new EChapterIdGetter();

    public final static EChapter_ __INSTANCE = new EChapter_();

    public static final h<EChapter> id = new h<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final h<EChapter> sequence = new h<>(__INSTANCE, 1, 2, Date.class, "sequence");

    public static final h<EChapter> created = new h<>(__INSTANCE, 2, 3, Date.class, "created");

    public static final h<EChapter> modified = new h<>(__INSTANCE, 3, 4, Date.class, "modified");

    /**
     * recycled is the only nullable flag. Its third argument, 10, does not follow declaration
     * order.
     */
    public static final h<EChapter> recycled = new h<>(__INSTANCE, 4, 10, Boolean.class, "recycled");

    public static final h<EChapter> title = new h<>(__INSTANCE, 5, 6, String.class, "title");

    public static final h<EChapter> content = new h<>(__INSTANCE, 6, 7, String.class, "content");

    /**
     * volumeId and bookId carry an extra true argument. The volume and book links below read these
     * columns, and EChapterCursor fills them from the ToOne targets.
     */
    public static final h<EChapter> volumeId = new h<>(__INSTANCE, 7, 8, long.class, "volumeId", true);

    public static final h<EChapter> bookId = new h<>(__INSTANCE, 8, 9, long.class, "bookId", true);

    @SuppressWarnings("unchecked")
    public static final h<EChapter>[] __ALL_PROPERTIES = new h[]{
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

    public static final h<EChapter> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return "EChapter";
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public Class<EChapter> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "EChapter";
    }

    @Override
    public h<EChapter>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public h<EChapter> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.j.c_2<EChapter> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.j.b_2<EChapter> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    static final class EChapterIdGetter implements io.objectbox.j.c_2<EChapter> {
        @Override
        public long getId(EChapter object) {
            return object.getId();
        }
    }


    /**
     * Chapter-to-volume link over volumeId. EVolume_.chapters names the same column and the same
     * getVolume accessor, so both sides must change together.
     */
    public static final b_2<EChapter, EVolume>

            volume = new b_2<>(__INSTANCE, EVolume_.__INSTANCE, volumeId,
            new io.objectbox.j.h<EChapter>() {
                @Override
                public ToOne<EVolume> getToOne(EChapter entity) {
                    return entity.getVolume();
                }
            });
    /**
     * Chapter-to-book link over bookId. EBook_ declares no list of chapters pointing back here.
     */
    public static final b_2<EChapter, EBook>

            book = new b_2<>(__INSTANCE, EBook_.__INSTANCE, bookId,
            new io.objectbox.j.h<EChapter>() {
                @Override
                public ToOne<EBook> getToOne(EChapter entity) {
                    return entity.getBook();
                }
            });
}
