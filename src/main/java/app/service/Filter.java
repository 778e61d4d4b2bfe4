package app.service;

/** An object that matches and renders a Record */
public interface Filter extends Matcher {

    boolean accepts(Record record);

    String render(Record record);

    /**
     * Returns the Mapping associated with this filter.
     */
    Mapping mapping();
}
