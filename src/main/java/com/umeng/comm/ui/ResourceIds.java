/*
 * Holds named int identifiers grouped by kind into nested holder classes that have only static
 * fields and no methods, so callers read a field such as ResourceIds.layout.layoutA directly, with
 * no setup and no call order. Outside the attr holder's small index fields, each holder's values
 * share one upper sixteen-bit prefix, and every prefix is distinct except that the attr arrays
 * share theirs with attrIndex. The attr holder pairs four int arrays with index fields that point
 * into them, and attrIndex names every identifier those arrays contain, one field per slot. All
 * state is static and is set once, when the class is first initialized.
 */
package com.umeng.comm.ui;

/**
 * Final and made only of nested static holders, so it is never subclassed and any instance would
 * carry no state; it serves only as a namespace.
 */
public final class ResourceIds {
    /**
     * Each of the four arrays is followed by the ints that give positions within it. Each group of
     * positions is a permutation of 0 to length minus 1, so every slot has exactly one named
     * index, and attrArrayX[indexField] always yields an identifier that is also declared in
     * attrIndex.
     */
    public static final class attr {
        /**
         * Four entries, 0x7f010000 through 0x7f010003 in ascending order, which attrIndex names as
         * attrIndexL, attrIndexS, attrIndexP and attrIndexF. The reference is final but the
         * elements can still be written, and a write would be seen by every reader of the array.
         */
        public static final int[] attrArrayA = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003};
        /**
         * Index 3 into attrArrayA, selecting 0x7f010003, which equals attrIndexF. These index
         * fields are not final, so they are not compile-time constants: they cannot be switch case
         * labels and are read from the field at run time instead of being folded into callers.
         */
        public static int attrB = 3;
        /**
         * Index 0, selecting attrArrayA[0] = 0x7f010000, the value of attrIndexL. Together attrB
         * through attrE use 3, 0, 2 and 1, which covers each of the array's four slots once.
         */
        public static int attrC = 0;
        /**
         * Index 2, selecting 0x7f010002, the value of attrIndexP.
         */
        public static int attrD = 2;
        /**
         * Index 1, selecting 0x7f010001, the value of attrIndexS. If attrArrayA is reordered,
         * these four indices must be permuted to match, or lookups return a different identifier.
         */
        public static int attrE = 1;
        /**
         * Three entries that continue the sequence at 0x7f010004 through 0x7f010006, named in
         * attrIndex as attrIndexN, attrIndexM and attrIndexO. attrG, attrH and attrI index it with
         * 1, 0 and 2.
         */
        public static final int[] attrArrayF = {0x7f010004, 0x7f010005, 0x7f010006};
        /**
         * attrArrayF[1] = 0x7f010005, the value of attrIndexM.
         */
        public static int attrG = 1;
        /**
         * attrArrayF[0] = 0x7f010004, the value of attrIndexN.
         */
        public static int attrH = 0;
        /**
         * attrArrayF[2] = 0x7f010006, the value of attrIndexO. Because the array has three slots,
         * an index of 3 or more here would make the lookup throw ArrayIndexOutOfBoundsException.
         */
        public static int attrI = 2;
        /**
         * Nine entries, 0x7f010007 through 0x7f01000f in order, so valid indices run from 0 to 8.
         * attrK through attrS give the positions 7, 8, 5, 1, 2, 4, 3, 6 and 0, one per slot, and
         * each element equals low half 0x07 plus its index.
         */
        public static final int[] attrArrayJ = {0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f};
        /**
         * attrArrayJ[7] = 0x7f01000e (0x07 + 7), the value of attrIndexD.
         */
        public static int attrK = 7;
        /**
         * attrArrayJ[8] = 0x7f01000f, the last slot, the value of attrIndexE.
         */
        public static int attrL = 8;
        /**
         * attrArrayJ[5] = 0x7f01000c (0x07 + 5), the value of attrIndexG.
         */
        public static int attrM = 5;
        /**
         * attrArrayJ[1] = 0x7f010008, the value of attrIndexH.
         */
        public static int attrN = 1;
        /**
         * attrArrayJ[2] = 0x7f010009, the value of attrIndexI.
         */
        public static int attrO = 2;
        /**
         * attrArrayJ[4] = 0x7f01000b, the value of attrIndexJ.
         */
        public static int attrP = 4;
        /**
         * attrArrayJ[3] = 0x7f01000a, the value of attrIndexK. attrP and attrQ therefore point to
         * swapped neighbours, not to ascending slots.
         */
        public static int attrQ = 3;
        /**
         * attrArrayJ[6] = 0x7f01000d, the value of attrIndexQ.
         */
        public static int attrR = 6;
        /**
         * attrArrayJ[0] = 0x7f010007, the first slot, the value of attrIndexR.
         */
        public static int attrS = 0;
        /**
         * Three entries, 0x7f010010 through 0x7f010012, which attrIndex names as attrIndexC,
         * attrIndexB and attrIndexA, so letters run opposite to values. attrU, attrV and attrW use
         * 2, 1 and 0.
         */
        public static final int[] attrArrayT = {0x7f010010, 0x7f010011, 0x7f010012};
        /**
         * attrArrayT[2] = 0x7f010012, the value of attrIndexA.
         */
        public static int attrU = 2;
        /**
         * attrArrayT[1] = 0x7f010011, the value of attrIndexB.
         */
        public static int attrV = 1;
        /**
         * attrArrayT[0] = 0x7f010010, the value of attrIndexC.
         */
        public static int attrW = 0;
    }

    /**
     * Eight identifiers whose low halves are exactly 0 through 7, each used once, but declared out
     * of value order. Code must compare against the fields themselves and not assume that
     * declaration order matches value order.
     */
    public static final class id {
        /**
         * idA = 0x7f090000, the lowest value here.
         */
        public static int idA = 0x7f090000;
        public static int idB = 0x7f090001;
        /**
         * idC holds 0x...04, while idE, declared two fields later, holds 0x...02, so ordering
         * these fields by name does not order them by value.
         */
        public static int idC = 0x7f090004;
        public static int idD = 0x7f090005;
        /**
         * idE and idF fill low halves 2 and 3, the gap left between idB (1) and idC (4).
         */
        public static int idE = 0x7f090002;
        public static int idF = 0x7f090003;
        public static int idG = 0x7f090006;
        public static int idH = 0x7f090007;
    }

    /**
     * 171 fields whose low halves range from 0x0000 (dimenAo) to 0x00aa (dimenAy), a span of 171
     * positions, the same as the field count. Declaration order bears no relation to value, so
     * fields that are neighbours in source are not neighbours numerically.
     */
    public static final class dimen {
        /**
         * Because this field is not final, callers read its current value each time instead of
         * having 0x7f070004 inlined into their own class, so recompiling only this class changes
         * what they see.
         */
        public static int dimenA = 0x7f070004;
        public static int dimenB = 0x7f070037;
        public static int dimenC = 0x7f070035;
        /**
         * dimenD = 0x7f0700a1 and dimenE = 0x7f0700a0, declared in the reverse of their value
         * order, as several adjacent pairs in this holder are.
         */
        public static int dimenD = 0x7f0700a1;
        public static int dimenE = 0x7f0700a0;
        public static int dimenF = 0x7f07008e;
        public static int dimenG = 0x7f07001d;
        public static int dimenH = 0x7f07001b;
        public static int dimenI = 0x7f070017;
        public static int dimenJ = 0x7f07006c;
        public static int dimenK = 0x7f07006b;
        public static int dimenL = 0x7f07005e;
        public static int dimenM = 0x7f07001a;
        public static int dimenN = 0x7f070044;
        public static int dimenO = 0x7f0700a9;
        public static int dimenP = 0x7f07007b;
        public static int dimenQ = 0x7f07007e;
        public static int dimenR = 0x7f070023;
        public static int dimenS = 0x7f070052;
        public static int dimenT = 0x7f07001f;
        public static int dimenU = 0x7f070074;
        public static int dimenV = 0x7f070024;
        public static int dimenW = 0x7f070053;
        public static int dimenX = 0x7f070025;
        public static int dimenY = 0x7f0700a8;
        public static int dimenZ = 0x7f07008d;
        /**
         * dimenUpperA = 0x7f070003 sits one below dimenA's 0x7f070004, although it is declared 26
         * fields later.
         */
        public static int dimenUpperA = 0x7f070003;
        public static int dimenUpperB = 0x7f070092;
        public static int dimenUpperC = 0x7f07007a;
        public static int dimenUpperD = 0x7f07005b;
        public static int dimenUpperE = 0x7f070091;
        public static int dimenUpperF = 0x7f070033;
        public static int dimenUpperG = 0x7f070045;
        public static int dimenUpperH = 0x7f070046;
        public static int dimenUpperI = 0x7f070010;
        public static int dimenUpperJ = 0x7f070099;
        public static int dimenUpperK = 0x7f070063;
        public static int dimenUpperL = 0x7f070041;
        public static int dimenUpperM = 0x7f070042;
        public static int dimenUpperN = 0x7f07000b;
        public static int dimenUpperO = 0x7f07003f;
        public static int dimenUpperP = 0x7f070040;
        public static int dimenUpperQ = 0x7f07004d;
        public static int dimenUpperR = 0x7f070007;
        public static int dimenUpperS = 0x7f070008;
        public static int dimenUpperT = 0x7f07004c;
        public static int dimenUpperU = 0x7f070013;
        public static int dimenUpperV = 0x7f070034;
        public static int dimenUpperW = 0x7f070080;
        public static int dimenUpperX = 0x7f070081;
        public static int dimenUpperY = 0x7f07001e;
        public static int dimenUpperZ = 0x7f0700a6;
        public static int dimenAa = 0x7f070062;
        public static int dimenAb = 0x7f070014;
        public static int dimenAc = 0x7f070069;
        public static int dimenAd = 0x7f07006a;
        public static int dimenAe = 0x7f070068;
        public static int dimenAf = 0x7f070047;
        public static int dimenAg = 0x7f07004a;
        public static int dimenAh = 0x7f070066;
        public static int dimenAi = 0x7f070067;
        public static int dimenAj = 0x7f07006d;
        public static int dimenAk = 0x7f070018;
        public static int dimenAl = 0x7f07005f;
        public static int dimenAm = 0x7f070065;
        public static int dimenAn = 0x7f070019;
        /**
         * dimenAo holds 0x7f070000, the lowest value in this holder.
         */
        public static int dimenAo = 0x7f070000;
        public static int dimenAp = 0x7f070050;
        public static int dimenAq = 0x7f070001;
        public static int dimenAr = 0x7f070084;
        public static int dimenAs = 0x7f07008a;
        public static int dimenAt = 0x7f070030;
        public static int dimenAu = 0x7f07007c;
        public static int dimenAv = 0x7f070032;
        public static int dimenAw = 0x7f070009;
        public static int dimenAx = 0x7f070043;
        /**
         * dimenAy holds 0x7f0700aa (170), the highest value in this holder, which sets the upper
         * end of its range.
         */
        public static int dimenAy = 0x7f0700aa;
        public static int dimenAz = 0x7f070002;
        public static int dimenAUpperA = 0x7f070031;
        public static int dimenAUpperB = 0x7f070064;
        public static int dimenAUpperC = 0x7f07009d;
        public static int dimenAUpperD = 0x7f070051;
        public static int dimenAUpperE = 0x7f070088;
        public static int dimenAUpperF = 0x7f0700a4;
        public static int dimenAUpperG = 0x7f07009c;
        public static int dimenAUpperH = 0x7f0700a3;
        public static int dimenAUpperI = 0x7f0700a2;
        public static int dimenAUpperJ = 0x7f070083;
        public static int dimenAUpperK = 0x7f070061;
        public static int dimenAUpperL = 0x7f070060;
        public static int dimenAUpperM = 0x7f070087;
        public static int dimenAUpperN = 0x7f070011;
        public static int dimenAUpperO = 0x7f07008c;
        public static int dimenAUpperP = 0x7f07009b;
        public static int dimenAUpperQ = 0x7f07007f;
        public static int dimenAUpperR = 0x7f07005c;
        public static int dimenAUpperS = 0x7f070022;
        public static int dimenAUpperT = 0x7f070021;
        public static int dimenAUpperU = 0x7f070006;
        public static int dimenAUpperV = 0x7f07001c;
        public static int dimenAUpperW = 0x7f070012;
        public static int dimenAUpperX = 0x7f070015;
        public static int dimenAUpperY = 0x7f07009a;
        public static int dimenAUpperZ = 0x7f070095;
        public static int dimenBa = 0x7f070096;
        public static int dimenBb = 0x7f070094;
        public static int dimenBc = 0x7f07009f;
        public static int dimenBd = 0x7f07005d;
        public static int dimenBe = 0x7f070075;
        public static int dimenBf = 0x7f07004b;
        public static int dimenBg = 0x7f070038;
        public static int dimenBh = 0x7f070090;
        public static int dimenBi = 0x7f07008f;
        public static int dimenBj = 0x7f070049;
        public static int dimenBk = 0x7f0700a5;
        public static int dimenBl = 0x7f070039;
        public static int dimenBm = 0x7f07000c;
        public static int dimenBn = 0x7f07000e;
        public static int dimenBo = 0x7f07000f;
        public static int dimenBp = 0x7f07003a;
        public static int dimenBq = 0x7f07000d;
        public static int dimenBr = 0x7f0700a7;
        public static int dimenBs = 0x7f07002e;
        public static int dimenBt = 0x7f07002d;
        public static int dimenBu = 0x7f07002c;
        public static int dimenBv = 0x7f070058;
        public static int dimenBw = 0x7f070059;
        public static int dimenBx = 0x7f070057;
        public static int dimenBy = 0x7f07005a;
        public static int dimenBz = 0x7f070054;
        public static int dimenBUpperA = 0x7f070093;
        public static int dimenBUpperB = 0x7f070036;
        public static int dimenBUpperC = 0x7f07006f;
        public static int dimenBUpperD = 0x7f07006e;
        public static int dimenBUpperE = 0x7f070073;
        public static int dimenBUpperF = 0x7f070070;
        public static int dimenBUpperG = 0x7f070071;
        public static int dimenBUpperH = 0x7f070079;
        public static int dimenBUpperI = 0x7f070072;
        public static int dimenBUpperJ = 0x7f070078;
        public static int dimenBUpperK = 0x7f070076;
        public static int dimenBUpperL = 0x7f070077;
        public static int dimenBUpperM = 0x7f070020;
        public static int dimenBUpperN = 0x7f07002b;
        public static int dimenBUpperO = 0x7f07002a;
        public static int dimenBUpperP = 0x7f070027;
        public static int dimenBUpperQ = 0x7f070026;
        public static int dimenBUpperR = 0x7f070029;
        public static int dimenBUpperS = 0x7f070028;
        public static int dimenBUpperT = 0x7f07000a;
        public static int dimenBUpperU = 0x7f07009e;
        public static int dimenBUpperV = 0x7f07007d;
        public static int dimenBUpperW = 0x7f07002f;
        public static int dimenBUpperX = 0x7f070098;
        public static int dimenBUpperY = 0x7f070097;
        public static int dimenBUpperZ = 0x7f07004f;
        public static int dimenCa = 0x7f070056;
        public static int dimenCb = 0x7f070055;
        public static int dimenCc = 0x7f07004e;
        public static int dimenCd = 0x7f07003b;
        public static int dimenCe = 0x7f07003d;
        public static int dimenCf = 0x7f07003e;
        public static int dimenCg = 0x7f07003c;
        public static int dimenCh = 0x7f070016;
        public static int dimenCi = 0x7f070086;
        public static int dimenCj = 0x7f070085;
        public static int dimenCk = 0x7f07008b;
        public static int dimenCl = 0x7f070005;
        public static int dimenCm = 0x7f070089;
        public static int dimenCn = 0x7f070082;
        /**
         * The last declared field, 0x7f070048, is a mid-range value, which shows that declaration
         * order and value order are independent here.
         */
        public static int dimenCo = 0x7f070048;
    }

    /**
     * Unlike dimen and string, values rise by exactly one per field in declaration order, from
     * 0x7f030000 (layoutA) to 0x7f030039 (layoutAf). That gives 58 fields with no gaps or repeats,
     * and the field at zero-based position N holds low half N; for example, layoutUpperA at
     * position 26 holds 0x1a.
     */
    public static final class layout {
        public static int layoutA = 0x7f030000;
        public static int layoutB = 0x7f030001;
        public static int layoutC = 0x7f030002;
        public static int layoutD = 0x7f030003;
        public static int layoutE = 0x7f030004;
        public static int layoutF = 0x7f030005;
        public static int layoutG = 0x7f030006;
        public static int layoutH = 0x7f030007;
        public static int layoutI = 0x7f030008;
        public static int layoutJ = 0x7f030009;
        public static int layoutK = 0x7f03000a;
        public static int layoutL = 0x7f03000b;
        public static int layoutM = 0x7f03000c;
        public static int layoutN = 0x7f03000d;
        public static int layoutO = 0x7f03000e;
        public static int layoutP = 0x7f03000f;
        public static int layoutQ = 0x7f030010;
        public static int layoutR = 0x7f030011;
        public static int layoutS = 0x7f030012;
        public static int layoutT = 0x7f030013;
        public static int layoutU = 0x7f030014;
        public static int layoutV = 0x7f030015;
        public static int layoutW = 0x7f030016;
        public static int layoutX = 0x7f030017;
        public static int layoutY = 0x7f030018;
        public static int layoutZ = 0x7f030019;
        public static int layoutUpperA = 0x7f03001a;
        public static int layoutUpperB = 0x7f03001b;
        public static int layoutUpperC = 0x7f03001c;
        public static int layoutUpperD = 0x7f03001d;
        public static int layoutUpperE = 0x7f03001e;
        public static int layoutUpperF = 0x7f03001f;
        public static int layoutUpperG = 0x7f030020;
        public static int layoutUpperH = 0x7f030021;
        public static int layoutUpperI = 0x7f030022;
        public static int layoutUpperJ = 0x7f030023;
        public static int layoutUpperK = 0x7f030024;
        public static int layoutUpperL = 0x7f030025;
        public static int layoutUpperM = 0x7f030026;
        public static int layoutUpperN = 0x7f030027;
        public static int layoutUpperO = 0x7f030028;
        public static int layoutUpperP = 0x7f030029;
        public static int layoutUpperQ = 0x7f03002a;
        public static int layoutUpperR = 0x7f03002b;
        public static int layoutUpperS = 0x7f03002c;
        public static int layoutUpperT = 0x7f03002d;
        public static int layoutUpperU = 0x7f03002e;
        public static int layoutUpperV = 0x7f03002f;
        public static int layoutUpperW = 0x7f030030;
        public static int layoutUpperX = 0x7f030031;
        public static int layoutUpperY = 0x7f030032;
        public static int layoutUpperZ = 0x7f030033;
        public static int layoutAa = 0x7f030034;
        public static int layoutAb = 0x7f030035;
        public static int layoutAc = 0x7f030036;
        public static int layoutAd = 0x7f030037;
        public static int layoutAe = 0x7f030038;
        /**
         * 0x39 = 57, so layoutAf is the 58th field and the end of the contiguous run.
         */
        public static int layoutAf = 0x7f030039;
    }

    /**
     * 204 fields whose low halves range from 0x0000 (stringE) to 0x00cb (stringCUpperD), a span of
     * 204 positions. As in dimen, declaration order does not follow value order, so stringA (0x4c)
     * is declared before stringE (0x00).
     */
    public static final class string {
        public static int stringA = 0x7f0a004c;
        public static int stringB = 0x7f0a002f;
        public static int stringC = 0x7f0a0037;
        public static int stringD = 0x7f0a0036;
        /**
         * stringE holds 0x7f0a0000, the lowest value in this holder.
         */
        public static int stringE = 0x7f0a0000;
        public static int stringF = 0x7f0a00b0;
        public static int stringG = 0x7f0a0002;
        public static int stringH = 0x7f0a0003;
        public static int stringI = 0x7f0a0039;
        public static int stringJ = 0x7f0a00b1;
        public static int stringK = 0x7f0a0097;
        public static int stringL = 0x7f0a006e;
        public static int stringM = 0x7f0a006f;
        public static int stringN = 0x7f0a0004;
        public static int stringO = 0x7f0a0005;
        public static int stringP = 0x7f0a001a;
        public static int stringQ = 0x7f0a001b;
        public static int stringR = 0x7f0a001f;
        public static int stringS = 0x7f0a009e;
        public static int stringT = 0x7f0a001d;
        public static int stringU = 0x7f0a001c;
        public static int stringV = 0x7f0a0055;
        public static int stringW = 0x7f0a0013;
        public static int stringX = 0x7f0a000f;
        public static int stringY = 0x7f0a0011;
        public static int stringZ = 0x7f0a0016;
        public static int stringUpperA = 0x7f0a0014;
        public static int stringUpperB = 0x7f0a0012;
        public static int stringUpperC = 0x7f0a0010;
        public static int stringUpperD = 0x7f0a0091;
        public static int stringUpperE = 0x7f0a0094;
        public static int stringUpperF = 0x7f0a0020;
        public static int stringUpperG = 0x7f0a00b6;
        public static int stringUpperH = 0x7f0a0056;
        public static int stringUpperI = 0x7f0a0007;
        public static int stringUpperJ = 0x7f0a0079;
        public static int stringUpperK = 0x7f0a007b;
        public static int stringUpperL = 0x7f0a007a;
        public static int stringUpperM = 0x7f0a0078;
        public static int stringUpperN = 0x7f0a000e;
        public static int stringUpperO = 0x7f0a0024;
        public static int stringUpperP = 0x7f0a0022;
        public static int stringUpperQ = 0x7f0a0023;
        public static int stringUpperR = 0x7f0a0072;
        public static int stringUpperS = 0x7f0a0044;
        public static int stringUpperT = 0x7f0a006c;
        public static int stringUpperU = 0x7f0a002a;
        public static int stringUpperV = 0x7f0a002c;
        public static int stringUpperW = 0x7f0a0031;
        public static int stringUpperX = 0x7f0a0071;
        public static int stringUpperY = 0x7f0a005b;
        public static int stringUpperZ = 0x7f0a003e;
        public static int stringAa = 0x7f0a0074;
        public static int stringAb = 0x7f0a0026;
        public static int stringAc = 0x7f0a00c9;
        public static int stringAd = 0x7f0a002d;
        public static int stringAe = 0x7f0a0027;
        public static int stringAf = 0x7f0a00a0;
        public static int stringAg = 0x7f0a0042;
        public static int stringAh = 0x7f0a002e;
        public static int stringAi = 0x7f0a0028;
        public static int stringAj = 0x7f0a0029;
        public static int stringAk = 0x7f0a005c;
        public static int stringAl = 0x7f0a0059;
        public static int stringAm = 0x7f0a0045;
        public static int stringAn = 0x7f0a0046;
        public static int stringAo = 0x7f0a00c6;
        public static int stringAp = 0x7f0a00c5;
        public static int stringAq = 0x7f0a00c7;
        public static int stringAr = 0x7f0a000d;
        public static int stringAs = 0x7f0a0084;
        public static int stringAt = 0x7f0a0083;
        public static int stringAu = 0x7f0a0085;
        public static int stringAv = 0x7f0a005a;
        public static int stringAw = 0x7f0a0021;
        public static int stringAx = 0x7f0a0018;
        public static int stringAy = 0x7f0a0017;
        public static int stringAz = 0x7f0a0047;
        public static int stringAUpperA = 0x7f0a005d;
        public static int stringAUpperB = 0x7f0a006a;
        public static int stringAUpperC = 0x7f0a000a;
        public static int stringAUpperD = 0x7f0a000b;
        public static int stringAUpperE = 0x7f0a005f;
        public static int stringAUpperF = 0x7f0a005e;
        public static int stringAUpperG = 0x7f0a0060;
        public static int stringAUpperH = 0x7f0a0062;
        public static int stringAUpperI = 0x7f0a0061;
        public static int stringAUpperJ = 0x7f0a0064;
        public static int stringAUpperK = 0x7f0a0065;
        public static int stringAUpperL = 0x7f0a0067;
        public static int stringAUpperM = 0x7f0a0063;
        public static int stringAUpperN = 0x7f0a0066;
        public static int stringAUpperO = 0x7f0a00c1;
        public static int stringAUpperP = 0x7f0a004d;
        public static int stringAUpperQ = 0x7f0a000c;
        public static int stringAUpperR = 0x7f0a003c;
        public static int stringAUpperS = 0x7f0a003b;
        public static int stringAUpperT = 0x7f0a003d;
        public static int stringAUpperU = 0x7f0a006d;
        public static int stringAUpperV = 0x7f0a0075;
        public static int stringAUpperW = 0x7f0a0070;
        public static int stringAUpperX = 0x7f0a0092;
        public static int stringAUpperY = 0x7f0a008a;
        public static int stringAUpperZ = 0x7f0a00a7;
        public static int stringBa = 0x7f0a0041;
        public static int stringBb = 0x7f0a0077;
        public static int stringBc = 0x7f0a0076;
        public static int stringBd = 0x7f0a0073;
        public static int stringBe = 0x7f0a003f;
        public static int stringBf = 0x7f0a00a6;
        public static int stringBg = 0x7f0a0068;
        public static int stringBh = 0x7f0a0038;
        public static int stringBi = 0x7f0a0034;
        public static int stringBj = 0x7f0a0035;
        public static int stringBk = 0x7f0a0040;
        public static int stringBl = 0x7f0a00a5;
        public static int stringBm = 0x7f0a0033;
        public static int stringBn = 0x7f0a003a;
        public static int stringBo = 0x7f0a0032;
        public static int stringBp = 0x7f0a00c8;
        public static int stringBq = 0x7f0a00ca;
        public static int stringBr = 0x7f0a0043;
        public static int stringBs = 0x7f0a0009;
        public static int stringBt = 0x7f0a0019;
        public static int stringBu = 0x7f0a0090;
        public static int stringBv = 0x7f0a008d;
        public static int stringBw = 0x7f0a007d;
        public static int stringBx = 0x7f0a007e;
        public static int stringBy = 0x7f0a0089;
        public static int stringBz = 0x7f0a0088;
        public static int stringBUpperA = 0x7f0a0081;
        public static int stringBUpperB = 0x7f0a0080;
        public static int stringBUpperC = 0x7f0a007f;
        public static int stringBUpperD = 0x7f0a00c3;
        public static int stringBUpperE = 0x7f0a00c2;
        public static int stringBUpperF = 0x7f0a00c4;
        public static int stringBUpperG = 0x7f0a0082;
        public static int stringBUpperH = 0x7f0a0069;
        public static int stringBUpperI = 0x7f0a0098;
        public static int stringBUpperJ = 0x7f0a0099;
        public static int stringBUpperK = 0x7f0a009b;
        public static int stringBUpperL = 0x7f0a009c;
        public static int stringBUpperM = 0x7f0a009d;
        public static int stringBUpperN = 0x7f0a00ac;
        public static int stringBUpperO = 0x7f0a006b;
        public static int stringBUpperP = 0x7f0a002b;
        public static int stringBUpperQ = 0x7f0a001e;
        public static int stringBUpperR = 0x7f0a0058;
        public static int stringBUpperS = 0x7f0a00a2;
        public static int stringBUpperT = 0x7f0a00a1;
        public static int stringBUpperU = 0x7f0a0095;
        public static int stringBUpperV = 0x7f0a0093;
        public static int stringBUpperW = 0x7f0a00aa;
        public static int stringBUpperX = 0x7f0a00a8;
        public static int stringBUpperY = 0x7f0a004b;
        public static int stringBUpperZ = 0x7f0a00ab;
        public static int stringCa = 0x7f0a0015;
        public static int stringCb = 0x7f0a008f;
        public static int stringCc = 0x7f0a008e;
        public static int stringCd = 0x7f0a00ad;
        public static int stringCe = 0x7f0a00a9;
        public static int stringCf = 0x7f0a00af;
        public static int stringCg = 0x7f0a00ae;
        public static int stringCh = 0x7f0a004f;
        public static int stringCi = 0x7f0a00b8;
        public static int stringCj = 0x7f0a00b5;
        public static int stringCk = 0x7f0a008c;
        public static int stringCl = 0x7f0a00b4;
        public static int stringCm = 0x7f0a00b9;
        public static int stringCn = 0x7f0a0049;
        public static int stringCo = 0x7f0a00b3;
        public static int stringCp = 0x7f0a00b7;
        public static int stringCq = 0x7f0a0096;
        public static int stringCr = 0x7f0a00b2;
        public static int stringCs = 0x7f0a0050;
        public static int stringCt = 0x7f0a004e;
        public static int stringCu = 0x7f0a00a4;
        public static int stringCv = 0x7f0a009f;
        public static int stringCw = 0x7f0a00bd;
        public static int stringCx = 0x7f0a00c0;
        public static int stringCy = 0x7f0a00bf;
        public static int stringCz = 0x7f0a0052;
        public static int stringCUpperA = 0x7f0a00bb;
        public static int stringCUpperB = 0x7f0a0006;
        public static int stringCUpperC = 0x7f0a0057;
        /**
         * stringCUpperD holds 0x7f0a00cb (203), the highest value in this holder.
         */
        public static int stringCUpperD = 0x7f0a00cb;
        public static int stringCUpperE = 0x7f0a00ba;
        public static int stringCUpperF = 0x7f0a00be;
        public static int stringCUpperG = 0x7f0a0054;
        public static int stringCUpperH = 0x7f0a00bc;
        public static int stringCUpperI = 0x7f0a0008;
        public static int stringCUpperJ = 0x7f0a0053;
        public static int stringCUpperK = 0x7f0a0048;
        public static int stringCUpperL = 0x7f0a00a3;
        public static int stringCUpperM = 0x7f0a0051;
        public static int stringCUpperN = 0x7f0a004a;
        public static int stringCUpperO = 0x7f0a009a;
        public static int stringCUpperP = 0x7f0a0086;
        public static int stringCUpperQ = 0x7f0a0087;
        public static int stringCUpperR = 0x7f0a008b;
        public static int stringCUpperS = 0x7f0a007c;
        public static int stringCUpperT = 0x7f0a0030;
        public static int stringCUpperU = 0x7f0a0001;
        /**
         * The last declared field holds 0x7f0a0025, far below the maximum, again independent of
         * position.
         */
        public static int stringCUpperV = 0x7f0a0025;
    }

    /**
     * Sequential like layout: 104 fields, 0x7f020000 through 0x7f020067, one step per field, in
     * four runs of 26 names. drawableAa at position 52 therefore holds 0x34, and drawableAUpperA
     * at position 78 holds 0x4e.
     */
    public static final class drawable {
        public static int drawableA = 0x7f020000;
        public static int drawableB = 0x7f020001;
        public static int drawableC = 0x7f020002;
        public static int drawableD = 0x7f020003;
        public static int drawableE = 0x7f020004;
        public static int drawableF = 0x7f020005;
        public static int drawableG = 0x7f020006;
        public static int drawableH = 0x7f020007;
        public static int drawableI = 0x7f020008;
        public static int drawableJ = 0x7f020009;
        public static int drawableK = 0x7f02000a;
        public static int drawableL = 0x7f02000b;
        public static int drawableM = 0x7f02000c;
        public static int drawableN = 0x7f02000d;
        public static int drawableO = 0x7f02000e;
        public static int drawableP = 0x7f02000f;
        public static int drawableQ = 0x7f020010;
        public static int drawableR = 0x7f020011;
        public static int drawableS = 0x7f020012;
        public static int drawableT = 0x7f020013;
        public static int drawableU = 0x7f020014;
        public static int drawableV = 0x7f020015;
        public static int drawableW = 0x7f020016;
        public static int drawableX = 0x7f020017;
        public static int drawableY = 0x7f020018;
        public static int drawableZ = 0x7f020019;
        public static int drawableUpperA = 0x7f02001a;
        public static int drawableUpperB = 0x7f02001b;
        public static int drawableUpperC = 0x7f02001c;
        public static int drawableUpperD = 0x7f02001d;
        public static int drawableUpperE = 0x7f02001e;
        public static int drawableUpperF = 0x7f02001f;
        public static int drawableUpperG = 0x7f020020;
        public static int drawableUpperH = 0x7f020021;
        public static int drawableUpperI = 0x7f020022;
        public static int drawableUpperJ = 0x7f020023;
        public static int drawableUpperK = 0x7f020024;
        public static int drawableUpperL = 0x7f020025;
        public static int drawableUpperM = 0x7f020026;
        public static int drawableUpperN = 0x7f020027;
        public static int drawableUpperO = 0x7f020028;
        public static int drawableUpperP = 0x7f020029;
        public static int drawableUpperQ = 0x7f02002a;
        public static int drawableUpperR = 0x7f02002b;
        public static int drawableUpperS = 0x7f02002c;
        public static int drawableUpperT = 0x7f02002d;
        public static int drawableUpperU = 0x7f02002e;
        public static int drawableUpperV = 0x7f02002f;
        public static int drawableUpperW = 0x7f020030;
        public static int drawableUpperX = 0x7f020031;
        public static int drawableUpperY = 0x7f020032;
        public static int drawableUpperZ = 0x7f020033;
        public static int drawableAa = 0x7f020034;
        public static int drawableAb = 0x7f020035;
        public static int drawableAc = 0x7f020036;
        public static int drawableAd = 0x7f020037;
        public static int drawableAe = 0x7f020038;
        public static int drawableAf = 0x7f020039;
        public static int drawableAg = 0x7f02003a;
        public static int drawableAh = 0x7f02003b;
        public static int drawableAi = 0x7f02003c;
        public static int drawableAj = 0x7f02003d;
        public static int drawableAk = 0x7f02003e;
        public static int drawableAl = 0x7f02003f;
        public static int drawableAm = 0x7f020040;
        public static int drawableAn = 0x7f020041;
        public static int drawableAo = 0x7f020042;
        public static int drawableAp = 0x7f020043;
        public static int drawableAq = 0x7f020044;
        public static int drawableAr = 0x7f020045;
        public static int drawableAs = 0x7f020046;
        public static int drawableAt = 0x7f020047;
        public static int drawableAu = 0x7f020048;
        public static int drawableAv = 0x7f020049;
        public static int drawableAw = 0x7f02004a;
        public static int drawableAx = 0x7f02004b;
        public static int drawableAy = 0x7f02004c;
        public static int drawableAz = 0x7f02004d;
        public static int drawableAUpperA = 0x7f02004e;
        public static int drawableAUpperB = 0x7f02004f;
        public static int drawableAUpperC = 0x7f020050;
        public static int drawableAUpperD = 0x7f020051;
        public static int drawableAUpperE = 0x7f020052;
        public static int drawableAUpperF = 0x7f020053;
        public static int drawableAUpperG = 0x7f020054;
        public static int drawableAUpperH = 0x7f020055;
        public static int drawableAUpperI = 0x7f020056;
        public static int drawableAUpperJ = 0x7f020057;
        public static int drawableAUpperK = 0x7f020058;
        public static int drawableAUpperL = 0x7f020059;
        public static int drawableAUpperM = 0x7f02005a;
        public static int drawableAUpperN = 0x7f02005b;
        public static int drawableAUpperO = 0x7f02005c;
        public static int drawableAUpperP = 0x7f02005d;
        public static int drawableAUpperQ = 0x7f02005e;
        public static int drawableAUpperR = 0x7f02005f;
        public static int drawableAUpperS = 0x7f020060;
        public static int drawableAUpperT = 0x7f020061;
        public static int drawableAUpperU = 0x7f020062;
        public static int drawableAUpperV = 0x7f020063;
        public static int drawableAUpperW = 0x7f020064;
        public static int drawableAUpperX = 0x7f020065;
        public static int drawableAUpperY = 0x7f020066;
        /**
         * 0x67 = 103, so drawableAUpperZ is the 104th and final field of the run.
         */
        public static int drawableAUpperZ = 0x7f020067;
    }

    /**
     * Nine identifiers with low halves 0 through 8, each used once. colorA to colorC hold the top
     * three values (6, 7, 8) and colorD to colorI hold the bottom six (0 to 5), so the
     * alphabetically first field is not the numerically first.
     */
    public static final class color {
        public static int colorA = 0x7f060006;
        public static int colorB = 0x7f060007;
        public static int colorC = 0x7f060008;
        /**
         * colorD = 0x7f060000, the lowest value here, even though it is declared fourth.
         */
        public static int colorD = 0x7f060000;
        public static int colorE = 0x7f060001;
        public static int colorF = 0x7f060002;
        public static int colorG = 0x7f060003;
        public static int colorH = 0x7f060004;
        public static int colorI = 0x7f060005;
    }

    /**
     * 33 fields whose low halves cover 0x00 to 0x20, each value used exactly once, in scattered
     * order.
     */
    public static final class bool {
        public static int boolA = 0x7f05001d;
        public static int boolB = 0x7f05001e;
        public static int boolC = 0x7f05001c;
        public static int boolD = 0x7f050001;
        /**
         * boolE holds 0x7f050000, the lowest value in this holder.
         */
        public static int boolE = 0x7f050000;
        public static int boolF = 0x7f050004;
        public static int boolG = 0x7f05000b;
        public static int boolH = 0x7f050014;
        public static int boolI = 0x7f05000c;
        public static int boolJ = 0x7f05000d;
        public static int boolK = 0x7f050003;
        public static int boolL = 0x7f050002;
        public static int boolM = 0x7f050013;
        public static int boolN = 0x7f050018;
        public static int boolO = 0x7f050019;
        public static int boolP = 0x7f05001a;
        public static int boolQ = 0x7f05001b;
        public static int boolR = 0x7f05001f;
        public static int boolS = 0x7f050016;
        public static int boolT = 0x7f05000e;
        public static int boolU = 0x7f050011;
        public static int boolV = 0x7f050007;
        public static int boolW = 0x7f050008;
        public static int boolX = 0x7f050005;
        public static int boolY = 0x7f050006;
        public static int boolZ = 0x7f05000f;
        public static int boolUpperA = 0x7f05000a;
        /**
         * boolUpperB holds 0x7f050020, the highest, which closes the 33-value span.
         */
        public static int boolUpperB = 0x7f050020;
        public static int boolUpperC = 0x7f050017;
        public static int boolUpperD = 0x7f050009;
        public static int boolUpperE = 0x7f050012;
        public static int boolUpperF = 0x7f050015;
        public static int boolUpperG = 0x7f050010;
    }

    /**
     * 19 identifiers that share the 0x7f01 upper half with the attr arrays. They are exactly the
     * 19 entries of attrArrayA (4), attrArrayF (3), attrArrayJ (9) and attrArrayT (3), each named
     * once, so a value read through an attr index can be compared with a field here. Changing a
     * value in only one place breaks that correspondence.
     */
    public static final class attrIndex {
        /**
         * attrIndexA = 0x7f010012 is attrArrayT[2], the element that attrU selects.
         */
        public static int attrIndexA = 0x7f010012;
        public static int attrIndexB = 0x7f010011;
        public static int attrIndexC = 0x7f010010;
        /**
         * attrIndexD = 0x7f01000e is attrArrayJ[7], reached through attrK.
         */
        public static int attrIndexD = 0x7f01000e;
        public static int attrIndexE = 0x7f01000f;
        /**
         * attrIndexF = 0x7f010003 is attrArrayA[3], the element that attrB selects.
         */
        public static int attrIndexF = 0x7f010003;
        public static int attrIndexG = 0x7f01000c;
        public static int attrIndexH = 0x7f010008;
        public static int attrIndexI = 0x7f010009;
        public static int attrIndexJ = 0x7f01000b;
        public static int attrIndexK = 0x7f01000a;
        /**
         * attrIndexL = 0x7f010000 is attrArrayA[0] and the lowest value in this holder.
         */
        public static int attrIndexL = 0x7f010000;
        public static int attrIndexM = 0x7f010005;
        public static int attrIndexN = 0x7f010004;
        public static int attrIndexO = 0x7f010006;
        public static int attrIndexP = 0x7f010002;
        public static int attrIndexQ = 0x7f01000d;
        public static int attrIndexR = 0x7f010007;
        /**
         * attrIndexS = 0x7f010001 is attrArrayA[1], reached through attrE.
         */
        public static int attrIndexS = 0x7f010001;
    }

    /**
     * Two identifiers with low halves 1 and 0; integerA holds the higher value even though it is
     * declared first.
     */
    public static final class integer {
        public static int integerA = 0x7f080001;
        public static int integerB = 0x7f080000;
    }

    /**
     * Two identifiers, 0x7f040000 and 0x7f040001, declared in value order, unlike the integer
     * holder above.
     */
    public static final class array {
        public static int arrayA = 0x7f040000;
        public static int arrayB = 0x7f040001;
    }
}
