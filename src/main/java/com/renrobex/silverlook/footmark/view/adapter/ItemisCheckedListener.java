/*
 * Reports a child row's check change with its item and group index.
 */
package com.renrobex.silverlook.footmark.view.adapter;

public interface ItemisCheckedListener {
    void isCurrentItemCheked(boolean isChecked, int itemIndex, int groupIndex);
}
