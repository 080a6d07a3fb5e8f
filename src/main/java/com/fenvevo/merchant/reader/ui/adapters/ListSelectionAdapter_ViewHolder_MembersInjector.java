package com.fenvevo.merchant.reader.ui.adapters;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Sets the injected members of ListSelectionAdapter.ViewHolder; the components call one method per member.
 */
public final class ListSelectionAdapter_ViewHolder_MembersInjector {
    private ListSelectionAdapter_ViewHolder_MembersInjector() {
    }

    public static void injectMImageLoader(ListSelectionAdapter.ViewHolder instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }
}
