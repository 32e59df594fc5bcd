// Stand-in for MZBannerView (com.zhouwei.mzbanner): makes and fills the view of one banner page.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    /** Makes the page's view; called once per page. */
    View createView(Context context);

    /** Shows the data of page position in the view made by createView. */
    void onBind(Context context, int position, T data);
}
