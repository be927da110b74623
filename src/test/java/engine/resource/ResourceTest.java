/*
 * Pins the small resource helpers: DataResource refuses null and reports size 1, EmptyEncoder
 * writes nothing and reports failure, and IdentityTransformation hands back the same resource.
 */
package engine.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class ResourceTest {
    private final DataResource<String> resource = new DataResource<>("data");

    @Test
    public void dataResourceRefusesNullAndHasSizeOne() {
        assertThrows(NullPointerException.class, () -> new DataResource<String>(null));
        assertEquals(1, resource.getSize());
    }

    @Test
    public void emptyEncoderWritesNothingAndFails() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        assertFalse(EmptyEncoder.<String>getEmpty().encode(resource, os));
        assertEquals(0, os.size());
    }

    @Test
    public void identityTransformationReturnsTheSameResource() {
        // The width and height given are ignored, and the same object comes back.
        assertSame(resource, IdentityTransformation.<String>getInstance().transform(resource, 10, 20));
    }
}
