/*
 * Pairs a series intro with its wrapped book list in one bean; the constructor stores both
 * references as given, null included.
 */
package com.quarizo.juvenile.business.listen.series.bean;

import com.quarizo.libbase.BaseBean;

public class SeriesHomeBean extends BaseBean {

    public SeriesHomeIntroBean introBean;
    public SeriesHomeListWapperBean listWapperBean;

    public SeriesHomeBean(SeriesHomeIntroBean introBean, SeriesHomeListWapperBean listWapperBean) {
        this.introBean = introBean;
        this.listWapperBean = listWapperBean;
    }
}
