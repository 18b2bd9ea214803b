/*
 * Builds a FieldBuffer of field names for a request, choosing the names from the request data's
 * transaction status, its challengeCancel code and several text and identifier fields.
 * buildForUiType is the entry point. It returns early with a completion-indicator name when a
 * status is present. For status N it may return only AcsUiType, or it dispatches the codes "01" to
 * "05" to five helpers. Each helper starts from addCommonFields and appends names based on what
 * the request holds. Every method also advances the static counters flowCheck and flowIndex, which
 * persist between calls and set the boolean passed with some names.
 */
package com.solretix.permissions;

/**
 * Holds only static methods and the two shared counters, so instances carry no state of their own.
 */
public final class ChallengeRequestBuilder {
    // Running state mixed into every branch; its parity selects between live and dead paths.
    private static int flowCheck = 1;
    /**
     * Second shared counter, written alternately with flowCheck. Each step reads one counter, adds
     * a constant through a bitwise identity such as 2*(a|b) - (a^b) = a+b, and stores the sum
     * modulo 128.
     */
    private static int flowIndex = 0;

    /**
     * The caller gets one of four things: the early buffer from the status check, a buffer holding
     * only AcsUiType, a fresh buffer from a type helper, or the common fields alone. On the helper
     * and common-field paths the buffer created here is discarded.
     */
    static FieldBuffer buildForUiType(ThreeDsRequestData threeDsRequestData) {
        String challengeCancel = threeDsRequestData.getChallengeCancel();
        FieldBuffer fieldBuffer = new FieldBuffer();
        // A present transStatus adds ChallengeCompletionInd; if that leaves the buffer non-empty,
        // the method returns before challengeCancel is interpreted.
        if (!ValueUtils.isNull(threeDsRequestData.getTransStatus())) {
            int check = flowCheck;
            int i = check & 0x57;
            // Reduces to (flowCheck + 0x57) % 128, because (check^0x57 | i) is check|0x57 and ~-x
            // is x-1; with the initial flowCheck of 1 this stores 88.
            flowIndex = (((check ^ 0x57 | i) << 1) - ~-((check | 0x57) & ~i) - 1) % 128;
            fieldBuffer.add(false, "ChallengeCompletionInd");
            int check2 = flowCheck;
            int i1 = check2 ^ 0x59;
            int i2 = (check2 & 0x59) << 1;
            // i1 is the xor and i2 the doubled carry, so flowIndex becomes (flowCheck + 0x59) %
            // 128.
            flowIndex = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        }
        if (!fieldBuffer.isEmpty()) {
            // flowCheck advances by 89 on this early return, so later calls start from different
            // counter values than a dispatched request would leave.
            flowCheck = (flowIndex + 89) % 128;
            return fieldBuffer;
        }
        int check = flowCheck;
        int i = check ^ 3;
        // The expression equals flowCheck + 3, since (check&3 | i) is check|3 and the subtraction
        // removes i.
        int i1 = ((check & 3 | i) << 1) - ~-i - 1;
        flowIndex = i1 % 128;
        if (i1 % 2 != 0) {
            threeDsRequestData.getTransStatus().equalsIgnoreCase("N");
            throw null;
        }
        // Only a status equal to N, ignoring case, leads to UI-type handling; any other status
        // gets just the common fields at the end of the method.
        if (threeDsRequestData.getTransStatus().equalsIgnoreCase("N")) {
            // The buffer's value comes from ValueUtils.parseValue on challengeCancel with 2. If
            // the buffer is still empty after that, the code is interpreted as a UI type;
            // otherwise only AcsUiType is added and returned.
            fieldBuffer.setValue(ValueUtils.parseValue(challengeCancel, 2));
            if (fieldBuffer.isEmpty()) {
                int index = flowIndex;
                // i2 records the chosen helper: 0 for "05", 1 for "01", 2 for "03", 3 for "04" and
                // 4 for "02". It stays -1 when no code matches, which sends the request to
                // addCommonFields.
                int i2 = -1;
                // -2 - ~x is x - 1 and the inner part is flowIndex + 0x18, so i3 is flowIndex +
                // 0x17.
                int i3 = -2 - ~(((index | 0x18) << 1) - (index ^ 0x18));
                flowCheck = i3 % 128;
                // Dispatch on the UI type code "01".."05" via its hash code.
                matched: {
                    check01: {
                        check02: {
                            check03: {
                                check04: {
                                    if (i3 % 2 == 0) {
                                        int hashCode = challengeCancel.hashCode();
                                        int i4 = 82 / 0;
                                        // Each case breaks out of the labelled block that encloses
                                        // its own check. 1537, the hash of "01" (48*31 + 49),
                                        // lands at the "01" test after check01. 1541 breaks only
                                        // the switch and lands at the "05" test. Any other hash
                                        // leaves matched with i2 still -1.
                                        switch (hashCode) {
                                            case 1537:
                                                break check01;
                                            case 1538:
                                                break check02;
                                            case 1539:
                                                break check03;
                                            case 1540:
                                                break check04;
                                            case 1541:
                                                break;
                                            default:
                                                break matched;
                                        }
                                    } else {
                                        // Same hash-to-block mapping as the other branch, so the
                                        // counter parity never changes which code is recognised.
                                        switch (challengeCancel.hashCode()) {
                                            case 1537:
                                                break check01;
                                            case 1538:
                                                break check02;
                                            case 1539:
                                                break check03;
                                            case 1540:
                                                break check04;
                                            case 1541:
                                                break;
                                            default:
                                                break matched;
                                        }
                                    }
                                    // equals repeats the test because the hash alone can collide;
                                    // a different string with hash 1541 leaves i2 at -1.
                                    if (challengeCancel.equals("05")) {
                                        int index2 = flowIndex;
                                        int i4 = (index2 & 0x52) + (index2 | 0x52);
                                        flowCheck = (~i4 + (i4 << 1)) % 128;
                                        i2 = 0;
                                    }
                                    break matched;
                                }
                                // A match sets i2 to 3, the out-of-band helper; a mismatch leaves
                                // i2 at -1 and the counters untouched.
                                if (challengeCancel.equals("04")) {
                                    int check2 = flowCheck;
                                    int i4 = check2 & 0x1b;
                                    flowIndex = (((check2 ^ 0x1b | i4) << 1) - ((check2 | 0x1b) & ~i4)) % 128;
                                    i2 = 3;
                                }
                                break matched;
                            }
                            // The inverted test exits early so that a colliding hash keeps i2 at
                            // -1 before any counter moves.
                            if (!challengeCancel.equals("03")) {
                                break matched;
                            }
                            int index2 = flowIndex;
                            int i4 = (index2 ^ 0x79 | index2 & 0x79) << 1;
                            int i5 = -(~index2 & 0x79 | index2 & ~0x79);
                            int i6 = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
                            flowCheck = i6;
                            // flowIndex is derived from the freshly stored flowCheck, so both
                            // counters change on the "03" path.
                            flowIndex = (((i6 ^ 0x65 | i6 & 0x65) << 1) - (i6 & ~0x65 | ~i6 & 0x65)) % 128;
                            i2 = 2;
                            break matched;
                        }
                        // A match sets i2 to 4, which selects addSelectLabels below.
                        if (challengeCancel.equals("02")) {
                            int index2 = flowIndex;
                            int i4 = index2 & 0x53;
                            int i5 = -(-(index2 ^ 0x53 | i4));
                            flowCheck = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
                            i2 = 4;
                        }
                        break matched;
                    }
                    // A match sets i2 to 1, which selects addInfoLabels below.
                    if (challengeCancel.equals("01")) {
                        int check2 = flowCheck;
                        int i4 = check2 & 0x35;
                        int i5 = -(-(check2 | 0x35));
                        int i6 = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
                        flowIndex = i6;
                        int i7 = i6 | 0x5d;
                        flowCheck = ((i7 << 1) - (i7 & ~(i6 & 0x5d))) % 128;
                        i2 = 1;
                    }
                }
                // The nested tests resolve i2 from the inside out: 0 addHtmlField, 1
                // addInfoLabels, 2 addMultiSelectLabels, 3 addOobLabels, 4 addSelectLabels. Any
                // other value, in practice -1, gets addCommonFields.
                if (i2 != 0) {
                    if (i2 != 1) {
                        if (i2 != 2) {
                            if (i2 != 3) {
                                if (i2 != 4) {
                                    // Reached when challengeCancel is none of the five codes, so
                                    // only identifier and status names are produced.
                                    FieldBuffer result = addCommonFields(threeDsRequestData);
                                    int i4 = flowCheck + 125;
                                    flowIndex = i4 % 128;
                                    if (i4 % 2 != 0) {
                                        throw null;
                                    }
                                    return result;
                                }
                                FieldBuffer result = addSelectLabels(threeDsRequestData);
                                int check2 = flowCheck;
                                int i4 = check2 & 0x63;
                                int i5 = -(-(check2 ^ 0x63 | i4));
                                int i6 = (i4 & i5) + (i5 | i4);
                                flowIndex = i6 % 128;
                                if (i6 % 2 != 0) {
                                    int i7 = 63 / 0;
                                }
                                return result;
                            }
                            FieldBuffer result = addOobLabels(threeDsRequestData);
                            int check2 = flowCheck;
                            // flowIndex becomes flowCheck + 7, because the first operand is
                            // 2*(check|7) and the second is the xor.
                            flowIndex = (((check2 ^ 7 | check2 & 7) << 1) - ~-(~check2 & 7 | check2 & ~7) - 1) % 128;
                            return result;
                        }
                        FieldBuffer result = addMultiSelectLabels(threeDsRequestData);
                        int i4 = flowIndex + 39;
                        flowCheck = i4 % 128;
                        if (i4 % 2 == 0) {
                            int i5 = 50 / 0;
                        }
                        return result;
                    }
                    FieldBuffer result = addInfoLabels(threeDsRequestData);
                    int index2 = flowIndex;
                    int i4 = index2 | 0x17;
                    // Reduces to flowIndex + 0x17 stored in flowCheck.
                    int i5 = (i4 << 1) - (~(index2 & 0x17) & i4);
                    flowCheck = i5 % 128;
                    if (i5 % 2 == 0) {
                        throw null;
                    }
                    return result;
                }
                // The "05" code yields the common fields plus, when HTML is present, the AcsHTML
                // name.
                FieldBuffer result = addHtmlField(threeDsRequestData);
                int index2 = flowIndex;
                int i4 = ((index2 | 0x54) << 1) - (index2 ^ 0x54);
                flowCheck = (~i4 + (i4 << 1)) % 128;
                return result;
            }
            // parseValue left the buffer non-empty, so the only name returned is AcsUiType, with
            // no common fields.
            fieldBuffer.addLabel("AcsUiType");
            int check2 = flowCheck;
            int i2 = check2 ^ 0x21;
            int i3 = -(-((check2 & 0x21) << 1));
            int i4 = (i2 & i3) + (i3 | i2);
            flowIndex = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = 6 / 0;
            }
            return fieldBuffer;
        }
        // Status other than N: the result is the common identifier and status names only.
        FieldBuffer result = addCommonFields(threeDsRequestData);
        int check2 = flowCheck;
        // (a & b) + (a | b) equals a + b, so i2 is flowCheck + 0x3b.
        int i2 = (check2 & 0x3b) + (check2 | 0x3b);
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Produces the common fields and, when the HTML content is present, sets the buffer's value to
     * false and adds AcsHTML.
     */
    private static FieldBuffer addHtmlField(ThreeDsRequestData threeDsRequestData) {
        int check = flowCheck;
        int i = (check | 0x6b) << 1;
        int i1 = -(check ^ 0x6b);
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        flowIndex = i2 % 128;
        if (i2 % 2 != 0) {
            addCommonFields(threeDsRequestData);
            ValueUtils.isNull(threeDsRequestData.getAcsHtml());
            throw null;
        }
        FieldBuffer fieldBuffer = addCommonFields(threeDsRequestData);
        if (!ValueUtils.isNull(threeDsRequestData.getAcsHtml())) {
            int check2 = flowCheck;
            // The xor plus the doubled carry gives flowCheck + 0x3a, and the trailing minus one
            // makes flowCheck + 57.
            int i3 = (check2 ^ 0x3a) + ((check2 & 0x3a) << 1) - 1;
            flowIndex = i3 % 128;
            int i4 = i3 % 2;
            fieldBuffer.setValue(false);
            fieldBuffer.addLabel("AcsHTML");
        }
        int index = flowIndex;
        int i3 = index & 5;
        // i3 - ~(index|5) - 1 is (index&5) + (index|5), so flowCheck becomes flowIndex + 5.
        int i4 = i3 - ~(index ^ 5 | i3) - 1;
        flowCheck = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return fieldBuffer;
    }

    /**
     * Common fields plus a name for each select-type input that is missing. ChallengeInfoText and
     * SubmitAuthenticationLabel are added when ValueUtils.hasText rejects them, and
     * ChallengeSelectInfo when the list size is zero or less, in that order.
     */
    private static FieldBuffer addSelectLabels(ThreeDsRequestData threeDsRequestData) {
        int index = flowIndex;
        int i = (index ^ 0x37) + ((index & 0x37) << 1);
        flowCheck = i % 128;
        FieldBuffer fieldBuffer;
        // The labelled block lets a present info text skip the ChallengeInfoText branch, while
        // both counter branches share one exit.
        infoChecked: {
            if (i % 2 == 0) {
                fieldBuffer = addCommonFields(threeDsRequestData);
                boolean hasInfoText = ValueUtils.hasText(threeDsRequestData.getChallengeInfoText());
                int i1 = 88 / 0;
                if (hasInfoText) {
                    break infoChecked;
                }
            } else {
                fieldBuffer = addCommonFields(threeDsRequestData);
                if (ValueUtils.hasText(threeDsRequestData.getChallengeInfoText())) {
                    break infoChecked;
                }
            }
            int check = flowCheck;
            int i1 = check ^ 0x5d;
            int i2 = -(-((check & 0x5d) << 1));
            flowIndex = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            fieldBuffer.add(false, "ChallengeInfoText");
            int check2 = flowCheck;
            // Overwrites the flowIndex just set with flowCheck + 0x11, so only this second value
            // carries forward.
            flowIndex = ((check2 & 0x11) + (check2 | 0x11)) % 128;
        }
        if (!ValueUtils.hasText(threeDsRequestData.getSubmitAuthenticationLabel())) {
            int check = flowCheck;
            flowIndex = (((check | 0x17) << 1) - (check ^ 0x17)) % 128;
            fieldBuffer.add(false, "SubmitAuthenticationLabel");
            int index2 = flowIndex;
            int i1 = index2 ^ 7;
            int i2 = -(-((index2 & 7) << 1));
            flowCheck = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        }
        // A list of size zero or less adds ChallengeSelectInfo; a non-empty list adds nothing for
        // the options.
        if (threeDsRequestData.getChallengeSelectInfo().size() <= 0) {
            int index2 = flowIndex;
            int i1 = index2 & 0x41;
            int i2 = (index2 | 0x41) & ~i1;
            int i3 = i1 << 1;
            flowCheck = ((i2 & i3) + (i2 | i3)) % 128;
            fieldBuffer.add(false, "ChallengeSelectInfo");
            // flowCheck is replaced outright by flowIndex + 87, discarding the value stored two
            // lines above.
            flowCheck = (flowIndex + 87) % 128;
        }
        int index2 = flowIndex;
        int i1 = index2 & 0x33;
        int i2 = ((index2 ^ 0x33 | i1) << 1) - ~-((index2 | 0x33) & ~i1) - 1;
        flowCheck = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return fieldBuffer;
    }

    /**
     * Applies the same three checks in the same order as addSelectLabels. It differs only in the
     * counter arithmetic, and its result is returned without a final parity test.
     */
    private static FieldBuffer addMultiSelectLabels(ThreeDsRequestData threeDsRequestData) {
        int index = flowIndex;
        int i = index & 0x65;
        int i1 = index ^ 0x65 | i;
        flowCheck = (((i | i1) << 1) - (i1 ^ i)) % 128;
        FieldBuffer fieldBuffer = addCommonFields(threeDsRequestData);
        if (!ValueUtils.hasText(threeDsRequestData.getChallengeInfoText())) {
            int check = flowCheck;
            // (check & ~0x35 | ~check & 0x35) is check ^ 0x35, so with the carry term i2 is
            // flowCheck + 0x35; for flowCheck 10 that is 63.
            int i2 = (check & ~0x35 | ~check & 0x35) + ((check & 0x35) << 1);
            flowIndex = i2 % 128;
            int i3 = i2 % 2;
            fieldBuffer.add(false, "ChallengeInfoText");
            int check2 = flowCheck;
            int i4 = (check2 & 0x18) + (check2 | 0x18);
            // ~i4 + 2*i4 is i4 - 1, so flowIndex becomes flowCheck + 0x17.
            flowIndex = (~i4 + (i4 << 1)) % 128;
        }
        if (!ValueUtils.hasText(threeDsRequestData.getSubmitAuthenticationLabel())) {
            int index2 = flowIndex;
            flowCheck = ((index2 & 0x11) + (index2 | 0x11)) % 128;
            fieldBuffer.add(false, "SubmitAuthenticationLabel");
            int check = flowCheck;
            flowIndex = ((check ^ 0x2f) + ((check & 0x2f) << 1)) % 128;
        }
        if (threeDsRequestData.getChallengeSelectInfo().size() <= 0) {
            int check = flowCheck;
            flowIndex = (((check | 0xf) << 1) - (check ^ 0xf)) % 128;
            fieldBuffer.add(false, "ChallengeSelectInfo");
            int check2 = flowCheck;
            int i2 = check2 & 0x6f;
            int i3 = (check2 | 0x6f) & ~i2;
            int i4 = -(-(i2 << 1));
            flowIndex = ((i3 & i4) + (i3 | i4)) % 128;
        }
        int index2 = flowIndex;
        int i2 = index2 & 0x7b;
        flowCheck = (i2 - ~(index2 ^ 0x7b | i2) - 1) % 128;
        return fieldBuffer;
    }

    /**
     * Common fields plus SubmitAuthenticationLabel and then ChallengeInfoText when each lacks
     * text. The two names come in the opposite order from the select helpers, and no list is
     * examined.
     */
    private static FieldBuffer addInfoLabels(ThreeDsRequestData threeDsRequestData) {
        int index = flowIndex;
        int i = index & 0x53;
        // The double negation cancels and ~y is -y - 1, so flowCheck becomes (flowIndex & 0x53) +
        // (flowIndex | 0x53), which is flowIndex + 0x53.
        flowCheck = (i - ~-(-(index ^ 0x53 | i)) - 1) % 128;
        FieldBuffer fieldBuffer = addCommonFields(threeDsRequestData);
        if (!ValueUtils.hasText(threeDsRequestData.getSubmitAuthenticationLabel())) {
            int check = flowCheck;
            int i1 = check & ~0x11 | ~check & 0x11;
            int i2 = -(-((check & 0x11) << 1));
            flowIndex = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            fieldBuffer.add(false, "SubmitAuthenticationLabel");
            int index2 = flowIndex;
            int i3 = (index2 ^ 0x25 | index2 & 0x25) << 1;
            int i4 = -(~index2 & 0x25 | index2 & ~0x25);
            flowCheck = ((i3 & i4) + (i4 | i3)) % 128;
        }
        if (!ValueUtils.hasText(threeDsRequestData.getChallengeInfoText())) {
            int index2 = flowIndex;
            flowCheck = ((index2 & 0x15) + (index2 | 0x15)) % 128;
            fieldBuffer.add(false, "ChallengeInfoText");
            int check = flowCheck;
            int i1 = (check ^ 0x1f | check & 0x1f) << 1;
            int i2 = -(~check & 0x1f | check & ~0x1f);
            flowIndex = ((i1 & i2) + (i2 | i1)) % 128;
        }
        int index2 = flowIndex;
        int i1 = index2 ^ 0x6d;
        int i2 = -(-((index2 & 0x6d) << 1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flowCheck = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return fieldBuffer;
    }

    /**
     * Common fields, then ChallengeInfoText when that text lacks content and OobContinueLabel when
     * the continue label passes ValueUtils.isNull as present. The two fields therefore use
     * opposite conditions.
     */
    private static FieldBuffer addOobLabels(ThreeDsRequestData threeDsRequestData) {
        flowIndex = (flowCheck + 15) % 128;
        FieldBuffer fieldBuffer = addCommonFields(threeDsRequestData);
        if (!ValueUtils.hasText(threeDsRequestData.getChallengeInfoText())) {
            int index = flowIndex;
            int i = index & 0x17;
            int i1 = i - ~(index ^ 0x17 | i) - 1;
            flowCheck = i1 % 128;
            // The sum is flowIndex + 0x17, so the flag passed with ChallengeInfoText is true when
            // flowIndex is odd; for flowIndex 15 the sum is 38 and true is passed.
            if (i1 % 2 == 0) {
                fieldBuffer.add(true, "ChallengeInfoText");
            } else {
                fieldBuffer.add(false, "ChallengeInfoText");
            }
            int check = flowCheck;
            int i2 = (check ^ 0x2d | check & 0x2d) << 1;
            int i3 = -(~check & 0x2d | check & ~0x2d);
            flowIndex = ((i2 & i3) + (i3 | i2)) % 128;
        }
        if (!ValueUtils.isNull(threeDsRequestData.getOobContinueLabel())) {
            int index = flowIndex;
            int i = index & 0x7b;
            int i1 = -(-(index ^ 0x7b | i));
            flowCheck = ((i & i1) + (i1 | i)) % 128;
            fieldBuffer.add(false, "OobContinueLabel");
            int index2 = flowIndex;
            // flowCheck is rewritten from flowIndex + 0x43, replacing the value stored before the
            // name was added.
            flowCheck = ((index2 & 0x43) + (index2 | 0x43)) % 128;
        }
        int index = flowIndex;
        int i = index & 0x4f;
        int i1 = (index ^ 0x4f | i) << 1;
        int i2 = -((index | 0x4f) & ~i);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flowCheck = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return fieldBuffer;
    }

    /**
     * Builds a fresh buffer with a name for each present identifier: ThreeDSServerTransID,
     * AcsCounterAtoS and AcsTransID. It then handles the status, then adds MessageVersion and
     * SdkTransID. Every type helper begins from this result.
     */
    private static FieldBuffer addCommonFields(ThreeDsRequestData threeDsRequestData) {
        FieldBuffer fieldBuffer = new FieldBuffer();
        if (!ValueUtils.isNull(threeDsRequestData.getThreeDSServerTransId())) {
            int check = flowCheck;
            // The sum is flowCheck + 0x6b, so true is passed when flowCheck is even; with
            // flowCheck 1 the sum is 108 and false is passed.
            int i = (check & 0x6b) + (check | 0x6b);
            flowIndex = i % 128;
            if (i % 2 != 0) {
                fieldBuffer.add(true, "ThreeDSServerTransID");
            } else {
                fieldBuffer.add(false, "ThreeDSServerTransID");
            }
        }
        if (!ValueUtils.isNull(threeDsRequestData.getAcsCounterAtoS())) {
            // True is passed when flowIndex + 89 is even, that is when flowIndex is odd.
            int i = flowIndex + 89;
            flowCheck = i % 128;
            if (i % 2 == 0) {
                fieldBuffer.add(true, "AcsCounterAtoS");
            } else {
                fieldBuffer.add(false, "AcsCounterAtoS");
            }
        }
        if (!ValueUtils.isNull(threeDsRequestData.getAcsTransId())) {
            int index = flowIndex;
            int i = index & 0x79;
            int i1 = (index | 0x79) & ~i;
            int i2 = i << 1;
            // i1 plus i2 is flowIndex + 0x79, so the AcsTransID flag is true when flowIndex is
            // odd; flowIndex 0 gives 121 and false.
            int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
            flowCheck = i3 % 128;
            if (i3 % 2 == 0) {
                fieldBuffer.add(true, "AcsTransID");
            } else {
                fieldBuffer.add(false, "AcsTransID");
            }
            int i4 = flowCheck + 76;
            // ~i4 + 2*i4 is i4 - 1, so flowIndex becomes flowCheck + 75.
            flowIndex = (~i4 + (i4 << 1)) % 128;
        }
        if (ValueUtils.isNull(threeDsRequestData.getTransStatus())) {
            if (threeDsRequestData.getTransStatus().equals("Y")) {
                int check = flowCheck;
                flowIndex = ((check & 0x33) + (check | 0x33)) % 128;
                if (!ValueUtils.parseValue(threeDsRequestData.getTransStatusReason(), 1)) {
                    int check2 = flowCheck;
                    int i = check2 | 0x17;
                    int i1 = i << 1;
                    int i2 = -(~(check2 & 0x17) & i);
                    int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
                    flowIndex = i3 % 128;
                    int i4 = i3 % 2;
                    fieldBuffer.add(false, "TransStatus");
                }
            }
        } else {
            // A present status adds ChallengeCompletionInd, the same name buildForUiType adds on
            // its early return.
            int index = flowIndex;
            int i = (index ^ 0x43) + ((index & 0x43) << 1);
            flowCheck = i % 128;
            int i1 = i % 2;
            fieldBuffer.add(false, "ChallengeCompletionInd");
            int check = flowCheck;
            int i2 = check & 0x2d;
            int i3 = check ^ 0x2d | i2;
            flowIndex = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        }
        if (!ValueUtils.isNull(threeDsRequestData.getMessageVersion())) {
            flowCheck = (flowIndex + 43) % 128;
            fieldBuffer.add(false, "MessageVersion");
            int index = flowIndex;
            int i = index | 0x4f;
            // Reduces to flowIndex + 0x4f, since 2*(a|b) minus (a|b) & ~(a&b) is a + b.
            flowCheck = ((i << 1) - (~(index & 0x4f) & i)) % 128;
        }
        if (!ValueUtils.isNull(threeDsRequestData.getSdkTransId())) {
            int index = flowIndex;
            int i = (index ^ 0x5f | index & 0x5f) << 1;
            int i1 = -(~index & 0x5f | index & ~0x5f);
            flowCheck = (((i | i1) << 1) - (i1 ^ i)) % 128;
            fieldBuffer.add(false, "SdkTransID");
            int check = flowCheck;
            // flowIndex becomes flowCheck + 0x31 through 2*(a|b) - (a^b).
            flowIndex = (((check | 0x31) << 1) - (check ^ 0x31)) % 128;
        }
        int index = flowIndex;
        int i = index & 0x79;
        int i1 = -(-(index ^ 0x79 | i));
        // The final step stores flowIndex + 0x79 modulo 128 in flowCheck, the value the calling
        // helper reads next.
        flowCheck = ((i ^ i1) + ((i1 & i) << 1)) % 128;
        return fieldBuffer;
    }

    ChallengeRequestBuilder() {
    }
}
