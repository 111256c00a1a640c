/*
 * Runs XecureAppShield's app check under Robolectric with the native library taken either straight
 * from the app's native library folder or, in live update mode, from a private folder that the
 * check first copies the library and a version file into. setUp points nativeLibraryDir at a build
 * folder before each test calls setXASContext and then checkApp. Teardown deletes only the folders
 * the copy created.
 */
package com.nortevia.xas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class XecureAppShieldTest {
    // the code that stubs/xas_jni.c refuses every check with
    private static final int STANDIN_REFUSED = -9;

    private final Application app = RuntimeEnvironment.getApplication();
    private final XecureAppShield xas = XecureAppShield.getInstance();
    // where the live update copies the library; the first folder of it that this test makes is removed after
    private final File privateCopy = new File("/data/data/" + app.getPackageName() + xas.COPY_PATH);
    private File made;

    @Before
    public void setUp() {
        // Climbs to the highest missing folder on the copy path, e.g. the package folder when
        // /data/data exists. It is null when the copy path already exists, so nothing is deleted.
        made = privateCopy.exists() ? null : privateCopy;
        while (made != null && !made.getParentFile().exists()) {
            made = made.getParentFile();
        }
        app.getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        xas.mLoadLibrary = false;
    }

    @After
    public void removeWhatTheLiveUpdateMade() throws Exception {
        if (made != null && made.exists()) {
            try (Stream<File> files = Files.walk(made.toPath()).map(path -> path.toFile())) {
                // Reverse order puts each file before its folder, since File.delete removes a
                // folder only once it is empty.
                files.sorted(Comparator.reverseOrder()).forEach(File::delete);
            }
        }
    }

    @Test
    public void bundledModeReachesTheNativeCheck() {
        xas.setXASContext("http://127.0.0.1:1/", "app", "1.0", false);

        // Both checkApp forms reach the native check and return its refusal code.
        assertEquals(STANDIN_REFUSED, xas.checkApp(app));
        assertEquals(STANDIN_REFUSED, xas.checkApp(app, "1.0"));
        assertEquals(app.getApplicationInfo().nativeLibraryDir + "/libXAS_jni.so", xas.mSOPath);
    }

    @Test
    public void liveUpdateCopiesTheLibraryThenReachesTheNativeCheck() throws Exception {
        xas.setXASContext("http://127.0.0.1:1/", "app", "1.0", true);

        assertEquals(STANDIN_REFUSED, xas.checkApp(app));
        // The copied library is not empty, and the version file records the version passed to
        // setXASContext.
        assertEquals(new File(privateCopy, xas.LIB_NAME).getPath(), xas.mSOPath);
        assertTrue(new File(privateCopy, xas.LIB_NAME).length() > 0);
        assertTrue(Files.readString(new File(privateCopy, xas.LIB_VERSION).toPath()).contains("so.version=1.0"));
    }

    @Test
    public void withoutTheLibraryTheCheckGivesMinus100() {
        app.getApplicationInfo().nativeLibraryDir = new File("target/no-native").getAbsolutePath();
        xas.setXASContext("http://127.0.0.1:1/", "app", "1.0", true);

        // With no library in the folder, checkApp returns -100, not the native refusal code.
        assertEquals(-100, xas.checkApp(app));
    }
}
