/*
 * Raw Parcelable.Creator used as FC_Rules.CREATOR; its Object-typed interface methods forward to
 * typed helpers that build an FC_Rules from a parcel or allocate an FC_Rules array of the given
 * size.
 */
package com.calvoro.fantasycricket.response_classes;

import android.os.Parcel;
import android.os.Parcelable;

final class RulesCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {

        return createRules(in);

    }

    @Override
    public Object[] newArray(int size) {
        return newRulesArray(size);
    }

    public FC_Rules createRules(Parcel in) {
        return new FC_Rules(in);
    }

    public FC_Rules[] newRulesArray(int size) {
        return new FC_Rules[size];
    }

};
