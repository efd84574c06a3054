/*
 * Checks ViewImageResource's icon accessors by reflection: each public method carrying @Key is
 * invoked as static and must return a cached, non-empty icon, described by its path, that
 * asResource maps back to the bundled file. A second test reaches the private nested ImageLoader
 * to show that a file which cannot be found still yields an icon, with no resource behind it.
 */
package com.ur.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.lang.resources.Key;

import java.lang.reflect.Method;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.Test;

public class ViewImageResourceTest {

    @Test
    public void everyKeyedAccessorReturnsItsCachedBundledIcon() throws Exception {
        int accessors = 0;
        for (Method method : ViewImageResource.class.getMethods()) {
            Key key = method.getAnnotation(Key.class);
            if (key == null) {
                continue;
            }
            accessors++;
            Icon icon = (Icon) method.invoke(null);
            // Two calls returning the same object show that the icon is cached rather than loaded
            // again.
            assertSame(method.getName(), icon, method.invoke(null));
            assertTrue(method.getName(), icon.getIconWidth() > 0);
            assertEquals("/resources/images/icons/" + key.value(), ((ImageIcon) icon).getDescription());
            // The class loader path has no leading slash, unlike the description checked above.
            URL bundled = getClass().getClassLoader().getResource("resources/images/icons/" + key.value());
            assertNotNull(key.value(), bundled);
            assertEquals(bundled, ViewImageResource.asResource(icon));
        }
        // The test fails if any accessor is added or loses its @Key while this count stays
        // unchanged.
        assertEquals(211, accessors);
    }

    @Test
    public void anIconThatCannotBeLoadedStillComesBackEmpty() throws Exception {
        Method getIconImage = Class.forName(ViewImageResource.class.getName() + "$ImageLoader")
                .getDeclaredMethod("getIconImage", String.class, String.class);
        getIconImage.setAccessible(true);
        Icon icon = (Icon) getIconImage.invoke(null, "/resources/images/icons/", "no-such-icon.png");
        assertEquals("/resources/images/icons/no-such-icon.png", ((ImageIcon) icon).getDescription());
        assertNull(ViewImageResource.asResource(icon));
    }
}
