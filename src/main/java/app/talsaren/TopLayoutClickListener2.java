/*
 * Forwards every click to VARSTopLayout.handleEvent with code 40003 for the layout given at
 * construction; the clicked view is ignored.
 */
package app.talsaren;

import android.view.View;

import com.pririra.launcher.visualars.VARSTopLayout;

public class TopLayoutClickListener2 implements View.OnClickListener {
    public final VARSTopLayout layout;

    public TopLayoutClickListener2(VARSTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        VARSTopLayout.handleEvent(layout, 40003);
    }
}
