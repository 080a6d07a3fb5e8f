/*
 * Turns a server-driven Screen into the Fragment to show for it by switching on the screen type.
 * List, read-card, app-select and signature screens get their own fragment classes, while receipt
 * and failure screens are built by TransactionStatusScreenMigrationHelper. A null or unhandled
 * type is logged and yields null, so callers must handle a missing fragment. Signature screens are
 * built from the screen's supplementary info plus the order total from the flow state.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import androidx.fragment.app.Fragment;

import com.fenvevo.android.logging.Log;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.bluetooth.BluetoothStrings;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenMigrationHelper;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.models.PaymentMethod;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.serverdriven.CardReaderPaymentFlowState;
import com.fenvevo.merchant.reader.serverdriven.model.Screen;
import com.fenvevo.merchant.reader.serverdriven.model.SignatureData;
import com.fenvevo.merchant.reader.util.BeanUtils;
import com.fenvevo.merchant.reader.util.BitmapUtils;

import java.lang.invoke.MethodHandles;
import java.util.Map;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class CardReaderPaymentFragmentFactory {
    public CardReaderPaymentFragmentFactory() {
        boolean[] $jacocoInit = (boolean[]) CardReaderPaymentFragmentFactoryProbes.getProbes();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    /**
     * flowState is read only for READ_CARD, STONE_PAYMENT and SIGNATURE, and the helper only for
     * RECEIPT and TX_FAILED, so those cases need them non-null. For example, an INSTALLMENTS
     * screen falls through to the PAYMENT_OPTIONS case and returns a ListSelectionFragment.
     */
    public static Fragment createScreenFragment(Screen screenData, CardReaderPaymentFlowState flowState, ReaderObservabilityAdapterApi observabilityAdapter, TransactionStatusScreenMigrationHelper transactionStatusScreenMigrationHelper) {
        boolean[] $jacocoInit = (boolean[]) CardReaderPaymentFragmentFactoryProbes.getProbes();
        $jacocoInit[2] = true;
        // Checked before the switch because switching on a null enum throws NullPointerException;
        // instead, the screen's ref is logged and null is returned.
        if (screenData.getType() == null) {
            $jacocoInit[3] = true;
            StringBuilder builder = BluetoothStrings.startBuilder("!!! Null screen type for screen: ");
            $jacocoInit[4] = true;
            Log.e(builder.append(screenData.getRef()).toString());
            $jacocoInit[5] = true;
            return null;
        }
        switch (screenData.getType()) {
            case PAYMENT_OPTIONS:
            case INSTALLMENTS: {
                $jacocoInit[21] = true;
                ListSelectionFragment fragment = ListSelectionFragment.newInstance(screenData);
                $jacocoInit[22] = true;
                return fragment;
            }
            case READ_CARD:
            case STONE_PAYMENT: {
                $jacocoInit[18] = true;
                // Side effect on the shared OrderModel singleton: for both read-card screen types,
                // the order's payment method becomes CARD before the reading fragment is created.
                OrderModel.Instance().setPaymentMethod(PaymentMethod.CARD);
                $jacocoInit[19] = true;
                ReadCardFragment fragment = ReadCardFragment.newInstance(flowState);
                $jacocoInit[20] = true;
                return fragment;
            }
            case RECEIPT: {
                $jacocoInit[16] = true;
                Fragment fragment = transactionStatusScreenMigrationHelper.createTransactionSuccessScreen(screenData);
                $jacocoInit[17] = true;
                return fragment;
            }
            case TX_FAILED: {
                $jacocoInit[14] = true;
                Fragment fragment = transactionStatusScreenMigrationHelper.createTransactionFailedScreen(screenData);
                $jacocoInit[15] = true;
                return fragment;
            }
            case APP_SELECT: {
                $jacocoInit[12] = true;
                ApplicationSelectionFragment fragment = ApplicationSelectionFragment.newInstance(screenData);
                $jacocoInit[13] = true;
                return fragment;
            }
            case SIGNATURE: {
                $jacocoInit[9] = true;
                SignatureData signatureData = createSignatureDataFromScreen(screenData, flowState.getOrderTotal());
                $jacocoInit[10] = true;
                SignatureFragment fragment = SignatureFragment.newInstance(signatureData);
                $jacocoInit[11] = true;
                return fragment;
            }
            // Unlisted types are reported to the observability adapter as an exception, unlike the
            // null-type case, which only writes to the local log.
            default: {
                $jacocoInit[6] = true;
                StringBuilder builder = BluetoothStrings.startBuilder("UnknownScreenTypeForReaderModule: ");
                $jacocoInit[7] = true;
                observabilityAdapter.logException(builder.append(screenData.getRef()).toString());
                $jacocoInit[8] = true;
                return null;
            }
        }
    }

    /**
     * Builds SignatureData by copying the supplementary info onto it with BeanUtils.populate, then
     * setting images, screen type and amount explicitly; because these setters run after populate,
     * they replace anything populate wrote to the same properties.
     */
    private static SignatureData createSignatureDataFromScreen(Screen screenData, String transactionAmount) {
        boolean[] $jacocoInit = (boolean[]) CardReaderPaymentFragmentFactoryProbes.getProbes();
        SignatureData signatureData = new SignatureData();
        $jacocoInit[23] = true;
        BeanUtils.populate(signatureData, screenData.getSuppInfo());
        $jacocoInit[24] = true;
        Map<String, String> templateImages = (Map) screenData.getSuppInfo("images", Map.class);
        signatureData.setImages(templateImages);
        $jacocoInit[25] = true;
        String type = screenData.getSuppInfo("signature_screen_type", String.class);
        signatureData.setType(type);
        $jacocoInit[26] = true;
        // transactionAmount is the flow state's order total string, passed through unchanged.
        signatureData.setAmount(transactionAmount);
        $jacocoInit[27] = true;
        Map<String, String> cardSchemeLogos = signatureData.getCardSchemeLogos();
        // A scheme logo URL is chosen only when logos were supplied; with no logo map, the card
        // scheme logo stays as populate left it.
        if (cardSchemeLogos == null) {
            $jacocoInit[28] = true;
        } else {
            $jacocoInit[29] = true;
            // Uses the context held by the ReaderModuleCoreState singleton, because this static
            // path has no fragment to take one from.
            String imageURL = BitmapUtils.getImageUrlForScreenConfiguration(ReaderModuleCoreState.Instance().getContext(), cardSchemeLogos);
            $jacocoInit[30] = true;
            signatureData.setCardSchemeLogo(imageURL);
            $jacocoInit[31] = true;
        }
        $jacocoInit[32] = true;
        return signatureData;
    }

    /**
     * 33 probes cover indices 0 through 32; the last is set just before
     * createSignatureDataFromScreen returns.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(667813467108871339L, "com/fenvevo/merchant/reader/ui/fragments/CardReaderPaymentFragmentFactory", 33);
    }
}
