/*
 * Declares an int count and a label that takes one String argument.
 */
package app.service;

public interface Counted {
    String label(String append);

    int count();
}
