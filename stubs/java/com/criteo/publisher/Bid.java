// Stand-in for the Criteo publisher SDK's Bid (com.criteo.publisher); never produced, as no bids come back.
package com.criteo.publisher;

public final class Bid {
    private Bid() { }
}
