/*
 * Holds one product entry as strings: id, name, extra budget and extra transfer values, a type and
 * an amount. Only the amount has a setter, so apart from it the fields get values only by reading
 * a Parcel. It implements Android's Parcelable by writing the six strings in a fixed order that
 * the Parcel constructor reads back, and CREATOR delegates to FC_BudgetModelCreator.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FC_BudgetModel implements Parcelable {
    private String productId;
    private String productName;
    private String extraBudget;
    private String extraTransfer;
    private String type;
    private String amount;

    public FC_BudgetModel(){}

    /**
     * The read order must match writeToParcel field for field, because parcel values carry no
     * names. A null string written there reads back as null.
     */
    FC_BudgetModel(Parcel in) {
        productId = in.readString();
        productName = in.readString();
        extraBudget = in.readString();
        extraTransfer = in.readString();
        type = in.readString();
        amount = in.readString();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public String getExtraBudget() {
        return extraBudget;
    }

    public String getExtraTransfer() {
        return extraTransfer;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(extraBudget);
        dest.writeString(extraTransfer);
        dest.writeString(type);
        dest.writeString(amount);
    }

    public static final Creator<FC_BudgetModel> CREATOR = new FC_BudgetModelCreator();

    // Alternative creator; not referenced by CREATOR.
    private class MyCreator implements Parcelable.Creator<FC_BudgetModel> {

        @Override
        public FC_BudgetModel createFromParcel(Parcel parcel) {
            return new FC_BudgetModel(parcel);
        }

        @Override
        public FC_BudgetModel[] newArray(int i) {
            return null;
        }
    }
}
