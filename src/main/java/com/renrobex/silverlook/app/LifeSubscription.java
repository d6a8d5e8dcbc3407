/*
 * Hook for a presenter to hand its owner each Rx subscription to end later.
 */
package com.renrobex.silverlook.app;

import rx.Subscription;

//事务绑定接口
public interface LifeSubscription {

    void bindSubscription(Subscription subscription);
}
