// Stand-in for the smartconnect payment app's service (cn.dorvovan.smartconnect.ISmartconnectService), which the
// app's gpTom adapter binds; stubs.device.Device registers it for gpTom.SMARTCONNECT_SERVICE. Register gives a new
// transaction id (refused while setup left the app without a terminal ID); the transaction request fills that
// transaction in; its state is "started" on the first question and final from then on: cancelled by the customer for
// a total of 99.00/9.90, declined (error) for 99.10/9.10 as the terminal simulators do, a void or refund of an unknown
// transaction fails, anything else is completed. Inquire answers with the completed transaction's card data.
package stubs.payapps;

import android.os.RemoteException;

import cn.dorvovan.smartconnect.ISmartconnectService;
import cn.dorvovan.smartconnect.listener.IInquireResultListener;
import cn.dorvovan.smartconnect.listener.ISetupResultListener;
import cn.dorvovan.smartconnect.listener.IStateResultListener;
import cn.dorvovan.smartconnect.listener.ITransactionRegisterListener;
import cn.dorvovan.smartconnect.listener.ITransactionResultListener;
import cn.dorvovan.smartconnect.model.InquireResultEntity;
import cn.dorvovan.smartconnect.model.RegisterResultEntity;
import cn.dorvovan.smartconnect.model.SetupParamsEntity;
import cn.dorvovan.smartconnect.model.StateResultEntity;
import cn.dorvovan.smartconnect.model.TransactionRequestEntity;
import cn.dorvovan.smartconnect.model.TransactionRequestV2Entity;
import cn.dorvovan.smartconnect.model.TransactionResultEntity;
import cn.dorvovan.smartconnect.model.TransactionResultV2Entity;
import cn.dorvovan.smartconnect.model.data.ECRTransactionRetCode;
import cn.dorvovan.smartconnect.model.data.ECRTransactionState;
import cn.dorvovan.smartconnect.model.data.ECRTransactionType;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class SmartconnectService extends ISmartconnectService.Stub {
    private static final Gson gson = new Gson();

    private static final class Trans {
        final String id;
        int type;
        long amount;
        long tip;
        String origin = "";
        int state = ECRTransactionState.TRANS_STATE_CREATED;
        String trace = "";

        Trans(String id) {
            this.id = id;
        }
    }

    private final Map<String, Trans> transactions = new LinkedHashMap<>();
    private String terminalId = "80000001";
    private String merchantId = "100000001";
    private int trace = 0;

    private String register() throws RemoteException {
        if (terminalId == null || terminalId.isEmpty()) throw new RemoteException("Zahlungs-App nicht eingerichtet");
        String id = String.format("GP%08d", transactions.size() + 1);
        transactions.put(id, new Trans(id));
        return id;
    }

    @Override
    public void transactionRegister(ITransactionRegisterListener listener) throws RemoteException {
        RegisterResultEntity r = new RegisterResultEntity();
        r.setTransactionId(register());
        listener.onRegisterResult(r);
    }

    @Override
    public void transactionRegisterV2(String appInfoJson, ITransactionRegisterListener listener) throws RemoteException {
        listener.onRegisterV2Result("{\"transactionId\":\"" + register() + "\"}");
    }

    /** Takes the registered transaction as asked for; gives the answer code. */
    private int start(String id, Integer type, long amount, long tip, String origin) {
        Trans t = transactions.get(id);
        if (t == null || t.state != ECRTransactionState.TRANS_STATE_CREATED) return ECRTransactionRetCode.ECR_TRANSACTIONID_INVALID;
        if (type == null) return ECRTransactionRetCode.ECR_PARAMETER_INVALID;
        t.type = type;
        t.amount = amount;
        t.tip = tip;
        t.origin = origin == null ? "" : origin;
        t.state = ECRTransactionState.TRANS_STATE_IN_STARED;
        return ECRTransactionRetCode.ECR_SUCCESS;
    }

    @Override
    public void transactionRequest(TransactionRequestEntity request, ITransactionResultListener listener) throws RemoteException {
        TransactionResultEntity r = new TransactionResultEntity();
        r.setResult(start(request.getTrasanctionID(), request.getTransacitonType(), cents(request.getAmount()),
                cents(request.getTipAmount()), request.getOriginTraceNum()));
        r.setTrasanctionID(request.getTrasanctionID());
        listener.onTransactionResult(r);
    }

    @Override
    public void transactionRequestV2(String json, ITransactionResultListener listener) throws RemoteException {
        TransactionRequestV2Entity request = gson.fromJson(json, TransactionRequestV2Entity.class);
        TransactionResultV2Entity r = new TransactionResultV2Entity(start(request.getTransactionID(), request.getTransactionType(),
                request.getAmount() == null ? 0 : request.getAmount(), request.getTipAmount() == null ? 0 : request.getTipAmount(),
                request.getOriginTransactionID()));
        r.setTransactionID(request.getTransactionID());
        r.setResponseMessage(r.getResult() == ECRTransactionRetCode.ECR_SUCCESS ? "Transaktion gestartet" : "Transaktion ungültig");
        listener.onTransactionV2Result(gson.toJson(r));
    }

    @Override
    public void stateRequest(String json, IStateResultListener listener) throws RemoteException {
        String id;
        try {
            id = new JSONObject(json).getString("transactionId");
        } catch (JSONException e) {
            id = "";
        }
        Trans t = transactions.get(id);
        StateResultEntity r = new StateResultEntity(t == null ? ECRTransactionRetCode.ECR_TRANSACTION_NOT_FOUND : ECRTransactionRetCode.ECR_SUCCESS,
                id, t == null ? ECRTransactionState.TRANS_STATE_ERROR : t.state, false, null, null);
        if (t != null && t.state == ECRTransactionState.TRANS_STATE_IN_STARED) conclude(t);
        listener.onStateResult(gson.toJson(r));
    }

    private void conclude(Trans t) {
        long total = t.amount + t.tip;
        boolean sale = t.type == ECRTransactionType.TRANS_TYPE_SALE;
        if (sale && (total == 9900 || total == 990)) {
            t.state = ECRTransactionState.TRANS_STATE_CANCELLED;
        } else if (sale && (total == 9910 || total == 910)) {
            t.state = ECRTransactionState.TRANS_STATE_ERROR;
        } else if ((t.type == ECRTransactionType.TRANS_TYPE_VOID || t.type == ECRTransactionType.TRANS_TYPE_REFUND) && booked(t.origin) == null) {
            t.state = ECRTransactionState.TRANS_STATE_ERROR;
        } else {
            t.state = ECRTransactionState.TRANS_STATE_COMPLETED;
            t.trace = String.format("%06d", ++trace);
        }
    }

    /** A completed sale by its transaction id or trace number. */
    private Trans booked(String ref) {
        for (Trans t : transactions.values()) {
            if (t.type == ECRTransactionType.TRANS_TYPE_SALE && t.state == ECRTransactionState.TRANS_STATE_COMPLETED
                    && (t.id.equals(ref) || t.trace.equals(ref))) return t;
        }
        return null;
    }

    @Override
    public void TransactionInquire(String id, IInquireResultListener listener) throws RemoteException {
        Trans t = transactions.get(id);
        InquireResultEntity r = new InquireResultEntity();
        if (t == null || t.state != ECRTransactionState.TRANS_STATE_COMPLETED) {
            r.setResult(ECRTransactionRetCode.ECR_TRANSACTION_NOT_FOUND);
            r.setResponseMessage("Transaktion nicht gefunden");
        } else {
            r.setResult(ECRTransactionRetCode.ECR_SUCCESS);
            r.setResponseMessage("Genehmigt");
            r.setMerchantID(merchantId);
            r.setTerminalID(terminalId);
            r.setCurrencyCode("978");
            r.setAmount(Long.toString(t.amount));
            r.setTipAmount(Long.toString(t.tip));
            r.setCardNumber("476173******0119");
            r.setEmvAppLable("VISA");
            r.setEmvAid("A0000000031010");
            r.setCardDataEntry("Contactless");
            r.setApprovedCode("A" + t.trace);
            r.setReferenceNumber("R" + t.trace);
            r.setTraceNumber(t.trace);
            r.setReceiptNumber(t.trace.substring(2));
            r.setTrasanctionID(t.id);
            r.setTransacitonType(t.type);
        }
        listener.onInquireResult(r);
    }

    @Override
    public void setup(int setupMode, SetupParamsEntity params, ISetupResultListener listener) throws RemoteException {
        if (setupMode == ECRTransactionType.TRANS_TYPE_SETUP_PARAMS) {
            terminalId = params.getTerminalId();
            merchantId = params.getMerchantId();
        }
        listener.onSetupResult(ECRTransactionRetCode.ECR_SUCCESS);
    }

    private static long cents(String s) {
        return s == null || s.isEmpty() ? 0 : Long.parseLong(s.trim());
    }
}
