/*
 * Parcelable creator behind FC_BudgetModel.CREATOR: rebuilds an entry through the model's Parcel
 * constructor and allocates arrays of the requested size.
 */
package com.calvoro.fantasycricket.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FC_BudgetModelCreator implements Parcelable.Creator<FC_BudgetModel> {

    @Override
    public FC_BudgetModel createFromParcel(Parcel source) {
        return new FC_BudgetModel(source);
    }

    @Override
    public FC_BudgetModel[] newArray(int size) {
        return new FC_BudgetModel[size];
    }
}
