/*
 * Serializable event pairing a numeric id with a type string, both public and set at construction.
 */
package com.renrobex.silverlook.event;

import java.io.Serializable;

public class BrowseEvent implements Serializable{
    public int id;//id
    public String type;//类型

    public BrowseEvent(int id, String type) {
        this.id = id;
        this.type = type;
    }
}
