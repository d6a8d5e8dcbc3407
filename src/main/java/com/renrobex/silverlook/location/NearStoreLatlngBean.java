/*
 * Declares an empty type with no fields or methods.
 */
package com.renrobex.silverlook.location;

public class NearStoreLatlngBean {
}
