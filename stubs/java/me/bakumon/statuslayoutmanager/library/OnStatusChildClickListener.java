// Stand-in for me.bakumon.statuslayoutmanager.library (an outside library no registry serves):
// told when the button of the empty layout is tapped.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);
}
