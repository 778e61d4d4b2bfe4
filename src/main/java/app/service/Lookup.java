/*
 * Declares a name, a Handle, and a find call from location String to String.
 */
package app.service;

public interface Lookup {
    String name();

    Handle handle();

    String find(String location);
}
