/*
 * Serializable event carrying one public isNews flag set at construction.
 */
package com.renrobex.silverlook.event;

import java.io.Serializable;

public class IsNewsEvent implements Serializable {

    public boolean isNews;

    public IsNewsEvent(boolean isNews) {
        this.isNews = isNews;
    }
}
