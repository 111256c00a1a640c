/*
 * Turns a PririraTextView to its next page each time the timer finishes, then redraws the second
 * view. onTick does nothing, so one run of the timer turns exactly one page.
 */
package app.talsaren;

import android.os.CountDownTimer;

import com.pririra.util.PririraTextView;

public class CountdownTicker extends CountDownTimer {
    public final PririraTextView textView;
    public final PririraTextView view;

    public CountdownTicker(PririraTextView textView, long millisInFuture, long countDownInterval, PririraTextView view) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // next page, back to the first after the last
        if (PririraTextView.getPageIndex(textView) >= PririraTextView.getPages(textView).size() - 1) {
            PririraTextView.setPageIndex(textView, 0);
        } else {
            PririraTextView.incrementPageIndex(textView);
        }
        view.invalidate();
    }
}
