/*
 * Card bean holding only an int emptyType, set once by its constructor.
 */
package com.quarizo.libbase.multitype.exchange;

import com.quarizo.libbase.multitype.base.BaseCardBean;

public class ExchangeEmptyCard extends BaseCardBean {

    int emptyType;

    public ExchangeEmptyCard(int emptyType) {
        this.emptyType = emptyType;
    }
}
