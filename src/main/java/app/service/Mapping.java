package app.service;

/** Pairs a StringMapper with the Meta describing its output. */
public interface Mapping {

    /**
     * Translates a String; converter and output expose the paired parts.
     */
    String translate(String from);

    StringMapper converter();

    Meta output();
}
