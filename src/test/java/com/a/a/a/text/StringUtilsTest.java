/*
 * Checks StringUtils' string building and its rounding.
 */
package com.a.a.a.text;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilsTest {
    @Test
    public void buildsAndRounds() {
        assertEquals("x=1,2.5,null,true", StringUtils.buildString("x=", 1, ",", 2.5f, ",", null, ",", true));
        assertEquals("a7", StringUtils.buildSharedString("a", 7));
        // buildShared hands back the same builder on every call with new contents, while build
        // makes a new one each time; round takes 2.5 to 3 and, with no digit count, rounds -1.2351
        // to two places.
        assertSame(StringUtils.buildShared("q"), StringUtils.buildShared("r"));
        assertEquals("r", StringUtils.buildShared("r").toString());
        assertNotSame(StringUtils.build("q"), StringUtils.build("q"));
        assertEquals(3.14f, StringUtils.round(3.14159f, 2), 0f);
        assertEquals(3f, StringUtils.round(2.5f, 0), 0f);
        assertEquals(-1.24f, StringUtils.round(-1.2351f), 0f);
    }
}
