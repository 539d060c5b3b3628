package com.example.ddbase;

/**
 * The body of a payout (pay with points / balance) reply. No caller reads a field of it: success is
 * told by the envelope's code.
 */
public class PayoutResult extends BaseBean {
}
