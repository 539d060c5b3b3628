/*
 * PostBody itself has no members; its nested HBean is a plain bean with eighteen private fields,
 * each with one getter and one setter. Seventeen of the fields are Strings and hitdot is an
 * Object. A caller creates an HBean, sets whichever fields it needs in any order, and reads them
 * back through the getters.
 */
package com.luojilab.netsupport.netbase.rtfjconverters;

public class PostBody {

    /**
     * Static nested, so an HBean can be created as new PostBody.HBean() without a PostBody
     * instance; with no declared constructor, every field starts as null until its setter runs.
     */
    public static class HBean {

        private String adv;
        /**
         * The only non-String field; typed Object, so any value can be stored, and getHitdot
         * returns that same reference, so later changes to a mutable object stay visible through
         * it.
         */
        private Object hitdot;
        private String thumb;
        private String dt;
        private String ov;
        private String net;
        private String os;
        private String s;
        private String d;
        private String dv;
        private String t;
        private String chil;
        private String u;
        private String ts;
        private String scr;
        private String v;
        private String av;
        private String seid;

        /**
         * The accessors below do no validation or conversion: null and empty strings are stored as
         * given, and a later call to a setter simply overwrites the earlier value.
         */
        public String getAdv() {
            return adv;
        }

        public void setAdv(String adv) {
            this.adv = adv;
        }

        public Object getHitdot() {
            return hitdot;
        }

        /**
         * Stores the passed reference without copying it.
         */
        public void setHitdot(Object hitdot) {
            this.hitdot = hitdot;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getDt() {
            return dt;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public String getOv() {
            return ov;
        }

        public void setOv(String ov) {
            this.ov = ov;
        }

        public String getNet() {
            return net;
        }

        public void setNet(String net) {
            this.net = net;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public String getDv() {
            return dv;
        }

        public void setDv(String dv) {
            this.dv = dv;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getChil() {
            return chil;
        }

        public void setChil(String chil) {
            this.chil = chil;
        }

        public String getU() {
            return u;
        }

        public void setU(String u) {
            this.u = u;
        }

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getScr() {
            return scr;
        }

        public void setScr(String scr) {
            this.scr = scr;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getAv() {
            return av;
        }

        public void setAv(String av) {
            this.av = av;
        }

        public String getSeid() {
            return seid;
        }

        public void setSeid(String seid) {
            this.seid = seid;
        }
    }
}
