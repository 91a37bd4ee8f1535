/*
 * Compares every resource id compiled into R with the id the running app resolves for the same
 * type and name. Styleable entries are skipped, and every layout must resolve. The loop counts the
 * matched ids.
 */
package com.pelravan;

import static org.junit.Assert.*;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ResourcesTest extends AppTest {

    /** Every resource the app links keeps the id the committed R.java gives it; all 13 layouts are linked. */
    @Test
    public void linkedResourcesKeepTheIdsOfRJava() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable fields are int arrays and attribute indexes, not resource ids, so
            // getIdentifier has nothing to compare them with.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getFields()) {
                int linked = resources.getIdentifier(field.getName(), type.getSimpleName(), "com.pelravan");
                // Only layouts must resolve. A name of another type that the app does not link
                // returns 0 and is skipped by the check below.
                if (type == R.layout.class) {
                    assertNotEquals(field.getName(), 0, linked);
                }
                if (linked != 0) {
                    assertEquals(field.getName(), field.getInt(null), linked);
                    checked++;
                }
            }
        }
        assertEquals("com.pelravan:layout/activity_main", resources.getResourceName(R.layout.activity_main));
        // Requiring more than 100 matches guards against a loop that compared nothing and still
        // passed.
        assertTrue(checked > 100);
    }
}
