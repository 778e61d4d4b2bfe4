/*
 * Declares a name, a Handle, and a locate call from location String to String.
 */
package app.service;

public interface Locator {
    String name();

    Handle handle();

    String locate(String location);
}
