/*
 * Declares a raw BasePresenter subclass with no view type and no members of its own.
 */
package com.renrobex.silverlook.store.presenter;

import com.renrobex.silverlook.app.BasePresenter;

public class DiscountsPresenter extends BasePresenter {
}
