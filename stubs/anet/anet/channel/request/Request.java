// Stand-in for Taobao ANet (com.taobao.android networking, served only by the Aliyun
// repository): a request by URL and method.
package anet.channel.request;

public class Request {
    private final String urlString;
    private final String method;

    public Request(String urlString, String method) {
        this.urlString = urlString;
        this.method = method;
    }

    public String getUrlString() { return urlString; }
    public String getMethod() { return method; }
}
