package app.service;

/** A function that transfers one String to another */
public interface StringMapper {
    /**
     * Takes one String and returns the mapped String.
     */
    String map(String s);
}
