package loader;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Checks that a class which cannot be made is named in the failure. */
public class InstantiatorTest {

    @Test
    public void failsNamingAMissingClass() {
        IllegalStateException thrown = assertThrows(IllegalStateException.class,
                () -> Instantiator.newInstance("aa.Missing"));

        // Only the class name is checked, so the rest of the message can change freely.
        assertTrue(thrown.getMessage().contains("aa.Missing"));
    }
}
