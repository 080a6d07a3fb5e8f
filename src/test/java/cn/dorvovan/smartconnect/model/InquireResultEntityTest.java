package cn.dorvovan.smartconnect.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The inquire result crosses the binder from the payment app as a Parcel, its card brand as a serialized enum.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InquireResultEntityTest {

    @Test
    public void roundTripsThroughParcel() {
        InquireResultEntity sent = new InquireResultEntity();
        sent.setTrasanctionID("T1");
        sent.setAmount("1250");
        sent.setCardProduct(CardProduct.MASTERCARD);
        sent.setMerchantInfo(new MerchantInfoEntity());
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        InquireResultEntity got = InquireResultEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(CardProduct.MASTERCARD, got.getCardProduct());
        assertEquals("T1", got.getTrasanctionID());
        assertEquals("1250", got.getAmount());
    }
}
