package loader;

/** Creates objects from their class names. */
public final class Instantiator {

    /**
     * Creates the named class through its no-argument constructor.
     *
     * @throws IllegalStateException when the class cannot be made
     */
    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException error) {
            // Every reflective failure, including an exception thrown inside the constructor, ends
            // up here with the class name in the message.
            throw new IllegalStateException("Cannot create " + className, error);
        }
    }
}
