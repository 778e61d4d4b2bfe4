package app.service;

/** Tests a Record and describes it as a String */
public interface Matcher {

    /**
     * Both methods take the Record being tested or described.
     */
    boolean matches(Record record);

    String describe(Record record);
}
