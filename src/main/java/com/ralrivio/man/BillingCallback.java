/*
 * Abstract base that keeps the splash it was made for, so its subclasses can call back into it.
 */
package com.ralrivio.man;

import c.a.a.a.d_2;

/**
 * The billing setup listener that splash.initBilling writes inline; owner is that splash.
 */
public abstract class BillingCallback implements d_2 {
    public final splash owner;

    public BillingCallback(splash owner) {
        this.owner = owner;
    }
}
