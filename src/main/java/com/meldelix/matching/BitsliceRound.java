/*
 * Applies one fixed sequence of bitwise updates to the integer fields of the CipherBitSlice bound
 * at construction, so every change lands in state shared with any other holder of that object. The
 * only operators are XOR, AND, OR and AND-NOT, so each bit position of the fields is computed
 * independently of its neighbours and the same logic runs in every lane at once. Some fields serve
 * as scratch registers that are overwritten and re-derived many times. Others are updated as their
 * old value XOR a freshly built term, which folds new material into what they held. Statement
 * order is the algorithm: each read sees the value left by the latest write to that field, so
 * moving a statement changes the result.
 */
package com.meldelix.matching;

/**
 * Keeps no state of its own beyond the cipher reference. Two instances built on the same
 * CipherBitSlice therefore mutate the same fields. Each call runs the whole sequence again on
 * whatever values the fields hold at that moment.
 */
final class BitsliceRound implements RoundCallback {

    /**
     * Shared, not copied: the constructor stores the caller's reference. Updates made by process
     * are visible through every other reference to the same object, and whatever was set there
     * before a call is what the call starts from.
     */
    private final CipherBitSlice cipher;

    /**
     * Stores the reference as given. A null argument is accepted here and only surfaces as a
     * NullPointerException on the first field access inside process.
     */
    BitsliceRound(CipherBitSlice ct)
    {
        cipher = ct;
    }

    // One bitsliced round over the shared cipher state; the buffers are not touched here.
    @Override
    public void process(byte[] toEncryptPlain, byte[] resultCipher)
    {
        // Reads the incoming s120 and s160 before s120 is reused as scratch a few steps later, so
        // this read must stay ahead of that overwrite. Together with the next step, s160 becomes
        // old s120 ^ old s160 ^ s25, and s148 then folds that in.
        cipher.s160 = cipher.s120 ^ cipher.s160;
        cipher.s160 = cipher.s160 ^ cipher.s25;
        cipher.s148 = cipher.s160 ^ cipher.s148;
        // Rebuilds s121 from its own old value as (s25 & s121) ^ s150. It reads s150 before the
        // following step replaces it with s1 ^ s55, so swapping the two would feed the new s150
        // into s121.
        cipher.s121 = cipher.s25 & cipher.s121;
        cipher.s121 = cipher.s150 ^ cipher.s121;
        cipher.s150 = cipher.s1 ^ cipher.s55;
        cipher.s160 = cipher.s150 ^ cipher.s39;
        // (s39 | s150) ^ s150 reduces to s39 & ~s150. With s39 = 1100 and s150 = 1010 the OR is
        // 1110 and the XOR leaves 0100, which s73 then absorbs.
        cipher.s120 = cipher.s39 | cipher.s150;
        cipher.s120 = cipher.s150 ^ cipher.s120;
        cipher.s73 = cipher.s120 ^ cipher.s73;
        // s39 | s150 is recomputed because s120 was just overwritten. The next three steps build
        // s155 ^ ((s39 | s150) & ~s63) and fold it into s145.
        cipher.s120 = cipher.s39 | cipher.s150;
        cipher.s120 = cipher.s120 & ~cipher.s63;
        cipher.s120 = cipher.s155 ^ cipher.s120;
        cipher.s145 = cipher.s120 ^ cipher.s145;
        // Starts a chain that ends with s120 = s73 ^ (s47 | (s138 ^ (s63 | (s55 ^ (s1 & ~s39))))).
        // It reads s73 and s138 before each is reassigned below, so the chain must finish first.
        cipher.s120 = cipher.s1 & ~cipher.s39;
        cipher.s120 = cipher.s55 ^ cipher.s120;
        cipher.s120 = cipher.s63 | cipher.s120;
        cipher.s120 = cipher.s138 ^ cipher.s120;
        cipher.s120 = cipher.s47 | cipher.s120;
        cipher.s120 = cipher.s73 ^ cipher.s120;
        // s73 can be reused only because its old value was already folded into s120. The result,
        // s121 ^ (s63 & ~(s147 ^ ((s1 ^ s17) & s25))), reads s147 before s147 is reassigned to s55
        // & s1.
        cipher.s73 = cipher.s1 ^ cipher.s17;
        cipher.s73 = cipher.s73 & cipher.s25;
        cipher.s73 = cipher.s147 ^ cipher.s73;
        cipher.s73 = cipher.s63 & ~cipher.s73;
        cipher.s73 = cipher.s121 ^ cipher.s73;
        // s99 and then s26 absorb that value by XOR, and s26 immediately becomes an input: s99 and
        // s73 are recomputed from the new s26 together with s42.
        cipher.s99 = cipher.s73 ^ cipher.s99;
        cipher.s26 = cipher.s99 ^ cipher.s26;
        cipher.s99 = cipher.s26 & ~cipher.s42;
        cipher.s73 = cipher.s42 | cipher.s26;
        // s147 = s55 & s1 stays unchanged through the next several steps, and each of them reads
        // it. Later it is rewritten from its own value as s55 & ~s147.
        cipher.s147 = cipher.s55 & cipher.s1;
        cipher.s138 = cipher.s147 & cipher.s63;
        cipher.s138 = cipher.s141 ^ cipher.s138;
        cipher.s138 = cipher.s138 & ~cipher.s47;
        cipher.s135 = cipher.s147 ^ cipher.s135;
        cipher.s70 = cipher.s135 ^ cipher.s70;
        cipher.s70 = cipher.s47 | cipher.s70;
        cipher.s135 = cipher.s147 & ~cipher.s39;
        cipher.s135 = cipher.s150 ^ cipher.s135;
        cipher.s135 = cipher.s63 | cipher.s135;
        cipher.s135 = cipher.s160 ^ cipher.s135;
        // s58 folds in s72 ^ ((s135 ^ s85) | s31). s85 and s72 are then immediately reused to hold
        // s42 & ~s58 and s26 & ~s58, built from the new s58.
        cipher.s85 = cipher.s135 ^ cipher.s85;
        cipher.s85 = cipher.s85 | cipher.s31;
        cipher.s85 = cipher.s72 ^ cipher.s85;
        cipher.s58 = cipher.s85 ^ cipher.s58;
        cipher.s85 = cipher.s42 & ~cipher.s58;
        cipher.s72 = cipher.s26 & ~cipher.s58;
        cipher.s135 = cipher.s39 | cipher.s147;
        cipher.s135 = cipher.s91 ^ cipher.s135;
        // s147 ^ (s147 & ~s39) reduces to s147 & s39. With s147 = 1100 and s39 = 1010 the AND-NOT
        // gives 0100 and the XOR leaves 1000.
        cipher.s91 = cipher.s147 & ~cipher.s39;
        cipher.s91 = cipher.s147 ^ cipher.s91;
        cipher.s150 = cipher.s91 & ~cipher.s63;
        cipher.s150 = cipher.s89 ^ cipher.s150;
        cipher.s138 = cipher.s150 ^ cipher.s138;
        cipher.s138 = cipher.s138 | cipher.s31;
        cipher.s138 = cipher.s120 ^ cipher.s138;
        // s60 takes its new value here. Every step down to the s159 ^ s6 update below is built
        // from s60, s6, s14 and s38, so those steps must come after this one.
        cipher.s60 = cipher.s138 ^ cipher.s60;
        cipher.s138 = cipher.s6 & cipher.s60;
        cipher.s120 = cipher.s6 & ~cipher.s60;
        cipher.s120 = cipher.s120 & cipher.s14;
        cipher.s120 = cipher.s60 ^ cipher.s120;
        cipher.s111 = cipher.s60 ^ cipher.s111;
        cipher.s150 = cipher.s60 & ~cipher.s38;
        // s89 and s150 both receive s6 & s60 & ~s38. s89 keeps that copy because s150 is
        // transformed further in the steps that follow.
        cipher.s89 = cipher.s6 & cipher.s150;
        cipher.s150 = cipher.s6 & cipher.s150;
        cipher.s150 = cipher.s60 ^ cipher.s150;
        cipher.s161 = cipher.s150 ^ cipher.s161;
        cipher.s150 = cipher.s150 & ~cipher.s14;
        cipher.s150 = cipher.s60 ^ cipher.s150;
        cipher.s141 = cipher.s38 & ~cipher.s60;
        cipher.s155 = cipher.s6 & cipher.s141;
        cipher.s155 = cipher.s141 ^ cipher.s155;
        cipher.s155 = cipher.s155 & ~cipher.s14;
        cipher.s141 = cipher.s6 & cipher.s141;
        cipher.s141 = cipher.s14 & ~cipher.s141;
        cipher.s141 = cipher.s111 ^ cipher.s141;
        // s111 is reassigned several times as a scratch term, first s38 | s60 and later s38 & s60.
        // Each use below reads whichever assignment came last, so these groups cannot be
        // reordered.
        cipher.s111 = cipher.s38 | cipher.s60;
        cipher.s106 = cipher.s6 & ~cipher.s111;
        cipher.s138 = cipher.s111 ^ cipher.s138;
        cipher.s138 = cipher.s14 & ~cipher.s138;
        // s111 & ~s60, with s111 = s38 | s60, equals s38 & ~s60. s132 then becomes s111 ^ (s6 &
        // ~that).
        cipher.s132 = cipher.s111 & ~cipher.s60;
        cipher.s132 = cipher.s6 & ~cipher.s132;
        cipher.s132 = cipher.s111 ^ cipher.s132;
        cipher.s111 = cipher.s38 & cipher.s60;
        cipher.s97 = cipher.s111 ^ cipher.s6;
        cipher.s97 = cipher.s14 | cipher.s97;
        // s60 & ~s111, with s111 = s38 & s60, reduces to s60 & ~s38.
        cipher.s108 = cipher.s60 & ~cipher.s111;
        cipher.s110 = cipher.s6 & ~cipher.s108;
        cipher.s66 = cipher.s110 & cipher.s14;
        cipher.s110 = cipher.s14 | cipher.s110;
        cipher.s110 = cipher.s159 ^ cipher.s110;
        cipher.s108 = cipher.s6 & ~cipher.s108;
        cipher.s108 = cipher.s111 ^ cipher.s108;
        cipher.s97 = cipher.s108 ^ cipher.s97;
        cipher.s92 = cipher.s111 ^ cipher.s92;
        cipher.s92 = cipher.s14 & cipher.s92;
        cipher.s92 = cipher.s159 ^ cipher.s92;
        // s159's incoming value was already consumed by the s110 and s92 updates above, so s159
        // can now hold s38 ^ s60.
        cipher.s159 = cipher.s38 ^ cipher.s60;
        cipher.s136 = cipher.s6 & ~cipher.s159;
        cipher.s136 = cipher.s111 ^ cipher.s136;
        cipher.s138 = cipher.s136 ^ cipher.s138;
        cipher.s159 = cipher.s159 ^ cipher.s6;
        cipher.s66 = cipher.s159 ^ cipher.s66;
        cipher.s157 = cipher.s91 ^ cipher.s157;
        cipher.s157 = cipher.s47 | cipher.s157;
        cipher.s157 = cipher.s109 ^ cipher.s157;
        cipher.s157 = cipher.s157 & ~cipher.s31;
        cipher.s157 = cipher.s145 ^ cipher.s157;
        cipher.s10 = cipher.s157 ^ cipher.s10;
        // Reads s147 while it still holds s55 & s1, so s55 & ~s147 equals s55 & ~s1. For example,
        // s55 = 1100 and s1 = 1010 give s147 = 1000 and a result of 0100.
        cipher.s147 = cipher.s55 & ~cipher.s147;
        cipher.s147 = cipher.s39 | cipher.s147;
        cipher.s147 = cipher.s154 ^ cipher.s147;
        cipher.s154 = cipher.s63 & ~cipher.s147;
        cipher.s154 = cipher.s160 ^ cipher.s154;
        cipher.s64 = cipher.s154 ^ cipher.s64;
        cipher.s147 = cipher.s147 & ~cipher.s63;
        cipher.s147 = cipher.s135 ^ cipher.s147;
        cipher.s70 = cipher.s147 ^ cipher.s70;
        cipher.s70 = cipher.s70 & ~cipher.s31;
        cipher.s70 = cipher.s64 ^ cipher.s70;
        // s8 absorbs the term, and the next group derives pairings of the new s8 with s32 and s24.
        // Several are identical: s8 & s32 lands in s64, s154 and s157. Each copy is a separate
        // field that is later read or rewritten on its own.
        cipher.s8 = cipher.s70 ^ cipher.s8;
        cipher.s70 = cipher.s8 & ~cipher.s32;
        cipher.s64 = cipher.s8 & cipher.s32;
        cipher.s147 = cipher.s64 & ~cipher.s24;
        cipher.s135 = cipher.s64 & ~cipher.s24;
        cipher.s154 = cipher.s8 & cipher.s32;
        // s32 ^ (s8 & ~s32) equals s8 | s32 because the two XOR operands share no set bits. With
        // s8 = 1100 and s32 = 1010 this is 0100 ^ 1010 = 1110.
        cipher.s160 = cipher.s8 & ~cipher.s32;
        cipher.s160 = cipher.s32 ^ cipher.s160;
        cipher.s157 = cipher.s8 & cipher.s32;
        cipher.s145 = cipher.s8 & ~cipher.s32;
        cipher.s109 = cipher.s9 & ~cipher.s1;
        cipher.s126 = cipher.s109 ^ cipher.s126;
        cipher.s126 = cipher.s126 & ~cipher.s63;
        cipher.s126 = cipher.s121 ^ cipher.s126;
        cipher.s151 = cipher.s126 ^ cipher.s151;
        // s30 takes its new value and is combined with s0 and s54 into many small terms: s0 | s30,
        // s0 & s30, s0 & ~s30 and s0 ^ s30, some masked by s54. These are held until the
        // s62-driven block below selects among them.
        cipher.s30 = cipher.s151 ^ cipher.s30;
        cipher.s89 = cipher.s30 | cipher.s89;
        cipher.s89 = cipher.s120 ^ cipher.s89;
        cipher.s132 = cipher.s30 | cipher.s132;
        cipher.s132 = cipher.s108 ^ cipher.s132;
        cipher.s155 = cipher.s30 | cipher.s155;
        cipher.s155 = cipher.s97 ^ cipher.s155;
        cipher.s143 = cipher.s30 ^ cipher.s143;
        cipher.s97 = cipher.s0 | cipher.s30;
        // (s0 | s30) & ~s30 reduces to s0 & ~s30.
        cipher.s108 = cipher.s97 & ~cipher.s30;
        cipher.s120 = cipher.s54 & ~cipher.s108;
        cipher.s120 = cipher.s0 ^ cipher.s120;
        cipher.s151 = cipher.s54 & ~cipher.s97;
        cipher.s151 = cipher.s97 ^ cipher.s151;
        cipher.s126 = cipher.s54 & ~cipher.s97;
        cipher.s121 = cipher.s0 & cipher.s30;
        // s91, s159 and s136 all start from s54 & s0 & s30. Likewise s119, s87, s96, s163 and s81
        // all start from s54 & s0 & ~s30, before each is altered differently.
        cipher.s91 = cipher.s54 & cipher.s121;
        cipher.s91 = cipher.s0 ^ cipher.s91;
        cipher.s159 = cipher.s54 & cipher.s121;
        cipher.s136 = cipher.s54 & cipher.s121;
        cipher.s136 = cipher.s30 ^ cipher.s136;
        cipher.s81 = cipher.s0 & ~cipher.s30;
        cipher.s126 = cipher.s81 ^ cipher.s126;
        cipher.s119 = cipher.s54 & cipher.s81;
        cipher.s77 = cipher.s81 ^ cipher.s54;
        cipher.s87 = cipher.s54 & cipher.s81;
        cipher.s87 = cipher.s30 ^ cipher.s87;
        cipher.s96 = cipher.s54 & cipher.s81;
        cipher.s163 = cipher.s54 & cipher.s81;
        cipher.s163 = cipher.s121 ^ cipher.s163;
        cipher.s81 = cipher.s54 & cipher.s81;
        cipher.s111 = cipher.s111 & ~cipher.s30;
        cipher.s111 = cipher.s106 ^ cipher.s111;
        cipher.s106 = cipher.s54 & cipher.s30;
        cipher.s106 = cipher.s121 ^ cipher.s106;
        cipher.s164 = cipher.s30 & ~cipher.s0;
        cipher.s119 = cipher.s164 ^ cipher.s119;
        cipher.s164 = cipher.s54 & cipher.s164;
        cipher.s138 = cipher.s30 | cipher.s138;
        cipher.s138 = cipher.s141 ^ cipher.s138;
        cipher.s141 = cipher.s54 & cipher.s30;
        cipher.s141 = cipher.s0 ^ cipher.s141;
        cipher.s161 = cipher.s161 & ~cipher.s30;
        cipher.s161 = cipher.s92 ^ cipher.s161;
        cipher.s110 = cipher.s110 & ~cipher.s30;
        cipher.s110 = cipher.s66 ^ cipher.s110;
        // s66 is reused because its earlier value was folded into s110 in the step just before, so
        // s0 ^ s30 can occupy it.
        cipher.s66 = cipher.s0 ^ cipher.s30;
        cipher.s92 = cipher.s54 & ~cipher.s66;
        cipher.s164 = cipher.s66 ^ cipher.s164;
        cipher.s96 = cipher.s66 ^ cipher.s96;
        cipher.s66 = cipher.s54 & ~cipher.s66;
        cipher.s66 = cipher.s0 ^ cipher.s66;
        cipher.s150 = cipher.s150 & ~cipher.s30;
        cipher.s150 = cipher.s83 ^ cipher.s150;
        cipher.s67 = cipher.s109 ^ cipher.s67;
        cipher.s122 = cipher.s67 ^ cipher.s122;
        cipher.s95 = cipher.s122 ^ cipher.s95;
        cipher.s95 = cipher.s33 & ~cipher.s95;
        cipher.s95 = cipher.s13 ^ cipher.s95;
        // s40 absorbs the term and then feeds pairings with s24. s95 and s13 get the same value,
        // s24 & ~s40, and s122 and s67 both get s24 | s40.
        cipher.s40 = cipher.s95 ^ cipher.s40;
        cipher.s95 = cipher.s24 & ~cipher.s40;
        cipher.s13 = cipher.s24 & ~cipher.s40;
        cipher.s122 = cipher.s40 | cipher.s24;
        cipher.s67 = cipher.s40 | cipher.s24;
        // (s17 | s1) ^ s1 reduces to s17 & ~s1. For s17 = 1100 and s1 = 1010 the OR is 1110 and
        // the result is 0100.
        cipher.s109 = cipher.s17 | cipher.s1;
        cipher.s109 = cipher.s1 ^ cipher.s109;
        cipher.s109 = cipher.s109 & cipher.s25;
        cipher.s109 = cipher.s156 ^ cipher.s109;
        cipher.s90 = cipher.s109 ^ cipher.s90;
        cipher.s90 = cipher.s33 & ~cipher.s90;
        cipher.s90 = cipher.s148 ^ cipher.s90;
        cipher.s12 = cipher.s90 ^ cipher.s12;
        cipher.s104 = cipher.s104 & ~cipher.s2;
        cipher.s104 = cipher.s139 ^ cipher.s104;
        cipher.s80 = cipher.s104 ^ cipher.s80;
        cipher.s80 = cipher.s56 | cipher.s80;
        cipher.s80 = cipher.s124 ^ cipher.s80;
        // s37 is updated here. Every later step of the form s37 & sX or s37 & ~sX masks a field by
        // this new s37, including those much further down, so this step must precede all of them.
        cipher.s37 = cipher.s80 ^ cipher.s37;
        cipher.s68 = cipher.s37 & cipher.s68;
        cipher.s68 = cipher.s18 ^ cipher.s68;
        // Terms masked by s37 are then passed through s61 or s130 by OR or AND-NOT, which mixes a
        // second control field into each one.
        cipher.s68 = cipher.s68 | cipher.s61;
        cipher.s18 = cipher.s37 & cipher.s75;
        cipher.s18 = cipher.s65 ^ cipher.s18;
        cipher.s18 = cipher.s130 | cipher.s18;
        cipher.s140 = cipher.s37 & cipher.s140;
        cipher.s140 = cipher.s94 ^ cipher.s140;
        cipher.s78 = cipher.s37 & ~cipher.s78;
        cipher.s78 = cipher.s128 ^ cipher.s78;
        cipher.s74 = cipher.s37 & cipher.s74;
        cipher.s74 = cipher.s76 ^ cipher.s74;
        cipher.s74 = cipher.s74 | cipher.s61;
        cipher.s76 = cipher.s37 & ~cipher.s118;
        cipher.s76 = cipher.s79 ^ cipher.s76;
        cipher.s18 = cipher.s76 ^ cipher.s18;
        cipher.s75 = cipher.s37 & cipher.s75;
        cipher.s75 = cipher.s144 ^ cipher.s75;
        cipher.s75 = cipher.s130 | cipher.s75;
        cipher.s125 = cipher.s37 & cipher.s125;
        cipher.s125 = cipher.s71 ^ cipher.s125;
        cipher.s125 = cipher.s125 & ~cipher.s61;
        cipher.s84 = cipher.s37 & ~cipher.s84;
        cipher.s84 = cipher.s69 ^ cipher.s84;
        cipher.s68 = cipher.s84 ^ cipher.s68;
        // s16 takes its new value. The following group pairs it with s8, s32 and s24 and then
        // gates the results by s0, much as the s8 group above did.
        cipher.s16 = cipher.s68 ^ cipher.s16;
        cipher.s68 = cipher.s32 & cipher.s16;
        cipher.s157 = cipher.s68 ^ cipher.s157;
        cipher.s157 = cipher.s24 | cipher.s157;
        cipher.s84 = cipher.s32 & ~cipher.s68;
        cipher.s84 = cipher.s8 & ~cipher.s84;
        cipher.s84 = cipher.s68 ^ cipher.s84;
        cipher.s69 = cipher.s8 & cipher.s68;
        cipher.s71 = cipher.s8 & cipher.s16;
        cipher.s144 = cipher.s71 & ~cipher.s24;
        cipher.s144 = cipher.s160 ^ cipher.s144;
        cipher.s71 = cipher.s24 | cipher.s71;
        cipher.s76 = cipher.s32 & ~cipher.s16;
        cipher.s76 = cipher.s76 ^ cipher.s8;
        cipher.s135 = cipher.s76 ^ cipher.s135;
        cipher.s135 = cipher.s135 & ~cipher.s0;
        cipher.s79 = cipher.s16 & ~cipher.s32;
        cipher.s128 = cipher.s8 & cipher.s79;
        cipher.s128 = cipher.s68 ^ cipher.s128;
        cipher.s128 = cipher.s24 | cipher.s128;
        cipher.s128 = cipher.s84 ^ cipher.s128;
        cipher.s154 = cipher.s79 ^ cipher.s154;
        cipher.s84 = cipher.s154 & ~cipher.s24;
        cipher.s84 = cipher.s70 ^ cipher.s84;
        cipher.s84 = cipher.s84 & ~cipher.s0;
        cipher.s84 = cipher.s144 ^ cipher.s84;
        cipher.s154 = cipher.s24 & ~cipher.s154;
        cipher.s154 = cipher.s70 ^ cipher.s154;
        cipher.s154 = cipher.s0 | cipher.s154;
        cipher.s144 = cipher.s79 & ~cipher.s0;
        cipher.s79 = cipher.s79 | cipher.s24;
        cipher.s68 = cipher.s16 | cipher.s32;
        cipher.s94 = cipher.s68 ^ cipher.s8;
        cipher.s157 = cipher.s94 ^ cipher.s157;
        cipher.s94 = cipher.s68 & ~cipher.s32;
        cipher.s145 = cipher.s94 ^ cipher.s145;
        cipher.s65 = cipher.s145 | cipher.s24;
        cipher.s65 = cipher.s64 ^ cipher.s65;
        cipher.s65 = cipher.s65 & ~cipher.s0;
        cipher.s145 = cipher.s145 | cipher.s24;
        cipher.s145 = cipher.s76 ^ cipher.s145;
        cipher.s154 = cipher.s145 ^ cipher.s154;
        // s68 ^ (s8 & ~s68) equals s8 | s68 because the operands are disjoint. With s68 = s16 |
        // s32 this is s8 | s16 | s32.
        cipher.s145 = cipher.s8 & ~cipher.s68;
        cipher.s145 = cipher.s68 ^ cipher.s145;
        cipher.s145 = cipher.s24 & ~cipher.s145;
        cipher.s145 = cipher.s160 ^ cipher.s145;
        cipher.s144 = cipher.s145 ^ cipher.s144;
        cipher.s145 = cipher.s16 ^ cipher.s32;
        cipher.s160 = cipher.s8 & cipher.s145;
        cipher.s160 = cipher.s94 ^ cipher.s160;
        cipher.s79 = cipher.s160 ^ cipher.s79;
        cipher.s79 = cipher.s79 & ~cipher.s0;
        cipher.s79 = cipher.s128 ^ cipher.s79;
        cipher.s71 = cipher.s145 ^ cipher.s71;
        cipher.s135 = cipher.s71 ^ cipher.s135;
        cipher.s147 = cipher.s145 ^ cipher.s147;
        cipher.s147 = cipher.s0 | cipher.s147;
        cipher.s147 = cipher.s157 ^ cipher.s147;
        cipher.s69 = cipher.s145 ^ cipher.s69;
        cipher.s69 = cipher.s24 & cipher.s69;
        cipher.s69 = cipher.s70 ^ cipher.s69;
        cipher.s65 = cipher.s69 ^ cipher.s65;
        cipher.s115 = cipher.s37 & cipher.s115;
        cipher.s115 = cipher.s131 ^ cipher.s115;
        cipher.s75 = cipher.s115 ^ cipher.s75;
        cipher.s118 = cipher.s37 & ~cipher.s118;
        cipher.s118 = cipher.s133 ^ cipher.s118;
        cipher.s118 = cipher.s118 | cipher.s130;
        cipher.s107 = cipher.s37 & ~cipher.s107;
        cipher.s107 = cipher.s114 ^ cipher.s107;
        cipher.s107 = cipher.s107 & ~cipher.s61;
        cipher.s107 = cipher.s78 ^ cipher.s107;
        cipher.s22 = cipher.s107 ^ cipher.s22;
        cipher.s111 = cipher.s22 & ~cipher.s111;
        cipher.s111 = cipher.s110 ^ cipher.s111;
        cipher.s29 = cipher.s111 ^ cipher.s29;
        cipher.s89 = cipher.s89 & cipher.s22;
        cipher.s89 = cipher.s150 ^ cipher.s89;
        cipher.s33 = cipher.s89 ^ cipher.s33;
        cipher.s132 = cipher.s22 & ~cipher.s132;
        cipher.s132 = cipher.s138 ^ cipher.s132;
        cipher.s51 = cipher.s132 ^ cipher.s51;
        cipher.s161 = cipher.s22 & ~cipher.s161;
        cipher.s161 = cipher.s155 ^ cipher.s161;
        cipher.s55 = cipher.s161 ^ cipher.s55;
        cipher.s117 = cipher.s37 & ~cipher.s117;
        cipher.s117 = cipher.s142 ^ cipher.s117;
        cipher.s118 = cipher.s117 ^ cipher.s118;
        cipher.s117 = cipher.s59 & cipher.s118;
        cipher.s117 = cipher.s75 ^ cipher.s117;
        // s62 absorbs the combined term and then acts as a selector. Each step (a & ~s62) ^ b
        // gives a ^ b in lanes where s62 is 0 and b where it is 1, so a = 1, b = 0 yields 1 in the
        // first case and 0 in the second.
        cipher.s62 = cipher.s117 ^ cipher.s62;
        cipher.s117 = cipher.s163 & ~cipher.s62;
        cipher.s117 = cipher.s66 ^ cipher.s117;
        // s38, and later s46, gate these selected terms in the same way. The sums folded into s11,
        // s9 and s61 therefore each combine several s62-selected terms under s38 and s46.
        cipher.s117 = cipher.s38 & ~cipher.s117;
        cipher.s66 = cipher.s120 & ~cipher.s62;
        cipher.s66 = cipher.s136 ^ cipher.s66;
        cipher.s97 = cipher.s97 & ~cipher.s62;
        cipher.s97 = cipher.s91 ^ cipher.s97;
        cipher.s97 = cipher.s38 & ~cipher.s97;
        cipher.s87 = cipher.s87 & ~cipher.s62;
        cipher.s87 = cipher.s120 ^ cipher.s87;
        cipher.s91 = cipher.s62 & ~cipher.s119;
        cipher.s91 = cipher.s121 ^ cipher.s91;
        cipher.s151 = cipher.s151 & ~cipher.s62;
        cipher.s151 = cipher.s30 ^ cipher.s151;
        cipher.s97 = cipher.s151 ^ cipher.s97;
        cipher.s97 = cipher.s46 | cipher.s97;
        cipher.s151 = cipher.s120 & ~cipher.s62;
        cipher.s151 = cipher.s163 ^ cipher.s151;
        cipher.s151 = cipher.s38 & cipher.s151;
        cipher.s141 = cipher.s62 | cipher.s141;
        cipher.s141 = cipher.s77 ^ cipher.s141;
        cipher.s151 = cipher.s141 ^ cipher.s151;
        cipher.s97 = cipher.s151 ^ cipher.s97;
        cipher.s11 = cipher.s97 ^ cipher.s11;
        cipher.s65 = cipher.s65 & ~cipher.s62;
        cipher.s65 = cipher.s154 ^ cipher.s65;
        // s31 absorbs its term, and the next steps build its pairings with s55: OR, AND, both
        // AND-NOTs and XOR. These pairings are read much later in the s39 block.
        cipher.s31 = cipher.s65 ^ cipher.s31;
        cipher.s65 = cipher.s31 | cipher.s55;
        cipher.s97 = cipher.s65 & ~cipher.s55;
        cipher.s151 = cipher.s55 & cipher.s31;
        // s55 & ~(s55 & s31) reduces to s55 & ~s31, the same value s142 receives a few steps on.
        cipher.s141 = cipher.s55 & ~cipher.s151;
        cipher.s77 = cipher.s31 & ~cipher.s55;
        cipher.s136 = cipher.s31 ^ cipher.s55;
        cipher.s142 = cipher.s55 & ~cipher.s31;
        cipher.s96 = cipher.s96 & ~cipher.s62;
        cipher.s96 = cipher.s108 ^ cipher.s96;
        cipher.s108 = cipher.s62 | cipher.s164;
        cipher.s108 = cipher.s126 ^ cipher.s108;
        cipher.s108 = cipher.s38 & ~cipher.s108;
        cipher.s108 = cipher.s87 ^ cipher.s108;
        cipher.s84 = cipher.s62 | cipher.s84;
        cipher.s84 = cipher.s135 ^ cipher.s84;
        cipher.s84 = cipher.s84 ^ cipher.s130;
        cipher.s135 = cipher.s62 & ~cipher.s0;
        cipher.s135 = cipher.s163 ^ cipher.s135;
        cipher.s135 = cipher.s38 & cipher.s135;
        cipher.s135 = cipher.s91 ^ cipher.s135;
        cipher.s135 = cipher.s46 | cipher.s135;
        cipher.s135 = cipher.s108 ^ cipher.s135;
        cipher.s9 = cipher.s135 ^ cipher.s9;
        cipher.s159 = cipher.s159 & ~cipher.s62;
        cipher.s159 = cipher.s81 ^ cipher.s159;
        cipher.s159 = cipher.s38 & ~cipher.s159;
        cipher.s159 = cipher.s66 ^ cipher.s159;
        cipher.s106 = cipher.s62 | cipher.s106;
        cipher.s106 = cipher.s119 ^ cipher.s106;
        cipher.s117 = cipher.s106 ^ cipher.s117;
        cipher.s79 = cipher.s62 & ~cipher.s79;
        cipher.s79 = cipher.s154 ^ cipher.s79;
        cipher.s27 = cipher.s79 ^ cipher.s27;
        cipher.s79 = cipher.s0 & ~cipher.s62;
        cipher.s79 = cipher.s143 ^ cipher.s79;
        cipher.s79 = cipher.s38 & ~cipher.s79;
        cipher.s144 = cipher.s144 & ~cipher.s62;
        cipher.s144 = cipher.s147 ^ cipher.s144;
        cipher.s41 = cipher.s144 ^ cipher.s41;
        // Several fields receive s33 & s41 at once (s144, s147, s154, s119, s66), while s143 and
        // s106 start from s33 & ~s41. Because the copies are distinct fields, a later write to one
        // leaves the others unchanged.
        cipher.s144 = cipher.s33 & cipher.s41;
        cipher.s147 = cipher.s33 & cipher.s41;
        cipher.s143 = cipher.s33 & ~cipher.s41;
        cipher.s154 = cipher.s33 & cipher.s41;
        cipher.s106 = cipher.s33 & ~cipher.s41;
        cipher.s106 = cipher.s41 ^ cipher.s106;
        cipher.s119 = cipher.s33 & cipher.s41;
        cipher.s66 = cipher.s33 & cipher.s41;
        cipher.s120 = cipher.s62 | cipher.s120;
        cipher.s120 = cipher.s92 ^ cipher.s120;
        cipher.s79 = cipher.s120 ^ cipher.s79;
        cipher.s79 = cipher.s79 & ~cipher.s46;
        cipher.s79 = cipher.s159 ^ cipher.s79;
        cipher.s61 = cipher.s79 ^ cipher.s61;
        cipher.s79 = cipher.s61 ^ cipher.s31;
        cipher.s121 = cipher.s62 | cipher.s121;
        cipher.s121 = cipher.s164 ^ cipher.s121;
        cipher.s121 = cipher.s38 & ~cipher.s121;
        cipher.s121 = cipher.s96 ^ cipher.s121;
        cipher.s121 = cipher.s46 | cipher.s121;
        cipher.s121 = cipher.s117 ^ cipher.s121;
        // The XOR with s59 is applied after the whole s121 chain, so s59 enters the result once
        // and is not masked by s46.
        cipher.s121 = cipher.s121 ^ cipher.s59;
        cipher.s118 = cipher.s118 | cipher.s59;
        cipher.s118 = cipher.s75 ^ cipher.s118;
        // s52 takes its new value. The following block combines it with s28, s36 and s44, gated by
        // s6 and s60, and finishes by updating s3, s5, s23 and s17.
        cipher.s52 = cipher.s118 ^ cipher.s52;
        cipher.s118 = cipher.s28 | cipher.s52;
        cipher.s118 = cipher.s36 & ~cipher.s118;
        cipher.s118 = cipher.s52 ^ cipher.s118;
        cipher.s75 = cipher.s52 & ~cipher.s28;
        // s52 & ~s75, with s75 = s52 & ~s28, reduces to s52 & s28. For s52 = 1100 and s28 = 1010,
        // s75 is 0100 and the result is 1000.
        cipher.s117 = cipher.s52 & ~cipher.s75;
        cipher.s96 = cipher.s44 | cipher.s117;
        cipher.s164 = cipher.s36 & cipher.s75;
        cipher.s164 = cipher.s75 ^ cipher.s164;
        cipher.s152 = cipher.s75 ^ cipher.s152;
        cipher.s152 = cipher.s152 & ~cipher.s44;
        cipher.s152 = cipher.s123 ^ cipher.s152;
        cipher.s152 = cipher.s6 & cipher.s152;
        cipher.s159 = cipher.s36 & cipher.s75;
        cipher.s129 = cipher.s75 ^ cipher.s129;
        cipher.s152 = cipher.s129 ^ cipher.s152;
        cipher.s152 = cipher.s152 & ~cipher.s60;
        cipher.s129 = cipher.s36 & ~cipher.s52;
        cipher.s102 = cipher.s52 ^ cipher.s102;
        cipher.s102 = cipher.s102 & ~cipher.s44;
        cipher.s102 = cipher.s52 ^ cipher.s102;
        cipher.s102 = cipher.s6 & cipher.s102;
        cipher.s102 = cipher.s118 ^ cipher.s102;
        cipher.s102 = cipher.s60 | cipher.s102;
        cipher.s118 = cipher.s52 & ~cipher.s44;
        cipher.s118 = cipher.s164 ^ cipher.s118;
        cipher.s118 = cipher.s6 & cipher.s118;
        cipher.s118 = cipher.s112 ^ cipher.s118;
        cipher.s118 = cipher.s60 | cipher.s118;
        cipher.s112 = cipher.s28 & ~cipher.s52;
        cipher.s120 = cipher.s36 & ~cipher.s112;
        cipher.s120 = cipher.s52 ^ cipher.s120;
        cipher.s120 = cipher.s44 | cipher.s120;
        cipher.s120 = cipher.s159 ^ cipher.s120;
        cipher.s120 = cipher.s6 & cipher.s120;
        cipher.s159 = cipher.s36 & ~cipher.s112;
        cipher.s159 = cipher.s159 & ~cipher.s44;
        cipher.s92 = cipher.s112 & ~cipher.s44;
        cipher.s112 = cipher.s36 & cipher.s112;
        cipher.s112 = cipher.s28 ^ cipher.s112;
        cipher.s112 = cipher.s112 & cipher.s44;
        cipher.s112 = cipher.s6 & ~cipher.s112;
        cipher.s81 = cipher.s28 & cipher.s52;
        cipher.s135 = cipher.s36 & cipher.s81;
        cipher.s135 = cipher.s52 ^ cipher.s135;
        cipher.s135 = cipher.s135 & ~cipher.s44;
        cipher.s135 = cipher.s164 ^ cipher.s135;
        cipher.s135 = cipher.s6 & ~cipher.s135;
        cipher.s81 = cipher.s81 ^ cipher.s36;
        cipher.s81 = cipher.s81 & cipher.s44;
        cipher.s81 = cipher.s123 ^ cipher.s81;
        cipher.s81 = cipher.s6 & cipher.s81;
        cipher.s123 = cipher.s28 ^ cipher.s52;
        cipher.s164 = cipher.s36 & ~cipher.s123;
        cipher.s164 = cipher.s117 ^ cipher.s164;
        cipher.s96 = cipher.s164 ^ cipher.s96;
        cipher.s81 = cipher.s96 ^ cipher.s81;
        cipher.s96 = cipher.s123 ^ cipher.s36;
        cipher.s164 = cipher.s96 ^ cipher.s44;
        cipher.s112 = cipher.s164 ^ cipher.s112;
        cipher.s102 = cipher.s112 ^ cipher.s102;
        cipher.s3 = cipher.s102 ^ cipher.s3;
        cipher.s106 = cipher.s106 & ~cipher.s3;
        cipher.s102 = cipher.s3 & cipher.s33;
        cipher.s129 = cipher.s123 ^ cipher.s129;
        cipher.s159 = cipher.s129 ^ cipher.s159;
        cipher.s135 = cipher.s159 ^ cipher.s135;
        cipher.s118 = cipher.s135 ^ cipher.s118;
        cipher.s5 = cipher.s118 ^ cipher.s5;
        cipher.s118 = cipher.s5 ^ cipher.s51;
        // (s5 | s51) & ~s51 reduces to s5 & ~s51, the value s129 also gets next. s164 = s51 &
        // ~(s51 & s5) likewise reduces to s51 & ~s5.
        cipher.s135 = cipher.s5 | cipher.s51;
        cipher.s159 = cipher.s135 & ~cipher.s51;
        cipher.s129 = cipher.s5 & ~cipher.s51;
        cipher.s112 = cipher.s51 & cipher.s5;
        cipher.s164 = cipher.s51 & ~cipher.s112;
        cipher.s117 = cipher.s36 & cipher.s123;
        cipher.s117 = cipher.s75 ^ cipher.s117;
        cipher.s92 = cipher.s117 ^ cipher.s92;
        cipher.s117 = cipher.s6 & cipher.s92;
        cipher.s117 = cipher.s92 ^ cipher.s117;
        cipher.s117 = cipher.s60 | cipher.s117;
        cipher.s117 = cipher.s81 ^ cipher.s117;
        cipher.s23 = cipher.s117 ^ cipher.s23;
        // s79, which holds s61 ^ s31, is masked by the just-updated s23, so s23 must be written
        // before this step.
        cipher.s79 = cipher.s79 & ~cipher.s23;
        cipher.s117 = cipher.s36 & ~cipher.s123;
        cipher.s117 = cipher.s123 ^ cipher.s117;
        cipher.s117 = cipher.s44 | cipher.s117;
        cipher.s117 = cipher.s96 ^ cipher.s117;
        cipher.s120 = cipher.s117 ^ cipher.s120;
        cipher.s152 = cipher.s120 ^ cipher.s152;
        cipher.s17 = cipher.s152 ^ cipher.s17;
        cipher.s127 = cipher.s37 & ~cipher.s127;
        cipher.s127 = cipher.s82 ^ cipher.s127;
        cipher.s125 = cipher.s127 ^ cipher.s125;
        // s4 takes its new value. The following block crosses it with s26, s42, s58 and s12 and
        // feeds the updates of s63, s53, s35 and s49.
        cipher.s4 = cipher.s125 ^ cipher.s4;
        cipher.s149 = cipher.s4 | cipher.s149;
        cipher.s149 = cipher.s153 ^ cipher.s149;
        cipher.s149 = cipher.s12 & ~cipher.s149;
        cipher.s153 = cipher.s26 & cipher.s4;
        // s4 & ~(s26 & s4) reduces to s4 & ~s26. For example, s4 = 1100 and s26 = 1010 give s153 =
        // 1000 and s125 = 0100.
        cipher.s125 = cipher.s4 & ~cipher.s153;
        cipher.s127 = cipher.s42 | cipher.s125;
        cipher.s127 = cipher.s153 ^ cipher.s127;
        cipher.s82 = cipher.s58 | cipher.s127;
        cipher.s152 = cipher.s58 | cipher.s125;
        cipher.s73 = cipher.s125 ^ cipher.s73;
        cipher.s125 = cipher.s125 ^ cipher.s42;
        cipher.s120 = cipher.s42 | cipher.s153;
        cipher.s120 = cipher.s4 ^ cipher.s120;
        cipher.s99 = cipher.s153 ^ cipher.s99;
        cipher.s99 = cipher.s58 | cipher.s99;
        cipher.s99 = cipher.s120 ^ cipher.s99;
        // s42 | s153 is recomputed because s120 was turned into s4 ^ (s42 | s153) for the s99
        // update just above. The pair of steps then reduces to s42 & ~s153.
        cipher.s120 = cipher.s42 | cipher.s153;
        cipher.s120 = cipher.s153 ^ cipher.s120;
        cipher.s120 = cipher.s58 | cipher.s120;
        cipher.s117 = cipher.s42 | cipher.s153;
        cipher.s96 = cipher.s101 & cipher.s4;
        cipher.s96 = cipher.s158 ^ cipher.s96;
        cipher.s96 = cipher.s12 & ~cipher.s96;
        cipher.s123 = cipher.s4 & ~cipher.s42;
        cipher.s81 = cipher.s58 | cipher.s123;
        cipher.s81 = cipher.s125 ^ cipher.s81;
        cipher.s101 = cipher.s101 & ~cipher.s4;
        cipher.s101 = cipher.s137 ^ cipher.s101;
        cipher.s149 = cipher.s101 ^ cipher.s149;
        cipher.s158 = cipher.s4 | cipher.s158;
        cipher.s158 = cipher.s116 ^ cipher.s158;
        cipher.s116 = cipher.s26 & ~cipher.s4;
        cipher.s103 = cipher.s4 | cipher.s103;
        cipher.s103 = cipher.s146 ^ cipher.s103;
        cipher.s96 = cipher.s103 ^ cipher.s96;
        cipher.s134 = cipher.s134 & cipher.s4;
        cipher.s134 = cipher.s137 ^ cipher.s134;
        cipher.s137 = cipher.s26 ^ cipher.s4;
        cipher.s117 = cipher.s137 ^ cipher.s117;
        cipher.s117 = cipher.s117 & ~cipher.s58;
        cipher.s103 = cipher.s137 & ~cipher.s42;
        cipher.s101 = cipher.s42 | cipher.s137;
        cipher.s101 = cipher.s116 ^ cipher.s101;
        cipher.s72 = cipher.s101 ^ cipher.s72;
        cipher.s101 = cipher.s137 & ~cipher.s42;
        cipher.s101 = cipher.s26 ^ cipher.s101;
        cipher.s98 = cipher.s98 & ~cipher.s4;
        cipher.s98 = cipher.s146 ^ cipher.s98;
        cipher.s98 = cipher.s12 & cipher.s98;
        cipher.s98 = cipher.s158 ^ cipher.s98;
        cipher.s158 = cipher.s58 & ~cipher.s98;
        cipher.s158 = cipher.s149 ^ cipher.s158;
        cipher.s63 = cipher.s158 ^ cipher.s63;
        cipher.s98 = cipher.s98 & ~cipher.s58;
        cipher.s98 = cipher.s149 ^ cipher.s98;
        cipher.s53 = cipher.s98 ^ cipher.s53;
        // s98, s149 and s158 all start as s53 | s29. s158 then becomes s29 ^ (s53 | s29), which is
        // s53 & ~s29.
        cipher.s98 = cipher.s53 | cipher.s29;
        cipher.s149 = cipher.s53 | cipher.s29;
        cipher.s158 = cipher.s53 | cipher.s29;
        cipher.s158 = cipher.s29 ^ cipher.s158;
        cipher.s146 = cipher.s29 ^ cipher.s53;
        cipher.s100 = cipher.s100 & ~cipher.s4;
        cipher.s100 = cipher.s162 ^ cipher.s100;
        cipher.s100 = cipher.s12 & cipher.s100;
        cipher.s100 = cipher.s134 ^ cipher.s100;
        cipher.s134 = cipher.s58 | cipher.s100;
        cipher.s134 = cipher.s96 ^ cipher.s134;
        cipher.s35 = cipher.s134 ^ cipher.s35;
        cipher.s134 = cipher.s3 & ~cipher.s35;
        // s3 & ~(s3 & ~s35) reduces to s3 & s35, the same value s116 gets next.
        cipher.s162 = cipher.s3 & ~cipher.s134;
        cipher.s116 = cipher.s35 & cipher.s3;
        cipher.s125 = cipher.s35 & ~cipher.s3;
        cipher.s92 = cipher.s3 | cipher.s125;
        cipher.s75 = cipher.s125 & cipher.s11;
        cipher.s108 = cipher.s125 & cipher.s11;
        cipher.s91 = cipher.s35 ^ cipher.s3;
        cipher.s163 = cipher.s35 | cipher.s3;
        cipher.s87 = cipher.s11 & ~cipher.s163;
        cipher.s126 = cipher.s11 & ~cipher.s163;
        cipher.s161 = cipher.s163 & cipher.s11;
        cipher.s100 = cipher.s100 & cipher.s58;
        cipher.s100 = cipher.s96 ^ cipher.s100;
        cipher.s49 = cipher.s100 ^ cipher.s49;
        cipher.s100 = cipher.s4 & ~cipher.s42;
        cipher.s100 = cipher.s137 ^ cipher.s100;
        cipher.s120 = cipher.s100 ^ cipher.s120;
        cipher.s100 = cipher.s4 & ~cipher.s26;
        cipher.s96 = cipher.s100 & ~cipher.s42;
        cipher.s96 = cipher.s153 ^ cipher.s96;
        cipher.s155 = cipher.s100 & ~cipher.s42;
        cipher.s155 = cipher.s100 ^ cipher.s155;
        cipher.s117 = cipher.s155 ^ cipher.s117;
        cipher.s100 = cipher.s100 & ~cipher.s42;
        cipher.s100 = cipher.s137 ^ cipher.s100;
        cipher.s82 = cipher.s100 ^ cipher.s82;
        cipher.s100 = cipher.s4 & ~cipher.s42;
        cipher.s100 = cipher.s153 ^ cipher.s100;
        cipher.s100 = cipher.s100 & ~cipher.s58;
        // s153 is reassigned to s4 | s26 only after every read of its older value, s26 & s4. The
        // group below then derives s100, s137, s123, s155, s152, s127, s132 and s103 from it.
        cipher.s153 = cipher.s4 | cipher.s26;
        cipher.s100 = cipher.s153 ^ cipher.s100;
        cipher.s137 = cipher.s153 & ~cipher.s42;
        cipher.s137 = cipher.s153 ^ cipher.s137;
        cipher.s137 = cipher.s58 & cipher.s137;
        cipher.s137 = cipher.s123 ^ cipher.s137;
        cipher.s123 = cipher.s42 | cipher.s153;
        cipher.s123 = cipher.s153 ^ cipher.s123;
        cipher.s155 = cipher.s58 | cipher.s123;
        cipher.s155 = cipher.s127 ^ cipher.s155;
        cipher.s152 = cipher.s123 ^ cipher.s152;
        cipher.s127 = cipher.s123 & cipher.s58;
        cipher.s132 = cipher.s153 & ~cipher.s4;
        cipher.s85 = cipher.s132 ^ cipher.s85;
        cipher.s127 = cipher.s132 ^ cipher.s127;
        cipher.s132 = cipher.s58 | cipher.s132;
        cipher.s132 = cipher.s123 ^ cipher.s132;
        cipher.s103 = cipher.s153 ^ cipher.s103;
        cipher.s103 = cipher.s58 | cipher.s103;
        cipher.s103 = cipher.s73 ^ cipher.s103;
        cipher.s93 = cipher.s37 & ~cipher.s93;
        cipher.s93 = cipher.s88 ^ cipher.s93;
        cipher.s74 = cipher.s93 ^ cipher.s74;
        // s2 takes its new value. The block below pairs it with s40, s24, s32 and s26.
        cipher.s2 = cipher.s74 ^ cipher.s2;
        // s2 ^ (s26 & ~s2) equals s2 | s26 because the operands are disjoint. With s2 = 1100 and
        // s26 = 1010 this is 1100 ^ 0010 = 1110.
        cipher.s74 = cipher.s26 & ~cipher.s2;
        cipher.s74 = cipher.s2 ^ cipher.s74;
        cipher.s93 = cipher.s2 & ~cipher.s40;
        cipher.s88 = cipher.s2 ^ cipher.s40;
        cipher.s73 = cipher.s2 & ~cipher.s24;
        cipher.s153 = cipher.s73 & ~cipher.s40;
        cipher.s122 = cipher.s73 ^ cipher.s122;
        cipher.s122 = cipher.s32 & ~cipher.s122;
        cipher.s73 = cipher.s2 & ~cipher.s10;
        cipher.s123 = cipher.s40 | cipher.s2;
        cipher.s138 = cipher.s24 & cipher.s2;
        cipher.s89 = cipher.s138 & ~cipher.s40;
        cipher.s153 = cipher.s138 ^ cipher.s153;
        cipher.s153 = cipher.s32 | cipher.s153;
        cipher.s123 = cipher.s138 ^ cipher.s123;
        cipher.s123 = cipher.s123 ^ cipher.s32;
        cipher.s150 = cipher.s2 & ~cipher.s138;
        cipher.s111 = cipher.s40 | cipher.s150;
        cipher.s110 = cipher.s111 & ~cipher.s32;
        cipher.s111 = cipher.s111 | cipher.s32;
        cipher.s93 = cipher.s150 ^ cipher.s93;
        cipher.s107 = cipher.s138 & ~cipher.s32;
        cipher.s78 = cipher.s2 & ~cipher.s32;
        cipher.s114 = cipher.s24 & ~cipher.s2;
        cipher.s115 = cipher.s114 & ~cipher.s40;
        cipher.s131 = cipher.s114 & ~cipher.s40;
        cipher.s131 = cipher.s2 ^ cipher.s131;
        cipher.s131 = cipher.s32 & cipher.s131;
        cipher.s131 = cipher.s150 ^ cipher.s131;
        cipher.s95 = cipher.s114 ^ cipher.s95;
        cipher.s95 = cipher.s95 & ~cipher.s32;
        // s114 is repurposed here. Its previous value, s24 & ~s2, was last read when s95 was
        // built, so s24 | s2 can replace it.
        cipher.s114 = cipher.s24 | cipher.s2;
        cipher.s115 = cipher.s114 ^ cipher.s115;
        cipher.s78 = cipher.s115 ^ cipher.s78;
        cipher.s115 = cipher.s40 | cipher.s114;
        cipher.s115 = cipher.s138 ^ cipher.s115;
        cipher.s115 = cipher.s115 | cipher.s32;
        cipher.s115 = cipher.s114 ^ cipher.s115;
        cipher.s114 = cipher.s40 | cipher.s114;
        cipher.s122 = cipher.s114 ^ cipher.s122;
        cipher.s107 = cipher.s114 ^ cipher.s107;
        cipher.s114 = cipher.s114 | cipher.s32;
        cipher.s138 = cipher.s2 & ~cipher.s40;
        cipher.s69 = cipher.s138 & ~cipher.s32;
        cipher.s69 = cipher.s88 ^ cipher.s69;
        cipher.s88 = cipher.s24 ^ cipher.s2;
        cipher.s70 = cipher.s40 | cipher.s88;
        cipher.s70 = cipher.s70 | cipher.s32;
        cipher.s145 = cipher.s40 | cipher.s88;
        cipher.s145 = cipher.s2 ^ cipher.s145;
        cipher.s70 = cipher.s145 ^ cipher.s70;
        cipher.s13 = cipher.s88 ^ cipher.s13;
        cipher.s114 = cipher.s13 ^ cipher.s114;
        cipher.s13 = cipher.s88 & ~cipher.s40;
        cipher.s13 = cipher.s32 & cipher.s13;
        cipher.s13 = cipher.s138 ^ cipher.s13;
        cipher.s67 = cipher.s88 ^ cipher.s67;
        cipher.s95 = cipher.s67 ^ cipher.s95;
        cipher.s89 = cipher.s88 ^ cipher.s89;
        cipher.s153 = cipher.s89 ^ cipher.s153;
        cipher.s88 = cipher.s88 ^ cipher.s40;
        cipher.s110 = cipher.s88 ^ cipher.s110;
        cipher.s113 = cipher.s113 & ~cipher.s37;
        cipher.s113 = cipher.s133 ^ cipher.s113;
        cipher.s130 = cipher.s113 & ~cipher.s130;
        cipher.s130 = cipher.s140 ^ cipher.s130;
        cipher.s140 = cipher.s59 & cipher.s130;
        cipher.s140 = cipher.s18 ^ cipher.s140;
        // s34 is updated, and the next block combines it with s2, s26, s10, s50, s86 and s105,
        // ending in the updates of s47, s21 and s39.
        cipher.s34 = cipher.s140 ^ cipher.s34;
        cipher.s103 = cipher.s34 | cipher.s103;
        cipher.s103 = cipher.s85 ^ cipher.s103;
        cipher.s132 = cipher.s132 & ~cipher.s34;
        cipher.s132 = cipher.s127 ^ cipher.s132;
        cipher.s132 = cipher.s50 & ~cipher.s132;
        cipher.s127 = cipher.s26 & cipher.s34;
        cipher.s85 = cipher.s127 & ~cipher.s10;
        cipher.s140 = cipher.s34 | cipher.s2;
        cipher.s113 = cipher.s140 | cipher.s10;
        // (s34 | s2) & ~s2 reduces to s34 & ~s2. s88, s89 and s133 then all receive s26 & ~that
        // value before they diverge.
        cipher.s133 = cipher.s140 & ~cipher.s2;
        cipher.s88 = cipher.s26 & ~cipher.s133;
        cipher.s89 = cipher.s26 & ~cipher.s133;
        cipher.s133 = cipher.s26 & ~cipher.s133;
        cipher.s133 = cipher.s2 ^ cipher.s133;
        cipher.s133 = cipher.s133 & ~cipher.s10;
        cipher.s67 = cipher.s26 & ~cipher.s140;
        cipher.s67 = cipher.s10 | cipher.s67;
        cipher.s138 = cipher.s2 & cipher.s34;
        cipher.s89 = cipher.s138 ^ cipher.s89;
        cipher.s145 = cipher.s89 & ~cipher.s10;
        // s2 & ~(s2 & s34) reduces to s2 & ~s34. s157 holds this value unchanged until the s89
        // step near the end reads it.
        cipher.s157 = cipher.s2 & ~cipher.s138;
        cipher.s71 = cipher.s26 & cipher.s138;
        cipher.s71 = cipher.s138 ^ cipher.s71;
        cipher.s113 = cipher.s71 ^ cipher.s113;
        cipher.s152 = cipher.s152 & ~cipher.s34;
        cipher.s152 = cipher.s81 ^ cipher.s152;
        cipher.s152 = cipher.s50 & ~cipher.s152;
        cipher.s152 = cipher.s103 ^ cipher.s152;
        cipher.s47 = cipher.s152 ^ cipher.s47;
        // s152 is reused as scratch right after its value went into s47, and now holds s47 & s65.
        cipher.s152 = cipher.s47 & cipher.s65;
        cipher.s101 = cipher.s101 & ~cipher.s34;
        cipher.s101 = cipher.s137 ^ cipher.s101;
        cipher.s101 = cipher.s50 & ~cipher.s101;
        cipher.s137 = cipher.s34 & ~cipher.s2;
        cipher.s103 = cipher.s26 & cipher.s137;
        cipher.s103 = cipher.s138 ^ cipher.s103;
        cipher.s85 = cipher.s103 ^ cipher.s85;
        cipher.s85 = cipher.s86 & cipher.s85;
        cipher.s85 = cipher.s113 ^ cipher.s85;
        cipher.s85 = cipher.s85 & ~cipher.s105;
        cipher.s103 = cipher.s86 & cipher.s103;
        cipher.s113 = cipher.s26 & cipher.s137;
        cipher.s113 = cipher.s140 ^ cipher.s113;
        cipher.s113 = cipher.s113 | cipher.s10;
        cipher.s113 = cipher.s74 ^ cipher.s113;
        cipher.s113 = cipher.s86 & ~cipher.s113;
        cipher.s96 = cipher.s34 | cipher.s96;
        cipher.s96 = cipher.s120 ^ cipher.s96;
        cipher.s101 = cipher.s96 ^ cipher.s101;
        cipher.s21 = cipher.s101 ^ cipher.s21;
        // s96 and s101 both get s29 & ~(s5 ^ s21). s120 = s5 ^ (s21 & ~s5) then equals s5 | s21.
        cipher.s101 = cipher.s5 ^ cipher.s21;
        cipher.s96 = cipher.s29 & ~cipher.s101;
        cipher.s101 = cipher.s29 & ~cipher.s101;
        cipher.s120 = cipher.s21 & ~cipher.s5;
        cipher.s120 = cipher.s5 ^ cipher.s120;
        cipher.s74 = cipher.s26 & ~cipher.s34;
        cipher.s74 = cipher.s138 ^ cipher.s74;
        cipher.s145 = cipher.s74 ^ cipher.s145;
        cipher.s145 = cipher.s86 & ~cipher.s145;
        cipher.s74 = cipher.s26 & ~cipher.s34;
        cipher.s74 = cipher.s2 ^ cipher.s74;
        cipher.s74 = cipher.s74 & ~cipher.s10;
        cipher.s74 = cipher.s89 ^ cipher.s74;
        cipher.s74 = cipher.s86 & cipher.s74;
        cipher.s89 = cipher.s2 & ~cipher.s34;
        cipher.s138 = cipher.s26 & cipher.s89;
        cipher.s138 = cipher.s34 ^ cipher.s138;
        cipher.s138 = cipher.s138 | cipher.s10;
        cipher.s140 = cipher.s89 ^ cipher.s26;
        cipher.s81 = cipher.s10 & cipher.s140;
        cipher.s81 = cipher.s127 ^ cipher.s81;
        cipher.s81 = cipher.s86 & cipher.s81;
        cipher.s127 = cipher.s140 & ~cipher.s10;
        cipher.s73 = cipher.s140 ^ cipher.s73;
        cipher.s74 = cipher.s73 ^ cipher.s74;
        cipher.s74 = cipher.s74 & ~cipher.s105;
        cipher.s89 = cipher.s26 & cipher.s89;
        cipher.s138 = cipher.s89 ^ cipher.s138;
        cipher.s138 = cipher.s86 & cipher.s138;
        cipher.s89 = cipher.s34 ^ cipher.s2;
        cipher.s73 = cipher.s26 & ~cipher.s89;
        cipher.s73 = cipher.s137 ^ cipher.s73;
        cipher.s73 = cipher.s10 & cipher.s73;
        cipher.s73 = cipher.s71 ^ cipher.s73;
        cipher.s73 = cipher.s86 & ~cipher.s73;
        cipher.s127 = cipher.s89 ^ cipher.s127;
        cipher.s81 = cipher.s127 ^ cipher.s81;
        cipher.s81 = cipher.s81 | cipher.s105;
        cipher.s127 = cipher.s89 ^ cipher.s10;
        cipher.s145 = cipher.s127 ^ cipher.s145;
        cipher.s74 = cipher.s145 ^ cipher.s74;
        // s39 is updated, and the block that follows uses it with s31, s47, s61, s63 and s23. Its
        // outcomes, such as s145, s152, s80, s97, s137 and s142, remain in the fields when the
        // method returns.
        cipher.s39 = cipher.s74 ^ cipher.s39;
        cipher.s74 = cipher.s39 | cipher.s31;
        cipher.s74 = cipher.s74 & ~cipher.s47;
        cipher.s145 = cipher.s31 & ~cipher.s39;
        cipher.s152 = cipher.s145 ^ cipher.s152;
        cipher.s152 = cipher.s63 & ~cipher.s152;
        cipher.s145 = cipher.s39 | cipher.s31;
        cipher.s145 = cipher.s65 ^ cipher.s145;
        cipher.s127 = cipher.s145 & cipher.s47;
        cipher.s145 = cipher.s145 & cipher.s47;
        cipher.s71 = cipher.s39 | cipher.s31;
        cipher.s71 = cipher.s151 ^ cipher.s71;
        cipher.s137 = cipher.s47 & ~cipher.s71;
        cipher.s136 = cipher.s39 | cipher.s136;
        cipher.s136 = cipher.s31 ^ cipher.s136;
        // s61 ^ (s61 & ~s39) reduces to s61 & s39. With s61 = 1100 and s39 = 1010 the AND-NOT is
        // 0100 and the XOR is 1000.
        cipher.s128 = cipher.s61 & ~cipher.s39;
        cipher.s128 = cipher.s61 ^ cipher.s128;
        cipher.s160 = cipher.s128 & ~cipher.s31;
        cipher.s94 = cipher.s128 & ~cipher.s23;
        cipher.s68 = cipher.s65 & ~cipher.s39;
        cipher.s68 = cipher.s97 ^ cipher.s68;
        cipher.s145 = cipher.s68 ^ cipher.s145;
        cipher.s145 = cipher.s63 & ~cipher.s145;
        // (s39 | s61) ^ s61 reduces to s39 & ~s61. After masking by s31 this value ends up in both
        // s76 and s68.
        cipher.s68 = cipher.s39 | cipher.s61;
        cipher.s68 = cipher.s61 ^ cipher.s68;
        cipher.s76 = cipher.s68 & cipher.s31;
        cipher.s68 = cipher.s68 & cipher.s31;
        cipher.s64 = cipher.s39 | cipher.s141;
        cipher.s80 = cipher.s47 | cipher.s64;
        cipher.s80 = cipher.s71 ^ cipher.s80;
        cipher.s152 = cipher.s80 ^ cipher.s152;
        cipher.s127 = cipher.s64 ^ cipher.s127;
        cipher.s127 = cipher.s63 & ~cipher.s127;
        cipher.s141 = cipher.s39 | cipher.s141;
        cipher.s141 = cipher.s65 ^ cipher.s141;
        cipher.s137 = cipher.s141 ^ cipher.s137;
        cipher.s64 = cipher.s31 & ~cipher.s39;
        cipher.s64 = cipher.s142 ^ cipher.s64;
        cipher.s64 = cipher.s64 & ~cipher.s47;
        cipher.s64 = cipher.s141 ^ cipher.s64;
        cipher.s64 = cipher.s63 & cipher.s64;
        cipher.s80 = cipher.s77 & ~cipher.s39;
        cipher.s80 = cipher.s55 ^ cipher.s80;
        cipher.s74 = cipher.s80 ^ cipher.s74;
        cipher.s145 = cipher.s74 ^ cipher.s145;
        cipher.s74 = cipher.s77 & ~cipher.s39;
        cipher.s71 = cipher.s39 | cipher.s61;
        cipher.s71 = cipher.s31 & ~cipher.s71;
        cipher.s71 = cipher.s23 | cipher.s71;
        cipher.s124 = cipher.s39 | cipher.s65;
        cipher.s56 = cipher.s39 | cipher.s97;
        cipher.s56 = cipher.s151 ^ cipher.s56;
        cipher.s56 = cipher.s47 & ~cipher.s56;
        cipher.s56 = cipher.s124 ^ cipher.s56;
        cipher.s64 = cipher.s56 ^ cipher.s64;
        cipher.s65 = cipher.s65 ^ cipher.s39;
        cipher.s65 = cipher.s65 & cipher.s47;
        // (s39 | s97) ^ s97 reduces to s39 & ~s97, which feeds s65 and s124.
        cipher.s56 = cipher.s39 | cipher.s97;
        cipher.s56 = cipher.s97 ^ cipher.s56;
        cipher.s65 = cipher.s56 ^ cipher.s65;
        cipher.s65 = cipher.s63 & cipher.s65;
        cipher.s124 = cipher.s56 & ~cipher.s47;
        cipher.s124 = cipher.s141 ^ cipher.s124;
        cipher.s127 = cipher.s124 ^ cipher.s127;
        cipher.s77 = cipher.s77 & ~cipher.s39;
        cipher.s77 = cipher.s151 ^ cipher.s77;
        cipher.s151 = cipher.s47 & ~cipher.s77;
        cipher.s151 = cipher.s136 ^ cipher.s151;
        cipher.s136 = cipher.s39 | cipher.s55;
        cipher.s136 = cipher.s47 & ~cipher.s136;
        cipher.s136 = cipher.s80 ^ cipher.s136;
        cipher.s65 = cipher.s136 ^ cipher.s65;
        cipher.s136 = cipher.s39 | cipher.s61;
        cipher.s80 = cipher.s47 & ~cipher.s39;
        cipher.s80 = cipher.s74 ^ cipher.s80;
        cipher.s80 = cipher.s63 & ~cipher.s80;
        cipher.s80 = cipher.s151 ^ cipher.s80;
        cipher.s151 = cipher.s61 ^ cipher.s39;
        cipher.s160 = cipher.s151 ^ cipher.s160;
        cipher.s160 = cipher.s23 | cipher.s160;
        cipher.s97 = cipher.s97 ^ cipher.s39;
        cipher.s97 = cipher.s97 & cipher.s47;
        cipher.s97 = cipher.s56 ^ cipher.s97;
        cipher.s97 = cipher.s63 & ~cipher.s97;
        cipher.s97 = cipher.s137 ^ cipher.s97;
        cipher.s137 = cipher.s142 ^ cipher.s39;
        cipher.s137 = cipher.s47 & ~cipher.s137;
        cipher.s137 = cipher.s77 ^ cipher.s137;
        cipher.s137 = cipher.s63 & cipher.s137;
        cipher.s142 = cipher.s142 & ~cipher.s39;
        cipher.s142 = cipher.s31 ^ cipher.s142;
        cipher.s142 = cipher.s47 & ~cipher.s142;
        cipher.s137 = cipher.s142 ^ cipher.s137;
        cipher.s142 = cipher.s61 & ~cipher.s39;
        cipher.s142 = cipher.s31 | cipher.s142;
        cipher.s142 = cipher.s151 ^ cipher.s142;
        cipher.s142 = cipher.s23 | cipher.s142;
        // Returns to the terms prepared in the s34 block. They still hold those values because the
        // s39 block above never writes s88, s89, s67, s138 or s81.
        cipher.s88 = cipher.s89 ^ cipher.s88;
        cipher.s67 = cipher.s88 ^ cipher.s67;
        cipher.s113 = cipher.s67 ^ cipher.s113;
        cipher.s67 = cipher.s10 & cipher.s89;
        cipher.s67 = cipher.s140 ^ cipher.s67;
        cipher.s138 = cipher.s67 ^ cipher.s138;
        cipher.s81 = cipher.s138 ^ cipher.s81;
        // s43 takes its new value. The block below crosses it with s5, s51, s121, s35 and s27 and
        // ends by updating s46, s6 and s20.
        cipher.s43 = cipher.s81 ^ cipher.s43;
        // s81 and s138 both start as s135 & ~s43, where s135 still holds s5 | s51 from the s5
        // block.
        cipher.s81 = cipher.s135 & ~cipher.s43;
        cipher.s138 = cipher.s135 & ~cipher.s43;
        cipher.s138 = cipher.s159 ^ cipher.s138;
        cipher.s67 = cipher.s121 & cipher.s138;
        cipher.s140 = cipher.s112 & ~cipher.s43;
        cipher.s140 = cipher.s121 & cipher.s140;
        cipher.s88 = cipher.s129 & ~cipher.s43;
        cipher.s88 = cipher.s164 ^ cipher.s88;
        cipher.s88 = cipher.s35 & ~cipher.s88;
        cipher.s77 = cipher.s43 | cipher.s5;
        cipher.s77 = cipher.s51 ^ cipher.s77;
        cipher.s77 = cipher.s121 & cipher.s77;
        cipher.s56 = cipher.s5 & ~cipher.s43;
        cipher.s56 = cipher.s51 ^ cipher.s56;
        cipher.s74 = cipher.s5 & ~cipher.s43;
        cipher.s74 = cipher.s135 ^ cipher.s74;
        cipher.s74 = cipher.s121 & cipher.s74;
        cipher.s124 = cipher.s5 & ~cipher.s43;
        cipher.s124 = cipher.s159 ^ cipher.s124;
        cipher.s74 = cipher.s124 ^ cipher.s74;
        cipher.s74 = cipher.s35 & ~cipher.s74;
        cipher.s124 = cipher.s43 | cipher.s112;
        cipher.s141 = cipher.s121 & ~cipher.s124;
        cipher.s104 = cipher.s129 ^ cipher.s43;
        cipher.s140 = cipher.s104 ^ cipher.s140;
        cipher.s104 = cipher.s135 & ~cipher.s43;
        cipher.s104 = cipher.s5 ^ cipher.s104;
        cipher.s104 = cipher.s104 | cipher.s121;
        cipher.s104 = cipher.s56 ^ cipher.s104;
        cipher.s139 = cipher.s118 ^ cipher.s43;
        cipher.s139 = cipher.s121 & cipher.s139;
        cipher.s139 = cipher.s81 ^ cipher.s139;
        cipher.s139 = cipher.s35 & ~cipher.s139;
        cipher.s139 = cipher.s104 ^ cipher.s139;
        cipher.s104 = cipher.s43 | cipher.s118;
        cipher.s104 = cipher.s121 & cipher.s104;
        cipher.s104 = cipher.s138 ^ cipher.s104;
        cipher.s88 = cipher.s104 ^ cipher.s88;
        cipher.s104 = cipher.s5 & ~cipher.s43;
        cipher.s104 = cipher.s118 ^ cipher.s104;
        cipher.s104 = cipher.s121 & ~cipher.s104;
        cipher.s129 = cipher.s129 & ~cipher.s43;
        cipher.s129 = cipher.s135 ^ cipher.s129;
        cipher.s135 = cipher.s43 | cipher.s5;
        cipher.s135 = cipher.s112 ^ cipher.s135;
        cipher.s135 = cipher.s135 | cipher.s121;
        cipher.s135 = cipher.s124 ^ cipher.s135;
        cipher.s135 = cipher.s35 & cipher.s135;
        cipher.s135 = cipher.s140 ^ cipher.s135;
        cipher.s135 = cipher.s27 & ~cipher.s135;
        cipher.s159 = cipher.s43 | cipher.s159;
        cipher.s159 = cipher.s112 ^ cipher.s159;
        cipher.s67 = cipher.s159 ^ cipher.s67;
        cipher.s159 = cipher.s164 ^ cipher.s43;
        cipher.s140 = cipher.s121 & cipher.s159;
        cipher.s140 = cipher.s56 ^ cipher.s140;
        cipher.s56 = cipher.s159 ^ cipher.s121;
        cipher.s74 = cipher.s56 ^ cipher.s74;
        cipher.s135 = cipher.s74 ^ cipher.s135;
        // The XOR with s86 is applied once to the finished sum. The sum is kept in s135 rather
        // than folded into another field here.
        cipher.s135 = cipher.s135 ^ cipher.s86;
        cipher.s159 = cipher.s121 & ~cipher.s159;
        cipher.s159 = cipher.s129 ^ cipher.s159;
        cipher.s159 = cipher.s35 & cipher.s159;
        cipher.s159 = cipher.s164 ^ cipher.s159;
        cipher.s159 = cipher.s27 & ~cipher.s159;
        // s5 ^ (s5 & ~s43) reduces to s5 & s43.
        cipher.s164 = cipher.s5 & ~cipher.s43;
        cipher.s164 = cipher.s5 ^ cipher.s164;
        cipher.s104 = cipher.s164 ^ cipher.s104;
        cipher.s104 = cipher.s35 & ~cipher.s104;
        cipher.s104 = cipher.s67 ^ cipher.s104;
        cipher.s159 = cipher.s104 ^ cipher.s159;
        cipher.s46 = cipher.s159 ^ cipher.s46;
        cipher.s159 = cipher.s43 | cipher.s51;
        cipher.s159 = cipher.s112 ^ cipher.s159;
        cipher.s77 = cipher.s159 ^ cipher.s77;
        cipher.s77 = cipher.s35 & ~cipher.s77;
        cipher.s77 = cipher.s140 ^ cipher.s77;
        cipher.s77 = cipher.s77 & cipher.s27;
        cipher.s77 = cipher.s139 ^ cipher.s77;
        cipher.s6 = cipher.s77 ^ cipher.s6;
        cipher.s77 = cipher.s43 | cipher.s5;
        cipher.s141 = cipher.s77 ^ cipher.s141;
        cipher.s118 = cipher.s118 & ~cipher.s43;
        cipher.s118 = cipher.s35 & cipher.s118;
        cipher.s118 = cipher.s141 ^ cipher.s118;
        cipher.s118 = cipher.s27 & cipher.s118;
        cipher.s118 = cipher.s88 ^ cipher.s118;
        cipher.s20 = cipher.s118 ^ cipher.s20;
        // s89 still holds s34 ^ s2 at this point, so this step yields (s26 & (s2 ^ s34)) ^ (s2 &
        // ~s34). That value is folded into s103 and then into s45.
        cipher.s89 = cipher.s26 & cipher.s89;
        cipher.s89 = cipher.s157 ^ cipher.s89;
        cipher.s103 = cipher.s89 ^ cipher.s103;
        cipher.s103 = cipher.s105 | cipher.s103;
        cipher.s103 = cipher.s113 ^ cipher.s103;
        cipher.s45 = cipher.s103 ^ cipher.s45;
        // s45 is updated, and the closing steps pair it with s53 and s29. s113 = s29 ^ (s53 | s45
        // | s29) equals (s53 | s45) & ~s29, and s89 = s45 ^ (s53 | s45) equals s53 & ~s45.
        cipher.s103 = cipher.s45 | cipher.s29;
        cipher.s113 = cipher.s53 | cipher.s103;
        cipher.s113 = cipher.s29 ^ cipher.s113;
        cipher.s89 = cipher.s53 | cipher.s45;
        cipher.s89 = cipher.s45 ^ cipher.s89;
        // s157 = s45 & ~s53 complements s89 = s53 & ~s45. For example, s45 = 1100 and s53 = 1010
        // give s157 = 0100 and s89 = 0010.
        cipher.s157 = cipher.s45 & ~cipher.s53;
    }
}
