/*
 * Stand-in for the linker runtime that Main's hidden calls bootstrap through; it hands on to
 * my.CallLinker, which binds each call site to a handle that does nothing.
 */
package runtime;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import my.CallLinker;

/** Stand-in bootstrap that hands on to CallLinker. */
public final class RuntimeLinker {

    public static CallSite bootstrap(MethodHandles.Lookup caller, String name, MethodType type, int first,
            int second, String owner, String member, String descriptor, int key0, int key1, int key2, int key3) {
        return CallLinker.bootstrap(caller, name, type, first, second, owner, member, descriptor, key0, key1,
                key2, key3);
    }
}
