/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.renrobex.silverlook.net;

public class BaseInterceptor{
}
