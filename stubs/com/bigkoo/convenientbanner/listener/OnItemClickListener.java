/* Stand-in for the ConvenientBanner library (not served by any registry): a banner item's click. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
