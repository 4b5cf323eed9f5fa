package cn.jiguang.jmlinksdk.api;

// Stand-in for JMLink's JMLinkResponse (deep-link service, not served).
public interface JMLinkResponse {
    void response(JMLinkResponseObj responseObj);
}
