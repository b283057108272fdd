package com.easy.easyedit.model;

import io.objectbox.b_2;
import io.objectbox.f_2;

public class MyObjectBox {

    /**
     * Registers all six entity classes on a builder built from the same model bytes. Every entity
     * declared in getModel needs an entry here.
     */
    public static b_2 builder() {
        b_2 builder = new b_2(getModel());
        builder.a(EVolume_.__INSTANCE);
        builder.a(ERecycle_.__INSTANCE);
        builder.a(EChapter_.__INSTANCE);
        builder.a(EBookExt_.__INSTANCE);
        builder.a(EAnalytics_.__INSTANCE);
        builder.a(EBook_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        f_2 modelBuilder = new f_2();
        // This pair repeats EAnalytics's (6, 5236009040528099175L), the highest entity number.
        // Line 23 repeats EVolume bookId's second pair (4, ...), the highest of the relation pairs
        // (1 to 4).
        modelBuilder.a(6, 5236009040528099175L);
        modelBuilder.b(4, 5370966201978881793L);
        modelBuilder.c(3, 790680462542863565L);

        // Every number and long pair here identifies stored data, so keep them unchanged when
        // fields are renamed or moved. New entries take numbers above those already used.
        f_2.a_2 entity = modelBuilder.a("EVolume");
        entity.a(4, 2830714362106446298L);
        entity.b(8, 7633220625987085553L);
        entity.a(1);
        f_2.b_2 property = entity.a("id", 6);
        property.a(1, 8428491711105968056L);
        property.a(5);
        property = entity.a("sequence", 10);
        property.a(2, 3071002377616818433L);
        property = entity.a("created", 10);
        property.a(3, 4665840767479659352L);
        property = entity.a("modified", 10);
        property.a(4, 813106682291994600L);
        property = entity.a("recycled", 1);
        property.a(8, 7633220625987085553L);
        property.a(2);
        property = entity.a("name", 9);
        property.a(5, 6514800271045346601L);
        property = entity.a("description", 9);
        property.a(6, 7359977587280016463L);
        // Relation fields also name their target entity and a second pair, set by b(). That pair's
        // number is unique across the model.
        property = entity.a("bookId", "EBook", "book", 11);
        property.a(7, 2147154354280751614L);
        property.a(1548);
        property.b(4, 5370966201978881793L);
        // Each entity must be closed before the next one is started. Property calls apply to the
        // last property returned.
        entity.b();

        entity = modelBuilder.a("ERecycle");
        entity.a(5, 8229341685779873563L);
        entity.b(4, 7529952946511788001L);
        entity.a(1);
        property = entity.a("id", 6);
        property.a(1, 7695795625897717778L);
        property.a(5);
        property = entity.a("created", 10);
        property.a(2, 7030883465547245582L);
        property = entity.a("type", 6);
        property.a(3, 9215520217120719999L);
        property.a(2);
        property = entity.a("itemID", 6);
        property.a(4, 7529952946511788001L);
        property.a(2);
        entity.b();

        entity = modelBuilder.a("EChapter");
        entity.a(3, 451865916903511378L);
        // Other entities end on the pair of their highest property, as 8 in EVolume. Here it is
        // 11, but the properties below stop at 10.
        entity.b(11, 1912702795688508415L);
        entity.a(1);
        // Property numbers need not be contiguous: this entity uses 1 to 4, then 6 to 10.
        property = entity.a("id", 6);
        property.a(1, 2834039697924740275L);
        property.a(5);
        property = entity.a("sequence", 10);
        property.a(2, 2605510127880606444L);
        property = entity.a("created", 10);
        property.a(3, 9144744705311747126L);
        property = entity.a("modified", 10);
        property.a(4, 7020959830318795875L);
        property = entity.a("recycled", 1);
        property.a(10, 3761262996091930901L);
        property.a(2);
        property = entity.a("title", 9);
        property.a(6, 3304326842725073680L);
        property = entity.a("content", 9);
        property.a(7, 7113292428821106310L);
        property = entity.a("volumeId", "EVolume", "volume", 11);
        property.a(8, 2618074116022518754L);
        property.a(1548);
        property.b(2, 5466771461805802096L);
        property = entity.a("bookId", "EBook", "book", 11);
        property.a(9, 1845459175155812925L);
        property.a(1548);
        property.b(3, 5747063589015200529L);
        entity.b();

        entity = modelBuilder.a("EBookExt");
        entity.a(2, 2230335267049148810L);
        entity.b(9, 9177638023597945778L);
        entity.a(1);
        property = entity.a("id", 6);
        property.a(1, 3048747002293598759L);
        property.a(5);
        property = entity.a("sequence", 10);
        property.a(2, 4201275994266342161L);
        property = entity.a("created", 10);
        property.a(3, 5908067447057009934L);
        property = entity.a("modified", 10);
        property.a(4, 1254472039681378338L);
        property = entity.a("recycled", 1);
        property.a(9, 9177638023597945778L);
        property.a(2);
        property = entity.a("description", 9);
        property.a(5, 6344975039515915946L);
        property = entity.a("title", 9);
        property.a(6, 8540619197268214672L);
        property = entity.a("content", 9);
        property.a(7, 846597121584529535L);
        property = entity.a("bookId", "EBook", "book", 11);
        property.a(8, 1470284091377003737L);
        property.a(1548);
        property.b(1, 1198142541385715687L);
        entity.b();

        entity = modelBuilder.a("EAnalytics");
        entity.a(6, 5236009040528099175L);
        entity.b(4, 6637114883954940183L);
        entity.a(1);
        property = entity.a("id", 6);
        property.a(1, 43016027168454229L);
        property.a(5);
        // Unlike the other entities, created here takes 9, the code the text fields use. Changing
        // it changes how the stored value is typed.
        property = entity.a("created", 9);
        property.a(2, 5234047868865162765L);
        property = entity.a("totalTime", 6);
        property.a(3, 2534769586465157397L);
        property.a(2);
        property = entity.a("totalCount", 6);
        property.a(4, 6637114883954940183L);
        property.a(2);
        entity.b();

        entity = modelBuilder.a("EBook");
        entity.a(1, 9182731784017175053L);
        entity.b(9, 8225163096504777636L);
        entity.a(1);
        property = entity.a("id", 6);
        property.a(1, 8215694144391383579L);
        property.a(5);
        property = entity.a("sequence", 10);
        property.a(2, 377273326818989073L);
        property = entity.a("created", 10);
        property.a(3, 941827295614794588L);
        property = entity.a("modified", 10);
        property.a(4, 4207130221625876966L);
        property = entity.a("recycled", 1);
        property.a(9, 8225163096504777636L);
        property.a(2);
        property = entity.a("name", 9);
        property.a(5, 1330802564730272512L);
        property = entity.a("author", 9);
        property.a(6, 4087707291380935699L);
        property = entity.a("cover", 9);
        property.a(7, 4013384890358460862L);
        property = entity.a("locked", 1);
        property.a(8, 807869556335692506L);
        property.a(4);
        entity.b();

        return modelBuilder.a();
    }

}
