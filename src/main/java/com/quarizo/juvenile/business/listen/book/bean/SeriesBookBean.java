/*
 * Pairs a series book's intro with its book-list wrapper. The no-argument constructor starts both
 * as new beans, so neither is null unless the two-argument constructor or a caller passes null.
 */
package com.quarizo.juvenile.business.listen.book.bean;

import com.quarizo.libbase.BaseBean;

public class SeriesBookBean extends BaseBean {

    public SeriesBookIntroBean bookIntroBean = new SeriesBookIntroBean();
    public SeriesBookListWapperBean bookListWapperBean = new SeriesBookListWapperBean();

    public SeriesBookBean() {
    }

    public SeriesBookBean(SeriesBookIntroBean bookIntroBean, SeriesBookListWapperBean bookListWapperBean) {
        this.bookIntroBean = bookIntroBean;
        this.bookListWapperBean = bookListWapperBean;
    }
}
