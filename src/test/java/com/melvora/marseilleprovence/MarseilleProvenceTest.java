/*
 * Checks that a launch shows the splash image and then the asset index page. The first launch must
 * copy eight databases byte for byte from src/main/assets. A second launch must log each of them
 * as already present.
 */
package com.melvora.marseilleprovence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MarseilleProvenceTest {
    @Test
    public void startShowsSplashThenPageAndCopiesEachDatabaseOnce() throws Exception {
        File dir = Launch.DATABASES;
        dir.mkdirs();
        // Empties the folder so the count and contents reflect this launch alone.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        assertEquals("splash, then file:///android_asset/www/index.html", Launch.start());
        String[] copies = dir.list();
        assertEquals(8, copies.length);
        for (String name : copies) {
            assertArrayEquals(name, Files.readAllBytes(new File("src/main/assets", name).toPath()), Files.readAllBytes(new File(dir, name).toPath()));
        }
        // The copies now exist, so this launch should log "MAssifDb exist" once for each of the
        // eight.
        Launch.start();
        assertEquals(8, ShadowLog.getLogsForTag("MAssifDb exist").size());
    }
}
