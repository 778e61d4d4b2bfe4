/*
 * Stand-in for the linker runtime that Main's hidden calls bootstrap through. A real one would decode
 * the hidden owner, name and descriptor of each call; this project decodes none, and Main passes them
 * blank, so each call site is bound to a handle that does nothing.
 */
package my;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/** Stand-in bootstrap: binds each call site to a handle of its type that does nothing. */
public final class CallLinker {

    /**
     * Returns a call site of exactly {@code type} that ignores its arguments and returns the type's
     * empty value: {@code ""} for a String, the caller's lookup for a Lookup, else zero, false or null.
     */
    public static CallSite bootstrap(MethodHandles.Lookup caller, String name, MethodType type, int first,
            int second, String owner, String member, String descriptor, int key0, int key1, int key2, int key3) {
        Object value = null;
        if (type.returnType() == String.class) {
            value = "";
        }
        if (type.returnType() == MethodHandles.Lookup.class) {
            value = caller;
        }
        MethodHandle target = MethodHandles.empty(type);
        if (value != null) {
            target = MethodHandles.dropArguments(MethodHandles.constant(type.returnType(), value), 0,
                    type.parameterList());
        }
        return new ConstantCallSite(target);
    }
}
