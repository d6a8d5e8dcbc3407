package com.renrobex.silverlook.event;

/**
 * Listener told of the new network state when connectivity changes.
 */
public interface NetEvent {

    /**
     * 网络变化事件
     * @param state 网络状态
     */
    void onNetChange(int state);

}
