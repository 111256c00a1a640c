/*
 * Splits its text into pages that fit the view's height and draws one page at a time, optionally
 * flipping pages on a timer. paginate breaks each text line into width-sized pieces with
 * Paint.breakText and groups them linesPerPage at a time into pages; it runs from onMeasure,
 * onSizeChanged and onTextChanged. onDraw draws pages[pageIndex] with its own line spacing and,
 * when auto-scroll is on, restarts pageTimer on every draw. Static accessors read and change
 * pageIndex and pages from outside the view.
 */
package com.pririra.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.talsaren.CountdownTicker;
import app.talsaren.CryptoUtil;
import app.talsaren.Helpers;
import app.talsaren.StringUtils;

public class PririraTextView extends TextView {

    public int availableWidth = 0;
    public int availableHeight = 0;
    public float lineSpacing = 0;

    public List<String>pages = new ArrayList<String>();
    public int pageIndex;
    public CountDownTimer pageTimer;
    public long pageIntervalMillis;
    public Paint paint;
    public boolean autoPageScroll;

    static {
        Helpers.xorDecode("");
    }


    public PririraTextView(Context context) {
        super(context);

        autoPageScroll = false;
        pageIndex = 0;
        pageTimer = null;
    }

    public PririraTextView(Context context, AttributeSet attrs){
        super(context, attrs);

        autoPageScroll = false;
        pageIndex = 0;
        pageTimer = null;

    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Only the additive spacing is kept; onDraw adds it to the line height for each line, and
        // mult plays no part in drawing.
        lineSpacing = add;
    }

    public void setText(String text){
        super.setText(text);
        // Starts again from the first page; onDraw restarts the timer on the next draw if
        // auto-scroll is on.
        pageIndex = 0;

        // stop timer when set text;
        if(pageTimer != null){
            pageTimer.cancel();
        }
    }

    private int paginate(String text, int width, int height){

        int linesPerPage=0;
        int count=0;

        // paint is stored in the field because onDraw draws with it.
        paint = getPaint();
        paint.setColor(getTextColors().getDefaultColor());
        paint.setTextSize(getTextSize());

        if(width <= 0){
            // With no width nothing is paginated and pages keeps its old contents; only the
            // vertical padding is added to height.
            return height + (getPaddingTop() + getPaddingBottom());
        }

        String[] lines = text.split(Helpers.xorDecode(""));
        pages.clear();

        availableWidth = width - getPaddingLeft() - getPaddingRight();
        availableHeight = height - getPaddingTop() - getPaddingBottom();

        // For example, availableHeight 500 and line height 40 give 12 - 1 = 11 lines; the minimum
        // of 1 keeps the modulo below from dividing by zero.
        linesPerPage = Math.max((availableHeight / getLineHeight()) - 1, 1);
        String page = "";

        for (String line: lines)
        {
            while (true)
            {
                // breakText counts the characters that fit in availableWidth; it returns 0 once
                // the line is used up or not even one character fits, which ends the loop.
                int numCharsForWidth = paint.breakText(line, true, availableWidth, null);
                if(numCharsForWidth <= 0){
                    break;
                }
                page += line.substring(0, numCharsForWidth)+ CryptoUtil.decodeString("");
                count++;
                line = line.substring(numCharsForWidth);

                // set page if it reached maximum count.
                int remainder = (count)% linesPerPage;
                if (remainder == 0) {
                    pages.add(page);
                    page="";
                }
            }

            // Text left over when breakText fits nothing is put on the page whole as one more
            // piece.
            if (line.length() > 0)
            {
                page += line;
                count++;

                // set page if it reached maximum count.
                int remainder = (count)% linesPerPage;
                if (remainder == 0) {
                    pages.add(page);
                    page="";
                }
            }
        }

        // This adds to the incoming height: height 0, 25 pieces, line height 40 and padding 10 +
        // 10 give 1020.
        height += count * getLineHeight() + getPaddingTop() + getPaddingBottom();

        // The last, partly filled page is kept unless it is blank.
        if(!StringUtils.isBlank(page)){
            pages.add(page);
        }

        // fewer pages than before: start again from the first page
        if(pageIndex >= pages.size()){
            pageIndex = 0;
        }

        return height;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int desiredHeight = paginate(getText().toString(), width, height);

        // A measure spec of size 0 takes the height the pagination asked for.
        height = (height == 0 ? desiredHeight : height);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a change of width repaginates, since line breaks depend on width.
        if(w != oldw)
            paginate(getText().toString(), w, h);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        paginate(text.toString(), getWidth(), getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        // The first baseline is one line height below the top padding.
        float y = getPaddingTop() + getLineHeight();
        float spacing = getLineHeight() + lineSpacing;

        if (pages.size() <= 0) {
            canvas.drawText("", x, y, paint);
            return;
        }

        // The page is split with the same decode call that paginate used to join its pieces.
        String[] lines = pages.get(pageIndex).split(CryptoUtil.decodeString(""));

        for (String line: lines)
        {
            canvas.drawText(line, x, y, paint);

            y += spacing;
        }

        // do not use automatic page flipping if screen has only one page.
        if(pages.size() == 1){
            return;
        }

        // reset timer so to set another item later exactly.
        if(autoPageScroll){
            // Restarting on each draw gives every page a full interval; pageTimer is non-null here
            // because setAutoPageScroll only leaves autoPageScroll true after creating it.
            pageTimer.cancel();
            pageTimer.start();
        }

    }

    public void setAutoPageScroll(boolean enable, int interval){

        autoPageScroll = enable;

        // stop automatic page flip
        if(!enable){
            // Turning it off does not cancel a running timer; onDraw just stops restarting it.
            return;
        }
        // do not use automatic page flip if interval is not positive
        else if(interval <= 0){
            autoPageScroll = false;
            return;
        }

        // set page flipping interval
        pageIntervalMillis = interval * 1000;

        // Total time and tick interval are the same, so one tick falls at the end of each run.
        pageTimer = new CountdownTicker(this, pageIntervalMillis, pageIntervalMillis, this);

    }

    // static accessors for the page state
    public static int getPageIndex(PririraTextView view) {
        return view.pageIndex;
    }

    public static int incrementPageIndex(PririraTextView view) {
        // Returns the old value, and does not wrap the index against pages.size().
        return view.pageIndex++;
    }

    public static int setPageIndex(PririraTextView view, int index) {
        view.pageIndex = index;
        return index;
    }

    public static List<String> getPages(PririraTextView view) {
        return view.pages;
    }


}
