package app.service;

/**
 * Creates the Record, ListProvider, Filter, Meta, Mapping and StringMapper
 * objects used by the application.
 */
public interface Factory {

    Record record(String serial, Handle owner, String label);

    ListProvider listProvider();

    /**
     * Wraps a Mapping into a Filter.
     */
    Filter filter(Mapping mapper);

    Meta meta();

    /**
     * Pairs a converter with the Meta that describes its output.
     */
    Mapping mapping(StringMapper converter, Meta output);

    StringMapper stringMapper();

}
