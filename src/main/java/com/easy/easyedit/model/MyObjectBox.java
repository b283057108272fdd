/*
 * Builds the ObjectBox store configuration for six entities (EBook, EBookExt, EChapter, EVolume,
 * ERecycle, EAnalytics). builder() hands the serialized schema from getModel() to a
 * BoxStoreBuilder and registers the generated info object of each entity. getModel() first records
 * the highest entity, index and relation numbers. It then declares each entity's (number, uid)
 * pair, its properties with their pairs and flags, and the to-one relation properties with their
 * index pairs. The relations link EVolume and EBookExt to EBook, and EChapter to both EVolume and
 * EBook.
 */
package com.easy.easyedit.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * The schema bytes must be given to the constructor before any entity is registered. The six
     * entity() calls cover the same six names that getModel() declares.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(EVolume_.__INSTANCE);
        builder.entity(ERecycle_.__INSTANCE);
        builder.entity(EChapter_.__INSTANCE);
        builder.entity(EBookExt_.__INSTANCE);
        builder.entity(EAnalytics_.__INSTANCE);
        builder.entity(EBook_.__INSTANCE);
        return builder;
    }

    /**
     * ModelBuilder is filled one entity at a time: entity() opens an entity, its properties
     * follow, and entityDone() closes it before the next entity() call. build() runs only after
     * the last entity is closed.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair repeats EAnalytics's (6, 5236009040528099175L), the highest entity number.
        // lastIndexId repeats EVolume bookId's index pair (4, ...), the highest of the index pairs
        // (1 to 4).
        modelBuilder.lastEntityId(6, 5236009040528099175L);
        modelBuilder.lastIndexId(4, 5370966201978881793L);
        // The highest standalone-relation pair is recorded here, although the entities below
        // declare only to-one relation properties, and those carry index pairs instead.
        modelBuilder.lastRelationId(3, 790680462542863565L);

        ModelBuilder.EntityBuilder entity = modelBuilder.entity("EVolume");
        entity.id(4, 2830714362106446298L);
        // Property numbers need not follow declaration order. recycled holds number 8 but is
        // declared between modified (4) and name (5), and 8 is the highest, so lastPropertyId
        // repeats its pair.
        entity.lastPropertyId(8, 7633220625987085553L);
        // ObjectBox builds each object with the class's no-argument constructor and then fills its
        // fields.
        entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // An id takes the ID flag alone: ObjectBox 2.9.1 refuses ID together with NOT_NULL (5).
        ModelBuilder.PropertyBuilder property = entity.property("id", PropertyType.Long);
        property.id(1, 8428491711105968056L);
        property.flags(PropertyFlags.ID);
        property = entity.property("sequence", PropertyType.Date);
        property.id(2, 3071002377616818433L);
        property = entity.property("created", PropertyType.Date);
        property.id(3, 4665840767479659352L);
        property = entity.property("modified", PropertyType.Date);
        property.id(4, 813106682291994600L);
        property = entity.property("recycled", PropertyType.Bool);
        property.id(8, 7633220625987085553L);
        // NON_PRIMITIVE_TYPE marks a boxed field (Boolean rather than boolean), so the stored
        // value may be null.
        property.flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        property = entity.property("name", PropertyType.String);
        property.id(5, 6514800271045346601L);
        property = entity.property("description", PropertyType.String);
        property.id(6, 7359977587280016463L);
        // Relation fields also name their target entity and a second pair, set by indexId(). That pair's
        // number is unique across the model.
        property = entity.property("bookId", "EBook", "book", PropertyType.Relation);
        property.id(7, 2147154354280751614L);
        // The relation's target id is never null and is indexed. The index skips a zero id, so
        // objects without a book are not indexed. VIRTUAL marks a property that has no plain field
        // of its own in the class.
        property.flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO
                | PropertyFlags.VIRTUAL);
        property.indexId(4, 5370966201978881793L);
        entity.entityDone();

        entity = modelBuilder.entity("ERecycle");
        entity.id(5, 8229341685779873563L);
        // itemID's number 4 is the highest among ERecycle's four properties.
        entity.lastPropertyId(4, 7529952946511788001L);
        entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        property = entity.property("id", PropertyType.Long);
        property.id(1, 7695795625897717778L);
        property.flags(PropertyFlags.ID);
        property = entity.property("created", PropertyType.Date);
        property.id(2, 7030883465547245582L);
        property = entity.property("type", PropertyType.Long);
        property.id(3, 9215520217120719999L);
        // type and itemID are boxed Longs and may be null.
        property.flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        property = entity.property("itemID", PropertyType.Long);
        property.id(4, 7529952946511788001L);
        property.flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entity.entityDone();

        entity = modelBuilder.entity("EChapter");
        entity.id(3, 451865916903511378L);
        // The recorded highest property number is 11, while the declared properties reach only 10
        // and skip 5. New properties therefore need numbers above 11.
        entity.lastPropertyId(11, 1912702795688508415L);
        entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        property = entity.property("id", PropertyType.Long);
        property.id(1, 2834039697924740275L);
        property.flags(PropertyFlags.ID);
        property = entity.property("sequence", PropertyType.Date);
        property.id(2, 2605510127880606444L);
        property = entity.property("created", PropertyType.Date);
        property.id(3, 9144744705311747126L);
        property = entity.property("modified", PropertyType.Date);
        property.id(4, 7020959830318795875L);
        property = entity.property("recycled", PropertyType.Bool);
        property.id(10, 3761262996091930901L);
        property.flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        property = entity.property("title", PropertyType.String);
        property.id(6, 3304326842725073680L);
        property = entity.property("content", PropertyType.String);
        property.id(7, 7113292428821106310L);
        // EChapter has two relations, each with its own index pair: volumeId takes index 2 and
        // bookId takes index 3. Together with index 1 (EBookExt) and index 4 (EVolume), the index
        // pairs run from 1 to 4 with no repeats.
        property = entity.property("volumeId", "EVolume", "volume", PropertyType.Relation);
        property.id(8, 2618074116022518754L);
        property.flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO
                | PropertyFlags.VIRTUAL);
        property.indexId(2, 5466771461805802096L);
        property = entity.property("bookId", "EBook", "book", PropertyType.Relation);
        property.id(9, 1845459175155812925L);
        property.flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO
                | PropertyFlags.VIRTUAL);
        property.indexId(3, 5747063589015200529L);
        entity.entityDone();

        entity = modelBuilder.entity("EBookExt");
        entity.id(2, 2230335267049148810L);
        // recycled's number 9 is the highest, so lastPropertyId repeats its pair.
        entity.lastPropertyId(9, 9177638023597945778L);
        entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        property = entity.property("id", PropertyType.Long);
        property.id(1, 3048747002293598759L);
        property.flags(PropertyFlags.ID);
        property = entity.property("sequence", PropertyType.Date);
        property.id(2, 4201275994266342161L);
        property = entity.property("created", PropertyType.Date);
        property.id(3, 5908067447057009934L);
        property = entity.property("modified", PropertyType.Date);
        property.id(4, 1254472039681378338L);
        property = entity.property("recycled", PropertyType.Bool);
        property.id(9, 9177638023597945778L);
        property.flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        property = entity.property("description", PropertyType.String);
        property.id(5, 6344975039515915946L);
        property = entity.property("title", PropertyType.String);
        property.id(6, 8540619197268214672L);
        property = entity.property("content", PropertyType.String);
        property.id(7, 846597121584529535L);
        property = entity.property("bookId", "EBook", "book", PropertyType.Relation);
        property.id(8, 1470284091377003737L);
        property.flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO
                | PropertyFlags.VIRTUAL);
        // Index pair 1 is the lowest of the four index pairs in the model.
        property.indexId(1, 1198142541385715687L);
        entity.entityDone();

        entity = modelBuilder.entity("EAnalytics");
        entity.id(6, 5236009040528099175L);
        // totalCount's number 4 closes EAnalytics's run of properties 1 to 4.
        entity.lastPropertyId(4, 6637114883954940183L);
        entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        property = entity.property("id", PropertyType.Long);
        property.id(1, 43016027168454229L);
        property.flags(PropertyFlags.ID);
        // Unlike the other entities, created here is a String, like the text fields. Changing it
        // changes how the stored value is typed.
        property = entity.property("created", PropertyType.String);
        property.id(2, 5234047868865162765L);
        property = entity.property("totalTime", PropertyType.Long);
        property.id(3, 2534769586465157397L);
        // Both counters are boxed Longs and may be null.
        property.flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        property = entity.property("totalCount", PropertyType.Long);
        property.id(4, 6637114883954940183L);
        property.flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entity.entityDone();

        entity = modelBuilder.entity("EBook");
        entity.id(1, 9182731784017175053L);
        // As in the other entities with a recycled flag, recycled holds the highest number (9) but
        // is declared before name.
        entity.lastPropertyId(9, 8225163096504777636L);
        entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        property = entity.property("id", PropertyType.Long);
        property.id(1, 8215694144391383579L);
        property.flags(PropertyFlags.ID);
        property = entity.property("sequence", PropertyType.Date);
        property.id(2, 377273326818989073L);
        property = entity.property("created", PropertyType.Date);
        property.id(3, 941827295614794588L);
        property = entity.property("modified", PropertyType.Date);
        property.id(4, 4207130221625876966L);
        property = entity.property("recycled", PropertyType.Bool);
        property.id(9, 8225163096504777636L);
        property.flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        property = entity.property("name", PropertyType.String);
        property.id(5, 1330802564730272512L);
        property = entity.property("author", PropertyType.String);
        property.id(6, 4087707291380935699L);
        property = entity.property("cover", PropertyType.String);
        property.id(7, 4013384890358460862L);
        property = entity.property("locked", PropertyType.Bool);
        property.id(8, 807869556335692506L);
        // locked has NOT_NULL and lacks NON_PRIMITIVE_TYPE, so it maps to a primitive boolean that
        // always has a value. recycled, by contrast, is boxed and nullable.
        property.flags(PropertyFlags.NOT_NULL);
        entity.entityDone();

        // The finished model is serialized to bytes, which builder() passes to the BoxStoreBuilder
        // constructor.
        return modelBuilder.build();
    }

}
