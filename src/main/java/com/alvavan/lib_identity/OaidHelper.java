package com.alvavan.lib_identity;

/**
 * Holds the advertising id (OAID) once the device's id service has answered; until then (and on
 * devices without one) the result is null.
 */
public class OaidHelper {

    public static class Result {
        private final String oaid;

        public Result(String oaid) {
            this.oaid = oaid;
        }

        public String getOaid() {
            return oaid;
        }
    }

    /**
     * volatile because the id service may answer on another thread; readers then see the new
     * result without locking.
     */
    private volatile Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
