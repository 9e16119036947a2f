/*
 * Gson fills the fields by name from the reply, and the nested PolicyInfo carries the page URL.
 */
package no.briterex.sds2j.entity;

/**
 * The config server's reply to api/getPolicyInfo.
 */
public class PolicyInfoModel {
    private int code;
    private PolicyInfo obj;

    public int getCode() {
        return code;
    }

    public PolicyInfo getObj() {
        return obj;
    }

    @Override
    public String toString() {
        // The null check keeps toString working when the reply has no obj.
        return "PolicyInfoModel{code=" + code + ", pageUrl=" + (obj == null ? null : obj.pageUrl) + "}";
    }

    public static class PolicyInfo {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
