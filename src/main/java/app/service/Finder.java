/*
 * Declares a name, a Handle, a String search by location, and a Counted cursor.
 */
package app.service;

public interface Finder {
    String name();

    Handle handle();

    String search(String location);

    Counted cursor();
}
