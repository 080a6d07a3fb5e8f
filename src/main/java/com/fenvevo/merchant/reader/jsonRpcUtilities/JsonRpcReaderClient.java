/*
 * Turns an rpcAction into a JSON-RPC 2.0 request object and leaves the transport to a subclass's
 * doJSONRequest. callObject first copies the id, method, version and optional params into a new
 * JSONObject. It then reads the action's target API, method, base URL and auth token and passes
 * them along with that object. A JsonRpcException from the transport is not rethrown: it is folded
 * into a response object with the same id and an error member, so the caller gets a JSONObject
 * instead of the exception.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcProtocol;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;
import org.json.JSONObject;

public abstract class JsonRpcReaderClient implements rpcProtocol {
    public JsonRpcReaderClient() {
        boolean[] $jacocoInit = (boolean[]) JsonRpcReaderClientProbes.get();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }
    
    /**
     * Subclasses perform the call. Only a JsonRpcException is turned into an error response by
     * callObject; any other exception passes through uncaught.
     */
    public abstract JSONObject doJSONRequest(JSONObject request, String targetApi, String method, String baseUrl, String formattedAuthToken) throws JsonRpcException;
    
    /**
     * Fills the passed object in place. The params key is set only when the action's jsonObject
     * returns a non-null value.
     */
    private static void setJsonRpcActionAttributes(rpcAction action, JSONObject jsonRPCRequest) {
        boolean[] $jacocoInit = (boolean[]) JsonRpcReaderClientProbes.get();
        $jacocoInit[2] = true;
        jsonUtil.setString(jsonRPCRequest, "id", action.getRpcId());
        $jacocoInit[3] = true;
        jsonUtil.setString(jsonRPCRequest, "method", action.getMethod());
        $jacocoInit[4] = true;
        jsonUtil.setString(jsonRPCRequest, "jsonrpc", "2.0");
        $jacocoInit[5] = true;
        JSONObject actionParams = action.jsonObject();
        if (actionParams == null) {
            $jacocoInit[6] = true;
        } else {
            $jacocoInit[7] = true;
            jsonUtil.setObject(jsonRPCRequest, "params", actionParams);
            $jacocoInit[8] = true;
        }
        $jacocoInit[9] = true;
    }
    
    public JSONObject callObject(rpcAction action) {
        boolean[] $jacocoInit = (boolean[]) JsonRpcReaderClientProbes.get();
        $jacocoInit[10] = true;
        JSONObject jsonRPCRequest = new JSONObject();
        $jacocoInit[11] = true;
        // The request body is complete before any transport details are read, so the subclass
        // always receives the finished request.
        setJsonRpcActionAttributes(action, jsonRPCRequest);
        try {
            $jacocoInit[12] = true;
            String targetApi = action.getTargetApi();
            $jacocoInit[13] = true;
            String method = action.getMethod();
            $jacocoInit[14] = true;
            String baseUrl = action.getBaseUrl();
            $jacocoInit[15] = true;
            String formattedAuthToken = action.getFormattedAuthToken();
            $jacocoInit[16] = true;
            // The subclass's response is returned as given, with no check of its id or of any
            // error member.
            JSONObject response = doJSONRequest(jsonRPCRequest, targetApi, method, baseUrl, formattedAuthToken);
            $jacocoInit[17] = true;
            $jacocoInit[29] = true;
            return response;
        } catch (JsonRpcException e) {
            $jacocoInit[18] = true;
            // Example: a failure with message m and code c becomes {"id": rpcId, "error": {"data":
            // {"message": m}, "message": m, "code": c, "isIOException": flag}}.
            JSONObject rpcError = new JSONObject();
            $jacocoInit[19] = true;
            JSONObject errorData = new JSONObject();
            $jacocoInit[20] = true;
            jsonUtil.setString(errorData, "message", e.getMessage());
            $jacocoInit[21] = true;
            jsonUtil.setObject(rpcError, "data", errorData);
            $jacocoInit[22] = true;
            jsonUtil.setString(rpcError, "message", e.getMessage());
            $jacocoInit[23] = true;
            jsonUtil.setInt(rpcError, "code", e.getErrorCode());
            $jacocoInit[24] = true;
            // An extra member beyond the usual JSON-RPC error fields, copied from the exception.
            jsonUtil.setBool(rpcError, "isIOException", e.isIOException());
            $jacocoInit[25] = true;
            JSONObject errorResponse = new JSONObject();
            $jacocoInit[26] = true;
            // Reuses the action's id so the caller can match the error to its request; no jsonrpc
            // version member is written on this path.
            jsonUtil.setString(errorResponse, "id", action.getRpcId());
            $jacocoInit[27] = true;
            jsonUtil.setObject(errorResponse, "error", rpcError);
            $jacocoInit[28] = true;
            $jacocoInit[29] = true;
            return errorResponse;
        }
    }
    
    /**
     * Its arguments are ignored. It requests a 30-slot probe array, and slot 29 is set on both
     * return paths of callObject.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(320582892009596007L, "com/fenvevo/merchant/reader/jsonRpcUtilities/JsonRpcReaderClient",
                30);
    }
}
