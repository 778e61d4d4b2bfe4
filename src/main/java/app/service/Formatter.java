package app.service;

/** An object that represents a function which transfers a String <code>s</code> to <code>f(s)</code> */
public interface Formatter {

    /**
     * Returns the formatted form of one input String.
     */
    String format(String s);
}
