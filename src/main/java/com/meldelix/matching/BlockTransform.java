/*
 * Runs a long, fixed sequence of bitwise AND, OR, XOR and AND-NOT steps over the numbered word
 * fields of a shared CipherState, changing them in place. BlockTransform keeps only the reference
 * it was built with. Its process method does all the work through that object and uses no locals,
 * so every intermediate value lands in a state field. The operators act bit by bit, so each bit
 * position of the words goes through the same network independently of the others. Some fields are
 * scratch slots that are overwritten many times, while others are updated by XORing a computed
 * term into their previous value, so the order of steps decides which version of a field each
 * later step reads.
 */
package com.meldelix.matching;

/**
 * Being final, the class cannot be subclassed to change process. It holds nothing besides the
 * CipherState reference, so two instances built over the same CipherState rewrite the same words.
 */
final class BlockTransform implements RoundCallback {

    /**
     * Caller-supplied object whose word fields are at once the inputs, the scratch space and the
     * outputs of process. The reference never changes after construction, but the fields behind it
     * are rewritten by every call, so each call starts from whatever the previous call left.
     */
    final CipherState state;

    /**
     * Keeps the given reference as is rather than building a copy, so whoever else holds the same
     * CipherState sees every change process makes. A null argument is accepted here and fails only
     * with a NullPointerException at the first field access inside process.
     */
    BlockTransform(CipherState state) {
        this.state = state;
    }

    // Evaluates one fixed bitsliced boolean circuit over the shared state words; the buffers are not read or written here.
    @Override
    public void process(byte input[], byte output[]) {
        // This opening group, up to the wire129 step, derives helper terms from wire29, wire45,
        // wire53 and wire103 alone, besides XORing one term into wire149. Each operator works bit
        // by bit: with wire29 = 1100 and wire45 = 1010 in their low four bits, wire29 & ~wire45 is
        // 1100 & 0101 = 0100.
        state.wire118 = (state.wire29 & (~state.wire45));
        // The term is folded into the previous wire149 instead of replacing it. This has to happen
        // now because the next step reuses wire118 and discards the term.
        state.wire149 = (state.wire118 ^ state.wire149);
        state.wire118 = (state.wire53 | state.wire45);
        state.wire118 = (state.wire103 ^ state.wire118);
        // wire141 and wire77 take their copies of this XOR at once. wire88 itself keeps it until
        // the middle of the method, where it is combined with the updated wire37 before feeding
        // wire22.
        state.wire88 = (state.wire45 ^ state.wire29);
        state.wire141 = (state.wire88 ^ state.wire53);
        state.wire77 = (state.wire88 & (~state.wire53));
        state.wire139 = (state.wire45 & state.wire29);
        // Together these two steps leave wire140 equal to wire139 & wire53, because x ^ (x & ~y)
        // keeps only the bits of x where y is set. For example, wire139 = 1100 and wire53 = 1010
        // give 0100 first, and 1100 ^ 0100 = 1000, which is 1100 & 1010.
        state.wire140 = (state.wire139 & (~state.wire53));
        state.wire140 = (state.wire139 ^ state.wire140);
        // wire159 and wire112 start from the same OR. wire159 is XORed with wire103 at once, while
        // wire112 keeps the bare OR until it is widened by wire37 after that word is updated.
        state.wire159 = (state.wire53 | state.wire139);
        state.wire159 = (state.wire103 ^ state.wire159);
        state.wire112 = (state.wire53 | state.wire139);
        state.wire104 = (state.wire29 & (~state.wire139));
        state.wire67 = (state.wire53 | state.wire104);
        state.wire67 = (state.wire103 ^ state.wire67);
        state.wire164 = (state.wire139 & (~state.wire53));
        state.wire164 = (state.wire45 ^ state.wire164);
        // The masked term is computed again here rather than taken from wire164, because wire164
        // was already overwritten by its XOR with wire45 one step earlier.
        state.wire129 = (state.wire139 & (~state.wire53));
        state.wire129 = (state.wire29 ^ state.wire129);
        // A second group starts here around wire34, and wire82 and wire72 begin as updates of
        // their own previous values. This is the old wire34: it is replaced only after wire96 has
        // been built, and every read after that sees the new word.
        state.wire82 = (state.wire82 & (~state.wire34));
        state.wire82 = (state.wire99 ^ state.wire82);
        state.wire72 = (state.wire34 | state.wire72);
        state.wire72 = (state.wire100 ^ state.wire72);
        state.wire72 = (state.wire50 & (~state.wire72));
        state.wire72 = (state.wire82 ^ state.wire72);
        // wire7 takes the XOR of its previous value with the term just built. The updated wire7
        // then serves as a mask in many later steps, until it is replaced again late in the
        // method.
        state.wire7 = (state.wire72 ^ state.wire7);
        state.wire72 = (state.wire26 & state.wire34);
        state.wire72 = (state.wire2 ^ state.wire72);
        // A chained XOR runs from here through wire133, wire73, wire85 and wire25. wire25 ends as
        // its old value XORed with the old wire85, wire73 and wire133 and the fresh wire72 term:
        // if those five are 0001, 0010, 0100, 1000 and 0011, wire25 becomes 1100. The three
        // intermediate words are overwritten over the next three steps, so only wire25 keeps the
        // chain's result.
        state.wire133 = (state.wire72 ^ state.wire133);
        state.wire73 = (state.wire133 ^ state.wire73);
        state.wire85 = (state.wire73 ^ state.wire85);
        state.wire25 = (state.wire85 ^ state.wire25);
        state.wire85 = (state.wire17 & (~state.wire25));
        // wire73 and wire133 get the same OR, but only wire73 keeps it. wire133 becomes (wire25 |
        // wire17) ^ wire17, which equals wire25 & ~wire17: with wire25 = 1100 and wire17 = 1010
        // the OR is 1110 and the XOR gives 0100. wire73 stays untouched until wire1 is updated.
        state.wire73 = (state.wire25 | state.wire17);
        state.wire133 = (state.wire25 | state.wire17);
        state.wire133 = (state.wire17 ^ state.wire133);
        state.wire133 = (state.wire33 & (~state.wire133));
        state.wire133 = (state.wire133 & (~state.wire9));
        state.wire106 = (state.wire25 | state.wire106);
        // A third group builds a new wire57: wire117, then wire132, then wire57 each XOR the
        // previous step into their own old value. As a result, wire57 ends as its old value XORed
        // with the old wire132 and the wire117 term from the two steps before.
        state.wire117 = (state.wire117 & (~state.wire34));
        state.wire117 = (state.wire155 ^ state.wire117);
        state.wire132 = (state.wire117 ^ state.wire132);
        state.wire57 = (state.wire132 ^ state.wire57);
        // wire132 is free for reuse once its value has been folded into wire57. From here it holds
        // wire57 & wire41, the base of several terms below.
        state.wire132 = (state.wire57 & state.wire41);
        state.wire147 = (state.wire132 ^ state.wire147);
        state.wire147 = (state.wire147 | state.wire3);
        state.wire147 = (state.wire57 ^ state.wire147);
        // These two steps give wire132 & ~wire33, since x ^ (x & y) clears the bits of x where y
        // is set. For example, wire132 = 1100 and wire33 = 1010 give 1000, then 1100 ^ 1000 =
        // 0100.
        state.wire117 = (state.wire33 & state.wire132);
        state.wire117 = (state.wire132 ^ state.wire117);
        state.wire102 = (state.wire117 ^ state.wire102);
        state.wire102 = (state.wire25 | state.wire102);
        state.wire117 = (state.wire41 & (~state.wire132));
        // The same value goes into wire155 and wire72 because the two copies are transformed along
        // different paths. wire72 is masked by wire3 on the next step, while wire155 waits until
        // it is XORed with wire66 further down.
        state.wire155 = (state.wire33 & (~state.wire117));
        state.wire72 = (state.wire33 & (~state.wire117));
        state.wire72 = (state.wire3 & (~state.wire72));
        state.wire82 = (state.wire117 ^ state.wire33);
        // Two steps make wire100 equal to wire33 & wire41 & ~wire57. It feeds wire99 at once and
        // later the wire124 chain.
        state.wire100 = (state.wire41 & (~state.wire57));
        state.wire100 = (state.wire33 & state.wire100);
        state.wire99 = (state.wire3 & (~state.wire100));
        // wire119 is updated from its old value and consumed by the wire74 chain before it is
        // reused for wire33 & wire57, so these steps cannot be reordered.
        state.wire119 = (state.wire57 ^ state.wire119);
        state.wire74 = (state.wire119 | state.wire3);
        state.wire74 = (state.wire25 | state.wire74);
        state.wire74 = (state.wire119 ^ state.wire74);
        state.wire74 = (state.wire49 | state.wire74);
        state.wire119 = (state.wire33 & state.wire57);
        state.wire56 = (state.wire119 & (~state.wire3));
        state.wire124 = (state.wire57 & (~state.wire41));
        state.wire154 = (state.wire124 ^ state.wire154);
        state.wire124 = (state.wire3 & state.wire154);
        state.wire124 = (state.wire25 | state.wire124);
        // wire138 keeps wire57 | wire41 for two later uses, the wire99 term and the wire124 chain,
        // and is not rewritten in between.
        state.wire138 = (state.wire57 | state.wire41);
        state.wire66 = (state.wire138 ^ state.wire66);
        state.wire72 = (state.wire66 ^ state.wire72);
        state.wire102 = (state.wire72 ^ state.wire102);
        state.wire99 = (state.wire138 ^ state.wire99);
        state.wire99 = (state.wire99 & (~state.wire25));
        state.wire72 = (state.wire3 & (~state.wire57));
        // wire66 is reused only after its earlier value, old wire66 XOR wire138, was consumed by
        // wire72. From here it holds wire57 ^ wire41 and is read by the wire81, wire143, wire155,
        // wire124 and wire144 steps.
        state.wire66 = (state.wire57 ^ state.wire41);
        // wire81 is built by a cascade in which each step joins one more word under AND, AND-NOT
        // or OR, with wire3, wire25 and wire49 acting as masks. The finished term is XORed with
        // wire102 and then folded into wire105.
        state.wire81 = (state.wire33 & state.wire66);
        state.wire81 = (state.wire117 ^ state.wire81);
        state.wire81 = (state.wire3 & (~state.wire81));
        state.wire81 = (state.wire119 ^ state.wire81);
        state.wire81 = (state.wire81 & (~state.wire25));
        state.wire81 = (state.wire56 ^ state.wire81);
        state.wire81 = (state.wire49 | state.wire81);
        state.wire81 = (state.wire102 ^ state.wire81);
        state.wire105 = (state.wire81 ^ state.wire105);
        // wire143 ends as its old value XORed with wire66 and with wire3. The result is read only
        // at the close of the wire124 chain.
        state.wire143 = (state.wire66 ^ state.wire143);
        state.wire143 = (state.wire143 ^ state.wire3);
        // wire155 becomes ((wire66 ^ its previous value) & ~wire3) ^ wire82 and is folded into
        // wire106, which already has wire25 ORed in. After that, wire155 is free and is rebuilt
        // twice from scratch below.
        state.wire155 = (state.wire66 ^ state.wire155);
        state.wire155 = (state.wire155 & (~state.wire3));
        state.wire155 = (state.wire82 ^ state.wire155);
        state.wire106 = (state.wire155 ^ state.wire106);
        state.wire155 = (state.wire3 & state.wire66);
        state.wire155 = (state.wire82 ^ state.wire155);
        state.wire99 = (state.wire155 ^ state.wire99);
        state.wire155 = (state.wire33 & state.wire66);
        state.wire155 = (state.wire132 ^ state.wire155);
        state.wire155 = (state.wire155 | state.wire3);
        state.wire155 = (state.wire154 ^ state.wire155);
        state.wire124 = (state.wire155 ^ state.wire124);
        state.wire124 = (state.wire124 & (~state.wire49));
        state.wire124 = (state.wire106 ^ state.wire124);
        // wire0 is updated here. Every later read of wire0, for example in the wire153 and wire110
        // steps, sees this new word.
        state.wire0 = (state.wire124 ^ state.wire0);
        state.wire124 = (state.wire33 & (~state.wire66));
        state.wire124 = (state.wire138 ^ state.wire124);
        state.wire124 = (state.wire124 | state.wire3);
        state.wire124 = (state.wire100 ^ state.wire124);
        state.wire124 = (state.wire124 & (~state.wire25));
        state.wire124 = (state.wire143 ^ state.wire124);
        state.wire74 = (state.wire124 ^ state.wire74);
        // wire14 receives its only update in this method and is not read again before process
        // returns, so this XOR is its final value for the call.
        state.wire14 = (state.wire74 ^ state.wire14);
        state.wire144 = (state.wire66 ^ state.wire144);
        state.wire72 = (state.wire144 ^ state.wire72);
        state.wire72 = (state.wire25 | state.wire72);
        state.wire72 = (state.wire147 ^ state.wire72);
        state.wire72 = (state.wire72 | state.wire49);
        state.wire72 = (state.wire99 ^ state.wire72);
        // wire36 is updated and then read at once with wire6. The new wire36 is also a mask in the
        // wire28 and wire44 groups further down.
        state.wire36 = (state.wire72 ^ state.wire36);
        state.wire72 = (state.wire6 | state.wire36);
        // A fourth group updates wire48 from wire59, whose new value is its old value ORed with
        // wire130 and XORed with wire18. The new wire48 then masks several words in the same way:
        // the word's previous value is inverted, ANDed with wire48 and XORed with a partner. This
        // happens to wire150, wire131 and wire93 here and to wire107 and wire115 further down.
        state.wire59 = (state.wire130 | state.wire59);
        state.wire59 = (state.wire18 ^ state.wire59);
        state.wire48 = (state.wire59 ^ state.wire48);
        // wire70 and, further down, wire111 differ from that form. Their old values are ANDed with
        // wire48 without inversion before the XOR.
        state.wire70 = (state.wire70 & state.wire48);
        state.wire70 = (state.wire123 ^ state.wire70);
        state.wire150 = (state.wire48 & (~state.wire150));
        state.wire150 = (state.wire122 ^ state.wire150);
        state.wire150 = (state.wire150 & (~state.wire86));
        state.wire131 = (state.wire48 & (~state.wire131));
        state.wire131 = (state.wire153 ^ state.wire131);
        state.wire93 = (state.wire48 & (~state.wire93));
        state.wire93 = (state.wire114 ^ state.wire93);
        state.wire93 = (state.wire86 | state.wire93);
        state.wire93 = (state.wire70 ^ state.wire93);
        // wire37 is updated here and becomes the main mask for the next stretch. The words derived
        // earlier from wire29, wire45 and wire53 (wire141, wire112, wire159, wire118, wire140,
        // wire88 and wire139) are each combined with it before being folded into wire2, wire22,
        // wire4 and wire16.
        state.wire37 = (state.wire93 ^ state.wire37);
        // wire93 is free once it has been folded into wire37. It now starts a new term that is
        // masked by wire7 and later joins the wire2 update.
        state.wire93 = (state.wire37 | state.wire103);
        state.wire93 = (state.wire157 ^ state.wire93);
        state.wire93 = (state.wire7 & (~state.wire93));
        state.wire141 = (state.wire141 ^ state.wire37);
        state.wire157 = (state.wire37 & (~state.wire146));
        state.wire157 = (state.wire140 ^ state.wire157);
        state.wire70 = (state.wire157 & state.wire7);
        state.wire70 = (state.wire157 ^ state.wire70);
        state.wire70 = (state.wire61 & (~state.wire70));
        state.wire112 = (state.wire37 | state.wire112);
        state.wire112 = (state.wire77 ^ state.wire112);
        state.wire112 = (state.wire7 & state.wire112);
        state.wire159 = (state.wire159 & (~state.wire37));
        state.wire159 = (state.wire89 ^ state.wire159);
        state.wire159 = (state.wire7 & (~state.wire159));
        state.wire118 = (state.wire37 & (~state.wire118));
        state.wire118 = (state.wire146 ^ state.wire118);
        state.wire159 = (state.wire118 ^ state.wire159);
        state.wire158 = (state.wire158 & (~state.wire37));
        state.wire158 = (state.wire53 ^ state.wire158);
        state.wire93 = (state.wire158 ^ state.wire93);
        state.wire93 = (state.wire61 & state.wire93);
        state.wire140 = (state.wire140 & (~state.wire37));
        state.wire140 = (state.wire139 ^ state.wire140);
        state.wire140 = (state.wire7 & (~state.wire140));
        state.wire140 = (state.wire141 ^ state.wire140);
        state.wire93 = (state.wire140 ^ state.wire93);
        state.wire2 = (state.wire93 ^ state.wire2);
        // Three identical copies of wire135 | wire2 go into wire93, wire140 and wire158 because
        // each is later altered on its own path: with wire24 for wire93 and wire140, and with
        // wire149 for wire158. wire118 becomes (wire2 | wire135) ^ wire135, which is wire2 &
        // ~wire135.
        state.wire93 = (state.wire135 | state.wire2);
        state.wire140 = (state.wire135 | state.wire2);
        state.wire141 = (state.wire135 & (~state.wire2));
        state.wire158 = (state.wire135 | state.wire2);
        state.wire118 = (state.wire2 | state.wire135);
        state.wire118 = (state.wire135 ^ state.wire118);
        // This is the last read of the wire103 value used by the opening group. From here wire103
        // holds wire149 ^ (wire37 | wire103) and later becomes a scratch slot.
        state.wire103 = (state.wire37 | state.wire103);
        state.wire103 = (state.wire149 ^ state.wire103);
        state.wire67 = (state.wire37 | state.wire67);
        state.wire67 = (state.wire146 ^ state.wire67);
        state.wire112 = (state.wire67 ^ state.wire112);
        state.wire67 = (state.wire21 & (~state.wire37));
        state.wire146 = (state.wire146 & (~state.wire37));
        state.wire146 = (state.wire164 ^ state.wire146);
        // A fifth stretch joins wire37 with wire21 and wire5. wire149 and wire89 get the same
        // wire21 & wire164 value, so one can go into the wire149 term and the other into the
        // wire101 term. After the next step wire164 is (wire37 | wire5) & ~wire5, which is wire37
        // & ~wire5: wire37 = 1100 and wire5 = 1010 give 1110 & 0101 = 0100.
        state.wire164 = (state.wire37 | state.wire5);
        state.wire149 = (state.wire21 & state.wire164);
        state.wire89 = (state.wire21 & state.wire164);
        state.wire164 = (state.wire164 & (~state.wire5));
        state.wire149 = (state.wire164 ^ state.wire149);
        state.wire149 = (state.wire29 & (~state.wire149));
        state.wire164 = (state.wire21 & (~state.wire37));
        state.wire157 = (state.wire21 & state.wire37);
        state.wire114 = (state.wire5 & (~state.wire37));
        state.wire89 = (state.wire114 ^ state.wire89);
        state.wire101 = (state.wire89 ^ state.wire101);
        state.wire101 = (state.wire84 & state.wire101);
        state.wire114 = (state.wire21 & state.wire114);
        state.wire114 = (state.wire5 ^ state.wire114);
        state.wire89 = (state.wire37 & state.wire5);
        state.wire157 = (state.wire89 ^ state.wire157);
        state.wire157 = (state.wire29 & (~state.wire157));
        state.wire157 = (state.wire114 ^ state.wire157);
        state.wire153 = (state.wire21 & state.wire89);
        state.wire153 = (state.wire29 & (~state.wire153));
        state.wire153 = (state.wire120 ^ state.wire153);
        state.wire101 = (state.wire153 ^ state.wire101);
        // wire101 is read for the OR with wire121 before the AND on the next step overwrites it,
        // so both results come from the same wire101 value.
        state.wire153 = (state.wire101 | state.wire121);
        state.wire101 = (state.wire121 & state.wire101);
        state.wire120 = (state.wire21 & (~state.wire89));
        state.wire120 = (state.wire29 & (~state.wire120));
        state.wire122 = (state.wire21 & (~state.wire89));
        state.wire122 = (state.wire37 ^ state.wire122);
        state.wire96 = (state.wire122 ^ state.wire96);
        state.wire96 = (state.wire84 & (~state.wire96));
        state.wire164 = (state.wire89 ^ state.wire164);
        state.wire122 = (state.wire29 & state.wire164);
        state.wire122 = (state.wire114 ^ state.wire122);
        state.wire122 = (state.wire84 & (~state.wire122));
        state.wire164 = (state.wire29 & state.wire164);
        state.wire89 = (state.wire5 & (~state.wire89));
        state.wire67 = (state.wire89 ^ state.wire67);
        state.wire164 = (state.wire67 ^ state.wire164);
        state.wire164 = (state.wire84 & (~state.wire164));
        state.wire164 = (state.wire157 ^ state.wire164);
        state.wire89 = (state.wire21 & (~state.wire89));
        state.wire89 = (state.wire37 ^ state.wire89);
        state.wire149 = (state.wire89 ^ state.wire149);
        state.wire96 = (state.wire149 ^ state.wire96);
        // Same split as for wire101: wire149 takes the OR of wire96 with wire121 before the AND
        // below narrows wire96. wire149 is then XORed with wire48 from the fourth group's update
        // and used to mask wire158.
        state.wire149 = (state.wire96 | state.wire121);
        state.wire149 = (state.wire164 ^ state.wire149);
        state.wire149 = (state.wire149 ^ state.wire48);
        state.wire158 = (state.wire149 & (~state.wire158));
        state.wire96 = (state.wire121 & state.wire96);
        state.wire96 = (state.wire164 ^ state.wire96);
        // wire34 is replaced here. Every earlier step in the method read the old word, and every
        // step from here on, starting with wire96, reads the new one.
        state.wire34 = (state.wire96 ^ state.wire34);
        state.wire96 = (state.wire118 & (~state.wire34));
        state.wire120 = (state.wire89 ^ state.wire120);
        state.wire122 = (state.wire120 ^ state.wire122);
        state.wire101 = (state.wire122 ^ state.wire101);
        // wire52 and wire62 are updated from the same wire122 chain, wire52 with the wire101
        // result and wire62 with the wire153 result.
        state.wire52 = (state.wire101 ^ state.wire52);
        state.wire153 = (state.wire122 ^ state.wire153);
        state.wire62 = (state.wire153 ^ state.wire62);
        // These two steps give wire0 | wire62, since x ^ (y & ~x) adds the bits of y missing from
        // x. For example, wire0 = 1100 and wire62 = 1010 give 0010, and 1100 ^ 0010 = 1110.
        state.wire153 = (state.wire62 & (~state.wire0));
        state.wire153 = (state.wire0 ^ state.wire153);
        state.wire122 = (state.wire62 & state.wire0);
        state.wire88 = (state.wire37 | state.wire88);
        state.wire88 = (state.wire129 ^ state.wire88);
        state.wire88 = (state.wire7 & (~state.wire88));
        state.wire88 = (state.wire146 ^ state.wire88);
        state.wire70 = (state.wire88 ^ state.wire70);
        state.wire22 = (state.wire70 ^ state.wire22);
        // wire98 is widened by wire37 from its own old value, narrowed by wire7 and wire61, and
        // folded into wire4.
        state.wire98 = (state.wire37 | state.wire98);
        state.wire98 = (state.wire77 ^ state.wire98);
        state.wire98 = (state.wire7 & (~state.wire98));
        state.wire98 = (state.wire104 ^ state.wire98);
        state.wire98 = (state.wire61 & (~state.wire98));
        state.wire98 = (state.wire112 ^ state.wire98);
        state.wire4 = (state.wire98 ^ state.wire4);
        // Right after wire4 is updated, its two-input combinations with wire20 are laid out.
        // wire98 is their AND, wire146 their XOR and wire129 their OR; wire112 and wire70 both
        // reduce to wire20 & ~wire4, and wire104 and wire101 both reduce to wire4 & ~wire20. For
        // wire4 = 1100 and wire20 = 1010 those are 1000, 0110, 1110, 0010 and 0100.
        state.wire98 = (state.wire4 & state.wire20);
        state.wire112 = (state.wire20 & (~state.wire98));
        state.wire104 = (state.wire4 & (~state.wire20));
        state.wire77 = (state.wire104 & (~state.wire36));
        state.wire70 = (state.wire20 & (~state.wire4));
        state.wire88 = (state.wire36 & state.wire70);
        state.wire146 = (state.wire4 ^ state.wire20);
        state.wire129 = (state.wire20 | state.wire4);
        state.wire101 = (state.wire129 & (~state.wire20));
        // wire139 still holds wire45 & wire29 from the opening group. Here it is widened by
        // wire37, passed through wire113, wire7, wire103 and wire61, and the result is folded into
        // wire16.
        state.wire139 = (state.wire37 | state.wire139);
        state.wire139 = (state.wire113 ^ state.wire139);
        state.wire139 = (state.wire139 & state.wire7);
        state.wire139 = (state.wire103 ^ state.wire139);
        state.wire139 = (state.wire139 & state.wire61);
        state.wire139 = (state.wire159 ^ state.wire139);
        state.wire16 = (state.wire139 ^ state.wire16);
        state.wire107 = (state.wire48 & (~state.wire107));
        state.wire107 = (state.wire13 ^ state.wire107);
        state.wire107 = (state.wire86 | state.wire107);
        // wire111 is ANDed with wire48 without inversion. It then feeds wire150 and, through it,
        // the update of wire15.
        state.wire111 = (state.wire48 & state.wire111);
        state.wire111 = (state.wire110 ^ state.wire111);
        state.wire150 = (state.wire111 ^ state.wire150);
        // wire15 is updated here and again later from wire140. Between the two updates, wire15 is
        // paired with wire61, wire39 and wire31 to build the terms that reach wire71, wire136,
        // wire68, wire79, wire160, wire76 and wire32.
        state.wire15 = (state.wire150 ^ state.wire15);
        // This reads wire39 before its single update at the very end of the method, as do all the
        // wire39 reads in this stretch.
        state.wire150 = (state.wire15 ^ state.wire39);
        state.wire111 = (state.wire150 & state.wire31);
        state.wire111 = (state.wire151 ^ state.wire111);
        state.wire71 = (state.wire111 ^ state.wire71);
        state.wire111 = (state.wire15 & (~state.wire61));
        state.wire151 = (state.wire61 | state.wire111);
        state.wire151 = (state.wire151 & (~state.wire39));
        // These steps give wire111 & wire39 & wire31: x ^ (x & ~y) equals x & y, and the last step
        // applies the wire31 mask.
        state.wire110 = (state.wire111 & (~state.wire39));
        state.wire110 = (state.wire111 ^ state.wire110);
        state.wire110 = (state.wire110 & state.wire31);
        state.wire13 = (state.wire111 ^ state.wire39);
        state.wire13 = (state.wire31 & state.wire13);
        state.wire111 = (state.wire39 | state.wire111);
        state.wire139 = (state.wire15 ^ state.wire61);
        state.wire136 = (state.wire139 ^ state.wire136);
        state.wire159 = (state.wire15 & (~state.wire39));
        state.wire68 = (state.wire159 ^ state.wire68);
        state.wire68 = (state.wire68 & (~state.wire23));
        state.wire159 = (state.wire15 & (~state.wire39));
        state.wire159 = (state.wire139 ^ state.wire159);
        state.wire159 = (state.wire159 & state.wire31);
        state.wire159 = (state.wire151 ^ state.wire159);
        state.wire159 = (state.wire23 | state.wire159);
        state.wire151 = (state.wire15 | state.wire61);
        state.wire103 = (state.wire31 & (~state.wire151));
        state.wire103 = (state.wire150 ^ state.wire103);
        state.wire79 = (state.wire103 ^ state.wire79);
        state.wire151 = (state.wire39 | state.wire151);
        state.wire151 = (state.wire15 ^ state.wire151);
        // wire103 is reused for wire61 & ~wire15, so wire150 on the next step is wire61 & ~(wire61
        // & ~wire15), which is wire61 & wire15. For wire61 = 1100 and wire15 = 1010 that is 1100 &
        // 1011 = 1000.
        state.wire103 = (state.wire61 & (~state.wire15));
        state.wire150 = (state.wire61 & (~state.wire103));
        state.wire150 = (state.wire39 | state.wire150);
        state.wire150 = (state.wire103 ^ state.wire150);
        state.wire150 = (state.wire31 & state.wire150);
        state.wire150 = (state.wire139 ^ state.wire150);
        state.wire160 = (state.wire150 ^ state.wire160);
        state.wire76 = (state.wire103 ^ state.wire76);
        state.wire76 = (state.wire76 & (~state.wire23));
        state.wire76 = (state.wire110 ^ state.wire76);
        state.wire76 = (state.wire7 & (~state.wire76));
        state.wire76 = (state.wire79 ^ state.wire76);
        state.wire32 = (state.wire76 ^ state.wire32);
        // After wire32 is updated, its combinations with wire16 follow. wire76 = wire32 & ~wire16,
        // and wire79 and wire150 both equal wire32 & wire16. wire113 is the OR, wire120 = wire16 &
        // ~wire32, wire89 is again the OR, and wire164 is the XOR. Several of these are joined
        // with wire0 at once or after wire24 is updated further down.
        state.wire76 = (state.wire32 & (~state.wire16));
        state.wire79 = (state.wire32 & (~state.wire76));
        state.wire110 = (state.wire0 | state.wire32);
        state.wire150 = (state.wire32 & state.wire16);
        state.wire139 = (state.wire150 & state.wire0);
        state.wire113 = (state.wire16 | state.wire32);
        state.wire120 = (state.wire16 & (~state.wire32));
        state.wire89 = (state.wire120 | state.wire32);
        state.wire164 = (state.wire16 ^ state.wire32);
        state.wire157 = (state.wire0 | state.wire164);
        // wire103 still holds wire61 & ~wire15. ORed with wire39 and passed through wire13,
        // wire142 and wire7, it ends in the update of wire50, which later steps read in place of
        // the old wire50 used in the second group.
        state.wire103 = (state.wire39 | state.wire103);
        state.wire13 = (state.wire103 ^ state.wire13);
        state.wire142 = (state.wire13 ^ state.wire142);
        state.wire142 = (state.wire7 & state.wire142);
        state.wire142 = (state.wire160 ^ state.wire142);
        state.wire50 = (state.wire142 ^ state.wire50);
        // wire142 is reused for wire15 & wire61. This value first widens wire111 toward the wire94
        // and wire28 updates and is later narrowed by wire39 for the wire68 term.
        state.wire142 = (state.wire15 & state.wire61);
        state.wire111 = (state.wire142 ^ state.wire111);
        state.wire111 = (state.wire31 | state.wire111);
        state.wire111 = (state.wire128 ^ state.wire111);
        state.wire94 = (state.wire111 ^ state.wire94);
        state.wire94 = (state.wire94 & state.wire7);
        state.wire94 = (state.wire71 ^ state.wire94);
        state.wire28 = (state.wire94 ^ state.wire28);
        // With wire28 updated, these steps lay out its combinations with wire6 and wire36. wire94
        // is wire36 & ~(wire28 | wire6), and wire71 and wire111 are ORs. wire160 and wire128 both
        // become wire6 & ~wire28 & ~wire36, and wire13 keeps wire6 & ~wire28.
        state.wire94 = (state.wire28 | state.wire6);
        state.wire94 = (state.wire36 & (~state.wire94));
        state.wire71 = (state.wire28 | state.wire36);
        state.wire111 = (state.wire28 | state.wire6);
        state.wire128 = (state.wire6 & (~state.wire28));
        state.wire160 = (state.wire128 & (~state.wire36));
        state.wire128 = (state.wire128 & (~state.wire36));
        state.wire13 = (state.wire6 & (~state.wire28));
        state.wire142 = (state.wire142 & (~state.wire39));
        state.wire103 = (state.wire142 & state.wire31);
        state.wire103 = (state.wire136 ^ state.wire103);
        state.wire68 = (state.wire103 ^ state.wire68);
        state.wire68 = (state.wire7 & (~state.wire68));
        state.wire142 = (state.wire31 & (~state.wire142));
        state.wire142 = (state.wire151 ^ state.wire142);
        state.wire159 = (state.wire142 ^ state.wire159);
        state.wire68 = (state.wire159 ^ state.wire68);
        // wire54 is updated here and is read again only by the next step, which masks it with
        // wire0 into wire68.
        state.wire54 = (state.wire68 ^ state.wire54);
        state.wire68 = (state.wire54 & (~state.wire0));
        state.wire115 = (state.wire48 & (~state.wire115));
        state.wire115 = (state.wire95 ^ state.wire115);
        state.wire107 = (state.wire115 ^ state.wire107);
        // wire19 is updated and then masks a long run of terms built with the old wire3, wire11,
        // wire35, wire91, wire92, wire116, wire125 and wire134. Their results reach wire108,
        // wire42, wire38 and wire24, and through wire75 and wire108 the later wire44 update.
        state.wire19 = (state.wire107 ^ state.wire19);
        state.wire107 = (state.wire3 & (~state.wire19));
        state.wire107 = (state.wire134 ^ state.wire107);
        state.wire107 = (state.wire107 & (~state.wire11));
        state.wire162 = (state.wire19 | state.wire162);
        state.wire162 = (state.wire91 ^ state.wire162);
        // wire162 ends as wire91 ^ (wire19 | its previous value) ^ wire11 and waits for the wire75
        // step.
        state.wire162 = (state.wire162 ^ state.wire11);
        state.wire115 = (state.wire92 & (~state.wire19));
        state.wire115 = (state.wire116 ^ state.wire115);
        state.wire95 = (state.wire19 | state.wire91);
        state.wire95 = (state.wire3 ^ state.wire95);
        state.wire108 = (state.wire95 ^ state.wire108);
        state.wire95 = (state.wire35 & (~state.wire19));
        state.wire95 = (state.wire92 ^ state.wire95);
        state.wire95 = (state.wire95 & state.wire11);
        state.wire159 = (state.wire19 | state.wire35);
        state.wire159 = (state.wire91 ^ state.wire159);
        state.wire159 = (state.wire11 | state.wire159);
        state.wire142 = (state.wire19 | state.wire35);
        state.wire151 = (state.wire116 ^ state.wire19);
        state.wire151 = (state.wire11 & (~state.wire151));
        state.wire151 = (state.wire142 ^ state.wire151);
        state.wire151 = (state.wire57 | state.wire151);
        state.wire142 = (state.wire3 & (~state.wire19));
        state.wire142 = (state.wire11 | state.wire142);
        // These give wire134 & wire19, for example 1100 & 1010 = 1000. The value is XORed into
        // wire126, wire107, wire95 and wire161 before wire103 is reused, so those four steps stay
        // ahead of that reuse.
        state.wire103 = (state.wire134 & (~state.wire19));
        state.wire103 = (state.wire134 ^ state.wire103);
        state.wire126 = (state.wire103 ^ state.wire126);
        state.wire126 = (state.wire57 | state.wire126);
        state.wire107 = (state.wire103 ^ state.wire107);
        state.wire107 = (state.wire57 | state.wire107);
        state.wire95 = (state.wire103 ^ state.wire95);
        state.wire95 = (state.wire95 & (~state.wire57));
        state.wire95 = (state.wire19 ^ state.wire95);
        state.wire95 = (state.wire27 & (~state.wire95));
        state.wire161 = (state.wire103 ^ state.wire161);
        state.wire103 = (state.wire11 | state.wire19);
        state.wire151 = (state.wire103 ^ state.wire151);
        state.wire151 = (state.wire27 & (~state.wire151));
        state.wire103 = (state.wire116 & (~state.wire19));
        state.wire103 = (state.wire35 ^ state.wire103);
        state.wire103 = (state.wire103 & state.wire11);
        state.wire103 = (state.wire35 ^ state.wire103);
        state.wire103 = (state.wire57 | state.wire103);
        state.wire136 = (state.wire19 | state.wire91);
        // wire134 is rewritten only after its old value was read by the wire107 and wire103 steps
        // above. The new value feeds wire75.
        state.wire134 = (state.wire134 & (~state.wire19));
        state.wire134 = (state.wire92 ^ state.wire134);
        state.wire75 = (state.wire134 ^ state.wire75);
        state.wire75 = (state.wire75 & (~state.wire57));
        state.wire75 = (state.wire162 ^ state.wire75);
        state.wire162 = (state.wire125 & (~state.wire19));
        state.wire162 = (state.wire3 ^ state.wire162);
        state.wire162 = (state.wire162 & state.wire11);
        state.wire162 = (state.wire136 ^ state.wire162);
        state.wire126 = (state.wire162 ^ state.wire126);
        // wire116 and then wire91 are rewritten only after every earlier read of their old values,
        // and the new wire91 is built from the new wire116.
        state.wire116 = (state.wire116 & (~state.wire19));
        state.wire116 = (state.wire91 ^ state.wire116);
        state.wire91 = (state.wire11 & (~state.wire116));
        state.wire91 = (state.wire115 ^ state.wire91);
        state.wire103 = (state.wire91 ^ state.wire103);
        state.wire151 = (state.wire103 ^ state.wire151);
        state.wire42 = (state.wire151 ^ state.wire42);
        state.wire142 = (state.wire116 ^ state.wire142);
        state.wire107 = (state.wire142 ^ state.wire107);
        state.wire95 = (state.wire107 ^ state.wire95);
        state.wire38 = (state.wire95 ^ state.wire38);
        state.wire163 = (state.wire19 | state.wire163);
        state.wire163 = (state.wire125 ^ state.wire163);
        state.wire159 = (state.wire163 ^ state.wire159);
        state.wire159 = (state.wire159 & (~state.wire57));
        state.wire159 = (state.wire161 ^ state.wire159);
        state.wire159 = (state.wire27 & (~state.wire159));
        state.wire159 = (state.wire126 ^ state.wire159);
        state.wire24 = (state.wire159 ^ state.wire24);
        // Once wire24 is updated, it is combined with wire2, wire135, wire149, wire32 and wire0 in
        // many short terms. Here wire93 becomes (wire2 | wire24) ^ (wire135 | wire2), using the
        // copy of wire135 | wire2 kept since the wire2 update.
        state.wire159 = (state.wire2 | state.wire24);
        state.wire93 = (state.wire159 ^ state.wire93);
        state.wire158 = (state.wire93 ^ state.wire158);
        state.wire158 = (state.wire32 & (~state.wire158));
        state.wire159 = (state.wire135 | state.wire159);
        state.wire159 = (state.wire149 | state.wire159);
        state.wire89 = (state.wire24 & state.wire89);
        state.wire89 = (state.wire32 ^ state.wire89);
        state.wire126 = (state.wire135 | state.wire24);
        state.wire161 = (state.wire24 & state.wire120);
        state.wire125 = (state.wire2 ^ state.wire24);
        state.wire95 = (state.wire149 | state.wire125);
        state.wire107 = (state.wire125 & (~state.wire135));
        state.wire107 = (state.wire2 ^ state.wire107);
        state.wire142 = (state.wire125 ^ state.wire135);
        state.wire116 = (state.wire125 & (~state.wire135));
        state.wire151 = (state.wire24 & state.wire32);
        state.wire151 = (state.wire0 | state.wire151);
        state.wire151 = (state.wire89 ^ state.wire151);
        // wire89 is reused for wire2 & ~wire24 only after the value built from wire24 & wire89 was
        // consumed by wire151.
        state.wire89 = (state.wire2 & (~state.wire24));
        state.wire103 = (state.wire89 & (~state.wire135));
        state.wire103 = (state.wire103 & (~state.wire149));
        state.wire159 = (state.wire89 ^ state.wire159);
        state.wire159 = (state.wire32 & (~state.wire159));
        state.wire91 = (state.wire89 | state.wire24);
        state.wire115 = (state.wire91 ^ state.wire135);
        state.wire103 = (state.wire115 ^ state.wire103);
        state.wire89 = (state.wire89 & (~state.wire149));
        state.wire89 = (state.wire93 ^ state.wire89);
        state.wire89 = (state.wire32 & state.wire89);
        state.wire89 = (state.wire103 ^ state.wire89);
        state.wire103 = (state.wire24 & state.wire2);
        state.wire93 = (state.wire103 & (~state.wire149));
        state.wire93 = (state.wire107 ^ state.wire93);
        state.wire93 = (state.wire32 & (~state.wire93));
        // wire103 holds wire24 & wire2, so by the x ^ (x & ~y) = x & y rule wire115 becomes wire24
        // & wire2 & wire135.
        state.wire115 = (state.wire103 & (~state.wire135));
        state.wire115 = (state.wire103 ^ state.wire115);
        state.wire95 = (state.wire115 ^ state.wire95);
        state.wire95 = (state.wire32 & (~state.wire95));
        state.wire115 = (state.wire115 & (~state.wire149));
        state.wire115 = (state.wire126 ^ state.wire115);
        state.wire93 = (state.wire115 ^ state.wire93);
        state.wire103 = (state.wire149 | state.wire103);
        state.wire103 = (state.wire142 ^ state.wire103);
        state.wire159 = (state.wire103 ^ state.wire159);
        // wire164 still holds wire16 ^ wire32 from the wire32 combinations, so this gives wire16 ^
        // wire32 ^ wire24.
        state.wire103 = (state.wire164 ^ state.wire24);
        state.wire142 = (state.wire24 & (~state.wire120));
        state.wire142 = (state.wire150 ^ state.wire142);
        state.wire115 = (state.wire24 & state.wire150);
        state.wire157 = (state.wire115 ^ state.wire157);
        state.wire115 = (state.wire24 & (~state.wire135));
        // wire140 still holds the wire135 | wire2 copy, so it becomes that OR XORed with wire24.
        state.wire140 = (state.wire24 ^ state.wire140);
        state.wire126 = (state.wire149 & (~state.wire140));
        state.wire126 = (state.wire107 ^ state.wire126);
        state.wire95 = (state.wire126 ^ state.wire95);
        // These give wire164 | wire24 by the x ^ (y & ~x) = x | y rule.
        state.wire126 = (state.wire24 & (~state.wire164));
        state.wire126 = (state.wire164 ^ state.wire126);
        state.wire113 = (state.wire24 & (~state.wire113));
        state.wire113 = (state.wire120 ^ state.wire113);
        // wire107 is reused for wire24 & ~wire2, so wire162 on the next step is wire24 & ~(wire24
        // & ~wire2), which is wire24 & wire2. For wire24 = 1100 and wire2 = 1010 these are 0100
        // and 1000.
        state.wire107 = (state.wire24 & (~state.wire2));
        state.wire162 = (state.wire24 & (~state.wire107));
        state.wire136 = (state.wire135 | state.wire162);
        state.wire136 = (state.wire125 ^ state.wire136);
        state.wire136 = (state.wire136 & (~state.wire149));
        state.wire136 = (state.wire140 ^ state.wire136);
        state.wire158 = (state.wire136 ^ state.wire158);
        state.wire116 = (state.wire162 ^ state.wire116);
        state.wire115 = (state.wire162 ^ state.wire115);
        // wire162 becomes wire107 & wire135. The wire140 pair below becomes (wire135 | wire107) ^
        // wire107, which is wire135 & ~wire107.
        state.wire162 = (state.wire107 & (~state.wire135));
        state.wire162 = (state.wire107 ^ state.wire162);
        state.wire136 = (state.wire32 & (~state.wire162));
        state.wire140 = (state.wire135 | state.wire107);
        state.wire140 = (state.wire107 ^ state.wire140);
        state.wire140 = (state.wire149 & (~state.wire140));
        state.wire140 = (state.wire125 ^ state.wire140);
        state.wire136 = (state.wire140 ^ state.wire136);
        state.wire140 = (state.wire149 | state.wire107);
        state.wire140 = (state.wire115 ^ state.wire140);
        state.wire140 = (state.wire32 & state.wire140);
        state.wire140 = (state.wire162 ^ state.wire140);
        state.wire107 = (state.wire135 | state.wire107);
        state.wire107 = (state.wire91 ^ state.wire107);
        state.wire107 = (state.wire149 | state.wire107);
        state.wire107 = (state.wire116 ^ state.wire107);
        // wire107 ends XORed with wire32 and keeps that value until the wire40 mask further down.
        state.wire107 = (state.wire107 ^ state.wire32);
        // wire76 and wire79 still hold wire32 & ~wire16 and wire32 & wire16. wire91 must read
        // wire116 before the step after it uses the same OR with wire0 to overwrite wire116.
        state.wire116 = (state.wire24 & (~state.wire76));
        state.wire116 = (state.wire79 ^ state.wire116);
        state.wire91 = (state.wire0 | state.wire116);
        state.wire91 = (state.wire113 ^ state.wire91);
        state.wire116 = (state.wire0 | state.wire116);
        state.wire116 = (state.wire76 ^ state.wire116);
        state.wire113 = (state.wire24 & (~state.wire32));
        state.wire113 = (state.wire120 ^ state.wire113);
        state.wire113 = (state.wire0 | state.wire113);
        state.wire113 = (state.wire142 ^ state.wire113);
        state.wire79 = (state.wire24 & (~state.wire79));
        state.wire79 = (state.wire164 ^ state.wire79);
        state.wire79 = (state.wire0 | state.wire79);
        state.wire79 = (state.wire161 ^ state.wire79);
        // These give wire32 | wire24: with wire32 = 1100 and wire24 = 1010 the masked term is 0010
        // and the XOR 1110. wire164 reads this value before the step that ORs wire0 into wire161.
        state.wire161 = (state.wire24 & (~state.wire32));
        state.wire161 = (state.wire32 ^ state.wire161);
        state.wire164 = (state.wire161 & (~state.wire0));
        state.wire164 = (state.wire24 ^ state.wire164);
        state.wire161 = (state.wire0 | state.wire161);
        state.wire76 = (state.wire24 & state.wire76);
        state.wire76 = (state.wire32 ^ state.wire76);
        state.wire161 = (state.wire76 ^ state.wire161);
        state.wire142 = (state.wire0 | state.wire76);
        state.wire142 = (state.wire103 ^ state.wire142);
        state.wire120 = (state.wire24 & (~state.wire32));
        state.wire120 = (state.wire0 | state.wire120);
        state.wire120 = (state.wire126 ^ state.wire120);
        // wire150 still holds wire32 & wire16, so this step gives wire24 & wire32 & wire16 before
        // it is joined with wire16, wire0 and wire103.
        state.wire150 = (state.wire24 & state.wire150);
        state.wire150 = (state.wire16 ^ state.wire150);
        state.wire150 = (state.wire0 & state.wire150);
        state.wire150 = (state.wire103 ^ state.wire150);
        // wire163 from the wire19 stretch starts the term that, with wire57, wire108, wire27 and
        // wire75, is folded into wire44.
        state.wire87 = (state.wire163 ^ state.wire87);
        state.wire87 = (state.wire57 | state.wire87);
        state.wire87 = (state.wire108 ^ state.wire87);
        state.wire87 = (state.wire87 & state.wire27);
        state.wire87 = (state.wire75 ^ state.wire87);
        state.wire44 = (state.wire87 ^ state.wire44);
        // With wire44 updated, its combinations with wire6 are laid out and then masked by wire28
        // and wire36. wire87 = wire44 & ~wire6, wire75 = wire6 & ~wire44, wire162 = wire44 &
        // wire6, wire103 is the XOR and wire67 the OR. The wire108 pair gives wire75 & wire28 by
        // the x ^ (x & ~y) = x & y rule before wire75 is narrowed to wire75 & ~wire28.
        state.wire87 = (state.wire44 & (~state.wire6));
        state.wire75 = (state.wire6 & (~state.wire44));
        state.wire108 = (state.wire75 & (~state.wire28));
        state.wire108 = (state.wire75 ^ state.wire108);
        state.wire108 = (state.wire108 & (~state.wire36));
        state.wire75 = (state.wire75 & (~state.wire28));
        state.wire75 = (state.wire87 ^ state.wire75);
        // wire163 and wire75 get the same masked value. wire163 is later XORed with wire87, and
        // wire75 with wire111.
        state.wire163 = (state.wire75 & (~state.wire36));
        state.wire75 = (state.wire75 & (~state.wire36));
        state.wire103 = (state.wire44 ^ state.wire6);
        state.wire126 = (state.wire103 & (~state.wire28));
        state.wire162 = (state.wire44 & state.wire6);
        // wire115 is wire6 & ~(wire44 & wire6), which is wire6 & ~wire44.
        state.wire115 = (state.wire6 & (~state.wire162));
        state.wire71 = (state.wire115 ^ state.wire71);
        state.wire125 = (state.wire28 | state.wire115);
        state.wire125 = (state.wire87 ^ state.wire125);
        state.wire125 = (state.wire125 ^ state.wire36);
        state.wire111 = (state.wire115 ^ state.wire111);
        state.wire134 = (state.wire111 & (~state.wire36));
        state.wire75 = (state.wire111 ^ state.wire75);
        state.wire13 = (state.wire162 ^ state.wire13);
        state.wire160 = (state.wire13 ^ state.wire160);
        state.wire92 = (state.wire162 & (~state.wire28));
        state.wire92 = (state.wire92 & (~state.wire36));
        state.wire92 = (state.wire115 ^ state.wire92);
        state.wire115 = (state.wire28 | state.wire162);
        state.wire67 = (state.wire6 | state.wire44);
        state.wire114 = (state.wire67 & (~state.wire28));
        // These give wire28 & ~wire67 by the (x | y) ^ y = x & ~y rule, and the result is XORed
        // with wire36. For wire28 = 1100 and wire67 = 1010 the OR is 1110 and the XOR 0100.
        state.wire123 = (state.wire28 | state.wire67);
        state.wire123 = (state.wire67 ^ state.wire123);
        state.wire123 = (state.wire123 ^ state.wire36);
        state.wire59 = (state.wire28 | state.wire67);
        state.wire59 = (state.wire87 ^ state.wire59);
        state.wire72 = (state.wire59 ^ state.wire72);
        state.wire59 = (state.wire67 & (~state.wire28));
        state.wire59 = (state.wire162 ^ state.wire59);
        state.wire59 = (state.wire59 & (~state.wire36));
        state.wire87 = (state.wire67 & (~state.wire6));
        state.wire163 = (state.wire87 ^ state.wire163);
        state.wire126 = (state.wire87 ^ state.wire126);
        state.wire128 = (state.wire126 ^ state.wire128);
        state.wire126 = (state.wire36 & (~state.wire126));
        state.wire126 = (state.wire111 ^ state.wire126);
        state.wire111 = (state.wire28 | state.wire87);
        state.wire111 = (state.wire162 ^ state.wire111);
        state.wire134 = (state.wire111 ^ state.wire134);
        state.wire114 = (state.wire87 ^ state.wire114);
        state.wire114 = (state.wire36 | state.wire114);
        state.wire114 = (state.wire13 ^ state.wire114);
        state.wire67 = (state.wire28 | state.wire67);
        state.wire67 = (state.wire103 ^ state.wire67);
        state.wire59 = (state.wire67 ^ state.wire59);
        // wire48 here is still the word from the fourth group's update. It is ANDed with wire78,
        // XORed with wire69 and ORed into wire86, which is then folded with wire131 into wire1.
        state.wire48 = (state.wire78 & state.wire48);
        state.wire48 = (state.wire69 ^ state.wire48);
        state.wire86 = (state.wire48 | state.wire86);
        state.wire86 = (state.wire131 ^ state.wire86);
        state.wire1 = (state.wire86 ^ state.wire1);
        // After wire1 is updated, a stretch combines it with wire17, wire25, wire33, wire9 and
        // wire63. Its results reach wire133 and wire131, which later feed the wire40 and wire26
        // updates. Here wire131 is wire17 & ~(wire17 & wire1), which is wire17 & ~wire1.
        state.wire86 = (state.wire17 & state.wire1);
        state.wire131 = (state.wire17 & (~state.wire86));
        state.wire131 = (state.wire25 | state.wire131);
        state.wire131 = (state.wire33 & state.wire131);
        // wire73 still holds wire25 | wire17 from the second group, so it becomes (wire25 |
        // wire17) ^ (wire17 & wire1) before the wire33 mask.
        state.wire73 = (state.wire86 ^ state.wire73);
        state.wire73 = (state.wire33 & (~state.wire73));
        state.wire133 = (state.wire73 ^ state.wire133);
        state.wire133 = (state.wire63 | state.wire133);
        // These give wire86 & wire25 by the x ^ (x & ~y) = x & y rule. The next two steps split
        // that value by wire33, and wire86 must read wire73 before wire73 is narrowed.
        state.wire73 = (state.wire86 & (~state.wire25));
        state.wire73 = (state.wire86 ^ state.wire73);
        state.wire86 = (state.wire33 & state.wire73);
        state.wire73 = (state.wire33 & (~state.wire73));
        // wire48 is reused for wire1 ^ wire17. wire69 takes its OR with wire25, and wire78 becomes
        // (wire25 | wire48) ^ wire48, which is wire25 & ~wire48.
        state.wire48 = (state.wire1 ^ state.wire17);
        state.wire69 = (state.wire25 | state.wire48);
        state.wire78 = (state.wire25 | state.wire48);
        state.wire78 = (state.wire48 ^ state.wire78);
        state.wire78 = (state.wire33 & (~state.wire78));
        // These give wire48 & wire25.
        state.wire67 = (state.wire48 & (~state.wire25));
        state.wire67 = (state.wire48 ^ state.wire67);
        state.wire86 = (state.wire67 ^ state.wire86);
        state.wire131 = (state.wire67 ^ state.wire131);
        // wire85 still holds wire17 & ~wire25 from the second group and now has wire48 XORed in.
        // The next two steps split it by wire33: wire131 takes the bits where wire33 is set before
        // wire85 keeps only the others, so their order cannot change.
        state.wire85 = (state.wire48 ^ state.wire85);
        state.wire78 = (state.wire85 ^ state.wire78);
        state.wire78 = (state.wire9 | state.wire78);
        state.wire78 = (state.wire131 ^ state.wire78);
        state.wire78 = (state.wire63 | state.wire78);
        state.wire131 = (state.wire33 & state.wire85);
        state.wire85 = (state.wire85 & (~state.wire33));
        state.wire48 = (state.wire25 | state.wire48);
        state.wire48 = (state.wire1 ^ state.wire48);
        state.wire67 = (state.wire1 & (~state.wire17));
        state.wire67 = (state.wire67 ^ state.wire25);
        state.wire85 = (state.wire67 ^ state.wire85);
        state.wire103 = (state.wire25 | state.wire1);
        state.wire103 = (state.wire33 & (~state.wire103));
        state.wire103 = (state.wire48 ^ state.wire103);
        state.wire103 = (state.wire103 & (~state.wire9));
        // wire48 is rebuilt as wire1 | wire17. Four steps later it is narrowed to wire1 & ~wire17,
        // after wire13 has read the wider value.
        state.wire48 = (state.wire1 | state.wire17);
        state.wire13 = (state.wire33 & state.wire48);
        state.wire13 = (state.wire67 ^ state.wire13);
        state.wire103 = (state.wire13 ^ state.wire103);
        state.wire48 = (state.wire48 & (~state.wire17));
        state.wire131 = (state.wire48 ^ state.wire131);
        state.wire131 = (state.wire9 | state.wire131);
        state.wire131 = (state.wire86 ^ state.wire131);
        state.wire131 = (state.wire63 & state.wire131);
        // wire60 is updated through wire65 and then masks wire128, wire71, wire94, wire115,
        // wire92, wire59, wire72 and wire160, each ANDed with wire60 directly or after inversion
        // and XORed with a partner. Together with wire52 and wire17, these end in the updates of
        // wire3, wire23 and wire5 and in the wire115 result.
        state.wire65 = (state.wire1 | state.wire65);
        state.wire65 = (state.wire97 ^ state.wire65);
        state.wire60 = (state.wire65 ^ state.wire60);
        state.wire65 = (state.wire38 | state.wire60);
        state.wire128 = (state.wire60 & (~state.wire128));
        state.wire128 = (state.wire75 ^ state.wire128);
        state.wire71 = (state.wire60 & state.wire71);
        state.wire71 = (state.wire108 ^ state.wire71);
        state.wire71 = (state.wire71 | state.wire52);
        state.wire108 = (state.wire60 & (~state.wire22));
        state.wire75 = (state.wire22 | state.wire108);
        state.wire94 = (state.wire60 & (~state.wire94));
        state.wire94 = (state.wire134 ^ state.wire94);
        state.wire115 = (state.wire60 & (~state.wire115));
        state.wire115 = (state.wire163 ^ state.wire115);
        state.wire115 = (state.wire52 | state.wire115);
        state.wire163 = (state.wire22 | state.wire60);
        state.wire92 = (state.wire60 & state.wire92);
        state.wire92 = (state.wire125 ^ state.wire92);
        state.wire71 = (state.wire92 ^ state.wire71);
        // wire3 is replaced here. The wire19 stretch and all earlier steps read the old word,
        // while the wire13 and wire127 steps near the end read the new one.
        state.wire3 = (state.wire71 ^ state.wire3);
        state.wire59 = (state.wire60 & (~state.wire59));
        state.wire59 = (state.wire126 ^ state.wire59);
        state.wire115 = (state.wire59 ^ state.wire115);
        state.wire115 = (state.wire115 ^ state.wire17);
        // wire92 becomes wire22 & ~(wire22 & ~wire60), which is wire22 & wire60, the same as
        // wire59 two steps earlier. wire71 is wire38 & ~wire126.
        state.wire59 = (state.wire60 & state.wire22);
        state.wire126 = (state.wire22 & (~state.wire60));
        state.wire71 = (state.wire38 & (~state.wire126));
        state.wire92 = (state.wire22 & (~state.wire126));
        state.wire72 = (state.wire60 & state.wire72);
        state.wire72 = (state.wire123 ^ state.wire72);
        state.wire72 = (state.wire52 | state.wire72);
        state.wire72 = (state.wire94 ^ state.wire72);
        state.wire23 = (state.wire72 ^ state.wire23);
        state.wire160 = (state.wire60 & state.wire160);
        state.wire160 = (state.wire114 ^ state.wire160);
        state.wire160 = (state.wire160 & (~state.wire52));
        state.wire160 = (state.wire128 ^ state.wire160);
        state.wire5 = (state.wire160 ^ state.wire5);
        state.wire160 = (state.wire60 ^ state.wire22);
        // wire127 is updated from its old value, folded into wire10, then reused. The pair after
        // that gives (wire25 | wire1) ^ wire1, which is wire25 & ~wire1, and that value feeds
        // wire80 with wire69 and wire9.
        state.wire127 = (state.wire1 | state.wire127);
        state.wire127 = (state.wire80 ^ state.wire127);
        state.wire10 = (state.wire127 ^ state.wire10);
        state.wire127 = (state.wire1 & (~state.wire25));
        state.wire127 = (state.wire17 ^ state.wire127);
        state.wire73 = (state.wire127 ^ state.wire73);
        state.wire127 = (state.wire25 | state.wire1);
        state.wire127 = (state.wire1 ^ state.wire127);
        state.wire80 = (state.wire33 & (~state.wire127));
        state.wire80 = (state.wire69 ^ state.wire80);
        state.wire80 = (state.wire9 | state.wire80);
        // wire8 is updated through wire137 and then masks seven words. wire151, wire157, wire76,
        // wire120, wire161 and wire110 are each ANDed with wire8, and wire164 with its inversion;
        // each result is XORed with a partner built earlier. Joined with wire62, these end in the
        // updates of wire41, wire27, wire31 and wire84.
        state.wire137 = (state.wire1 | state.wire137);
        state.wire137 = (state.wire152 ^ state.wire137);
        state.wire8 = (state.wire137 ^ state.wire8);
        state.wire151 = (state.wire8 & state.wire151);
        state.wire151 = (state.wire116 ^ state.wire151);
        state.wire151 = (state.wire62 & state.wire151);
        state.wire157 = (state.wire8 & state.wire157);
        state.wire157 = (state.wire79 ^ state.wire157);
        state.wire157 = (state.wire157 | state.wire62);
        state.wire76 = (state.wire8 & state.wire76);
        state.wire76 = (state.wire139 ^ state.wire76);
        state.wire76 = (state.wire62 | state.wire76);
        state.wire120 = (state.wire8 & state.wire120);
        state.wire120 = (state.wire91 ^ state.wire120);
        state.wire120 = (state.wire120 & (~state.wire62));
        state.wire161 = (state.wire8 & state.wire161);
        state.wire161 = (state.wire113 ^ state.wire161);
        state.wire76 = (state.wire161 ^ state.wire76);
        state.wire41 = (state.wire76 ^ state.wire41);
        state.wire164 = (state.wire8 & (~state.wire164));
        state.wire164 = (state.wire142 ^ state.wire164);
        state.wire157 = (state.wire164 ^ state.wire157);
        state.wire27 = (state.wire157 ^ state.wire27);
        // After wire27 is updated, its combinations with wire5 are laid out. wire157 is wire5 ^
        // (wire5 & ~wire27), which is wire5 & wire27; wire142 is the OR, wire76 the XOR, and
        // wire161 = wire5 & ~wire27.
        state.wire157 = (state.wire5 & (~state.wire27));
        state.wire157 = (state.wire5 ^ state.wire157);
        state.wire142 = (state.wire27 | state.wire5);
        state.wire76 = (state.wire5 ^ state.wire27);
        state.wire161 = (state.wire5 & (~state.wire27));
        // wire151 takes the wire164 value from the wire8 mask only now, after wire27 was updated
        // from the same wire164, so both words include it.
        state.wire151 = (state.wire164 ^ state.wire151);
        state.wire31 = (state.wire151 ^ state.wire31);
        state.wire110 = (state.wire8 & state.wire110);
        state.wire110 = (state.wire150 ^ state.wire110);
        state.wire120 = (state.wire110 ^ state.wire120);
        state.wire84 = (state.wire120 ^ state.wire84);
        // wire120 and wire110 are reused for wire5 | wire84 and wire5 & ~wire84 once wire84 is
        // updated.
        state.wire120 = (state.wire5 | state.wire84);
        state.wire110 = (state.wire5 & (~state.wire84));
        // wire64, masked by the inverse of wire1, is folded into wire58, whose combinations with
        // wire34 and wire42 follow. wire164 is wire58 | (wire34 & ~wire58), which is wire58 |
        // wire34, and wire139 is wire58 & ~(wire58 & ~wire34), which is wire58 & wire34. For
        // wire58 = 1100 and wire34 = 1010 these are 1110 and 1000.
        state.wire64 = (state.wire64 & (~state.wire1));
        state.wire64 = (state.wire145 ^ state.wire64);
        state.wire58 = (state.wire64 ^ state.wire58);
        state.wire64 = (state.wire42 & state.wire58);
        state.wire145 = (state.wire34 ^ state.wire58);
        state.wire150 = (state.wire42 & state.wire145);
        state.wire151 = (state.wire34 & (~state.wire58));
        state.wire164 = (state.wire58 | state.wire151);
        state.wire113 = (state.wire34 | state.wire58);
        state.wire91 = (state.wire58 & (~state.wire34));
        state.wire139 = (state.wire58 & (~state.wire91));
        state.wire79 = (state.wire50 & (~state.wire91));
        // wire116 takes wire1 & ~wire25. Through wire137, masked by wire33 and wire9, it joins
        // wire133 in the update of wire40, and later it feeds the wire26 chain.
        state.wire116 = (state.wire1 & (~state.wire25));
        state.wire137 = (state.wire116 & (~state.wire33));
        state.wire137 = (state.wire9 | state.wire137);
        state.wire137 = (state.wire85 ^ state.wire137);
        state.wire133 = (state.wire137 ^ state.wire133);
        state.wire40 = (state.wire133 ^ state.wire40);
        // wire40 masks four words in turn, wire140, wire89, wire95 and wire93, each still holding
        // its value from the wire24 stretch. They are XORed with partners and end in updates of
        // wire15, wire37 and wire19 and in the wire89 result XORed with wire1.
        state.wire140 = (state.wire40 & (~state.wire140));
        state.wire140 = (state.wire136 ^ state.wire140);
        // wire15 gets its second update here. The steps just after read the new word with wire23
        // and wire31, and the wire136 OR is kept for the second wire7 update.
        state.wire15 = (state.wire140 ^ state.wire15);
        state.wire140 = (state.wire15 & (~state.wire23));
        state.wire136 = (state.wire31 | state.wire15);
        state.wire133 = (state.wire15 & state.wire23);
        state.wire89 = (state.wire40 & (~state.wire89));
        state.wire89 = (state.wire158 ^ state.wire89);
        state.wire89 = (state.wire89 ^ state.wire1);
        state.wire158 = (state.wire89 & state.wire115);
        state.wire95 = (state.wire40 & (~state.wire95));
        state.wire95 = (state.wire107 ^ state.wire95);
        // wire37 also gets its second update here and is at once paired with wire5. The wire95 and
        // wire107 results are read again after wire21 is updated.
        state.wire37 = (state.wire95 ^ state.wire37);
        state.wire95 = (state.wire37 & (~state.wire5));
        state.wire107 = (state.wire5 | state.wire37);
        state.wire93 = (state.wire40 & state.wire93);
        state.wire93 = (state.wire159 ^ state.wire93);
        state.wire19 = (state.wire93 ^ state.wire19);
        state.wire93 = (state.wire19 & (~state.wire27));
        state.wire159 = (state.wire27 | state.wire19);
        state.wire116 = (state.wire33 & state.wire116);
        state.wire116 = (state.wire127 ^ state.wire116);
        state.wire116 = (state.wire9 | state.wire116);
        state.wire116 = (state.wire73 ^ state.wire116);
        state.wire131 = (state.wire116 ^ state.wire131);
        // wire26 is updated from the wire116 and wire131 chains. What follows combines it with
        // wire58, wire34, wire42, wire50, wire4, wire135, wire2, wire105 and wire10, and the
        // results end in updates of wire7, wire21, wire57, wire47 and wire39.
        state.wire26 = (state.wire131 ^ state.wire26);
        state.wire131 = (state.wire26 & (~state.wire113));
        state.wire131 = (state.wire42 & state.wire131);
        state.wire73 = (state.wire26 & (~state.wire58));
        state.wire73 = (state.wire42 | state.wire73);
        // wire113 still holds wire34 | wire58, so it becomes that OR XORed with wire26.
        state.wire113 = (state.wire113 ^ state.wire26);
        state.wire131 = (state.wire113 ^ state.wire131);
        state.wire127 = (state.wire26 & state.wire34);
        state.wire127 = (state.wire58 ^ state.wire127);
        state.wire127 = (state.wire42 & state.wire127);
        state.wire137 = (state.wire26 & (~state.wire91));
        state.wire137 = (state.wire151 ^ state.wire137);
        state.wire85 = (state.wire42 & state.wire137);
        state.wire85 = (state.wire139 ^ state.wire85);
        state.wire152 = (state.wire26 & state.wire164);
        state.wire152 = (state.wire34 ^ state.wire152);
        state.wire64 = (state.wire152 ^ state.wire64);
        state.wire64 = (state.wire50 & state.wire64);
        // wire69 and wire152 get the same OR. wire152 then becomes (wire2 | wire135 | wire26) ^
        // wire26, which is (wire2 | wire135) & ~wire26.
        state.wire152 = (state.wire135 | state.wire26);
        state.wire69 = (state.wire2 | state.wire152);
        state.wire152 = (state.wire2 | state.wire152);
        state.wire152 = (state.wire26 ^ state.wire152);
        // wire128 is split by wire42: wire114 takes the bits where wire42 is set before wire128
        // keeps the others, so these two steps must stay in this order.
        state.wire128 = (state.wire26 & (~state.wire34));
        state.wire128 = (state.wire145 ^ state.wire128);
        state.wire114 = (state.wire42 & state.wire128);
        state.wire128 = (state.wire128 & (~state.wire42));
        state.wire72 = (state.wire26 & (~state.wire139));
        state.wire72 = (state.wire58 ^ state.wire72);
        state.wire94 = (state.wire26 & state.wire135);
        state.wire123 = (state.wire94 & (~state.wire34));
        state.wire123 = (state.wire118 ^ state.wire123);
        state.wire123 = (state.wire123 & (~state.wire105));
        state.wire125 = (state.wire94 & (~state.wire2));
        state.wire134 = (state.wire94 ^ state.wire2);
        state.wire134 = (state.wire134 | state.wire34);
        state.wire134 = (state.wire94 ^ state.wire134);
        state.wire134 = (state.wire105 | state.wire134);
        state.wire97 = (state.wire26 & (~state.wire91));
        state.wire97 = (state.wire91 ^ state.wire97);
        state.wire97 = (state.wire97 & (~state.wire42));
        state.wire97 = (state.wire137 ^ state.wire97);
        state.wire79 = (state.wire97 ^ state.wire79);
        state.wire97 = (state.wire135 ^ state.wire26);
        state.wire69 = (state.wire97 ^ state.wire69);
        // wire137 takes wire34 & wire69 before wire69 is overwritten with wire34 & ~wire69, so the
        // AND must come first.
        state.wire137 = (state.wire34 & state.wire69);
        state.wire137 = (state.wire105 | state.wire137);
        state.wire69 = (state.wire34 & (~state.wire69));
        state.wire86 = (state.wire2 | state.wire97);
        state.wire48 = (state.wire86 | state.wire34);
        state.wire48 = (state.wire152 ^ state.wire48);
        state.wire134 = (state.wire48 ^ state.wire134);
        state.wire134 = (state.wire10 & state.wire134);
        state.wire86 = (state.wire86 & (~state.wire34));
        // wire48 is reused for wire26 & ~wire135. Four steps later it becomes wire26 & ~(wire26 &
        // ~wire135), which is wire26 & wire135, after the wire96 and wire152 steps have read the
        // first value.
        state.wire48 = (state.wire26 & (~state.wire135));
        state.wire96 = (state.wire48 ^ state.wire96);
        state.wire96 = (state.wire96 & (~state.wire105));
        state.wire152 = (state.wire48 ^ state.wire2);
        state.wire48 = (state.wire26 & (~state.wire48));
        state.wire48 = (state.wire2 | state.wire48);
        state.wire48 = (state.wire94 ^ state.wire48);
        state.wire48 = (state.wire34 & (~state.wire48));
        state.wire48 = (state.wire97 ^ state.wire48);
        // These give wire91 & ~wire26 by the x ^ (x & y) = x & ~y rule, with wire91 still holding
        // wire58 & ~wire34.
        state.wire13 = (state.wire26 & state.wire91);
        state.wire13 = (state.wire91 ^ state.wire13);
        state.wire13 = (state.wire42 & (~state.wire13));
        state.wire13 = (state.wire113 ^ state.wire13);
        state.wire64 = (state.wire13 ^ state.wire64);
        state.wire13 = (state.wire26 & (~state.wire34));
        state.wire13 = (state.wire58 ^ state.wire13);
        state.wire128 = (state.wire13 ^ state.wire128);
        state.wire128 = (state.wire50 & (~state.wire128));
        state.wire113 = (state.wire42 & (~state.wire13));
        state.wire113 = (state.wire72 ^ state.wire113);
        state.wire113 = (state.wire50 & state.wire113);
        // These give wire145 | wire26, where wire145 still holds wire34 ^ wire58.
        state.wire72 = (state.wire26 & (~state.wire145));
        state.wire72 = (state.wire145 ^ state.wire72);
        state.wire150 = (state.wire72 ^ state.wire150);
        state.wire150 = (state.wire50 & (~state.wire150));
        state.wire150 = (state.wire85 ^ state.wire150);
        state.wire150 = (state.wire4 | state.wire150);
        state.wire72 = (state.wire42 & (~state.wire72));
        state.wire85 = (state.wire26 & (~state.wire151));
        state.wire85 = (state.wire145 ^ state.wire85);
        state.wire85 = (state.wire42 | state.wire85);
        state.wire85 = (state.wire13 ^ state.wire85);
        state.wire113 = (state.wire85 ^ state.wire113);
        state.wire150 = (state.wire113 ^ state.wire150);
        // wire7 gets its second update and is read at once with wire136, which holds wire31 |
        // wire15 from just after the second wire15 update.
        state.wire7 = (state.wire150 ^ state.wire7);
        state.wire136 = (state.wire7 & state.wire136);
        // These give wire150 | wire42 by the x ^ (y & ~x) = x | y rule.
        state.wire150 = (state.wire26 & (~state.wire34));
        state.wire150 = (state.wire139 ^ state.wire150);
        state.wire139 = (state.wire42 & (~state.wire150));
        state.wire139 = (state.wire150 ^ state.wire139);
        state.wire150 = (state.wire26 & state.wire58);
        state.wire150 = (state.wire145 ^ state.wire150);
        state.wire145 = (state.wire42 & state.wire150);
        state.wire145 = (state.wire34 ^ state.wire145);
        state.wire145 = (state.wire50 & state.wire145);
        state.wire145 = (state.wire127 ^ state.wire145);
        state.wire145 = (state.wire4 | state.wire145);
        state.wire73 = (state.wire150 ^ state.wire73);
        state.wire128 = (state.wire73 ^ state.wire128);
        state.wire145 = (state.wire128 ^ state.wire145);
        state.wire21 = (state.wire145 ^ state.wire21);
        // Once wire21 is updated, it is paired with wire37, wire5 and wire84. wire128 is wire37 &
        // ~(wire37 & ~wire21), which is wire37 & wire21: with wire37 = 1100 and wire21 = 1010,
        // wire145 is 0100 and wire128 is 1000.
        state.wire145 = (state.wire37 & (~state.wire21));
        state.wire128 = (state.wire37 & (~state.wire145));
        // wire107 still holds wire5 | wire37 from the second wire37 update. After being XORed with
        // wire145 and masked by wire84, it ends as a new term XORed with wire21.
        state.wire107 = (state.wire145 ^ state.wire107);
        state.wire107 = (state.wire107 & (~state.wire84));
        state.wire107 = (state.wire21 ^ state.wire107);
        state.wire73 = (state.wire5 | state.wire145);
        state.wire73 = (state.wire37 ^ state.wire73);
        state.wire73 = (state.wire84 | state.wire73);
        state.wire150 = (state.wire5 | state.wire145);
        state.wire127 = (state.wire145 & (~state.wire5));
        state.wire113 = (state.wire21 & (~state.wire37));
        // wire85 and wire13 start from the same wire5 | wire113 value because each is then XORed
        // with a different form of wire128. Between the two uses, wire128 is widened to wire37 |
        // wire113.
        state.wire85 = (state.wire5 | state.wire113);
        state.wire13 = (state.wire5 | state.wire113);
        state.wire13 = (state.wire128 ^ state.wire13);
        state.wire128 = (state.wire37 | state.wire113);
        state.wire85 = (state.wire128 ^ state.wire85);
        state.wire85 = (state.wire84 | state.wire85);
        state.wire128 = (state.wire128 & (~state.wire5));
        state.wire128 = (state.wire21 ^ state.wire128);
        state.wire85 = (state.wire128 ^ state.wire85);
        state.wire113 = (state.wire113 & (~state.wire5));
        state.wire113 = (state.wire145 ^ state.wire113);
        state.wire110 = (state.wire113 ^ state.wire110);
        state.wire113 = (state.wire37 | state.wire21);
        // wire95 still holds wire37 & ~wire5 from the second wire37 update. Here it is XORed with
        // wire37 | wire21 and read by wire113 and wire73 before it is rebuilt from wire21 ^ wire5.
        state.wire95 = (state.wire113 ^ state.wire95);
        state.wire113 = (state.wire84 & (~state.wire95));
        state.wire113 = (state.wire21 ^ state.wire113);
        state.wire73 = (state.wire95 ^ state.wire73);
        state.wire95 = (state.wire21 ^ state.wire5);
        // wire145 and wire95 take the same OR with wire84 and are then XORed with different words,
        // wire127 and wire13.
        state.wire145 = (state.wire95 | state.wire84);
        state.wire145 = (state.wire127 ^ state.wire145);
        state.wire95 = (state.wire95 | state.wire84);
        state.wire95 = (state.wire13 ^ state.wire95);
        state.wire13 = (state.wire21 ^ state.wire37);
        state.wire150 = (state.wire13 ^ state.wire150);
        state.wire120 = (state.wire150 ^ state.wire120);
        // wire164 still holds wire58 | wire34, so wire150 is wire26 & (wire58 | wire34). The same
        // AND is formed again further down in wire164 itself.
        state.wire150 = (state.wire26 & state.wire164);
        state.wire72 = (state.wire150 ^ state.wire72);
        state.wire72 = (state.wire50 & state.wire72);
        state.wire72 = (state.wire131 ^ state.wire72);
        state.wire72 = (state.wire72 & (~state.wire4));
        state.wire72 = (state.wire79 ^ state.wire72);
        // wire57 gets its second update, followed by its combinations with wire41 and wire3. None
        // of these words is read again before process returns, so they remain in the state as set
        // here.
        state.wire57 = (state.wire72 ^ state.wire57);
        state.wire72 = (state.wire57 & (~state.wire41));
        state.wire79 = (state.wire57 & (~state.wire41));
        state.wire131 = (state.wire57 & state.wire41);
        state.wire150 = (state.wire57 & state.wire41);
        state.wire13 = (state.wire57 & state.wire3);
        state.wire127 = (state.wire41 ^ state.wire57);
        state.wire127 = (state.wire3 & state.wire127);
        state.wire128 = (state.wire57 & state.wire41);
        // wire164 is overwritten with wire151 ^ (wire26 & wire164). Through wire114, wire50,
        // wire139, wire4 and wire64, this ends in the update of wire47, which is not read again in
        // this method.
        state.wire164 = (state.wire26 & state.wire164);
        state.wire164 = (state.wire151 ^ state.wire164);
        state.wire114 = (state.wire164 ^ state.wire114);
        state.wire114 = (state.wire50 & (~state.wire114));
        state.wire114 = (state.wire139 ^ state.wire114);
        state.wire114 = (state.wire114 & (~state.wire4));
        state.wire114 = (state.wire64 ^ state.wire114);
        state.wire47 = (state.wire114 ^ state.wire47);
        // wire114 is reused for wire135 & ~wire26, so wire64 is wire135 | wire26. Both feed the
        // closing terms that reach wire134 and wire39.
        state.wire114 = (state.wire135 & (~state.wire26));
        state.wire64 = (state.wire114 | state.wire26);
        state.wire139 = (state.wire64 & (~state.wire2));
        state.wire139 = (state.wire135 ^ state.wire139);
        state.wire86 = (state.wire139 ^ state.wire86);
        state.wire137 = (state.wire86 ^ state.wire137);
        state.wire134 = (state.wire137 ^ state.wire134);
        // wire134 is XORed with wire25 and then paired with wire115 by OR and by AND-NOT, each
        // pairing formed twice into different words. These four words are not read again in this
        // method.
        state.wire134 = (state.wire134 ^ state.wire25);
        state.wire137 = (state.wire115 | state.wire134);
        state.wire86 = (state.wire134 & (~state.wire115));
        state.wire164 = (state.wire115 | state.wire134);
        state.wire151 = (state.wire134 & (~state.wire115));
        state.wire69 = (state.wire139 ^ state.wire69);
        state.wire64 = (state.wire64 & (~state.wire2));
        state.wire64 = (state.wire64 & (~state.wire34));
        state.wire64 = (state.wire125 ^ state.wire64);
        state.wire64 = (state.wire10 & (~state.wire64));
        // wire141 still holds wire135 & ~wire2 from the copies made after the wire2 update. It
        // becomes that value XORed with wire135 & ~wire26 before the wire34 and wire105 masks.
        state.wire141 = (state.wire114 ^ state.wire141);
        state.wire141 = (state.wire141 | state.wire34);
        state.wire141 = (state.wire2 ^ state.wire141);
        state.wire141 = (state.wire105 | state.wire141);
        state.wire125 = (state.wire2 | state.wire114);
        state.wire125 = (state.wire135 ^ state.wire125);
        state.wire91 = (state.wire34 & state.wire125);
        state.wire91 = (state.wire152 ^ state.wire91);
        state.wire91 = (state.wire91 & (~state.wire105));
        state.wire91 = (state.wire48 ^ state.wire91);
        state.wire125 = (state.wire125 & (~state.wire34));
        state.wire125 = (state.wire97 ^ state.wire125);
        state.wire141 = (state.wire125 ^ state.wire141);
        // These give wire114 & wire2, which is then masked by wire34 and XORed with wire118, still
        // holding wire2 & ~wire135 from those same copies.
        state.wire125 = (state.wire114 & (~state.wire2));
        state.wire125 = (state.wire114 ^ state.wire125);
        state.wire125 = (state.wire34 & state.wire125);
        state.wire125 = (state.wire118 ^ state.wire125);
        state.wire123 = (state.wire125 ^ state.wire123);
        state.wire123 = (state.wire10 & (~state.wire123));
        state.wire123 = (state.wire91 ^ state.wire123);
        // wire39 gets its only update here. The closing steps lay out its combinations with wire31
        // in separate words: AND-NOT twice, XOR once and AND twice.
        state.wire39 = (state.wire123 ^ state.wire39);
        state.wire123 = (state.wire39 & (~state.wire31));
        state.wire91 = (state.wire31 ^ state.wire39);
        state.wire125 = (state.wire39 & (~state.wire31));
        state.wire118 = (state.wire39 & state.wire31);
        state.wire48 = (state.wire39 & state.wire31);
        // wire67 ends as wire97 ^ (wire2 | wire114), with wire97 still holding wire135 ^ wire26.
        // This is the last write of the call.
        state.wire67 = (state.wire2 | state.wire114);
        state.wire67 = (state.wire97 ^ state.wire67);
    }
}
