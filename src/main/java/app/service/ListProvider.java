/*
 * Supplies raw, untyped Lists, either for a source Handle or with no argument.
 */
package app.service;

import java.util.List;

public interface ListProvider {
    List listFor(Handle source);

    List listAll();
}
