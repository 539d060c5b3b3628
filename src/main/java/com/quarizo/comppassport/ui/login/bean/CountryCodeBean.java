/*
 * Gson model for a country code list: a JSON object whose "list" array holds entries with an
 * integer "codes" and a string "name".
 */
package com.quarizo.comppassport.ui.login.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

public class CountryCodeBean extends BaseBean {
static DDIncementalChange $ddIncementalChange;

    /**
     * Stays null until deserialized or set, so callers must handle a null list.
     */
    @Expose
    @SerializedName("list")
    private List<Code> list = null;

    public List<Code> getList() {
        return list;
    }

    public void setList(List<Code> list) {
        this.list = list;
    }

    /**
     * codes is an Integer, so an entry without a "codes" value yields null rather than 0.
     */
    public class Code extends BaseBean {
static DDIncementalChange $ddIncementalChange;


        public Integer getCodes() {
            return codes;
        }

        public void setCodes(Integer codes) {
            this.codes = codes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Expose
        @SerializedName("codes")
        private Integer codes;
        @Expose
        @SerializedName("name")
        private String name;

    }

}
