package app.service;

/**
 * Creates the Record, ListProvider, Filter, Meta, Mapping and Formatter
 * objects used by the application.
 */
public interface Factory {

    Record create(String serial, Handle owner, String label);

    ListProvider collections();

    /**
     * Wraps a Mapping into a Filter.
     */
    Filter wrap(Mapping mapper);

    Meta meta();

    /**
     * Pairs a converter with the Meta that describes its output.
     */
    Mapping build(StringMapper converter, Meta output);

    Formatter formatter();

}
