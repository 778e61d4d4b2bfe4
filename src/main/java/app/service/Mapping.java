package app.service;

/** Pairs a StringMapper with the Meta describing its output. */
public interface Mapping {

    /**
     * Maps a String; converter and output expose the paired parts.
     */
    String map(String from);

    StringMapper converter();

    Meta output();
}
