/*
 * Looks up services through ServiceLocator.service, prints a banner line and reports on three
 * records built with Handle.PRO, Handle.ENTERPRISE and Handle.FREE, in that order. main steps
 * through a switch whose key is a state value XORed with a copy of seed. report prints a header
 * and the matcher's description, then either a not-matched line or one line per linked entry.
 * Almost every string and many calls go through private helpers that build a CallSite on first
 * use, keep it in one slot of Linkage.cells and invoke its target. String helpers bootstrap
 * through decode, which depends on stringKey, while the rest bootstrap through the imported linker
 * classes; main and report both read and rewrite the shared static seed.
 */
package com.valtazo.demo;

import app.service.Filter;
import app.service.Handle;
import app.service.ListProvider;
import app.service.Lookup;
import app.service.Mapping;
import app.service.Matcher;
import app.service.Meta;
import app.service.Record;
import app.service.ServiceLocator;
import app.service.StringMapper;

import dispatch.DispatchLinker;

import java.io.PrintStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import my.CallLinker;

import runtime.RuntimeLinker;

import linkage.InvokeLinker;

/**
 * App entry point.
 *
 * Wires up the services via {@link ServiceLocator} and reports on an
 * enterprise, a pro and a free record.
 */
public final class Main {
    /**
     * Shared mutable int, set from the clock at class load and rewritten by main while it builds
     * services and by report at several steps. main and report each take a local copy at entry, so
     * later writes do not change values already derived from that copy.
     */
    public static int seed;
    /**
     * Key mixed into every character by decode. Additive operators bind tighter than ^, so this is
     * (6668 + 31211) = 37879, XOR 0x64d8bcd3, XOR the hash of this class's fully qualified name.
     * Renaming the class or moving its package changes the key, and with it every string decode
     * produces.
     */
    public static int stringKey = 6668 + 31211 ^ 0x64d8bcd3 ^ Main.class.getName().hashCode();

    static {
        // Truncating System.nanoTime() to int gives a seed that varies from run to run. main's
        // state keys cancel it out, so the control path does not depend on it.
        seed = (int) System.nanoTime();
    }

    /**
     * Runs the bound guard calls on construction. When their combined result is nonzero it refuses
     * to build an instance, throwing a RuntimeException whose message comes from
     * constructorMessage(). main is static and does not create an instance.
     */
    public Main() {
        // ^ binds tighter than |, so this is guardValue(0) | (threadGuard(guardThread()) ^ current
        // thread priority). The test passes only when guardValue(0) is 0 and threadGuard's result
        // equals the thread's priority.
        if ((guardValue(0) | threadGuard(guardThread()) ^ Thread.currentThread().getPriority()) != 0) {
            throw new RuntimeException(constructorMessage());
        }
    }

    /**
     * Builds the services and prints three reports by walking a state machine. Each case does one
     * step, stores the next state as a constant XOR seed and continues the loop; the run ends at
     * the return after the free-tier report. Traced from the start, the cases taken are 625292527,
     * 1530318066, 1486122558, 1444467086, 1519212671, 872287396, 2101503924 and 1599530279.
     */
    public static void main(String[] args) {
        // Scratch value rewritten by some steps and tested by others; it is never passed to a
        // service or printed.
        int opaque = 0;
        // These stay null until their step runs. The traced order builds meta before mapping, and
        // mapping before mapping.map is called, so each is set before it is read.
        Meta meta = null;
        Mapping mapping = null;
        Filter filter = null;
        ListProvider listProvider = null;
        String proName = null;
        Record enterprise = null;
        // Local copy taken once. The later writes to Main.seed in case 1530318066 do not reach it,
        // so every key stays fixed for the whole run.
        int seed = Main.seed;
        // Since (C ^ seed) ^ seed = C, the first key is 0x254534ef, which is 625292527 in decimal,
        // selecting the case that fetches meta.
        int state = 0x254534ef ^ seed;
        while (true) {
            // Dispatches on the constant part of state only. A key that matches no case falls to
            // default and loops again with state unchanged.
            switch (state ^ seed) {
                case 63933385:
                    opaque = Integer.signum(opaque);
                    state = 0x33fe0ca4 ^ seed;
                    continue;
                case 625292527:
                case 1966174149:
                    // opaque picks up the current Main.seed here. meta is fetched first because
                    // the mapping built in the next step takes it as an argument.
                    opaque = Main.seed;
                    meta = ServiceLocator.service.meta();
                    // new int[0].length is 0, so control reaches the next assignment: 0x5b36ccf2
                    // is 1530318066, the service-building case.
                    if (new int[0].length != 0) {
                        state = 0x483909d9 ^ seed;
                        continue;
                    }
                    state = 0x5b36ccf2 ^ seed;
                    continue;
                case 633243095:
                    opaque = (opaque << opaque) + opaque - opaque;
                    state = 0x5f56e527 ^ seed;
                    continue;
                case 769905376:
                case 843652874:
                    opaque = (opaque & opaque) - opaque;
                    state = 0x5a8d587f ^ seed;
                    continue;
                case 872287396:
                    {
                        // The enterprise record gets decoded title and subtitle texts plus
                        // Handle.ENTERPRISE. It is kept in a local and reported by the next step,
                        // after the pro report has already been printed.
                        enterprise = ServiceLocator.service.record(enterpriseTitle(), Handle.ENTERPRISE, enterpriseSubtitle());
                        // 127 - 128 + 1 is 0, so state becomes 0x7d4267b4, which is 2101503924,
                        // the case that reports this record.
                        if (127 - 128 + 1 != 0) {
                            state = 0x45e0dc70 ^ seed;
                            continue;
                        }
                        state = 0x7d4267b4 ^ seed;
                        continue;
                    }
                case 918209192:
                case 1444467086:
                    // Prints the banner, then maps the decoded pro key through mapping; the result
                    // becomes the pro record's subtitle.
                    System.out.println(bannerText());
                    proName = mapping.map(proKey());
                    // new int[1].length - 1 is 0, so the next key is 0x5a8d587f, i.e. 1519212671,
                    // where the pro report is printed.
                    if (new int[1].length - 1 != 0) {
                        state = 0x2de3d2e0 ^ seed;
                        continue;
                    }
                    state = 0x5a8d587f ^ seed;
                    continue;
                case 998852341:
                case 1184361712:
                    throw new RuntimeException(unreachableMessage());
                case 1172364400:
                    opaque = Integer.compare(opaque, opaque);
                    state = 0x7d4267b4 ^ seed;
                    continue;
                case 1211697625:
                    throw new IllegalArgumentException(illegalArgumentMessage());
                case 1486122558:
                    // opaque + ~opaque + 1 is 0 for every int because ~x equals -x - 1, so this
                    // step moves on to 0x5618d18e, i.e. 1444467086.
                    if (opaque + ~opaque + 1 != 0) {
                        state = 0x4697ecf0 ^ seed;
                        continue;
                    }
                    state = 0x5618d18e ^ seed;
                    continue;
                case 1519212671:
                    {
                        // A Filter goes where report declares a Matcher, so Filter must be
                        // assignable to Matcher. The pro record uses Handle.PRO and the subtitle
                        // mapped in the previous step.
                        report(filter, listProvider, ServiceLocator.service.record(proTitle(), Handle.PRO, proName));
                        // opaque - opaque is 0, and comparing Boolean.FALSE with itself gives 0,
                        // so the next key is 0x33fe0ca4, i.e. 872287396, where the enterprise
                        // record is built.
                        if ((opaque - opaque | Boolean.FALSE.compareTo(Boolean.FALSE)) != 0) {
                            state = 0x3cf8bc9 ^ seed;
                            continue;
                        }
                        state = 0x33fe0ca4 ^ seed;
                        continue;
                    }
                case 1530318066:
                case 1747770169:
                    {
                        // Order matters: mapping needs the string mapper and meta, and filter
                        // needs mapping. listProvider does not depend on them but must exist
                        // before the first report.
                        StringMapper stringMapper = ServiceLocator.service.stringMapper();
                        // Xorshift-style step on the shared seed. << and >>> bind before ^, so for
                        // Main.seed = 1 this gives 1 ^ 8192 ^ 0 = 8193.
                        Main.seed ^= Main.seed << 13 ^ Main.seed >>> 17;
                        mapping = ServiceLocator.service.mapping(stringMapper, meta);
                        // XORs the seed with its bit-reversed value; for Main.seed = 1 the reverse
                        // is 0x80000000, giving 0x80000001.
                        Main.seed ^= Integer.reverse(Main.seed);
                        filter = ServiceLocator.service.filter(mapping);
                        Main.seed ^= Main.seed << 13 ^ Main.seed >>> 17;
                        listProvider = ServiceLocator.service.listProvider();
                        // Integer.signum(0) is 0, so the next key is 0x58946e3e, i.e. 1486122558.
                        if (Integer.signum(0) != 0) {
                            state = 0x683c2076 ^ seed;
                            continue;
                        }
                        state = 0x58946e3e ^ seed;
                        continue;
                    }
                case 1599530279:
                    // Last step: builds the free record with Handle.FREE and the mapped free key
                    // as its subtitle, reports it and returns from main.
                    report(filter, listProvider, ServiceLocator.service.record(freeTitle(), Handle.FREE, mapping.map(freeKey())));
                    return;
                case 1748770934:
                    throw new AssertionError(assertionMessage());
                case 2101503924:
                    // Reports the enterprise record kept from the previous step. Both lookupModes
                    // calls below come from the same caller and return the same modes, so their
                    // XOR is 0 and the next key is 0x5f56e527, i.e. 1599530279.
                    report(filter, listProvider, enterprise);
                    if ((MethodHandles.lookup().lookupModes() ^ MethodHandles.lookup().lookupModes()) != 0) {
                        state = 0x25be85d7 ^ seed;
                        continue;
                    }
                    state = 0x5f56e527 ^ seed;
                    continue;
                default:
                    continue;
            }
        }
    }

    // -------------------------------------------------------------------------

    public static void report(Matcher matcher, ListProvider listProvider, Record asset) {
        // Copy of the shared seed taken at entry; only locals derived from it feed the checks
        // below. Main.seed itself is rewritten through mixState, Integer.reverse and finalState.
        int seed = Main.seed;
        // check comes from a bound call and is only ever compared with itself.
        int check = reportCheck();
        PrintStream stream = headerStream();
        String title = asset.title();
        String handle = handleText(asset.handle());
        String subtitle = asset.subtitle();
        // The header line is, in order, the lead text, title, middle text, the handle rendered by
        // handleText, the tail text and the subtitle. It is written to the stream from
        // headerStream() through printHeader.
        printHeader(stream,
                new StringBuilder().append(headerLead()).append(title).append(headerMiddle()).append(handle).append(headerTail())
                .append(subtitle).toString());
        // XORs into the shared seed the value from stateSource() passed through mixState. This
        // happens before matching, so it runs for every record.
        Main.seed ^= mixState(stateSource());
        // The match result decides which of the two endings runs, but the description is printed
        // first either way.
        boolean matches = matcher.matches(asset);
        // If the hash of the class name read through the local lookup differs from stringHash of
        // the caller lookup's class name, the local seed becomes Integer.compare(seed, seed),
        // which is 0.
        if ((lookupClassName(lookupClassOf(MethodHandles.lookup())).hashCode() ^ stringHash(callerClassName(callerLookup().lookupClass()))) != 0) {
            seed = Integer.compare(seed, seed);
        }
        PrintStream out = System.out;
        // describe is called for every record, matched or not. Its text goes to System.out after
        // the match label.
        String description = matcher.describe(asset);
        out.println(new StringBuilder().append(matchLabel()).append(description).toString());
        // Integer.compare of any int with itself returns 0, so compare is 0 for every check value.
        int compare = Integer.compare(check, check);
        // seed ^ seed is 0, so adjustCheck receives 0. A nonzero result only replaces the local
        // seed by its sign.
        if (adjustCheck(seed ^ seed) != 0) {
            seed = Integer.signum(seed);
        }
        if ((seed ^ seed) != 0) {
            Integer.valueOf(seed);
        }
        if (compare != 0) {
            throw new IllegalStateException(checkFailedMessage());
        }
        // A non-matching record gets one not-matched line and a state update. It returns before
        // the link listing and before finalState() resets Main.seed.
        if (!matches) {
            printNotMatched(notMatchedStream(), notMatchedMessage());
            // seed ^ seed is 0, so the value passed is Main.seed unchanged.
            updateState(Main.seed ^ (seed ^ seed));
            return;
        }
        // Matching record: print each of its linked entries.
        Iterator iterator = iterate(listProvider.listFor(asset.handle()));
        // Reverses bits into the shared seed before the loop, so the bit count used for each
        // counter increment depends on this step.
        Main.seed ^= Integer.reverse(Main.seed);
        // Walks the list from listProvider.listFor(asset.handle()) through the bound iterator
        // helpers. When hasNextLink's first result is false, no entry lines are printed and
        // finalState still runs.
        while (hasNextLink(iterator)) {
            // Lookup here is app.service.Lookup from the imports, not MethodHandles.Lookup, which
            // this file always writes in full. An element of another type raises
            // ClassCastException.
            Lookup link = (Lookup) iterator.next();
            // The increment is twice the number of set bits in Main.seed plus one, so it is always
            // odd: with 5 bits set, the counter grows by 11 for that entry.
            storeCounter(loadCounter() + (Integer.bitCount(Main.seed) << 1 | 1));
            PrintStream linkOut = linkStream();
            String name = linkName(link);
            String assetTitle = asset.title();
            // linkJoin builds the link text from the link and the record title followed by the
            // separator text.
            String joined = linkJoin(link, new StringBuilder().append(assetTitle).append(linkSeparator()).toString());
            // Each entry line is the lead text, link name, middle text and joined text.
            printLink(linkOut, new StringBuilder().append(linkLead()).append(name).append(linkMiddle()).append(joined).toString());
        }
        // Binary minus binds tighter than ^, so seed - seed is 0 and Main.seed becomes exactly
        // finalState()'s result.
        Main.seed = finalState() ^ seed - seed;
    }

    /** Bootstrap for string constants: XOR-decodes the encoded text into a constant call site. */
    public static CallSite decode(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
        // Bootstrap method that builds one string. name and type are taken as the bootstrap
        // signature requires but are not read; the text depends only on encoded, the three ints
        // and stringKey.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // lengthMix is the same for every character; a 4-character text with lengthFactor 9 gives
        // 36.
        int lengthMix = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // Multiplication and >> bind tighter than ^, so for index 3, multiplier 5, shift 1 and
            // length mix 36 the mask is stringKey ^ 15 ^ 1 ^ 36. The compound ^= narrows to char,
            // so only the low 16 bits of the mask take effect, and applying the same mask twice
            // restores a character.
            chars[index] ^= stringKey ^ index * multiplier ^ index >> shift ^ lengthMix;
        }
        String decoded = new String(chars);
        // The helper's Linkage cell keeps this site, so later calls reuse the decoded text instead
        // of decoding again.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Calls the target that CallLinker.bootstrap binds for type (int)int. Slot 0 of Linkage.cells
     * holds the site, or the LinkageError from the first failed attempt.
     */
    private static int guardValue(int value) {
        // A non-null cell means a result was already stored, and it is reused without checking
        // again.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // Passes the lookup, the empty name, the wanted type and the listed bootstrap
                // constants to the linker. site() rejects a target whose type differs from
                // intToIntType().
                linked = Linkage.keep(0,
                        Linkage.site(callLinkerHandle(), MethodHandles.lookup(), "", intToIntType(), 6, 1,
                        "",
                        "",
                        "", 1185561676, 773509839, -1942944307, 1608788697), null);
            } catch (LinkageError error) {
                // Stores the failure, so every later call rethrows the same error from get()
                // instead of bootstrapping again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the static types at this call, int in and int out, to match the
            // target's type exactly; site() checked that type when the site was built.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // Rethrows whatever the target or get() threw, checked or not, without wrapping.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Resolves the static method CallLinker.bootstrap with the twelve-parameter shape from
     * linkerBootstrapType(). The handle or the failure is cached in slot 1, and several helpers
     * share this one handle.
     */
    private static MethodHandle callLinkerHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(CallLinker.class, "bootstrap", linkerBootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A reflective failure such as a missing bootstrap method is turned into the
                // matching LinkageError before it is cached, so get() can throw it unchecked.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // Throws the cached error when resolution failed.
        return (MethodHandle) linked.get();
    }

    /**
     * Shared bootstrap signature: lookup, name, type, two ints, three Strings and four ints,
     * returning CallSite. Each linker class must declare bootstrap with exactly this shape or
     * findStatic fails.
     */
    private static MethodType linkerBootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, int.class, int.class,
                String.class, String.class, String.class, int.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * (int)int, the call type for guardValue, mixState and adjustCheck.
     */
    private static MethodType intToIntType() {
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Passes a Thread to the target that DispatchLinker.bootstrap binds for (Thread)int, cached in
     * slot 2. The constructor feeds it the thread returned by guardThread().
     */
    private static int threadGuard(Thread thread) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(dispatchLinkerHandle(), MethodHandles.lookup(), "", threadToIntType(), 5, 2,
                        "",
                        "",
                        "", 512073763, -1840942212,
                        -983685539, -280426813), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(thread);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same resolution as callLinkerHandle, but for DispatchLinker.bootstrap, cached in slot 3.
     */
    private static MethodHandle dispatchLinkerHandle() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, MethodHandles.lookup().findStatic(DispatchLinker.class, "bootstrap", linkerBootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(3, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Thread)int, used only by threadGuard.
     */
    private static MethodType threadToIntType() {
        Class<?>[] parameters = {Thread.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Returns the Thread produced by the RuntimeLinker-bound target of type ()Thread, cached in
     * slot 4.
     */
    private static Thread guardThread() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(runtimeLinkerHandle(), MethodHandles.lookup(), "", threadType(), 6, 0,
                        "",
                        "",
                        "",
                        1647600378, -1449992277, 1938288467, -604897268), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (Thread) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Resolves RuntimeLinker.bootstrap into slot 5, shared by guardThread, adjustCheck,
     * updateState and linkStream.
     */
    private static MethodHandle runtimeLinkerHandle() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, MethodHandles.lookup().findStatic(RuntimeLinker.class, "bootstrap", linkerBootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(5, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * ()Thread, used only by guardThread.
     */
    private static MethodType threadType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(Thread.class, parameters);
    }

    /**
     * Text for the constructor's RuntimeException, from slot 6's site. The three ints after the
     * encoded text reach decode as multiplier 8, shift 5 and length factor 12.
     */
    private static String constructorMessage() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 8,
                        5, 12), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Resolves this class's own decode method as a bootstrap handle in slot 7. Every string helper
     * passes through it, so a change to decode's parameters must also change
     * decoderBootstrapType().
     */
    private static MethodHandle decoderHandle() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, MethodHandles.lookup().findStatic(Main.class, "decode", decoderBootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(7, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches decode: lookup, name, type, encoded String, multiplier, shift and length factor,
     * returning CallSite.
     */
    private static MethodType decoderBootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * ()String, the call type of every string helper; site() checks each constant site against it.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Title of the enterprise record, slot 8, decoded with multiplier 5, shift 1 and length factor
     * 9.
     */
    private static String enterpriseTitle() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 5, 1, 9), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Subtitle of the enterprise record, slot 9, with multiplier 3, shift 6 and length factor 7.
     */
    private static String enterpriseSubtitle() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "",
                        3, 6, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Banner that main prints once before the pro report, slot 10, with multiplier 13, shift 6 and
     * length factor 22.
     */
    private static String bannerText() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "",
                        13, 6, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Key that main maps through mapping to get the pro record's subtitle, slot 11, with
     * multiplier 7, shift 4 and length factor 13.
     */
    private static String proKey() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 7, 4, 13), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Message for the RuntimeException in main's cases 998852341 and 1184361712, slot 12, with
     * multiplier 8, shift 5 and length factor 6.
     */
    private static String unreachableMessage() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "",
                        8, 5, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Message for the IllegalArgumentException in case 1211697625, slot 13, with multiplier 9,
     * shift 4 and length factor 25.
     */
    private static String illegalArgumentMessage() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 9, 4,
                        25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Title of the pro record, slot 14, with multiplier 13, shift 6 and length factor 22.
     */
    private static String proTitle() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 13, 6, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Title of the free record, slot 15, with multiplier 3, shift 2 and length factor 25.
     */
    private static String freeTitle() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(), "", 3, 2, 25),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Key that main maps through mapping for the free record's subtitle, slot 16, with multiplier
     * 6, shift 1 and length factor 24.
     */
    private static String freeKey() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 1, 24),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Message for the AssertionError in case 1748770934, slot 17, with multiplier 8, shift 2 and
     * length factor 30.
     */
    private static String assertionMessage() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 8, 2, 30),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Int from the InvokeLinker-bound target of type ()int in slot 18; report compares it only
     * with itself.
     */
    private static int reportCheck() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(invokeLinkerHandle(), MethodHandles.lookup(), "", intType(), 2, 3,
                        "",
                        "",
                        "", -1827448277, -966213642, -1927936093, -1880876701), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Resolves InvokeLinker.bootstrap into slot 19, shared by the int, stream, list and link
     * helpers bound through it.
     */
    private static MethodHandle invokeLinkerHandle() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, MethodHandles.lookup().findStatic(InvokeLinker.class, "bootstrap", linkerBootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(19, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * ()int, shared by reportCheck, stateSource, loadCounter and finalState.
     */
    private static MethodType intType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Stream for the header line, produced by an InvokeLinker-bound target of type ()PrintStream
     * in slot 20.
     */
    private static PrintStream headerStream() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.site(invokeLinkerHandle(), MethodHandles.lookup(), "", printStreamType(), 2, 3,
                        "",
                        "",
                        "",
                        609794956, 470631188, 1589469535, -1791177815), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (PrintStream) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * ()PrintStream, shared by headerStream, notMatchedStream and linkStream.
     */
    private static MethodType printStreamType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(PrintStream.class, parameters);
    }

    /**
     * Renders a record's handle as text through a DispatchLinker-bound (Object)String target in
     * slot 21. The handle is passed as Object, so the call type matches whatever class handle()
     * returns.
     */
    private static String handleText(Object value) {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.site(dispatchLinkerHandle(), MethodHandles.lookup(), "", objectToStringType(), 6, 2,
                        "",
                        "",
                        "",
                        1924084776, 168303492, -1378769514, -282635467), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (Object)String, used only by handleText.
     */
    private static MethodType objectToStringType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Writes one header line through a CallLinker-bound (PrintStream,String)void target in slot
     * 22. The target returns void, so invokeExact is called without a cast.
     */
    private static void printHeader(PrintStream stream, String text) {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.site(callLinkerHandle(), MethodHandles.lookup(), "", printType(), 5, 1,
                        "",
                        "",
                        "",
                        -1592267464, -670929521, 1187884432, 202416166), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(stream, text);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (PrintStream,String)void, shared by printHeader, printNotMatched and printLink.
     */
    private static MethodType printType() {
        Class<?>[] parameters = {PrintStream.class, String.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Text appended after the handle and before the subtitle in the header, slot 23, with
     * multiplier 14, shift 2 and length factor 6.
     */
    private static String headerTail() {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 14, 2, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Text between the title and the handle in the header, slot 24, with multiplier 9, shift 6 and
     * length factor 16.
     */
    private static String headerMiddle() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 6, 16),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Text that opens the header, slot 25, with multiplier 10, shift 2 and length factor 9.
     */
    private static String headerLead() {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 10, 2, 9), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Mixes an int through a DispatchLinker-bound (int)int target in slot 26; report XORs its
     * result into Main.seed.
     */
    private static int mixState(int value) {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                        Linkage.site(dispatchLinkerHandle(), MethodHandles.lookup(), "", intToIntType(), 6, 2,
                        "",
                        "",
                        "", 1813143614, 457590102,
                        -668699096, 1145383350), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Int fed into mixState, from an InvokeLinker-bound ()int target in slot 27.
     */
    private static int stateSource() {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                        Linkage.site(invokeLinkerHandle(), MethodHandles.lookup(), "", intType(), 2, 3,
                        "",
                        "",
                        "", -2047976623, 1594030917, 710651574, 1456106485),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Name text for a Class through a DispatchLinker-bound (Class)String target in slot 28; report
     * hashes it with String.hashCode.
     */
    private static String lookupClassName(Class type) {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                        Linkage.site(dispatchLinkerHandle(), MethodHandles.lookup(), "", classToStringType(), 5, 2,
                        "",
                        "",
                        "",
                        418328377, 1657052604, 490577117, -501989554), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(type);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (Class)String, shared by lookupClassName and callerClassName.
     */
    private static MethodType classToStringType() {
        Class<?>[] parameters = {Class.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Class obtained from a MethodHandles.Lookup through an InvokeLinker-bound (Lookup)Class
     * target in slot 29.
     */
    private static Class lookupClassOf(MethodHandles.Lookup lookup) {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29,
                        Linkage.site(invokeLinkerHandle(), MethodHandles.lookup(), "", lookupToClassType(), 5, 3,
                        "",
                        "",
                        "",
                        -1308429986, 892510352, -96724460, -228804360), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        try {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(lookup);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (MethodHandles.Lookup)Class, used only by lookupClassOf.
     */
    private static MethodType lookupToClassType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class};
        return MethodType.methodType(Class.class, parameters);
    }

    /**
     * Int from a String through a DispatchLinker-bound (String)int target in slot 30. report XORs
     * it with the hashCode of lookupClassName's text.
     */
    private static int stringHash(String text) {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30,
                        Linkage.site(dispatchLinkerHandle(), MethodHandles.lookup(), "", stringToIntType(), 5, 2,
                        "",
                        "",
                        "", 878761603, -365428210,
                        1864928447, -682070754), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(text);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (String)int, used only by stringHash.
     */
    private static MethodType stringToIntType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * Same call type as lookupClassName, but a separate site in slot 31 with its own bootstrap
     * constants. Its argument is the class of callerLookup().
     */
    private static String callerClassName(Class type) {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31,
                        Linkage.site(dispatchLinkerHandle(), MethodHandles.lookup(), "", classToStringType(), 5, 2,
                        "",
                        "",
                        "",
                        -1909733204, -970362295, -225957609, -1061336471), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(type);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * MethodHandles.Lookup from a DispatchLinker-bound ()Lookup target in slot 32; report reads
     * its lookupClass().
     */
    private static MethodHandles.Lookup callerLookup() {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32,
                        Linkage.site(dispatchLinkerHandle(), MethodHandles.lookup(), "", lookupType(), 6, 2,
                        "",
                        "",
                        "",
                        1845841428, 1234077519, -1215423154, 1307792889), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        try {
            return (MethodHandles.Lookup) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * ()MethodHandles.Lookup, used only by callerLookup.
     */
    private static MethodType lookupType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(MethodHandles.Lookup.class, parameters);
    }

    /**
     * Label printed before the matcher's description, slot 33, with multiplier 2, shift 5 and
     * length factor 27.
     */
    private static String matchLabel() {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 2, 5, 27), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Int result of a RuntimeLinker-bound (int)int target in slot 34. report passes it 0 and acts
     * only when the result is nonzero.
     */
    private static int adjustCheck(int value) {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34,
                        Linkage.site(runtimeLinkerHandle(), MethodHandles.lookup(), "", intToIntType(), 6, 0,
                        "",
                        "",
                        "", -1961399972, 1910019956, -97955057, 1143047477), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(34, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Message for report's IllegalStateException, slot 35, with multiplier 1, shift 6 and length
     * factor 19.
     */
    private static String checkFailedMessage() {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage.keep(35,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "",
                        1, 6, 19), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Writes the not-matched line through its own CallLinker-bound (PrintStream,String)void site
     * in slot 36, separate from printHeader's site.
     */
    private static void printNotMatched(PrintStream stream, String text) {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage.keep(36,
                        Linkage.site(callLinkerHandle(), MethodHandles.lookup(), "", printType(), 5, 1,
                        "",
                        "",
                        "",
                        -1205940067, 879953361, -1366481490, -661023490), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(36, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(stream, text);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Stream for the not-matched line, from a DispatchLinker-bound ()PrintStream target in slot
     * 37.
     */
    private static PrintStream notMatchedStream() {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37,
                        Linkage.site(dispatchLinkerHandle(), MethodHandles.lookup(), "", printStreamType(), 2, 2,
                        "",
                        "",
                        "",
                        -240218138, 710480344, 1594005118, -162088083), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(37, null, error);
            }
        }
        try {
            return (PrintStream) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Text of the not-matched line, slot 38, with multiplier 9, shift 3 and length factor 7.
     */
    private static String notMatchedMessage() {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage.keep(38,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "",
                        9, 3, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Hands Main.seed to a RuntimeLinker-bound (int)void target in slot 39 on the not-matched
     * path.
     */
    private static void updateState(int value) {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39,
                        Linkage.site(runtimeLinkerHandle(), MethodHandles.lookup(), "", intToVoidType(), 4, 0, "",
                        "",
                        "", -1805584655, -1820014501, -1780325645, -66350695), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(39, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (int)void, shared by updateState and storeCounter.
     */
    private static MethodType intToVoidType() {
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Iterator over the linked-entry list, from an InvokeLinker-bound (List)Iterator target in
     * slot 40. The raw types keep the call type equal to (List)Iterator.
     */
    private static Iterator iterate(List list) {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage.keep(40,
                        Linkage.site(invokeLinkerHandle(), MethodHandles.lookup(), "", listToIteratorType(), 9, 3,
                        "",
                        "",
                        "",
                        1870208719, 747290003, -1531916594, -465142788), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(40, null, error);
            }
        }
        try {
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (List)Iterator, used only by iterate.
     */
    private static MethodType listToIteratorType() {
        Class<?>[] parameters = {List.class};
        return MethodType.methodType(Iterator.class, parameters);
    }

    /**
     * Loop test for the link listing, via a CallLinker-bound (Iterator)boolean target in slot 41.
     * report calls iterator.next() directly after a true result.
     */
    private static boolean hasNextLink(Iterator iterator) {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage.keep(41,
                        Linkage.site(callLinkerHandle(), MethodHandles.lookup(), "", iteratorToBooleanType(), 9, 1,
                        "",
                        "",
                        "", -119788240, -1715564059, -1939312741, -1323067752), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(41, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(iterator);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (Iterator)boolean, used only by hasNextLink.
     */
    private static MethodType iteratorToBooleanType() {
        Class<?>[] parameters = {Iterator.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Stores the counter value computed in report's loop through an InvokeLinker-bound (int)void
     * target in slot 42. It runs after loadCounter, so each entry does one read and then one
     * write.
     */
    private static void storeCounter(int value) {
        Linkage linked = Linkage.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage.keep(42,
                        Linkage.site(invokeLinkerHandle(), MethodHandles.lookup(), "", intToVoidType(), 4, 3,
                        "",
                        "",
                        "", 624972807, 1238299972, 430820061,
                        -690212368), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(42, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Reads the counter through an InvokeLinker-bound ()int target in slot 43.
     */
    private static int loadCounter() {
        Linkage linked = Linkage.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage.keep(43,
                        Linkage.site(invokeLinkerHandle(), MethodHandles.lookup(), "", intType(), 2, 3,
                        "",
                        "",
                        "", 129767500, -1779874975, -225040600, -1234447701), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(43, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Stream for each link line, from a RuntimeLinker-bound ()PrintStream target in slot 44,
     * fetched again for every entry.
     */
    private static PrintStream linkStream() {
        Linkage linked = Linkage.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage.keep(44,
                        Linkage.site(runtimeLinkerHandle(), MethodHandles.lookup(), "", printStreamType(), 2, 0, "",
                        "",
                        "",
                        -611768195, 1697994188, -2129491479, 1805616439), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(44, null, error);
            }
        }
        try {
            return (PrintStream) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Name of a linked entry, via an InvokeLinker-bound (app.service.Lookup)String target in slot
     * 45.
     */
    private static String linkName(Lookup link) {
        Linkage linked = Linkage.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage.keep(45,
                        Linkage.site(invokeLinkerHandle(), MethodHandles.lookup(), "", linkToStringType(), 9, 3,
                        "",
                        "",
                        "",
                        545699071, 1602348157, -2070501243, 1765807181), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(link);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (Lookup)String, where Lookup is app.service.Lookup; this Class object must match the target
     * type exactly.
     */
    private static MethodType linkToStringType() {
        Class<?>[] parameters = {Lookup.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Joins a linked entry with the title-plus-separator text through a CallLinker-bound
     * (Lookup,String)String target in slot 46.
     */
    private static String linkJoin(Lookup link, String text) {
        Linkage linked = Linkage.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage.keep(46,
                        Linkage.site(callLinkerHandle(), MethodHandles.lookup(), "", linkJoinType(), 9, 1, "",
                        "",
                        "",
                        -985905973, -611961306, 39712250, -1537721743), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(link, text);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * (Lookup,String)String, with app.service.Lookup as the first parameter.
     */
    private static MethodType linkJoinType() {
        Class<?>[] parameters = {Lookup.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Separator appended to the record title before linkJoin, slot 47, with multiplier 3, shift 6
     * and length factor 6.
     */
    private static String linkSeparator() {
        Linkage linked = Linkage.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage.keep(47,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 3, 6, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Writes one link line through a CallLinker-bound (PrintStream,String)void site in slot 48.
     */
    private static void printLink(PrintStream stream, String text) {
        Linkage linked = Linkage.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage.keep(48,
                        Linkage.site(callLinkerHandle(), MethodHandles.lookup(), "", printType(), 5, 1,
                        "",
                        "",
                        "",
                        532896180, 1645349633, -601901884, 565551224), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(48, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(stream, text);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Text between the link name and the joined text, slot 49, with multiplier 10, shift 3 and
     * length factor 17.
     */
    private static String linkMiddle() {
        Linkage linked = Linkage.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage.keep(49,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(), "", 10, 3, 17),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Text that opens each link line, slot 50, with multiplier 3, shift 6 and length factor 29.
     */
    private static String linkLead() {
        Linkage linked = Linkage.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage.keep(50,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "", stringType(),
                        "", 3, 6, 29), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Int that becomes the new Main.seed at the end of a matched report, from an
     * InvokeLinker-bound ()int target in slot 51, the last slot of the array.
     */
    private static int finalState() {
        Linkage linked = Linkage.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage.keep(51,
                        Linkage.site(invokeLinkerHandle(), MethodHandles.lookup(), "", intType(), 2, 3,
                        "",
                        "",
                        "", -1776799029, 598884014, 237945116, -817893840), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(51, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /** Resolves and caches the call sites and bootstrap handles used by the dynamic calls above. */
    private static final class Linkage {
        /**
         * One slot per helper, indices 0 to 51, each used by exactly one method above; a new
         * helper needs an unused index and a larger array. A slot goes from null to its entry once
         * and does not change after that.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(52);
        /**
         * The resolved CallSite or MethodHandle; null when error is set.
         */
        final Object value;
        /**
         * Failure from the first attempt; when non-null, get() throws it on every call.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * First writer wins: compareAndSet only fills an empty slot. Returning cells.get(cell)
         * instead of the new entry means a thread that lost a race uses the winner's result, so
         * all callers see one entry per slot even if a bootstrap ran twice.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Returns the cached value or throws the cached error; a failed slot is never retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments are laid out as the bootstrap expects: lookup, name, type, then the static
         * constants, so arguments[2] is the requested MethodType.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments adapts the boxed ints and the spread array to the
                // bootstrap's parameter types.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Rejects a site whose target type differs from the requested one, which is what
                // lets callers use invokeExact with fixed casts.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                // Any other throwable, including the ClassCastException and
                // WrongMethodTypeException raised above, becomes a BootstrapMethodError. That is a
                // LinkageError, so the callers' catch blocks store it.
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Variant for bootstraps that return a plain value. The handle must take at least two
         * parameters with MethodHandles.Lookup first, and arguments[2] is treated as the Class the
         * result is converted to.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // identity(type).invoke casts or unboxes the bootstrap's result to arguments[2]'s
                // class. A result that does not fit raises an exception, which is wrapped below.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise IllegalAccessException becomes
         * IllegalAccessError, NoSuchMethodException becomes NoSuchMethodError,
         * NoSuchFieldException becomes NoSuchFieldError, and any other reflective failure becomes
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The new error's cause is the reflective exception's own cause when it has one, else
            // the exception itself. For example, a NoSuchMethodException with no cause becomes a
            // NoSuchMethodError caused by that exception.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable unchecked.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is erased, so a checked exception leaves unchanged and unwrapped. The
            // RuntimeException return type only lets callers write throw Linkage.pass(...) so the
            // compiler sees every path end; the method never returns.
            throw (T) thrown;
        }
    }
}
