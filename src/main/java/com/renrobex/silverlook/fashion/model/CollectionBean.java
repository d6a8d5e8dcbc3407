package com.renrobex.silverlook.fashion.model;

import com.renrobex.silverlook.net.BaseBean;

/**
 * Reply to adding or removing a collection: code and msg only.
 */
public class CollectionBean extends BaseBean {
}
