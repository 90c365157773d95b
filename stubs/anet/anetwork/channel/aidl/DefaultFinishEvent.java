// Stand-in for Taobao ANet (com.taobao.android networking, served only by the Aliyun
// repository): the end of a request: its status code and description.
package anetwork.channel.aidl;

public class DefaultFinishEvent {
    private final int httpCode;
    private final String desc;

    public DefaultFinishEvent(int httpCode, String desc) {
        this.httpCode = httpCode;
        this.desc = desc;
    }

    public int getHttpCode() { return httpCode; }
    public String getDesc() { return desc; }
}
