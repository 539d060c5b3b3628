/*
 * Pairs a book's intro with its list wrapper; both start as fresh empty objects.
 */
package com.quarizo.biz.course.bean;

import com.quarizo.libbase.BaseBean;

public class SeriesBookBean extends BaseBean
{
    public SeriesBookBean()
    {

    }

    /**
     * Field initializers run first and these assignments then replace them, so passing null leaves
     * that field null.
     */
    public SeriesBookBean(SeriesBookIntroBean bookIntroBean, SeriesBookListWapperBean bookListWapperBean)
    {
        this.bookIntroBean = bookIntroBean;
        this.bookListWapperBean = bookListWapperBean;
    }

    public SeriesBookIntroBean bookIntroBean = new SeriesBookIntroBean();
    public SeriesBookListWapperBean bookListWapperBean = new SeriesBookListWapperBean();
}
