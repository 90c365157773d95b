/*
 * Holds an app version record with getters and setters, and getDescriptions builds one display
 * string from its fields.
 */
package com.brimerio.ghy.bq.entity;

import android.text.TextUtils;

public class VersionCInfo {

    private String ver;
    private String url;
    private String description = "";

    private String content;
    private String size;

    public String getVersion() {
        return ver;
    }

    public void setVersion(String version) {
        this.ver = version;
    }

    public String getDownLoadUrl() {
        return url;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.url = downLoadUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Puts content first, followed by a blank line, when it is not empty. Then comes the version
     * line, then the size with an M suffix and the description appended with no separator. For
     * example, content Fixes, ver 2.1, size 12 and an empty description give Fixes, CRLF CRLF,
     * 版本：2.1, CRLF, 大小：12M.
     */
    public String getDescriptions() {
    	String str = "";
    	if(!TextUtils.isEmpty(this.content))
			str += this.content + "\r\n\r\n";

		String releaseStyle = "正式版";
		if(releaseStyle.contains("测试")){
			str += "版本：正式版"+this.ver+"\r\n大小：" + this.size + "M"+this.description;
		}else{
			str += "版本：" + this.ver+"\r\n大小：" + this.size + "M"+this.description;
		}
        return str;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

}
