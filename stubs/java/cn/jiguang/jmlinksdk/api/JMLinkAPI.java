package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

// Stand-in for JMLink (deep-link service, not served): there is no link service to ask, so routing
// hands the registered response only the query parameters the launch URI itself carries.
public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    private Context context;
    private boolean debugMode;
    private JMLinkResponse response;

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Stored but never read, so no debug logging follows, unlike JMLink's debug mode.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void register(JMLinkResponse response) {
        this.response = response;
    }

    /** 无 uri 或无参数时不回调 */
    public void routerV2(Uri uri) {
        if (uri == null || response == null || uri.isOpaque() || uri.getQueryParameterNames().isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        JMLinkResponseObj obj = new JMLinkResponseObj();
        obj.paramMap = params;
        response.response(obj);
    }
}
