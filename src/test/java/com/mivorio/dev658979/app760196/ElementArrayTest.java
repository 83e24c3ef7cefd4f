/*
 * Robolectric tests of ElementArray's index bounds, its toString form, and its equality and hash,
 * which depend on contents, not capacity. A further test checks that Glide's ManifestParser finds
 * GlideConfiguration declared in the manifest.
 */
package com.mivorio.dev658979.app760196;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElementArrayTest {
    private final Element x = new Element() {
        @Override
        public String toString() {
            return "x";
        }
    };

    @Test
    public void setIgnoresOutOfRangeAndGapsReadNull() {
        ElementArray array = new ElementArray(3);
        // In a capacity-3 array, indexes 3 and -1 are out of range; both writes are ignored, so
        // toString still shows empty braces.
        array.set(3, x);
        array.set(-1, x);
        assertEquals(ElementArray.class.getName() + "{}", array.toString());
        array.set(1, x);
        // Once index 1 has been written, even with null, toString lists every slot up to 1, and
        // unwritten slot 0 reads null.
        array.set(1, null);
        assertNull(array.get(0));
        assertNull(array.get(1));
        assertEquals(ElementArray.class.getName() + "{0:null, 1:null}", array.toString());
        array.set(1, x);
        assertSame(x, array.get(1));
        assertEquals(ElementArray.class.getName() + "{0:null, 1:x}", array.toString());
    }

    @Test
    public void equalContentsAreEqualWhateverTheCapacity() {
        ElementArray small = new ElementArray(2);
        ElementArray large = new ElementArray(20);
        assertEquals(small, large);
        // Writing null into slot 0 does not break equality with an untouched array.
        small.set(0, null);
        assertEquals(small, large);
        assertEquals(small.hashCode(), large.hashCode());

        small.set(1, x);
        large.set(1, x);
        assertEquals(small, large);
        assertEquals(small.hashCode(), large.hashCode());
        // Index 2 is past the small array's capacity of 2, so only the large array holds it and
        // the two now differ.
        large.set(2, x);
        assertNotEquals(small, large);
    }

    @Test
    public void glideFindsTheModuleInTheManifest() {
        boolean found = false;
        for (GlideModule module : new ManifestParser(RuntimeEnvironment.getApplication()).parse())
            found |= module instanceof GlideConfiguration;
        assertTrue(found);
    }
}
