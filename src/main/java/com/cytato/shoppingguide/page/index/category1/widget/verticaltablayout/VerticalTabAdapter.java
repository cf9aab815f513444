/*
 * Declares what a vertical tab layout reads from its data source: group count, children per group,
 * group and child data, and group type.
 */
package com.cytato.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface VerticalTabAdapter {
    int getCount();

    int getChildCount(int position);

    VerticalTabData.VerticalTabGroup getGroup(int groupPosition);

    VerticalTabData.VerticalTabChild getChild(int groupPosition);

    int getGroupType(int groupPosition);
}
