/*
 * Packages plugin results as JSON and delivers them to Unity by calling
 * UnityPlayer.UnitySendMessage on the PSPlugin object's OnDataReceive method. Successes carry name
 * and data, while errors carry name and an error object holding code and message. Both kinds go
 * through PSUtils logging before being sent.
 */
package unity.telrevo.com.psplugin.utils;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class PSMessage {
    String target = "PSPlugin";
    String method = "OnDataReceive";

    public void sendData(String name, String data) {
        JSONObject params = new JSONObject();

        try {
            params.put("name", name);
            params.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PSUtils.Log(name, "%s", data);
        UnityPlayer.UnitySendMessage(target, method, params.toString());
    }

    public void sendError(String name, String code) {
        // An empty description still produces a "message" key in the error object, holding an
        // empty string.
        sendError(name, code, "");
    }

    public void sendError(String name, String code, String description) {
        JSONObject error = new JSONObject();
        JSONObject params = new JSONObject();

        try {
            error.put("code", code);
            error.put("message", description);
            params.put("name", name);
            params.put("error", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PSUtils.LogE(name, "%s", code);
        UnityPlayer.UnitySendMessage(target, method, params.toString());
    }
}
