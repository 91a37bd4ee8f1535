/*
 * Mirrors the version-check response, whose payload sits under a nested data object; the outer
 * class only wraps DataBean, which holds the version, download address and release remark as plain
 * strings.
 */
package com.pelravan.bean;

/**
 * 版本检查接口的返回
 */
public class Vision {
    /**
     * Stays null unless the parsed response contains a data object, so readers must check it
     * before calling getVersion.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String version;
        private String downloadUrl;
        private String remark;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
