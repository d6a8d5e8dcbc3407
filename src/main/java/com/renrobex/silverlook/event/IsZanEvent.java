/*
 * Serializable event carrying one public isZan flag set at construction.
 */
package com.renrobex.silverlook.event;

import java.io.Serializable;

public class IsZanEvent implements Serializable {

    public boolean isZan;

    public IsZanEvent(boolean isZan) {
        this.isZan = isZan;
    }
}
