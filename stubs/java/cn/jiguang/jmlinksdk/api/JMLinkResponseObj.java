package cn.jiguang.jmlinksdk.api;

import java.util.Map;

// Stand-in for JMLink's JMLinkResponseObj (deep-link service, not served): the link's parameters.
public class JMLinkResponseObj {
    public Map<String, String> paramMap;
}
