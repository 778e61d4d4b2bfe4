/*
 * Takes the Factory from ServiceLocator and checks two things it wires: a filter built on the
 * upper-case mapping, and the per-handle lookup lists.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** Checks the services that ServiceLocator's Factory wires together. */
public class ServiceLocatorTest {

    private final Factory factory = ServiceLocator.service;

    @Test
    public void filterAcceptsRecordWhoseMappedTitleIsItsSubtitle() {
        Matcher matcher = factory.filter(factory.mapping(factory.stringMapper(), factory.meta()));

        // "abc" upper-cases to "ABC", which equals the subtitle, so it matches. The next record's
        // lowercase subtitle does not.
        assertTrue(matcher.matches(factory.record("abc", Handle.PRO, "ABC")));
        assertFalse(matcher.matches(factory.record("abc", Handle.PRO, "abc")));
        // Describe renders even a record that did not match.
        assertEquals("PRO ABC", matcher.describe(factory.record("abc", Handle.PRO, "abc")));
    }

    @Test
    public void listForKeepsOneHandlesLinks() {
        List links = factory.listProvider().listFor(Handle.FREE);

        assertEquals(1, links.size());
        assertEquals("/home/free", ((Lookup) links.get(0)).find("/home/"));
    }
}
