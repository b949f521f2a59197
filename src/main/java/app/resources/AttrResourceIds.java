/*
 * Defines fixed arrays of integer ids, together with int constants that name positions inside
 * those arrays, so code can refer to an element by name instead of by a bare number. Each constant
 * belongs only to the array whose name is its prefix, because the same id can sit at different
 * positions in different arrays. Every non-empty array lists its ids in ascending order, so the
 * first element, which gives the array its name, is also its smallest. Nothing changes after class
 * initialization, and no call order applies.
 */
package app.resources;

/**
 * Custom attributes: each attribute array (named by its first attribute id and its length), followed
 * by the indexes into that array.
 */
public abstract class AttrResourceIds {

    /**
     * Only positions 0–3, 7, 9, 10, 13, 15, 17, 20, 22 and 25–28 get a constant below; the rest
     * have no named handle. Inserting or removing an id before a named position shifts that
     * position and every later one. For example, adding one id at the front would make index 13
     * read 2130968987 instead of 2130969112.
     */
    public static final int[] attrs29From7f04004d = new int[]{2130968653, 2130968660, 2130968661, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884,
            2130968885, 2130968926, 2130968952, 2130968953, 2130968987, 2130969112, 2130969120, 2130969126,
            2130969127, 2130969131, 2130969145, 2130969169, 2130969288, 2130969411, 2130969465, 2130969484,
            2130969485, 2130969602, 2130969606, 2130969732, 2130969746};
    /**
     * These are compile-time constants, so javac copies their values into each class that uses
     * them, and a changed value reaches a caller only once that caller is recompiled. Each value
     * must stay below its array's length (29 here), or an element access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int attrs29From7f04004dIndex0 = 0;
    public static final int attrs29From7f04004dIndex1 = 1;
    public static final int attrs29From7f04004dIndex2 = 2;
    public static final int attrs29From7f04004dIndex3 = 3;
    public static final int attrs29From7f04004dIndex7 = 7;
    public static final int attrs29From7f04004dIndex9 = 9;
    public static final int attrs29From7f04004dIndex10 = 10;
    public static final int attrs29From7f04004dIndex13 = 13;
    public static final int attrs29From7f04004dIndex15 = 15;
    public static final int attrs29From7f04004dIndex17 = 17;
    public static final int attrs29From7f04004dIndex20 = 20;
    public static final int attrs29From7f04004dIndex22 = 22;
    public static final int attrs29From7f04004dIndex25 = 25;
    public static final int attrs29From7f04004dIndex26 = 26;
    public static final int attrs29From7f04004dIndex27 = 27;
    public static final int attrs29From7f04004dIndex28 = 28;

    /**
     * Its only valid index is 0. Its single id also opens attrs4From010100b3, so the two names
     * differ only in the length part.
     */
    public static final int[] attrs1From010100b3 = new int[]{16842931};
    public static final int attrs1From010100b3Index0 = 0;

    public static final int[] attrs1From0101013f = new int[]{16843071};
    public static final int attrs1From0101013fIndex0 = 0;

    /**
     * Has no valid index and no index constants, so any element access throws. It is a separate
     * object from emptyAttrsAlt: the two are equal by contents but not by ==.
     */
    public static final int[] emptyAttrs = new int[0];

    /**
     * Shares ids with attrs29From7f04004d at different positions. 2130969112 is index 3 here and
     * 13 there, 2130969606 is 4 here and 26 there, and 2130969746 is 5 here and 28 there. Only
     * indexes 0 and 1 coincide, so an index constant from one array must not be used on the other.
     */
    public static final int[] attrs6From7f04004d = new int[]{2130968653, 2130968660, 2130968797, 2130969112, 2130969606, 2130969746};
    public static final int attrs6From7f04004dIndex0 = 0;
    public static final int attrs6From7f04004dIndex2 = 2;
    public static final int attrs6From7f04004dIndex3 = 3;
    public static final int attrs6From7f04004dIndex4 = 4;
    public static final int attrs6From7f04004dIndex5 = 5;

    /**
     * No index constants exist for this array. The same holds for attrs8From010100f2,
     * attrs4From01010142, attrs4From01010108, attrs8From7f040040, attrs4From010100b3,
     * attrs1From7f0403ee, attrs5From010100b2 and attrs5From01010000.
     */
    public static final int[] attrs2From7f0401ba = new int[]{2130969018, 2130969151};

    public static final int[] attrs8From010100f2 = new int[]{16842994, 2130968725, 2130968728, 2130969277, 2130969278, 2130969407, 2130969546, 2130969554};

    public static final int[] emptyAttrsAlt = new int[0];

    /**
     * Position 0 has no constant, so the named slots are 1 to 3 only.
     */
    public static final int[] attrs4From01010119 = new int[]{16843033, 2130969572, 2130969729, 2130969730};
    public static final int attrs4From01010119Index1 = 1;
    public static final int attrs4From01010119Index2 = 2;
    public static final int attrs4From01010119Index3 = 3;

    public static final int[] attrs4From01010142 = new int[]{16843074, 2130969723, 2130969724, 2130969725};

    /**
     * All seven positions are named. Index 0 holds 16842804, which also opens attrs22From01010034
     * and attrs29From01010034, but neither of those declares an Index0 constant.
     */
    public static final int[] attrs7From01010034 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int attrs7From01010034Index0 = 0;
    public static final int attrs7From01010034Index1 = 1;
    public static final int attrs7From01010034Index2 = 2;
    public static final int attrs7From01010034Index3 = 3;
    public static final int attrs7From01010034Index4 = 4;
    public static final int attrs7From01010034Index5 = 5;
    public static final int attrs7From01010034Index6 = 6;

    /**
     * Constants cover 1–15, 18 and 19. Positions 16, 17, 20 and 21 hold 2130969089, 2130969098,
     * 2130969655 and 2130969704, the same four ids that attrs16From01010095 names at indexes 12 to
     * 15.
     */
    public static final int[] attrs22From01010034 = new int[]{16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968965, 2130968966,
            2130968967, 2130968968, 2130968970, 2130968971, 2130968972, 2130968973, 2130968991, 2130969053,
            2130969089, 2130969098, 2130969198, 2130969270, 2130969655, 2130969704};
    public static final int attrs22From01010034Index1 = 1;
    public static final int attrs22From01010034Index2 = 2;
    public static final int attrs22From01010034Index3 = 3;
    public static final int attrs22From01010034Index4 = 4;
    public static final int attrs22From01010034Index5 = 5;
    public static final int attrs22From01010034Index6 = 6;
    public static final int attrs22From01010034Index7 = 7;
    public static final int attrs22From01010034Index8 = 8;
    public static final int attrs22From01010034Index9 = 9;
    public static final int attrs22From01010034Index10 = 10;
    public static final int attrs22From01010034Index11 = 11;
    public static final int attrs22From01010034Index12 = 12;
    public static final int attrs22From01010034Index13 = 13;
    public static final int attrs22From01010034Index14 = 14;
    public static final int attrs22From01010034Index15 = 15;
    public static final int attrs22From01010034Index18 = 18;
    public static final int attrs22From01010034Index19 = 19;

    /**
     * The ids are laid out eight per source row, and the last row holds seven, so row r starts at
     * index 8*(r-1). Index 117 therefore falls in row 15, which starts at 112, at offset 5, and
     * holds 2130969799. Index 1 holds 16842926, the id that opens attrs9From010100ae.
     */
    public static final int[] attrs127From01010057 = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968607, 2130968608, 2130968614, 2130968621, 2130968622, 2130968623, 2130968624, 2130968644,
            2130968698, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968730, 2130968731,
            2130968749, 2130968760, 2130968810, 2130968811, 2130968812, 2130968814, 2130968815, 2130968816,
            2130968817, 2130968842, 2130968844, 2130968866, 2130968895, 2130968943, 2130968948, 2130968949,
            2130968955, 2130968960, 2130968978, 2130968979, 2130968983, 2130968984, 2130968986, 2130969126,
            2130969143, 2130969273, 2130969274, 2130969275, 2130969276, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969440, 2130969441,
            2130969442, 2130969464, 2130969466, 2130969489, 2130969491, 2130969492, 2130969493, 2130969512,
            2130969517, 2130969519, 2130969520, 2130969565, 2130969566, 2130969618, 2130969678, 2130969680,
            2130969681, 2130969682, 2130969684, 2130969685, 2130969686, 2130969687, 2130969693, 2130969694,
            2130969749, 2130969750, 2130969752, 2130969753, 2130969789, 2130969799, 2130969800, 2130969801,
            2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808};
    /**
     * This is the only named slot of the 127-entry array. The value 117 stays correct only while
     * no id is added or removed before that position.
     */
    public static final int attrs127From01010057Index117 = 117;

    public static final int[] attrs1From7f040034 = new int[]{2130968628};
    public static final int attrs1From7f040034Index0 = 0;

    public static final int[] attrs4From01010108 = new int[]{16843016, 2130968746, 2130968747, 2130968748};

    /**
     * All four positions have constants, unlike attrs4From01010108 just above, which has none.
     */
    public static final int[] attrs4From01010107 = new int[]{16843015, 2130968722, 2130968732, 2130968733};
    public static final int attrs4From01010107Index0 = 0;
    public static final int attrs4From01010107Index1 = 1;
    public static final int attrs4From01010107Index2 = 2;
    public static final int attrs4From01010107Index3 = 3;

    public static final int[] attrs8From7f040040 = new int[]{2130968640, 2130968641, 2130968681, 2130968809, 2130968969, 2130969105, 2130969564, 2130969707};

    /**
     * Every position from 0 to 8 is named. Index 5 holds 2130968953, which is index 11 of
     * attrs29From7f04004d.
     */
    public static final int[] attrs9From010100af = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968953, 2130968958, 2130969353, 2130969541};
    public static final int attrs9From010100afIndex0 = 0;
    public static final int attrs9From010100afIndex1 = 1;
    public static final int attrs9From010100afIndex2 = 2;
    public static final int attrs9From010100afIndex3 = 3;
    public static final int attrs9From010100afIndex4 = 4;
    public static final int attrs9From010100afIndex5 = 5;
    public static final int attrs9From010100afIndex6 = 6;
    public static final int attrs9From010100afIndex7 = 7;
    public static final int attrs9From010100afIndex8 = 8;

    public static final int[] attrs4From010100b3 = new int[]{16842931, 16842996, 16842997, 16843137};

    public static final int[] attrs2From010102ac = new int[]{16843436, 16843437};
    public static final int attrs2From010102acIndex0 = 0;
    public static final int attrs2From010102acIndex1 = 1;

    /**
     * Five of these ids, 16842766, 16842960, 16843156, 16843230 and 16843231, also appear in
     * attrs23From01010002 at indexes 1, 2, 4, 5 and 6. The last id, 16843232, does not appear
     * there. So index 1 here matches index 2 there, and the constants of the two arrays are not
     * interchangeable.
     */
    public static final int[] attrs6From0101000e = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int attrs6From0101000eIndex0 = 0;
    public static final int attrs6From0101000eIndex1 = 1;
    public static final int attrs6From0101000eIndex2 = 2;
    public static final int attrs6From0101000eIndex3 = 3;
    public static final int attrs6From0101000eIndex4 = 4;
    public static final int attrs6From0101000eIndex5 = 5;

    /**
     * Indexes 0–12 hold the smaller ids (up to 16843375) and indexes 13–22 the larger ones,
     * following the ascending order. A new id has to go where its value falls, which shifts every
     * named position after it.
     */
    public static final int[] attrs23From01010002 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968630, 2130968879,
            2130969138, 2130969139, 2130969419, 2130969538, 2130969755};
    public static final int attrs23From01010002Index0 = 0;
    public static final int attrs23From01010002Index1 = 1;
    public static final int attrs23From01010002Index2 = 2;
    public static final int attrs23From01010002Index3 = 3;
    public static final int attrs23From01010002Index4 = 4;
    public static final int attrs23From01010002Index5 = 5;
    public static final int attrs23From01010002Index6 = 6;
    public static final int attrs23From01010002Index7 = 7;
    public static final int attrs23From01010002Index8 = 8;
    public static final int attrs23From01010002Index9 = 9;
    public static final int attrs23From01010002Index10 = 10;
    public static final int attrs23From01010002Index11 = 11;
    public static final int attrs23From01010002Index12 = 12;
    public static final int attrs23From01010002Index13 = 13;
    public static final int attrs23From01010002Index14 = 14;
    public static final int attrs23From01010002Index15 = 15;
    public static final int attrs23From01010002Index16 = 16;
    public static final int attrs23From01010002Index17 = 17;
    public static final int attrs23From01010002Index18 = 18;
    public static final int attrs23From01010002Index19 = 19;
    public static final int attrs23From01010002Index20 = 20;
    public static final int attrs23From01010002Index21 = 21;
    public static final int attrs23From01010002Index22 = 22;

    /**
     * Only 1, 5, 7 and 8 are named. Its first id, 16842926, is also index 1 of
     * attrs127From01010057.
     */
    public static final int[] attrs9From010100ae = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969481, 2130969596};
    public static final int attrs9From010100aeIndex1 = 1;
    public static final int attrs9From010100aeIndex5 = 5;
    public static final int attrs9From010100aeIndex7 = 7;
    public static final int attrs9From010100aeIndex8 = 8;

    /**
     * Index 1 is left unnamed, so only 0 and 2 have constants.
     */
    public static final int[] attrs3From01010176 = new int[]{16843126, 16843465, 2130969429};
    public static final int attrs3From01010176Index0 = 0;
    public static final int attrs3From01010176Index2 = 2;

    public static final int[] attrs1From7f0403ee = new int[]{2130969582};

    public static final int[] attrs2From7f040357 = new int[]{2130969431, 2130969438};
    public static final int attrs2From7f040357Index0 = 0;
    public static final int attrs2From7f040357Index1 = 1;

    /**
     * Seventeen positions are named. Positions 0, 3, 4, 7–11, 16, 17, 24 and 27 are not.
     */
    public static final int[] attrs29From01010034 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634,
            2130968645, 2130968652, 2130968662, 2130968790, 2130968871, 2130968935, 2130969108, 2130969111,
            2130969119, 2130969140, 2130969200, 2130969486, 2130969487, 2130969509, 2130969510, 2130969511,
            2130969601, 2130969610, 2130969783, 2130969791};
    public static final int attrs29From01010034Index1 = 1;
    public static final int attrs29From01010034Index2 = 2;
    public static final int attrs29From01010034Index5 = 5;
    public static final int attrs29From01010034Index6 = 6;
    public static final int attrs29From01010034Index12 = 12;
    public static final int attrs29From01010034Index13 = 13;
    public static final int attrs29From01010034Index14 = 14;
    public static final int attrs29From01010034Index15 = 15;
    public static final int attrs29From01010034Index18 = 18;
    public static final int attrs29From01010034Index19 = 19;
    public static final int attrs29From01010034Index20 = 20;
    public static final int attrs29From01010034Index21 = 21;
    public static final int attrs29From01010034Index22 = 22;
    public static final int attrs29From01010034Index23 = 23;
    public static final int attrs29From01010034Index25 = 25;
    public static final int attrs29From01010034Index26 = 26;
    public static final int attrs29From01010034Index28 = 28;

    public static final int[] attrs5From010100b2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969465};

    /**
     * Each of the fourteen positions, 0 through 13, has a constant.
     */
    public static final int[] attrs14From01010124 = new int[]{16843044, 16843045, 16843074, 2130969545, 2130969571, 2130969614, 2130969615, 2130969619,
            2130969717, 2130969718, 2130969719, 2130969760, 2130969770, 2130969771};
    public static final int attrs14From01010124Index0 = 0;
    public static final int attrs14From01010124Index1 = 1;
    public static final int attrs14From01010124Index2 = 2;
    public static final int attrs14From01010124Index3 = 3;
    public static final int attrs14From01010124Index4 = 4;
    public static final int attrs14From01010124Index5 = 5;
    public static final int attrs14From01010124Index6 = 6;
    public static final int attrs14From01010124Index7 = 7;
    public static final int attrs14From01010124Index8 = 8;
    public static final int attrs14From01010124Index9 = 9;
    public static final int attrs14From01010124Index10 = 10;
    public static final int attrs14From01010124Index11 = 11;
    public static final int attrs14From01010124Index12 = 12;
    public static final int attrs14From01010124Index13 = 13;

    /**
     * Positions 6 to 9 have no constants, so the named slots are 0–5 and 10–15, twelve in all.
     */
    public static final int[] attrs16From01010095 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969089, 2130969098, 2130969655, 2130969704};
    public static final int attrs16From01010095Index0 = 0;
    public static final int attrs16From01010095Index1 = 1;
    public static final int attrs16From01010095Index2 = 2;
    public static final int attrs16From01010095Index3 = 3;
    public static final int attrs16From01010095Index4 = 4;
    public static final int attrs16From01010095Index5 = 5;
    public static final int attrs16From01010095Index10 = 10;
    public static final int attrs16From01010095Index11 = 11;
    public static final int attrs16From01010095Index12 = 12;
    public static final int attrs16From01010095Index13 = 13;
    public static final int attrs16From01010095Index14 = 14;
    public static final int attrs16From01010095Index15 = 15;

    /**
     * Every position except 1 is named. Indexes 5 to 10 hold 2130968880 through 2130968885, the
     * run that attrs29From7f04004d keeps at 3 to 8, so those ids sit 2 places later here.
     */
    public static final int[] attrs30From010100af = new int[]{16842927, 16843072, 2130968723, 2130968798, 2130968799, 2130968880, 2130968881, 2130968882,
            2130968883, 2130968884, 2130968885, 2130969288, 2130969290, 2130969345, 2130969354, 2130969408,
            2130969409, 2130969465, 2130969602, 2130969604, 2130969605, 2130969732, 2130969736, 2130969737,
            2130969738, 2130969739, 2130969740, 2130969741, 2130969743, 2130969744};
    public static final int attrs30From010100afIndex0 = 0;
    public static final int attrs30From010100afIndex2 = 2;
    public static final int attrs30From010100afIndex3 = 3;
    public static final int attrs30From010100afIndex4 = 4;
    public static final int attrs30From010100afIndex5 = 5;
    public static final int attrs30From010100afIndex6 = 6;
    public static final int attrs30From010100afIndex7 = 7;
    public static final int attrs30From010100afIndex8 = 8;
    public static final int attrs30From010100afIndex9 = 9;
    public static final int attrs30From010100afIndex10 = 10;
    public static final int attrs30From010100afIndex11 = 11;
    public static final int attrs30From010100afIndex12 = 12;
    public static final int attrs30From010100afIndex13 = 13;
    public static final int attrs30From010100afIndex14 = 14;
    public static final int attrs30From010100afIndex15 = 15;
    public static final int attrs30From010100afIndex16 = 16;
    public static final int attrs30From010100afIndex17 = 17;
    public static final int attrs30From010100afIndex18 = 18;
    public static final int attrs30From010100afIndex19 = 19;
    public static final int attrs30From010100afIndex20 = 20;
    public static final int attrs30From010100afIndex21 = 21;
    public static final int attrs30From010100afIndex22 = 22;
    public static final int attrs30From010100afIndex23 = 23;
    public static final int attrs30From010100afIndex24 = 24;
    public static final int attrs30From010100afIndex25 = 25;
    public static final int attrs30From010100afIndex26 = 26;
    public static final int attrs30From010100afIndex27 = 27;
    public static final int attrs30From010100afIndex28 = 28;
    public static final int attrs30From010100afIndex29 = 29;

    public static final int[] attrs5From01010000 = new int[]{16842752, 16842970, 2130969433, 2130969436, 2130969706};

    /**
     * All three positions are named.
     */
    public static final int[] attrs3From010100d4 = new int[]{16842964, 2130968662, 2130968663};
    public static final int attrs3From010100d4Index0 = 0;
    public static final int attrs3From010100d4Index1 = 1;
    public static final int attrs3From010100d4Index2 = 2;

    /**
     * Each position has a constant. Its first id, 16842960, is also index 1 of attrs6From0101000e
     * and index 2 of attrs23From01010002.
     */
    public static final int[] attrs3From010100d0 = new int[]{16842960, 16842994, 16842995};
    public static final int attrs3From010100d0Index0 = 0;
    public static final int attrs3From010100d0Index1 = 1;
    public static final int attrs3From010100d0Index2 = 2;
}
