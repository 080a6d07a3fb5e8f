package cn.dorvovan.smartconnect.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of the version 1 registration, passed back as a Parcelable. readFromParcel mirrors
 * writeToParcel, so the listener's changes reach the caller's object.
 */
public class RegisterResultEntity implements Parcelable {

    int result;
    String transactionId;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public RegisterResultEntity() {
    }

    protected RegisterResultEntity(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeString(this.transactionId);
    }

    public void readFromParcel(Parcel in) {
        this.result = in.readInt();
        this.transactionId = in.readString();
    }

    public static final Parcelable.Creator<RegisterResultEntity> CREATOR = new Parcelable.Creator<RegisterResultEntity>() {
        @Override
        public RegisterResultEntity createFromParcel(Parcel source) {
            return new RegisterResultEntity(source);
        }

        @Override
        public RegisterResultEntity[] newArray(int size) {
            return new RegisterResultEntity[size];
        }
    };
}
