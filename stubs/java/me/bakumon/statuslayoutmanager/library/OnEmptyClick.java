// Stand-in for me.bakumon.statuslayoutmanager.library.OnEmptyClick (an outside library no
// registry serves): the listener callers extend to handle the empty layout's button.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public abstract class OnEmptyClick implements OnStatusChildClickListener {
    @Override
    public abstract void onEmptyChildClick(View view);
}
