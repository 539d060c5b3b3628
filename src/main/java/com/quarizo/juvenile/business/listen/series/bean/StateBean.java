/*
 * Holds the presenter's latest intro and list wrapper; each stays null until its request succeeds.
 */
package com.quarizo.juvenile.business.listen.series.bean;

import com.quarizo.libbase.BaseBean;

public class StateBean extends BaseBean {

    public SeriesHomeIntroBean introBean;
    public SeriesHomeListWapperBean serieslistBean;
}
