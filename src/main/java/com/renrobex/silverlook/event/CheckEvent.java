/*
 * Serializable event carrying one public boolean check flag set at construction.
 */
package com.renrobex.silverlook.event;

import java.io.Serializable;

public class CheckEvent implements Serializable {

    public boolean isCheck;

    public CheckEvent(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
