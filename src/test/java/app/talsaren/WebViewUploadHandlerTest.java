/*
 * Checks that WebViewUploadHandler.uploadSelected saves the selected URL's content, under the
 * file's own name, in the app's downloads directory, matching byte for byte for both text and
 * binary content. It also checks that an empty, null or unreachable selection saves nothing.
 * AsyncTasks run inline and the main looper is drained after each selection.
 */
package app.talsaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.pririra.launcher.view.LauncherWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WebViewUploadHandlerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private WebViewUploadHandler handler;
    private File downloads;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        handler = new WebViewUploadHandler(new LauncherWebView(app));
        downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    private void select(String url) {
        handler.uploadSelected(url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesTheSelectedUrlUnderItsFileName() throws Exception {
        File page = tmp.newFile("page.html");
        Files.writeString(page.toPath(), "<p>hi</p>");
        File image = tmp.newFile("image.bin");
        // The byte 255 makes the comparison check raw bytes rather than text.
        Files.write(image.toPath(), new byte[] {0, 1, 2, (byte) 255});

        select(page.toURI().toString());
        select(image.toURI().toString());

        assertEquals("<p>hi</p>", Files.readString(new File(downloads, "page.html").toPath()));
        assertArrayEquals(new byte[] {0, 1, 2, (byte) 255}, Files.readAllBytes(new File(downloads, "image.bin").toPath()));
    }

    @Test
    public void emptyOrUnreachableSelectionSavesNothing() {
        select("");
        select(null);
        // A URI for a file that was never created cannot be opened.
        select(new File(tmp.getRoot(), "gone.txt").toURI().toString());

        // After all three selections the downloads directory must hold no files at all.
        assertEquals(0, downloads.list().length);
    }
}
