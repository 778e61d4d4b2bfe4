/*
 * Builds each service as an anonymous class that holds the arguments it was made with and answers
 * from them. A Mapping wraps a StringMapper and a Meta. A Filter built on a Mapping accepts a
 * Record when the record's mapped title equals its subtitle. listProvider creates one Lookup per
 * Handle constant and serves lookups from that list.
 */
package aa;

import app.service.Factory;
import app.service.Filter;
import app.service.Handle;
import app.service.ListProvider;
import app.service.Lookup;
import app.service.Mapping;
import app.service.Meta;
import app.service.Record;
import app.service.StringMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The application's Factory, created by ServiceLocator from this class's name. */
public class ax implements Factory {

    @Override
    public Record record(String serial, Handle owner, String label) {
        // The title is the serial, and both subtitle and label return the label. Handle and origin
        // both return the owner.
        return new Record() {
            public String title() {
                return serial;
            }

            public Handle handle() {
                return owner;
            }

            public String subtitle() {
                return label;
            }

            public String summary() {
                // Joins the serial and label with one space, so serial "abc" and label "ABC" give
                // "abc ABC".
                return serial + " " + label;
            }

            public Handle origin() {
                return owner;
            }

            public String label() {
                return label;
            }
        };
    }

    @Override
    public ListProvider listProvider() {
        // The list is built afresh on each listProvider call, and listAll hands back this same
        // list object.
        List<Lookup> lookups = new ArrayList<>();
        for (Handle handle : Handle.values()) {
            lookups.add(new Lookup() {
                public String name() {
                    // Locale.ROOT turns FREE into "free" whatever the default locale is, so
                    // find("/home/") gives "/home/free".
                    return handle.name().toLowerCase(Locale.ROOT);
                }

                public Handle handle() {
                    return handle;
                }

                public String find(String location) {
                    return location + name();
                }
            });
        }
        return new ListProvider() {
            public List listFor(Handle source) {
                List<Lookup> found = new ArrayList<>();
                for (Lookup lookup : lookups) {
                    // Enum constants compare by identity, and there is exactly one Lookup per
                    // constant, so listFor returns one element for any non-null Handle.
                    if (lookup.handle() == source) {
                        found.add(lookup);
                    }
                }
                return found;
            }

            public List listAll() {
                return lookups;
            }
        };
    }

    @Override
    public Filter filter(Mapping mapper) {
        return new Filter() {
            public boolean accepts(Record record) {
                // With the upper-case mapper, title "abc" maps to "ABC", which is accepted against
                // subtitle "ABC" and rejected against "abc".
                return mapper.map(record.title()).equals(record.subtitle());
            }

            public String render(Record record) {
                // The handle prints as its constant name, so a PRO record titled "abc" renders as
                // "PRO ABC" whether or not it is accepted.
                return record.handle() + " " + mapper.map(record.title());
            }

            public Mapping mapping() {
                return mapper;
            }

            public boolean matches(Record record) {
                return accepts(record);
            }

            public String describe(Record record) {
                return render(record);
            }
        };
    }

    @Override
    public Meta meta() {
        return new Meta() {
            public String title() {
                return "Upper case";
            }

            public String label() {
                return "upper";
            }

            public String description() {
                return "The input in upper case";
            }

            public int size() {
                // Size is always 0 here, whatever the input.
                return 0;
            }
        };
    }

    @Override
    public Mapping mapping(StringMapper converter, Meta output) {
        return new Mapping() {
            public String map(String from) {
                return converter.map(from);
            }

            public StringMapper converter() {
                return converter;
            }

            public Meta output() {
                return output;
            }
        };
    }

    @Override
    public StringMapper stringMapper() {
        // Using the root locale keeps the result the same under any default locale.
        return text -> text.toUpperCase(Locale.ROOT);
    }
}
