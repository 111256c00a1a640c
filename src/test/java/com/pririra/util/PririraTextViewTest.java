/*
 * Checks PririraTextView's paging. At an exact size the view splits its text into pages and draws
 * only the page at pageIndex. It splits again when its size or text changes, and with auto page
 * scroll it turns pages on the main looper's clock. A Canvas subclass records the text of each
 * drawText call, so a drawn page can be compared with the pages list.
 */
package com.pririra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PririraTextViewTest {
    private final List<String> drawn = new ArrayList<>();
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)) {
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            drawn.add(text);
        }
    };

    private PririraTextView laidOut(String text) {
        PririraTextView view = new PririraTextView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(200, 300));
        view.setText(text);
        // The exact 200 by 300 size is the page size the text is split for.
        return resized(view, 200, 300);
    }

    private PririraTextView resized(PririraTextView view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    private String drawPage(PririraTextView view) {
        drawn.clear();
        view.draw(canvas);
        return String.join("", drawn);
    }

    @Test
    public void paginatesAndDrawsTheCurrentPage() {
        PririraTextView view = laidOut("abcdefghijklmnopqrstuvwxyz");

        assertTrue(view.pages.size() > 1);
        // The joined pages give back the text, so the split drops and repeats nothing.
        assertEquals("abcdefghijklmnopqrstuvwxyz", String.join("", view.pages));
        assertEquals(view.pages.get(0), drawPage(view));

        view.pageIndex = 1;
        assertEquals(view.pages.get(1), drawPage(view));
        view.setText("xyz");
        // New text starts again at page 0.
        assertEquals(0, view.pageIndex);
    }

    @Test
    public void repaginatesForItsSizeAndMeasuresItsLines() {
        PririraTextView view = laidOut("abcdefghijklmnopqrstuvwxyz");
        view.pageIndex = view.pages.size() - 1;
        resized(view, 250, 600);
        // After a resize from the last page, drawing shows page 0 again.
        assertEquals(view.pages.get(0), drawPage(view));

        // Integer division gives a page between one and two lines tall, e.g. 30 pixels for a line
        // height of 20, so each page holds a single line.
        resized(view, 200, view.getLineHeight() * 3 / 2);
        assertEquals(26, view.pages.size());

        view.setPadding(0, 10, 0, 10);
        view.setText("abc");
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With an unspecified height the view asks for its padding plus one line height per line:
        // 10 + 10 + 3 × lineHeight for the three lines of "abc".
        assertEquals(20 + 3 * view.getLineHeight(), view.getMeasuredHeight());
    }

    @Test
    public void autoPageScrollTurnsPagesAndWraps() {
        PririraTextView view = laidOut("abcdefghijklmnopqrstuvwxyz");
        view.setAutoPageScroll(true, 0);
        // A second argument of 0 leaves auto scroll off.
        assertFalse(view.autoPageScroll);
        view.setAutoPageScroll(true, 1);

        for (int page = 1; page <= view.pages.size(); page++) {
            drawPage(view);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Each draw followed by one second on the main looper turns one page, and the last
            // page wraps to 0; with 3 pages the index goes 1, 2, 0.
            assertEquals(page % view.pages.size(), view.pageIndex);
        }
        assertEquals(view.pages.get(0), drawPage(view));
    }
}
