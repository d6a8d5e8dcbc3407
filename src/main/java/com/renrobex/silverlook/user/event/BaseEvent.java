/*
 * A serializable event object that carries one Boolean flag, isBase, fixed when the event is
 * constructed.
 */
package com.renrobex.silverlook.user.event;

import java.io.Serializable;

public class BaseEvent implements Serializable {

  public  Boolean isBase;

    public BaseEvent(Boolean isBase) {
        this.isBase= isBase;
    }
}
